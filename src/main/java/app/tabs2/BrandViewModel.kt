package app.tabs2

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent
import app.consent3.Tab
import mybrand.MybrandModule
import tracking.TrackingModule

/**
 * View model holding the tracking module and the tabs of the configured brand.
 */
class BrandViewModel(
    private val trackingModule: TrackingModule,
    myBrandConfig: MybrandModule.MybrandConfig
) : ViewModel() {

    /**
     * The tab list is read once, when the view model is created.
     */
    val brandTabs: List<Tab> = myBrandConfig.tabs

    fun track(event: AnalyticsEvent) = trackingModule.track(event)
}
