/*
 * Describes one build; appVersion and both URLs must be passed, while the debug flag and app name
 * fall back to defaults.
 */
package app.consent3

import app.model.AppVersion

data class BuildMetadata(
    val appVersion: AppVersion,
    val isDebugBuild: Boolean = false,
    val appName: String = "com.example.app",
    val subscriptionUrl: String,
    val feedbackUrl: String,
)
