package app.navigation

import androidx.lifecycle.ViewModel
import navigation.NavigationModule
import targets.OpenLinkTarget

class NavigationViewModel(
    val navigationModule: NavigationModule,
) : ViewModel() {

    /** The force-update dialog's button: the app's page in the store. */
    fun onPositiveButtonPressed() {
        // OpenLinkTarget takes no arguments, so the destination is fixed by the target.
        navigationModule.navigate(OpenLinkTarget)
    }
}
