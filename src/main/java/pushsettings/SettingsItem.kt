/*
 * Describes the items a settings list can hold: rows, group headers and a version line. Rows are
 * either Simple, keyed by a SimpleRowType singleton that carries a title string and an optional
 * icon, or Account, which carries login status and a name.
 */
package pushsettings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.consent.TORR.StZ.R

sealed class SettingsItem {

    sealed class SettingsRow : SettingsItem() {
        data class Simple(val type: SimpleRowType) : SettingsRow() {
            /**
             * Each type is an object, so two Simple values are equal exactly when they hold the
             * same type. A null iconRes means the row has no drawable, as for PrivacyPolicy,
             * PrivacySettings and Legal.
             */
            sealed class SimpleRowType(
                @StringRes val titleRes: Int,
                @DrawableRes val iconRes: Int?,
            ) {
                object FontSize         : SimpleRowType(R.string.settings_font_size,       R.drawable.shared_ic_font_size)
                object DarkMode         : SimpleRowType(R.string.settings_dark_mode,       R.drawable.shared_ic_dark_mode)
                object PushNotifications: SimpleRowType(R.string.settings_push_notifications, R.drawable.shared_ic_push)
                object Help             : SimpleRowType(R.string.settings_help,            R.drawable.shared_ic_help)
                object Onboarding       : SimpleRowType(R.string.settings_onboarding,      R.drawable.shared_ic_onboarding)
                object RateApp          : SimpleRowType(R.string.settings_rate_app,        R.drawable.shared_ic_rate_app)
                object Contact          : SimpleRowType(R.string.settings_contact,         R.drawable.shared_ic_contact)
                object DeleteAccount    : SimpleRowType(R.string.settings_delete_account,  R.drawable.ic_person_delete)
                object PrivacyPolicy    : SimpleRowType(R.string.settings_privacy_policy,  null)
                object PrivacySettings  : SimpleRowType(R.string.settings_privacy_settings, null)
                object ManageSubscription: SimpleRowType(R.string.settings_manage_subscription, R.drawable.ic_manage_subscription)
                object Legal            : SimpleRowType(R.string.settings_legal,           null)
                object DevSettings      : SimpleRowType(R.string.settings_dev_settings,     R.drawable.shared_ic_unicorn)
            }
        }

        /**
         * userName is nullable independently of isLoggedIn, and the class enforces no link between
         * the two.
         */
        data class Account(
            val isLoggedIn: Boolean,
            val userName: String?,
        ) : SettingsRow()
    }

    data class GroupHeader(val type: HeaderType) : SettingsItem() {
        /**
         * Headers carry no data beyond their identity as singleton objects, so any two GroupHeader
         * values with the same type are equal.
         */
        sealed class HeaderType {
            object HeaderGeneral : HeaderType()
            object HeaderDisplay : HeaderType()
            object HeaderSupport : HeaderType()
            object HeaderDebug   : HeaderType()
            object HeaderAbout   : HeaderType()
        }
    }

    /**
     * Holds the version text unchanged, and data class equality compares it as a plain string.
     */
    data class Version(val versionName: String) : SettingsItem()
}
