package app.navigation

import androidx.lifecycle.ViewModel
import app.modules.NavigationModule

class NavigationViewModel(
    val navigationModule: NavigationModule,
) : ViewModel()
