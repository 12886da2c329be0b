package app.theme2

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.consent.TORR.StZ.R

/**
 * App typography:
 * - **Source Sans Pro**: regular, semibold and bold cuts.
 * - **PT Serif**: serif family built from the bold cut only.
 */
object AppFonts {
    /** Default UI font. Fonts: `source_sans_pro_{regular,semibold,bold}`. */
    val sourceSansPro = FontFamily(
        Font(R.font.source_sans_pro_regular, FontWeight.Normal),
        Font(R.font.source_sans_pro_semibold, FontWeight.SemiBold),
        Font(R.font.source_sans_pro_bold, FontWeight.Bold),
    )

    /** Serif family. Only the bold cut is used, for both normal and bold weight. */
    val ptSerif = FontFamily(
        Font(R.font.pt_serif_bold, FontWeight.Normal),
        Font(R.font.pt_serif_bold, FontWeight.Bold),
    )
}
