/*
 * Holds an ad error (code, domain, message, an optional nested cause and an optional response-info
 * binder) that crosses a Binder boundary as a Parcelable. It also converts itself into the public
 * n4 error types. writeToParcel writes the five fields under ids 1 to 5, and CREATOR rebuilds
 * instances on the receiving side. Both toLegacyAdError and toResponseInfo flatten the cause to
 * one level, so the cause's own cause is dropped and passed on as null.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public final class AdErrorInfo extends o5.a_2 {
    /**
     * AdInspectorClosedListenerStub uses this creator to rebuild an instance from an incoming
     * parcel.
     */
    public static final Parcelable.Creator<AdErrorInfo> CREATOR = new AdErrorInfoCreator();
    @Nullable
    public IBinder responseInfoBinder;
    public final String domain;
    public final String message;
    @Nullable
    public AdErrorInfo cause;
    public final int code;

    public AdErrorInfo(int code, String domain, String message, @Nullable AdErrorInfo cause, @Nullable IBinder responseInfoBinder) {
        this.code = code;
        this.domain = domain;
        this.message = message;
        this.cause = cause;
        this.responseInfoBinder = responseInfoBinder;
    }

    public final n4.a_2 toLegacyAdError() {
        n4.a_2 legacyAdErrorCause;
        AdErrorInfo causeInfo = this.cause;
        if (causeInfo == null) {
            legacyAdErrorCause = null;
        } else {
            String causeDomain = causeInfo.domain;
            legacyAdErrorCause = new n4.a_2(causeInfo.code, causeDomain, causeInfo.message, null);
        }
        String domain = this.domain;
        return new n4.a_2(this.code, domain, this.message, legacyAdErrorCause);
    }

    /**
     * Unlike toLegacyAdError, this also wraps the binder. queryLocalInterface returns the
     * same-process AdCreator when one exists; otherwise a ResponseInfoProxy forwards calls over
     * Binder. A null binder gives a result with null response info.
     */
    public final n4.j toResponseInfo() {
        n4.a_2 causeError = null;
        AdErrorInfo responseInfoCause = this.cause;
        if (responseInfoCause != null) {
            String causeDomain = responseInfoCause.domain;
            causeError = new n4.a_2(responseInfoCause.code, causeDomain, responseInfoCause.message, null);
        }
        int responseInfoCode = this.code;
        String responseInfoDomain = this.domain;
        String responseInfoMessage = this.message;
        IBinder binder = this.responseInfoBinder;
        AdCreator iResponseInfo = null;
        if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            iResponseInfo = local instanceof AdCreator ? (AdCreator) local : new ResponseInfoProxy(binder);
        }
        return new n4.j(responseInfoCode, responseInfoDomain, responseInfoMessage, causeError, iResponseInfo != null ? new n4.o_2(iResponseInfo) : null);
    }
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = o5.b_2.m(parcel, 20293);
        o5.b_2.e(parcel, 1, this.code);
        o5.b_2.h(parcel, 2, this.domain);
        o5.b_2.h(parcel, 3, this.message);
        // The cause is written with the same flags i, so a nested error is written with the flags
        // of its parent.
        o5.b_2.g(parcel, 4, this.cause, i);
        o5.b_2.d(parcel, 5, this.responseInfoBinder);
        o5.b_2.n(parcel, header);
    }
}
