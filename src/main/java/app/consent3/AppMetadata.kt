/*
 * Pairs the app's name with its current version and an optional minimum version.
 */
package app.consent3

import app.model.AppVersion

data class AppMetadata(
    val currentAppVersion: AppVersion,
    val minAppVersion: AppVersion?,
    val appName: String
)
