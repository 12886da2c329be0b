/*
 * Boolean property stored under the darkmode key that records the dark mode setting.
 */
package app.analytics

class DarkModeProperty(val darkMode: Boolean) : Property<Boolean>(PropertyName.DarkMode)
