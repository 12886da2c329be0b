/*
 * Declares the ad operations each teaser needs from a screen's view model: a visibility flow,
 * setting the ad unit, logging events and comparing two ads.
 */
package app.ads.viewmodel

import androidx.lifecycle.ViewModel
import app.analytics.Screen
import kotlinx.coroutines.flow.Flow
import news.teaser.model.Teaser

abstract class AdsViewModel : ViewModel() {
    abstract fun observeVisibility(teaser: Teaser): Flow<Boolean>

    abstract fun setAdUnit(teaser: Teaser, adUnit: String?)

    abstract fun logAdEvent(teaser: Teaser, screen: Screen, adUnit: String?, event: String?)

    abstract fun isSameAd(a: Teaser, b: Teaser?): Boolean
}
