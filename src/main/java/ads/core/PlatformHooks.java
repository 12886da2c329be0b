/*
 * Default platform behavior in a non-final class whose methods subclasses can override. Most hooks
 * do nothing or return fixed values.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

public class PlatformHooks {

    public void prepare(Context context) {

    }

    public int getNetworkErrorCode(Context context, TelephonyManager telephonyManager) {
        // Returns 1001 whatever the inputs.
        return 1001;
    }

    public int getRingerMode(AudioManager audioManager) {
        return 0;
    }

    public void onActivityResumed(Activity activity) {

    }

    public int getNetworkType2(Context context) {
        // Looks up the telephony service by name and returns its network type. A context without
        // that service returns null, and the call then throws NullPointerException.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public boolean handleConfigurationChange(Activity activity, Configuration configuration) {
        return false;
    }

    /**
     * The int argument is ignored.
     */
    public PlatformHooks(int i) {

    }
}
