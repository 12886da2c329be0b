package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import app.ui.scale.ScaleSize
import app.ui.scale.ScaleSource
import app.ui.scale.Scaling
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import org.koin.core.context.GlobalContext

val LocalColors = staticCompositionLocalOf { lightColorsIos }

val LocalDimensions = staticCompositionLocalOf { TenantDimension() }

/** The tenant's typography (read by [OneTheme.typography]). */
val LocalShapes = staticCompositionLocalOf<TenantTypography> { error("No typography: wrap the content in OneThemeWithDefaults") }

val LocalTypography = LocalShapes

val LocalScaleFactor = staticCompositionLocalOf { Scaling(ScaleSize.M, 1f) }

/** The span styles of inline text marks. */
val LocalConfig = staticCompositionLocalOf<SpanStyleProvider> { SpanStyleProviderIos }

object SpanStyleProviderIos : SpanStyleProvider {
    @Composable
    override fun primarySpanStyle(): SpanStyle = SpanStyle(fontWeight = FontWeight.Bold)

    @Composable
    override fun secondarySpanStyle(): SpanStyle = SpanStyle(color = LocalColors.current.copy2)

    @Composable
    override fun accentSpanStyle(): SpanStyle = SpanStyle(color = LocalColors.current.link1)
}

/**
 * The app's theme: the tenant's colors (light or dark), typography, dimensions and span styles, each
 * overridable, for [content].
 */
@Composable
fun OneThemeWithDefaults(
    colors: TenantColors? = null,
    typography: TenantTypography? = null,
    darkTheme: Boolean = isSystemInDarkTheme(),
    scaling: Scaling = userScaling(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides (colors ?: if (darkTheme) darkColorsIos else lightColorsIos),
        LocalShapes provides (typography ?: textStylesIos),
        LocalConfig provides SpanStyleProviderIos,
        LocalScaleFactor provides scaling,
        content = content,
    )
}

/** The text scaling of the user's font size setting (the app's [ScaleSource]) as it changes; the default one without it. */
@Composable
private fun userScaling(): Scaling {
    val source = remember { GlobalContext.getOrNull()?.getOrNull<ScaleSource>() } ?: return LocalScaleFactor.current
    return remember(source) { source.getScaleFactor() }.collectAsState(source.currentScaling()).value
}
