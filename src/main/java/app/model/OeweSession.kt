package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The parameters that one tracking provider (firebase, ivw, elronex) gets for a screen or an event,
 * as the content API sends them. With [copy] the values are taken as a snapshot of the given map.
 */
class OeweSession(values: Map<String, Any?>, copy: Boolean) : Map<String, Any?> by (if (copy) values.toMap() else values), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeMap(this)
    }

    override fun equals(other: Any?): Boolean = other is Map<*, *> && entries == other.entries

    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String = "OeweSession(${entries.joinToString()})"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OeweSession> = object : Parcelable.Creator<OeweSession> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(parcel: Parcel): OeweSession =
                OeweSession(parcel.readHashMap(OeweSession::class.java.classLoader) as Map<String, Any?>, false)

            override fun newArray(size: Int): Array<OeweSession?> = arrayOfNulls(size)
        }
    }
}
