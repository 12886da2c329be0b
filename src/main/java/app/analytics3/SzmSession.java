package app.analytics3;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * SZM Session
 */
public final class SzmSession extends IolSession
{
    public static SzmSession instance;
    /**
     * Created on the first call and reused afterwards. This method holds no lock.
     */
    public static SzmSession getInstance()
    {
        if (null == instance)
            instance = new SzmSession();
        return instance;
    }

    public final SessionType type = SessionType.SZM;

    @Override
    public final SessionType getType() {
        return type;
    }

    /**
     * Start a new SZM session.
     * @param applicationContext an Android Context
     * @param customerId customer ID
     * @param privacyType privacy type
     */
    @Override
    public final void startSession(final Context applicationContext, @NonNull final String customerId, @NonNull final PrivacyType privacyType) {
        // This instance always passes the SZM type to init, whatever the caller intends.
        init(applicationContext, type, customerId, privacyType);
    }
}
