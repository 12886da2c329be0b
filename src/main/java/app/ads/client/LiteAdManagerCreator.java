/*
 * Rebuilds an AdResponseParcel from a safe-parcel stream. After validating the object header, it
 * reads field headers until the object's end position, stores each known field by id and skips the
 * rest. Fields 1 and 5 to 8 are strings, 2 is a long, 3 an AdErrorInfo and 4 a Bundle. Absent
 * fields stay null or 0, and a repeated id keeps the last value read.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LiteAdManagerCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // The array type is AdResponseParcel, matching what createFromParcel returns.
        return new AdResponseParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long longValue = 0;
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        String fourthText = null;
        String fifthText = null;
        AdErrorInfo errorInfo = null;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id, so a
            // header of 0x00080005 selects case 5.
            switch ((char)header) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                case '\001':
                    firstText = SafeParcelReader.createString(parcel, header);
                    break;
                case '\002':
                    longValue = SafeParcelReader.readLong(parcel, header);
                    break;
                case '\003':
                    errorInfo = SafeParcelReader.createParcelable(parcel, header, AdErrorInfo.CREATOR);
                    break;
                case '\004':
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case '\005':
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                case '\006':
                    thirdText = SafeParcelReader.createString(parcel, header);
                    break;
                case '\007':
                    fourthText = SafeParcelReader.createString(parcel, header);
                    break;
                case '\b':
                    fifthText = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading stopped anywhere but the recorded end, so a field that overran its
        // length is not accepted.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids in order: 1, 2, 3, 4, then 5 to 8.
        return new AdResponseParcel(firstText, longValue, errorInfo, bundle, secondText, thirdText, fourthText, fifthText);
    }
}
