/*
 * Sends analytics to a list of remote config clients and gates events on a stored tracking-enabled
 * flag. Direct calls forward user properties and toggles to every client at once. Events are
 * checked against the current flag value in a coroutine before they are sent. init() must be
 * called to initialise the clients and start two collectors. The first turns consent events,
 * combined with the flag, into per-vendor consent flags for the clients. The second reports
 * campaign details from remote config as user properties and an event.
 */
package de.fenvatec.oneapp.oneapp.tracking.core.impl

import app.analytics.AnalyticsEvent
import app.analytics.CampaignDetails
import app.analytics.CampaignDetailsEvent
import app.analytics.ConsentIdProperty
import app.analytics.ConsentStatus
import app.analytics.Property
import app.analytics.Screen
import app.consent2.ConsentEvent
import app.consent2.ConsentManager
import app.consent2.Vendor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.settings.BooleanPref
import app.pausing.ScopeWithDispatchers
import app.settings.prefs.SettingsStore
import tracking.RemoteConfigClient
import tracking.RemoteConfigFlows
import tracking.TrackingModule
import tracking.UserIdProvider

class TrackingModuleImpl(
  private val consentModule: ConsentManager,
  private val listeners: ArrayList<RemoteConfigClient>,
  private val settingsModule: SettingsStore,
  private val userIdProvider: UserIdProvider?,
  config: Config
) : TrackingModule {
  private val scope = ScopeWithDispatchers()

  /**
   * tenantKey becomes the global Screen prefix at construction, and isProdDebug decides the flag's
   * default.
   */
  data class Config(val tenantKey: String = "stz", val isProdDebug: Boolean = false)

  init {
    Screen.prefix = config.tenantKey
  }

  /**
   * This is a flow of the stored flag. It defaults to true, or to false when isProdDebug is set,
   * until setTrackingEnabled writes a value.
   */
  private val trackingEnabled =
    settingsModule.readDefault(BooleanPref(KEY_TRACKING_ENABLED), !config.isProdDebug)

  /**
   * User properties go to every client without checking the tracking flag.
   */
  override fun <T> trackUserProperty(userPropertyEvent: Property<T>) {
    listeners.forEach { it.trackUserProperty(userPropertyEvent) }
  }

  /**
   * This only informs the clients and does not persist anything. setTrackingEnabled is what
   * changes the stored flag.
   */
  override fun onTrackingToggled(enabled: Boolean) {
    listeners.forEach { it.setTrackingEnabled(enabled) }
  }

  override fun trackEvent(trackingEvent: AnalyticsEvent) {
    scope.launch {
      // Only the flag's current value is read. If tracking is off, the event is dropped rather
      // than queued.
      trackingEnabled.first() || return@launch
      listeners.forEach { it.trackEvent(trackingEvent) }
    }
  }


  override fun getUserId(): String? {
    return userIdProvider?.fetchUserId()
  }

  override fun getTrackingEnabledFlow() = trackingEnabled

  override fun setTrackingEnabled(enabled: Boolean) {
    val key = BooleanPref(KEY_TRACKING_ENABLED)
    settingsModule.write(key, enabled)
  }

  override fun init() {
    listeners.forEach { it.init() }
    scope.launch {
      // combine waits until both flows have emitted and then re-runs on each change. Toggling
      // tracking therefore recomputes the flags from the latest consent event.
      consentModule.events.combine(trackingEnabled) { consentEvent, tracking ->
        when (consentEvent) {
          is ConsentEvent.Provided -> {
            with(consentEvent.information) {
              val firebaseFlag = vendors.firebaseEnabled && tracking
              val adjustFlag = vendors.adjustEnabled && tracking
              val agofFlag = vendors.agofEnabled
              val ivwFlag = vendors.ivwEnabled && tracking
              val elroNexFlag = vendors.elroNexEnabled && tracking
              ConsentStatus.ConsentFlags(firebaseFlag, adjustFlag, ivwFlag, elroNexFlag).let {
                listeners.forEach { listener -> listener.onConsentChanged(it) }
              }
              // An empty consent uuid is reported as "no_id".
              uuid.ifEmpty { "no_id" }.let { id ->
                trackUserProperty(ConsentIdProperty(id))
              }
            }
          }
          is ConsentEvent.Dismissed -> {
            // Dismissed carries no vendor data, so acceptance is read from the consent manager's
            // current state.
            val firebaseFlag = consentModule.isVendorAccepted(Vendor.FIREBASE) && tracking
            val adjustFlag = consentModule.isVendorAccepted(Vendor.ADJUST) && tracking
            val agofFlag = consentModule.isVendorAccepted(Vendor.AGOF) && tracking
            val ivwFlag = consentModule.isVendorAccepted(Vendor.IVW) && tracking
            val elroNexFlag = consentModule.isVendorAccepted(Vendor.ELRONEX) && tracking
            ConsentStatus.ConsentFlags(firebaseFlag, adjustFlag, ivwFlag, elroNexFlag).let {
              listeners.forEach { listener -> listener.onConsentChanged(it) }
            }
          }
          // Opened and Closed events send nothing to the clients.
          ConsentEvent.Opened -> {
          }
          ConsentEvent.Closed -> {
          }
        }
      }.collect()
    }
    val configCollectorCoroutine: Flow<CampaignDetails?> = RemoteConfigFlows.configFlow
    val configCollector = object : FlowCollector<CampaignDetails?> {
      override suspend fun emit(value: CampaignDetails?) {
        // Null campaign details are ignored.
        if (value != null) {
          trackUserProperty(value.adGroupProperty)
          trackUserProperty(value.networkProperty)
          trackUserProperty(value.campaignProperty)
          trackUserProperty(value.creativeProperty)
          // The four properties are sent unconditionally, but this event still passes through the
          // tracking-enabled gate in trackEvent.
          trackEvent(
            CampaignDetailsEvent(
              value.adGroup,
              value.network,
              value.campaign,
              value.creative
            )
          )
        }
      }
    }
    scope.launch {
      configCollectorCoroutine.collect(configCollector)
    }
  }

}
/**
 * This preference key is shared by the flag's reader and its writer.
 */
private const val KEY_TRACKING_ENABLED = "key.tracking.enabled"
