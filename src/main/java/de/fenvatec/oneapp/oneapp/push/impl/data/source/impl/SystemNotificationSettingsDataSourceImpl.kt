/*
 * Exposes the system notification settings as flows that re-read the settings each time a shared
 * trigger fires. The trigger holds one emission from construction and fires again when the process
 * reaches ON_RESUME and after channels are updated, so collectors see fresh values after the user
 * returns from the system settings. mapLatest drops a read still in progress when a newer trigger
 * arrives.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.impl

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.notifications.channel.NotificationChannel2
import app.notifications.channel.NotificationChannelId
import app.pausing.ScopeWithDispatchers
import de.fenvatec.oneapp.oneapp.push.impl.data.source.SystemNotificationSettingsDataSource
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper.toSystemId
import de.fenvatec.oneapp.oneapp.push.impl.extensions.areNotificationGloballyEnabled
import de.fenvatec.oneapp.oneapp.push.impl.extensions.areNotificationsEnabled
import de.fenvatec.oneapp.oneapp.push.impl.extensions.updateNotificationChannels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class SystemNotificationSettingsDataSourceImpl(
    private val context: Context,
    private val scope: ScopeWithDispatchers = ScopeWithDispatchers(),
) : SystemNotificationSettingsDataSource {
    // Replays the last emission so every new collector evaluates the settings right away.
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1).apply { tryEmit(Unit) }

    /**
     * Built once and shared by every isGloballyEnabled call, unlike the per-call flows below.
     */
    private val isGloballyEnabled = refreshTrigger
        .mapLatest {
            context.areNotificationGloballyEnabled()
        }

    init {
        observeProcess()
    }

    private fun observeProcess() {
        // The observer is added on the main dispatcher because AndroidX lifecycle observers must
        // be registered on the main thread.
        scope.launch(scope.mainDispatcher) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(MyLifecycleObserver())
        }
    }

    private fun refresh() {
        refreshTrigger.tryEmit(Unit)
    }

    override fun filterEnabled(
        channelIds: Set<NotificationChannelId>,
    ): Flow<Set<NotificationChannelId>> = refreshTrigger.mapLatest {
        channelIds
            .filter { context.areNotificationsEnabled(it.toSystemId()) }
            .toSet()
    }

    override fun isChannelEnabled(
        channelId: NotificationChannelId,
    ): Flow<Boolean> = refreshTrigger.mapLatest {
        context.areNotificationsEnabled(channelId = channelId.toSystemId())
    }

    override fun isGloballyEnabled(): Flow<Boolean> =
        isGloballyEnabled

    override fun updateNotificationChannels(notificationChannels: List<NotificationChannel2>) {
        context.updateNotificationChannels(notificationChannels)
        // Firing the trigger after the write makes every open flow re-read the settings, including
        // the channels just written.
        refresh()
    }

    internal inner class MyLifecycleObserver : LifecycleObserver {
        // Re-evaluates the notification settings whenever the process is resumed.
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onForeground() {
            refreshTrigger.tryEmit(Unit)
        }
    }


}
