/*
 * Models link targets that can be parceled between Android components: web links, native element
 * links, mail-to links and a placeholder for unknown kinds. Each of these four classes writes its
 * fields to a Parcel in a fixed order, and its CREATOR reads them back in that same order, so both
 * sides must change together. target gives one string for the web and native kinds.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class Reference(open val type: String) : Content, Parcelable {

    /**
     * Computed on each access: href for web links and elementId (possibly null) for native ones.
     * Mail-to and unknown references give null, even though mail-to has an href.
     */
    val target: String?
        get() = when (this) {
            is WebReference -> href
            is NativeReference -> elementId
            else -> null
        }

    class WebReference(
        val href: String,
        val redirectUrl: String? = null,
        val title: String? = null,
        val isTrusted: Boolean,
        val enableNavigation: Boolean = true,
    ) : Reference("webReference") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WebReference> = object : Parcelable.Creator<WebReference> {
                // Reads href, isTrusted, redirectUrl, title and enableNavigation in
                // writeToParcel's order, not the constructor's, so reordering either side misreads
                // every later field.
                override fun createFromParcel(parcel: Parcel): WebReference {
                    // writeToParcel always writes the non-null href first, so a parcel it produced
                    // never yields null here.
                    val href = parcel.readString()!!
                    // Booleans travel as ints: any non-zero value reads as true, and writeToParcel
                    // writes 1 or 0.
                    val isTrusted = parcel.readInt() != 0
                    val redirectUrl = parcel.readString()
                    val title = parcel.readString()
                    val enableNavigation = parcel.readInt() != 0
                    return WebReference(href, redirectUrl, title, isTrusted, enableNavigation)
                }

                override fun newArray(size: Int): Array<WebReference?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(href)
            out.writeInt(if (isTrusted) 1 else 0)
            out.writeString(redirectUrl)
            out.writeString(title)
            out.writeInt(if (enableNavigation) 1 else 0)
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebReference) return false
            if (href != other.href) return false
            if (isTrusted != other.isTrusted) return false
            if (redirectUrl != other.redirectUrl) return false
            if (title != other.title) return false
            if (enableNavigation != other.enableNavigation) return false
            return true
        }
        /**
         * Folds all five fields that equals compares using 31 as the multiplier; booleans count as
         * 1 or 0 and null strings as 0, which keeps the hash consistent with equals.
         */
        override fun hashCode(): Int {
            var result = href.hashCode()
            result = 31 * result + (if (isTrusted) 1 else 0)
            result = 31 * result + (redirectUrl?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (if (enableNavigation) 1 else 0)
            return result
        }
        override fun toString(): String {
            return "Web(href=$href, isTrusted=$isTrusted, redirectUrl=$redirectUrl, title=$title, enableNavigation=$enableNavigation)"
        }
    }

    /**
     * The caller supplies type and it is forwarded to the base, so a native reference can carry
     * any tag; when elementId is null, target is null too.
     */
    class NativeReference(
        override val type: String,
        val elementId: String?,
    ) : Reference(type) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NativeReference> = object : Parcelable.Creator<NativeReference> {
                override fun createFromParcel(parcel: Parcel): NativeReference {
                    return NativeReference(
                        type = parcel.readString()!!,
                        elementId = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<NativeReference?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Writes type and then elementId; createFromParcel reads them in the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.apply {
                writeString(type)
                writeString(elementId)
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NativeReference) return false
            if (type != other.type) return false
            if (elementId != other.elementId) return false
            return true
        }
        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + (elementId?.hashCode() ?: 0)
            return result
        }
        override fun toString(): String {
            return "Native(type=$type, id=$elementId)"
        }
    }

    /**
     * Has no fields. Writing puts one marker int in the parcel, and reading returns the shared
     * UNKNOWN instance. Without an equals override, comparison is by identity, so an unparceled
     * copy equals UNKNOWN but not a separately constructed instance.
     */
    class UnknownReference() : Reference("unknown") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UnknownReference> = object : Parcelable.Creator<UnknownReference> {
                override fun createFromParcel(parcel: Parcel): UnknownReference {
                    // Discards the marker int so the parcel's read position stays in step with
                    // what writeToParcel wrote.
                    parcel.readInt()
                    return UNKNOWN
                }

                override fun newArray(size: Int): Array<UnknownReference?> = arrayOfNulls(size)
            }
            val UNKNOWN = UnknownReference()
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
    }

    /**
     * Carries only a non-null href, written and read as a single string; equality and hash depend
     * on href alone.
     */
    class MailToReference(val href: String) : Reference("mailToReference") {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MailToReference> = object : Parcelable.Creator<MailToReference> {
                override fun createFromParcel(parcel: Parcel): MailToReference {
                    return MailToReference(
                        href = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MailToReference?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(href) }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MailToReference) return false
            if (href != other.href) return false
            return true
        }
        override fun hashCode(): Int {
            return href.hashCode()
        }
        override fun toString(): String {
            return "MailTo(href=$href)"
        }
    }
}
