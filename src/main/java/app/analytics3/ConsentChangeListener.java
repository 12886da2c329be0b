package app.analytics3;

import android.content.SharedPreferences;
import android.os.Handler;

public final class ConsentChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	public final Session session;

	public ConsentChangeListener(Session session) {
		super();
		this.session = session;
	}

	/**
	 * Only the IAB TCF Shared Prefs get checked, all other Shared Prefs will
	 * be ignored. When one of them changes, the pending privacy setting
	 * runnable is replaced by a new one that runs one second later.
	 */
	@Override
	public final void onSharedPreferenceChanged(
			final SharedPreferences sharedPrefs, final String changedKey) {
		if (changedKey != null && (changedKey.equals("IABTCF_TCString")
				|| changedKey.equals("IABTCF_PurposeConsents")
				|| changedKey.equals("IABTCF_VendorConsents")
				|| changedKey.equals("IABTCF_PolicyVersion"))) {
			final Runnable pendingRunnable = session.elroNex;
			final Handler threadHandler = session.mainHandler;
			if (pendingRunnable != null) {
				// Dropping the earlier runnable means a burst of TCF changes leads to a single
				// applyTcfConsent call, one second after the last change.
				threadHandler.removeCallbacks(pendingRunnable);
			}
			// The new runnable is kept in elroNex so the next change can cancel it.
			threadHandler.postDelayed(session.elroNex = () -> session.applyTcfConsent(sharedPrefs), 1000L);
		}
	}
}
