/*
 * Connects the app's push-notification interface to the ElroNex SDK, a PushRepository, and the
 * consent and login state. init configures the SDK, then starts two coroutines on the injected
 * scope that pass consent and subscription changes to closure classes; setSubscriptionAttribute
 * restarts a similar consent collector for each new attribute. Settings, consent and config reads
 * and writes go straight to the repository, and channel toggles are also tracked. remotePushes
 * turns the SDK's notification list into app models, newest first, and showPushNotification builds
 * and posts a local notification, waiting for an optional large image.
 */
package de.fenvatec.oneapp.oneapp.push.impl

import app.notifications.PushNotifications
import tracking.TrackingModule
import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.settings.prefs.SettingsStore
import app.prileno.RemotePushes
import app.analytics.SettingsPushChangedEvent
import app.notifications.config.NotificationConfig
import app.notifications.config.ChannelsData
import com.bumptech.glide.Glide
import com.elronex.ElroNex
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import app.ui.resolveThemeColor
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper.toSystemId
import de.fenvatec.oneapp.oneapp.push.impl.domain.PushRepository
import de.fenvatec.oneapp.oneapp.push.impl.extensions.openSystemPushSettings
import login.subscription.subscriptionState
import app.subscription.SubscriptionBase
import app.notifications.channel.NotificationChannel2
import app.notifications.channel.NotificationChannelId
import app.consent2.ConsentEvent
import notifications.GlobalNotificationSettings
import notifications.NotificationSettings
import app.pausing.ScopeWithDispatchers
import fallback.ValueLookup
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.model.Failure
import app.model.Maybe
import app.model.OneInclusiveState
import app.model.Success

class PushModuleImpl(
    private val context: Context,
    internal val pushRepository: PushRepository,
    private val trackingModule: TrackingModule,
    private val channelId: String,
    internal val consentModule: app.consent2.ConsentManager,
    internal val loginModule: login.subscription.AuthSession,
    private val elroNex: ElroNex,
    private val scope: ScopeWithDispatchers = ScopeWithDispatchers(),
    private val jsonConverter: ValueLookup,
    private val settingsModule: SettingsStore,
) : PushNotifications {
    companion object {
        /**
         * Key looked up in each SDK notification's customData map to find its serialized
         * reference.
         */
        private const val KEY_REFERENCE = "reference"
    }

    /**
     * Unlike showPushNotification, the channel id is fixed at "1" here rather than taken from
     * config.
     */
    override fun getFormattedNotificationExtender(config: NotificationConfig): NotificationCompat.Extender {
        // The theme is resolved once, when the extender is created, and then reused for every
        // builder it extends.
        val appTheme = ContextThemeWrapper(context, context.applicationInfo.theme).theme
        return NotificationCompat.Extender { builder ->
            builder
                .setChannelId("1") // The ID of the notification channel
                .setSmallIcon(R.drawable.ic_notification) // Notification icon
                .setColor(appTheme.resolveThemeColor(R.attr.oneColorBrand1)) // Notification accent color
                .setContentTitle(config.title)
                .setContentText(config.text)
                .setStyle(NotificationCompat.BigTextStyle())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(config.contentIntent)
                .setAutoCancel(true)
        }
    }

    /**
     * Both flows are fetched from the repository once, at construction, so every collector shares
     * the same flow instance.
     */
    override val globalNotificationSettings: Flow<GlobalNotificationSettings> =
        pushRepository.getGlobalNotificationSettings()

    override val notificationSettings: Flow<OneInclusiveState<NotificationSettings>> =
        pushRepository.getNotificationSettings()


    override fun updateNotificationAnimationValue() {
        settingsModule.write(SettingsStore.Keys.animateToolbarKey, true)
    }

    /**
     * This getter asks the repository again on every access, unlike the two properties above.
     */
    val pushConfig: Flow<ChannelsData>
        get() = pushRepository.getPushConfig()

    override fun refreshPushConfig() {
        pushRepository.refreshPushConfig()
    }

    /**
     * The reified type gives jsonConverter a class to look up; any result other than Success
     * becomes null.
     */
    private inline fun <reified T : Any> parseReference(value: String): T? = when (val result = jsonConverter.find(value, T::class)) {
        is Success -> result.data
        else -> null
    }

    override val remotePushes: Flow<OneInclusiveState<List<RemotePushes>>>
        get() = callbackFlow {
            // Each time the SDK delivers a list, a complete new state is emitted; trySend does not
            // suspend, and a failed send is ignored.
            elroNex.getNotifications { notificationList ->
                val remotePushes = notificationList.map {
                    val jsonReference = try {
                        // If customData is not a LinkedTreeMap or has no reference, value is null,
                        // Gson turns it into JsonNull, and asJsonObject throws, so the catch
                        // yields null.
                        val value = (it.customData as? LinkedTreeMap<*, *>)?.get(KEY_REFERENCE)
                        // The value is re-serialized to a JSON string because jsonConverter parses
                        // from a string.
                        parseReference<ApiReference>(Gson().toJsonTree(value).asJsonObject.toString())
                    } catch (e: Exception) {
                        // an unreadable reference leaves the push without one
                        null
                    }
                    RemotePushes(
                        reference = jsonReference?.toModel(),
                        title = it.title,
                        subTitle = it.text,
                        imageUrl = it.mediaUrl ?: it.iconUrl,
                        createdDate = it.createdAtDate,
                    )
                }.sortedByDescending { it.createdDate }
                trySend(OneInclusiveState(Maybe.Just(remotePushes), Maybe.Nothing, false))
            }

            // Keeps the flow open until the collector cancels; no SDK listener is removed on
            // close.
            awaitClose {
                // do nothing
            }
        }

    /**
     * Holds the only running attribute collector, so that a new attribute replaces the old one
     * instead of adding another.
     */
    private var subscriptionAttributeJob: Job? = null

    override fun setSubscriptionAttribute(attr: SubscriptionBase) {
        subscriptionAttributeJob?.cancel()
        subscriptionAttributeJob = scope.launch(scope.ioDispatcher) {
            // collectLatest cancels the handling of an earlier consent event when a newer one
            // arrives.
            consentModule.events.collectLatest(
                PushModuleImplSetSubscriptionAttributeClosure1x1(this@PushModuleImpl, attr)
            )
        }
    }

    override fun setUserGlobalEnabled(value: Boolean) {
        pushRepository.setUserGlobalEnabled(value)
    }

    fun setUserNotificationIdsEnabled(channelIds: List<Long>) {
        pushRepository.setUserNotificationChannelsEnabled(channelIds)
    }

    override fun openExternalNotificationSettings(channel: NotificationChannelId?) {
        // A null channel passes a null system id through.
        val systemId = channel?.let { it.toSystemId() }
        context.openSystemPushSettings(systemId)
    }

    override fun setUserNotificationChannelEnabled(channel: NotificationChannel2, isEnabled: Boolean) {
        scope.launch(scope.ioDispatcher) {
            pushRepository.setUserNotificationChannelEnabled(channel, isEnabled)
            // The change is tracked only after the repository call returns; if that call throws,
            // nothing is tracked.
            trackingModule.track(SettingsPushChangedEvent(isEnabled, channel.title))
        }
    }

    override suspend fun isPushConsentGiven(): Flow<Boolean> = pushRepository.isPushConsentGiven()

    override fun persistPushConsent(value: Boolean) {
        pushRepository.setPushConsent(value)
    }

    override fun init() {
        // The consent requirement and the badge setting are applied around init with the given
        // channel id, and the SDK is set up before the collectors below start.
        elroNex.setTrackingConsentRequired(true)
        elroNex.init(channelId)
        elroNex.setIncrementBadge(true)

        scope.launch(scope.ioDispatcher) {
            // Each consent event becomes true only for Provided; every other event type becomes
            // false.
            consentModule
                .events.map { it is ConsentEvent.Provided }
                .collect(PushModuleImplInitClosure1x1x1(this@PushModuleImpl, elroNex))
        }

        scope.launch(scope.ioDispatcher) {
            // Collects subscription state for the lifetime of the scope; this job is not stored,
            // so it is never cancelled here.
            loginModule
                .subscriptionState
                .collect(PushModuleImplInitClosure1x2x1(this@PushModuleImpl))
        }
    }

    /**
     * Lint's permission check is suppressed; this method does not check the notification
     * permission before posting.
     */
    @SuppressLint("MissingPermission")
    fun showPushNotification(config: NotificationConfig) {
        val appTheme = ContextThemeWrapper(context, context.applicationInfo.theme).theme
        val notificationBuilder = NotificationCompat.Builder(context, config.channelId)
            .setSmallIcon(R.drawable.ic_notification) // Notification icon
            .setColor(appTheme.resolveThemeColor(R.attr.oneColorBrand1)) // Notification accent color
            .setContentTitle(config.title)
            .setContentText(config.text)
            .setStyle(NotificationCompat.BigTextStyle())
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(config.contentIntent)
            .setAutoCancel(true)

        val imageUrl = config.imageUrl
        // A null or blank URL skips the image entirely.
        if (!imageUrl.isNullOrBlank()) {
            val futureTarget = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .submit()
            try {
                // get() blocks the calling thread until Glide loads the bitmap or fails; any
                // failure is swallowed.
                notificationBuilder.setLargeIcon(futureTarget.get())
            } catch (e: Exception) {
                // the push is shown without its image
            }
            // Releases Glide's request after the bitmap has been handed to the builder.
            Glide.with(context).clear(futureTarget)
        }

        // The config's hash code is used as the notification id, so configs with the same hash
        // code replace each other's notification.
        NotificationManagerCompat.from(context).notify(config.hashCode(), notificationBuilder.build())
    }
}
