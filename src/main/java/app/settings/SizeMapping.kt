package app.settings

import app.ui.scale.ScaleSize

/**
 * Maps a [ClothingSize] to the [ScaleSize] of the same name; null maps to [ScaleSize.M].
 */
fun ClothingSize?.toApparelSize(): ScaleSize = when (this) {
    // The when has no else branch, so adding a ClothingSize constant stops compilation until it is
    // mapped here.
    null -> ScaleSize.M
    ClothingSize.S -> ScaleSize.S
    ClothingSize.M -> ScaleSize.M
    ClothingSize.L -> ScaleSize.L
    ClothingSize.XL -> ScaleSize.XL
    ClothingSize.XXL -> ScaleSize.XXL
    ClothingSize.XXXL -> ScaleSize.XXXL
    ClothingSize.XXXXL -> ScaleSize.XXXXL
}
