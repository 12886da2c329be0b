/*
 * Holds the canonical class names of three fragment screens, plus a three-state Visibility choice.
 */
package app.main

import de.drabevik.notificationinbox.ui.NotificationInboxFragment
import de.fenvatec.oneapp.baseapp.MainFragment
import de.fenvatec.oneapp.oneapp.onboarding.ui.OnBoardingFragment

internal object ScreenClassNames {
    /**
     * canonicalName is nullable, so the list is typed List<String?>, although these named classes
     * yield non-null names.
     */
    internal val fragmentClassNames = arrayOf(
        MainFragment::class.java,
        OnBoardingFragment::class.java,
        NotificationInboxFragment::class.java,
    ).map { it.canonicalName }

    enum class Visibility {
        HIDDEN,
        VISIBLE,
        DO_NOTHING,
    }
}
