/*
 * Parcelable pair of int dimensions, width and height, fixed at construction and written with tags
 * 1 and 2 in that order.
 */
package app.ads.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdSizeInfo
        extends o5.a_2
{
    public final int width;

    public final int height;
    public static final Parcelable.Creator < AdSizeInfo > CREATOR = new AdSizeInfoCreator();
    // Not meant to be used; always throws.
    public AdSizeInfo() { throw null; }
    public AdSizeInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The incoming flags value is discarded: the variable holds what o5.b_2.m returns so it
        // can be handed to o5.b_2.n after both fields.
        flags = o5.b_2.m(parcel, 20293);
        o5.b_2.e(parcel, 1, this.width);
        o5.b_2.e(parcel, 2, this.height);
        o5.b_2.n(parcel, flags);
    }
}
