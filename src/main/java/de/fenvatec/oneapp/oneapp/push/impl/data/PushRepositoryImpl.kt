/*
 * Keeps push notification state by combining user preferences from the SettingsStore, system
 * notification settings and a remotely loaded channel config into flows of global and per-channel
 * settings, and writes user choices back. The config comes from refreshablePushConfig, which runs
 * again each time configRefreshTrigger emits. pushConfigState shares its latest state eagerly in
 * the given scope, so every collector of getNotificationSettings sees the same load. Writes that
 * read, change and store the subscribed channel id set run under one Mutex, so
 * setUserNotificationChannelEnabled and updateChannels cannot overwrite each other's result.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data

import androidx.annotation.VisibleForTesting
import app.notifications.channel.NotificationChannel2
import app.notifications.channel.NotificationChannelId
import app.notifications.config.ChannelsData
import de.fenvatec.oneapp.oneapp.push.impl.data.source.PrileNoDataSource
import de.fenvatec.oneapp.oneapp.push.impl.data.source.SystemNotificationSettingsDataSource
import de.fenvatec.oneapp.oneapp.push.impl.domain.PushRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import notifications.GlobalNotificationSettings
import notifications.NotificationChannelSettings
import notifications.NotificationSettings
import app.settings.BooleanPref
import app.settings.LongSetPref
import app.pausing.ScopeWithDispatchers
import app.settings.prefs.SettingsStore
import app.model.OneInclusiveState
import app.model.ReplayStateHolder
import app.model.StateSource
import app.model.successData
import app.subscription.SubscriptionBase
import notifications.UserState

class PushRepositoryImpl(
    internal val prileNoDataSource: PrileNoDataSource,
    private val systemNotificationSettingsDataSource: SystemNotificationSettingsDataSource,
    private val settingsModule: SettingsStore,
    scope: ScopeWithDispatchers = ScopeWithDispatchers(),
) : PushRepository {

    companion object {
        /**
         * Read and written through new BooleanPref instances built from this key, in
         * isPushConsentGiven and setPushConsent.
         */
        private const val PUSH_CONSENT_PREF = "PushConsent"
        val PREF_PUSH_USER_GLOBAL_ENABLED = BooleanPref("push.user.global.enabled")
        val PREF_PUSH_SUBSCRIBED_CHANNEL_IDS = LongSetPref("push.subscribed.channel.ids")
        /**
         * Set to true the first time updateChannels subscribes the default channels, so that
         * automatic subscription happens only once.
         */
        val PREF_DEFAULT_PUSH_SUBSCRIBED = BooleanPref("push.default.subscribed")
        private val PREF_PUSH_CHANNEL_IDS = LongSetPref("push.channel.ids")
        private const val NOTIFICATION_CHANNEL_NAME = "Pushnachrichten"

        /**
         * Id of the single system notification channel that createSystemNotificationChannel
         * registers.
         */
        const val NOTIFICATION_CHANNEL_ID = 1L
    }

    /**
     * Guards the read-modify-write of PREF_PUSH_SUBSCRIBED_CHANNEL_IDS in
     * setUserNotificationChannelEnabled and updateChannels.
     */
    private val mutex = Mutex()

    /**
     * Wraps the stored Long ids in NotificationChannelId. A pref that was never written gives an
     * empty set instead of null.
     */
    private val userSubscribedNotificationChannelIds: Flow<Set<NotificationChannelId>> = settingsModule.observe(PREF_PUSH_SUBSCRIBED_CHANNEL_IDS).map { it.orEmpty().map(::NotificationChannelId).toSet() }

    // Emits once up front so the config is loaded right away
    private val configRefreshTrigger = MutableSharedFlow<Unit>(replay = 1).also { it.tryEmit(Unit) }

    /**
     * Each emission of configRefreshTrigger starts a new load, and transformLatest cancels a load
     * that is still running when the next trigger arrives.
     */
    private val refreshablePushConfig: StateSource<ChannelsData> = ReplayStateHolder(true) { _ ->
        configRefreshTrigger.transformLatest(PushRepositoryImplRefreshablePushConfigInvokeInlinedFlatMapLatestClosure1x1(this))
    }

    /**
     * Eagerly starts collecting as soon as the repository is built, and replay 1 hands the last
     * config state to collectors that subscribe later.
     */
    private val pushConfigState = refreshablePushConfig.state.shareIn(scope, SharingStarted.Eagerly, 1)

    private val globalNotificationSettings = combine(
        settingsModule.observe(PREF_PUSH_USER_GLOBAL_ENABLED),
        systemNotificationSettingsDataSource.isGloballyEnabled(),
    ) { isUserEnabled, isSystemEnabled ->
        GlobalNotificationSettings(
            userState = when (isUserEnabled) {
                true -> UserState.ENABLED
                false -> UserState.DISABLED
                // A null value means the user has never written the global switch, so it maps to
                // NOT_SET rather than DISABLED.
                null -> UserState.NOT_SET
            },
            isSystemEnabled = isSystemEnabled,
        )
    }

    /**
     * flatMapLatest drops the settings flow built for an older config state when a new one
     * arrives. The state's own flatMap builds settings only from the channels of the loaded data.
     */
    private val notificationSettings = pushConfigState.flatMapLatest { config ->
        config.flatMap { buildNotificationSettings(it.channels) }
    }

    internal fun buildNotificationSettings(
        channels: List<NotificationChannel2>,
    ): Flow<NotificationSettings> {
        // Only these ids are passed to the system filter, so systemEnabled can contain only
        // channels from this config.
        val notificationChannelIds = channels.map { NotificationChannelId(it.id) }
        return combine(
            getGlobalNotificationSettings(),
            getUserSubscribedNotificationChannelIds(),
            systemNotificationSettingsDataSource.filterEnabled(notificationChannelIds.toSet()),
        ) { global, localEnabled, systemEnabled ->
            NotificationSettings(
                global = global,
                channels = channels.map { channel ->
                    val channelId = NotificationChannelId(channel.id)
                    // For example, with stored ids {1} and system-enabled ids {1, 2}, channel 2
                    // gets isUserEnabled false and isSystemEnabled true.
                    NotificationChannelSettings(
                        channel = channel,
                        isUserEnabled = channelId in localEnabled,
                        isSystemEnabled = channelId in systemEnabled,
                    )
                },
            )
        }
    }


    /**
     * Registers one fixed channel with the system, built from NOTIFICATION_CHANNEL_ID and
     * NOTIFICATION_CHANNEL_NAME, whatever channels the config contains.
     */
    private fun createSystemNotificationChannel() {
        systemNotificationSettingsDataSource.updateNotificationChannels(
            listOf(
                NotificationChannel2(
                    id = NOTIFICATION_CHANNEL_ID,
                    title = NOTIFICATION_CHANNEL_NAME,
                    description = "",
                    isDefault = false,
                    remoteId = ""
                )
            )
        )
    }

    /**
     * Removes stored ids that no longer appear in the config. For example, stored {1, 2, 5} with
     * config channels {1, 2} returns {1, 2}.
     */
    private fun filterOldNotificationIds(
        mappedChannelIds: Set<NotificationChannelId>,
        channels: List<NotificationChannel2>,
    ): Set<NotificationChannelId> {
        val result = mappedChannelIds.toMutableSet()
        for (id in mappedChannelIds) {
            if (channels.none { it.id == id.id }) {
                result.remove(NotificationChannelId(id.id))
            }
        }
        // The pref is written back only when at least one id was removed, so an unchanged set
        // causes no write.
        if (result.size != mappedChannelIds.size) {
            settingsModule.write(PREF_PUSH_SUBSCRIBED_CHANNEL_IDS, result.map { it.id }.toSet())
        }
        return result
    }

    override fun getGlobalNotificationSettings(): Flow<GlobalNotificationSettings> =
        globalNotificationSettings

    override fun getNotificationSettings(): Flow<OneInclusiveState<NotificationSettings>> =
        notificationSettings

    /**
     * Reads the config straight from the data source on each call, separately from the shared
     * refreshable state.
     */
    override fun getPushConfig(): Flow<ChannelsData> = prileNoDataSource.getConfig().successData()

    override fun getUserSubscribedNotificationChannelIds(): Flow<Set<NotificationChannelId>> =
        userSubscribedNotificationChannelIds

    /**
     * Returns the stored consent as a flow, defaulting to false when it was never set.
     */
    override suspend fun isPushConsentGiven(): Flow<Boolean> = withContext(Dispatchers.IO) {
        settingsModule.readDefault(BooleanPref(PUSH_CONSENT_PREF), false)
    }

    override fun refreshPushConfig() {
        // Active collectors of refreshablePushConfig restart the config load when this emits.
        configRefreshTrigger.tryEmit(Unit)
    }

    override fun setPushConsent(isConsentGiven: Boolean) {
        settingsModule.write(BooleanPref(PUSH_CONSENT_PREF), isConsentGiven)
    }

    override suspend fun setSubscriptionAttribute(subscriptionAttribute: SubscriptionBase) {
        prileNoDataSource.setSubscriptionAttribute(subscriptionAttribute)
    }

    override fun setUserGlobalEnabled(isPushEnabled: Boolean) {
        settingsModule.write(PREF_PUSH_USER_GLOBAL_ENABLED, isPushEnabled)
    }

    override suspend fun setUserNotificationChannelEnabled(
        channel: NotificationChannel2,
        subscribe: Boolean,
    ) {
        // Holding the lock from reading the set to writing it keeps a concurrent call from losing
        // this change.
        mutex.withLock {
            val subscribedIds =
                getUserSubscribedNotificationChannelIds().first()
                    .let { if (subscribe) it + NotificationChannelId(channel.id) else it - NotificationChannelId(channel.id) }
                    .toSet()
            settingsModule.write(PREF_PUSH_SUBSCRIBED_CHANNEL_IDS, subscribedIds.map { it.id }.toSet())
            // Registration uses the channel's remoteId, whereas the local pref stores its numeric
            // id.
            prileNoDataSource.register(channel.remoteId, subscribe)
            // Subscribing to any channel also turns the user's global switch on, but unsubscribing
            // leaves it unchanged.
            if (subscribe) {
                setUserGlobalEnabled(true)
            }
        }
    }
    /**
     * Replaces the whole subscribed set with the given ids, without taking the mutex and without
     * calling register.
     */
    override fun setUserNotificationChannelsEnabled(channelIds: List<Long>) {
        settingsModule.write(PREF_PUSH_SUBSCRIBED_CHANNEL_IDS, channelIds.toSet())
    }

    @VisibleForTesting
    internal suspend fun updateChannels(config: ChannelsData) {
        // Runs under the same lock as setUserNotificationChannelEnabled, because it also rewrites
        // the subscribed id set.
        mutex.withLock {
            createSystemNotificationChannel()
            // Stores the ids of every channel in the config, whether or not the user subscribed to
            // it.
            settingsModule.write(PREF_PUSH_CHANNEL_IDS, config.channels.map { it.id }.toSet())
            // When the global switch is off or was never set, channelIds ends up empty, so an
            // empty set is stored and an empty list is registered.
            val isUserGlobalEnabled = settingsModule.readDefault(PREF_PUSH_USER_GLOBAL_ENABLED, false).first()
            // Read once before filtering, so writing the flag inside the filter does not change
            // subscribeDefault for later channels in the same call.
            val isDefaultSubscribed = settingsModule.readOr(PREF_DEFAULT_PUSH_SUBSCRIBED, false)
            val channelIds = (if (isUserGlobalEnabled) config.channels else null)
                ?.filter { channel ->
                    val mappedChannelIds =
                        filterOldNotificationIds(getUserSubscribedNotificationChannelIds().first(), config.channels)
                    // With no subscription left, the default channels are subscribed once
                    val subscribeDefault = mappedChannelIds.isEmpty() && !isDefaultSubscribed
                    // For example, with no valid stored ids and the flag not yet set, config
                    // channels A (isDefault) and B give the subscribed set {A}.
                    if (subscribeDefault) {
                        settingsModule.write(PREF_DEFAULT_PUSH_SUBSCRIBED, true)
                    }
                    mappedChannelIds.contains(NotificationChannelId(channel.id)) || (subscribeDefault && channel.isDefault)
                }
                .orEmpty()
                .toSet()

            // Overwrites the stored subscriptions with the result of the filter, which also drops
            // ids that are not in the new config.
            settingsModule.write(PREF_PUSH_SUBSCRIBED_CHANNEL_IDS, channelIds.map { it.id }.toSet())
            // Registers the remote ids of all channels that remain subscribed, as one list.
            prileNoDataSource.register(channelIds.map { it.remoteId })
        }
    }
}
