package playservices;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/** Google Play services as the INFOnline library asks for them: whether they are there (for the advertising id). */
public final class PlayServices {
    /** A class of Play services: reading it fails where the library is not in the app. */
    public static final Object classMarker = GoogleApiAvailabilityLight.class;
    public static final PlayServices instance = new PlayServices();

    /** Play services' availability on the device, a ConnectionResult code. */
    public int checkAvailability(Context context) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
    }
}
