package app.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class Tracking(

    val firebase: OeweSession?,
    val ivw: OeweSession?,
    val elronex: OeweSession?

) : Parcelable
