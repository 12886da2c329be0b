/*
 * Boots the app: it starts Koin with a graph built from this Application and a new
 * PolymorphicRegistry, then takes services from that graph and starts them. Two preference flows
 * are collected on a main-thread scope: one sends the dark-mode value to tracking, and the other
 * applies it as AppCompat's default night mode. Every get call depends on startKoin having run
 * first, so startKoin must stay at the top of onCreate.
 */
package de.fenvatec.oneapp.app

import android.app.Application
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import bridge.Configurator

import app.di3.KoinSetup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import app.notifications.PushNotifications

import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.context.startKoin

import app.analytics.DarkModeProperty
import app.settings.ThemeChoice
import app.settings.prefs.PreferenceSource

import news.progress.ProgressHandler

import app.json2.PolymorphicRegistry

import tracking.TrackingModule

open class OneApplication : Application() {
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other, and
     * Dispatchers.Main runs both collectors on the thread where night-mode changes are applied.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()

        val jsonRegistry = PolymorphicRegistry()

        startKoin(
            KoinSetup(
                this,
                jsonRegistry
            )
        )

        // injectOrNull gives null when no ProgressHandler is bound, and .value resolves it at
        // once, so dismiss runs only if the graph provides one.
        val progressHandler = getKoin().injectOrNull<ProgressHandler>().value
        progressHandler?.dismiss()

        val vectorModule = get<TrackingModule>()
        vectorModule.init()

        val preferencesSource = get<PreferenceSource>()

        preferencesSource
            .observe()
            .onEach { value -> vectorModule.track(DarkModeProperty(value)) }
            .launchIn(scope)

        preferencesSource
            .snapshot()
            .onEach { value ->
                val mode =
                    when (value) {
                        // LIGHT forces night mode off and DARK forces it on. SYSTEM yields
                        // MODE_NIGHT_FOLLOW_SYSTEM on every SDK branch below, and any ThemeChoice
                        // not listed falls to MODE_NIGHT_NO.
                        ThemeChoice.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                        ThemeChoice.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                        ThemeChoice.SYSTEM -> {
                            when (Build.VERSION.SDK_INT) {
                                in Build.VERSION_CODES.N..Build.VERSION_CODES.P ->
                                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

                                Build.VERSION_CODES.Q ->
                                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

                                else ->
                                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                            }
                        }

                        else -> AppCompatDelegate.MODE_NIGHT_NO
                    }
                // Only a changed mode is applied, so an emission that repeats the current choice
                // leaves running activities alone.
                if (AppCompatDelegate.getDefaultNightMode() != mode) {
                    AppCompatDelegate.setDefaultNightMode(mode)
                }
            }
            .launchIn(scope)

        val pushNotificationsSource = get<PushNotifications>()
        pushNotificationsSource.init()

        val configuratorSource = get<Configurator>()
        configuratorSource.init()
    }
}
