package app.theme

import theme.Typography

data class TenantThemeConfig(
    val lightColors: TenantColors,
    val darkColors: TenantColors,
    val typography: TenantTypography,
    val spanStyles: SpanStyleProvider,
) {
    constructor() : this(
        lightColors = lightColorsIos,
        darkColors = darkColorsIos,
        typography = Typography.textStylesIos,
        spanStyles = SpanStyleProviderIos,
    )
}
