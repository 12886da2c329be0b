/*
 * Groups light and dark colors, typography and span styles into one theme value.
 */
package app.theme

data class TenantThemeConfig(
    val lightColors: TenantColors,
    val darkColors: TenantColors,
    val typography: TenantTypography,
    val spanStyles: SpanStyleProvider,
) {
    /**
     * Builds a config entirely from the Ios-suffixed default values.
     */
    constructor() : this(
        lightColors = lightColorsIos,
        darkColors = darkColorsIos,
        typography = textStylesIos,
        spanStyles = SpanStyleProviderIos,
    )
}
