/*
 * Named size steps, each with a multiplier; M is the neutral 1.0.
 */
package app.ui.scale

enum class ScaleSize(val factor: Float) {
    S(factor = 0.75f),
    M(factor = 1f),
    L(factor = 1.1f),
    XL(factor = 1.2f),
    XXL(factor = 1.3f),
    XXXL(factor = 1.4f),
    XXXXL(factor = 1.5f)
}
