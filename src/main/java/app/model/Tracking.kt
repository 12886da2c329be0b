/*
 * Three optional OeweSession values, made Parcelable by Parcelize so a Bundle or Intent can carry
 * them.
 */
package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tracking(

    val firebase: OeweSession?,
    val ivw: OeweSession?,
    val elronex: OeweSession?

) : Parcelable
