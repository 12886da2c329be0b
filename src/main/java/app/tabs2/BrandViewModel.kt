package app.tabs2

import androidx.lifecycle.ViewModel
import app.consent3.Tab
import brand.BrandConfig
import tracking.TrackingModule

/**
 * View model holding the tracking module and the tabs of the configured brand.
 */
class BrandViewModel(
    private val trackingModule: TrackingModule,
    myBrandConfig: BrandConfig.MyBrandConfig
) : ViewModel() {

    val brandTabs: List<Tab> = myBrandConfig.tabs
}
