/*
 * Gathers app-wide configuration: minimum version, navigation tree, SourcePoint setup, primary and
 * fallback sign-in, settings links, stores and tracking; toString lists every field but relabels
 * the fallback.
 */
package app.consent3

import app.model.AppVersion

data class DynamicConfig(
    val minAppVersion: AppVersion?,
    val navigation: List<Element>,
    val sourcePoint: SourcePoint,
    val sso: Credentials,
    val ssoFallback: Credentials?,
    val settings: Settings,
    val stores: Stores,
    val tracking: StaticTracking?
) {
    // The fallback credentials are printed under the label "c1".
    override fun toString(): String =
        "DynamicConfig(minAppVersion=$minAppVersion, navigation=$navigation, sourcePoint=$sourcePoint, sso=$sso" +
            ", c1=$ssoFallback, settings=$settings, stores=$stores, tracking=$tracking)"

    companion object {
        /**
         * DEFAULT is built from each type's own default, so only tracking stays null; the fallback
         * gets EMPTY credentials even though its type allows null.
         */
        val DEFAULT = DynamicConfig(
            AppVersion(),
            emptyList(),
            SourcePoint.DEFAULT,
            Credentials.EMPTY,
            Credentials.EMPTY,
            Settings.DEFAULT,
            Stores.DEFAULT,
            null
        )
    }
}
