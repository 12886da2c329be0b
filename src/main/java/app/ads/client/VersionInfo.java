/*
 * Parcelable holding one int version, written with tag 2, the tag VersionInfoCreator reads back.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfo
        extends o5.a_2
{
    public final int version;
    public static final Parcelable.Creator < VersionInfo > CREATOR = new VersionInfoCreator();

    public VersionInfo(int version) {
        this.version = version;
    }

    /**
     * flags is overwritten with what o5.b_2.m returns and passed to o5.b_2.n, so the caller's
     * flags are ignored.
     */
    public final void writeToParcel(Parcel parcel, int flags) { flags = o5.b_2.m(parcel, 20293);
        o5.b_2.e(parcel, 2, version); o5.b_2.n(parcel, flags); }
}
