/*
 * Sealed hierarchy of three singleton screen kinds, allowing exhaustive when-expressions.
 */
package app.settings.menu

sealed class SettingsScreenKind {
    object FirstKind : SettingsScreenKind()

    object SecondKind : SettingsScreenKind()

    object ThirdKind : SettingsScreenKind()
}
