// Stand-in for the ElroNex push SDK (com.elronex), which no registry here serves: only the members the app calls.
// It does the SDK's own work on the device: it subscribes the device to the channel that init names, and keeps the
// subscription, its topics and attributes, the tracking consent, what it tracked, and the history of the pushes it
// showed, in its own SharedPreferences. Its server is not rebuilt: the topics that the channel offers come from a
// data file, stubs/elronex/topics.json under the working directory, or the file that the system property
// elronex.topics names. What is tracked is kept on the device (there is no server to send it to).
// Pushes come in through its messaging service (com.elronex.service.ElroNexMessagingService): it hands each to the app's
// NotificationServiceExtension (the class that the application's meta-data com.elronex.NotificationServiceExtension
// names), shows it through the NotificationManager and keeps it in the history that getNotifications reads.
package com.elronex

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Date
import java.util.UUID

class ElroNex private constructor(private val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val lock = Any()

    /** The channel of this process, once init has named it. */
    private var channelId: String? = null

    /** Asked for the channel's topics before init: answered once init has named the channel. */
    private val waitingForTopics = mutableListOf<(List<ChannelTopic>) -> Unit>()

    /** Tracked while the consent that tracking requires is missing: kept until it is given. */
    private val waitingForConsent = mutableListOf<JSONObject>()

    /** Sets the SDK up for [channelId] and subscribes the device to it (once; the subscription is kept). */
    fun init(channelId: String) {
        val waiting: List<(List<ChannelTopic>) -> Unit>
        synchronized(lock) {
            this.channelId = channelId
            waiting = waitingForTopics.toList()
            waitingForTopics.clear()
        }
        val subscriptionId = synchronized(lock) {
            preferences.getString(KEY_SUBSCRIPTION_ID, null)
                ?.takeIf { preferences.getString(KEY_SUBSCRIPTION_CHANNEL_ID, null) == channelId }
        } ?: UUID.randomUUID().toString()
        SubscriptionCallback(this, channelId, readObject(KEY_PENDING_ATTRIBUTES)).subscribed(subscriptionId)
        if (waiting.isNotEmpty()) {
            val topics = readTopics()
            waiting.forEach { it(topics) }
        }
    }

    /** Whether tracking waits for [setTrackingConsent]. */
    fun setTrackingConsentRequired(required: Boolean) {
        synchronized(lock) {
            preferences.edit().putBoolean(KEY_TRACKING_CONSENT_REQUIRED, required).apply()
        }
        flushTracking()
    }

    /** Gives (true) or withdraws (false) the consent to tracking: what waited for it is tracked, or dropped. */
    fun setTrackingConsent(consent: Boolean) {
        synchronized(lock) {
            preferences.edit().putBoolean(KEY_TRACKING_CONSENT, consent).apply()
            if (!consent) {
                waitingForConsent.clear()
            }
        }
        flushTracking()
    }

    /** Whether each push that the SDK shows raises the app icon's badge count. */
    fun setIncrementBadge(increment: Boolean) {
        synchronized(lock) {
            preferences.edit().putBoolean(KEY_INCREMENT_BADGE, increment).apply()
        }
    }

    /** The pushes that the SDK has shown on this device, oldest first. */
    fun getNotifications(callback: (List<Notification>) -> Unit) {
        val notifications = synchronized(lock) { readNotifications() }
        callback(notifications)
    }

    /** The topics that the channel offers; asked before init, the answer comes once init has named the channel. */
    fun getAvailableTopics(callback: (List<ChannelTopic>) -> Unit) {
        synchronized(lock) {
            if (channelId == null) {
                waitingForTopics.add(callback)
                return
            }
        }
        callback(readTopics())
    }

    /** Subscribes the device to exactly these topics. */
    fun setSubscriptionTopics(topics: Array<String?>) {
        synchronized(lock) {
            preferences.edit().putStringSet(KEY_TOPICS, topics.filterNotNull().toSet()).apply()
        }
    }

    /** The topics the device is subscribed to. */
    val subscriptionTopics: Set<String>
        get() = synchronized(lock) { preferences.getStringSet(KEY_TOPICS, null)?.toSet().orEmpty() }

    fun removeSubscriptionTopic(topic: String?) {
        synchronized(lock) {
            preferences.edit().putStringSet(KEY_TOPICS, subscriptionTopics - topic.orEmpty()).apply()
        }
    }

    /** Sets an attribute of the subscription; set before the device is subscribed, it waits for the subscription. */
    fun setSubscriptionAttribute(attributeId: String, value: String) {
        synchronized(lock) {
            val key = if (isSubscribed()) KEY_ATTRIBUTES else KEY_PENDING_ATTRIBUTES
            writeObject(key, readObject(key) + (attributeId to value))
        }
    }

    fun trackNotificationDelivered(notificationId: String) {
        track(JSONObject().put("type", "delivered").put("notificationId", notificationId))
    }

    fun trackNotificationClicked(notificationId: String) {
        track(JSONObject().put("type", "clicked").put("notificationId", notificationId))
    }

    fun trackPageView(url: String?, params: Map<String, Any?>?) {
        track(JSONObject().put("type", "pageView").put("url", url).put("params", params?.let { JSONObject(it) }))
    }

    fun trackEvent(eventName: String?, properties: Map<String, Any?>?) {
        track(JSONObject().put("type", "event").put("name", eventName).put("properties", properties?.let { JSONObject(it) }))
    }

    /** The device's Firebase Cloud Messaging token, as the messaging service was told it. */
    fun setPushToken(token: String) {
        synchronized(lock) {
            preferences.edit().putString(KEY_PUSH_TOKEN, token).apply()
        }
    }

    /**
     * A push has come in: the app's extension styles it (its extender), the SDK shows it and keeps it in its history.
     * Returns the id of the notification shown.
     */
    fun receive(notification: Notification): Int {
        if (notification.createdAt == null) {
            notification.createdAt = Notification.formatCreatedAt(Date())
        }
        val extension = notificationServiceExtension()
        try {
            extension?.onNotificationReceived(NotificationReceivedEvent(notification))
        } catch (e: RuntimeException) {
            Log.w(TAG, "The app's NotificationServiceExtension failed on ${notification.id}", e)
        }
        val shown = synchronized(lock) {
            val history = readNotifications() + notification
            preferences.edit().putString(KEY_NOTIFICATIONS, Gson().toJson(history.toTypedArray())).apply()
            history.size
        }
        val builder = NotificationCompat.Builder(context, DEFAULT_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(notification.title)
            .setContentText(notification.text)
            .setContentIntent(launchIntent(notification))
            .setAutoCancel(true)
        if (preferences.getBoolean(KEY_INCREMENT_BADGE, false)) {
            builder.setNumber(shown)
        }
        notification.extender?.let { builder.extend(it) }
        val shownNotification = builder.build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDefaultChannelIfUsed(shownNotification.channelId)
        }
        val notificationId = (notification.id ?: notification.createdAt).hashCode()
        NotificationManagerCompat.from(context).notify(notification.tag, notificationId, shownNotification)
        return notificationId
    }

    /** The app's extension, as the application's meta-data names it; null where the app has none. */
    private fun notificationServiceExtension(): NotificationServiceExtension? {
        val name = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(EXTENSION_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return null
        return try {
            Class.forName(name).getDeclaredConstructor().newInstance() as NotificationServiceExtension
        } catch (e: ReflectiveOperationException) {
            Log.w(TAG, "Can't make the NotificationServiceExtension $name", e)
            null
        }
    }

    /** Opens the app, where the extension gave the notification no intent of its own. */
    private fun launchIntent(notification: Notification): PendingIntent? {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        return PendingIntent.getActivity(context, (notification.id ?: "").hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createDefaultChannelIfUsed(channelId: String?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || channelId != DEFAULT_NOTIFICATION_CHANNEL_ID) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, DEFAULT_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    private fun readNotifications(): List<Notification> =
        preferences.getString(KEY_NOTIFICATIONS, null)
            ?.let { Gson().fromJson(it, Array<Notification>::class.java)?.toList() }
            .orEmpty()

    /** The device is subscribed to [channelId] as [subscriptionId]: the attributes set meanwhile become the subscription's. */
    private fun subscribed(subscriptionAttributes: Map<*, *>, channelId: String, subscriptionId: String) {
        synchronized(lock) {
            val attributes = readObject(KEY_ATTRIBUTES) +
                subscriptionAttributes.entries.associate { (key, value) -> key.toString() to value.toString() }
            preferences.edit()
                .putString(KEY_SUBSCRIPTION_ID, subscriptionId)
                .putString(KEY_SUBSCRIPTION_CHANNEL_ID, channelId)
                .remove(KEY_PENDING_ATTRIBUTES)
                .apply()
            writeObject(KEY_ATTRIBUTES, attributes)
        }
    }

    private fun isSubscribed(): Boolean =
        channelId != null && preferences.getString(KEY_SUBSCRIPTION_CHANNEL_ID, null) == channelId

    private fun trackingAllowed(): Boolean =
        !preferences.getBoolean(KEY_TRACKING_CONSENT_REQUIRED, false) || preferences.getBoolean(KEY_TRACKING_CONSENT, false)

    private fun track(event: JSONObject) {
        synchronized(lock) {
            waitingForConsent.add(event)
        }
        flushTracking()
    }

    /** Keeps what waited for the tracking consent, where tracking is allowed now. */
    private fun flushTracking() {
        synchronized(lock) {
            if (waitingForConsent.isEmpty() || !trackingAllowed()) return
            val tracked = JSONArray(preferences.getString(KEY_TRACKED, "[]"))
            waitingForConsent.forEach { tracked.put(it) }
            waitingForConsent.clear()
            preferences.edit().putString(KEY_TRACKED, tracked.toString()).apply()
        }
    }

    private fun readObject(key: String): Map<String, String> {
        val json = JSONObject(preferences.getString(key, null) ?: "{}")
        return json.keys().asSequence().associateWith { json.getString(it) }
    }

    private fun writeObject(key: String, values: Map<String, String>) {
        preferences.edit().putString(key, JSONObject(values).toString()).apply()
    }

    /** The topics of the channel: the data file that stands for the SDK's server. */
    private fun readTopics(): List<ChannelTopic> {
        val file = File(System.getProperty(TOPICS_PROPERTY) ?: DEFAULT_TOPICS_FILE)
        if (!file.isFile) {
            Log.w(TAG, "No topics file at ${file.absolutePath}: the channel offers no topics")
            return emptyList()
        }
        val topics = JSONArray(file.readText())
        return (0 until topics.length()).map { index ->
            val topic = topics.getJSONObject(index)
            val customData = topic.optJSONObject("customData")
            ChannelTopic(
                id = topic.getString("_id"),
                name = topic.getString("name"),
                defaultUnchecked = topic.optBoolean("defaultUnchecked", false),
                customData = customData?.let { data -> data.keys().asSequence().associateWith { data.get(it) } },
            )
        }
    }

    companion object {
        private const val TAG = "ElroNex"
        private const val PREFERENCES = "elronex"
        private const val KEY_SUBSCRIPTION_ID = "subscription.id"
        private const val KEY_SUBSCRIPTION_CHANNEL_ID = "subscription.channelId"
        private const val KEY_ATTRIBUTES = "subscription.attributes"
        private const val KEY_PENDING_ATTRIBUTES = "subscription.attributes.pending"
        private const val KEY_TOPICS = "subscription.topics"
        private const val KEY_TRACKING_CONSENT_REQUIRED = "tracking.consentRequired"
        private const val KEY_TRACKING_CONSENT = "tracking.consent"
        private const val KEY_TRACKED = "tracking.tracked"
        private const val KEY_INCREMENT_BADGE = "notifications.incrementBadge"
        private const val KEY_NOTIFICATIONS = "notifications.shown"
        private const val KEY_PUSH_TOKEN = "push.token"

        /** The application's meta-data that names the app's NotificationServiceExtension class. */
        const val EXTENSION_META_DATA = "com.elronex.NotificationServiceExtension"
        const val DEFAULT_NOTIFICATION_CHANNEL_ID = "elronex_default"
        private const val DEFAULT_NOTIFICATION_CHANNEL_NAME = "Notifications"

        /** The system property that names the topics file, where it is not stubs/elronex/topics.json under the working directory. */
        const val TOPICS_PROPERTY = "elronex.topics"
        const val DEFAULT_TOPICS_FILE = "stubs/elronex/topics.json"

        private var instance: ElroNex? = null

        /** The SDK of [context]'s application. */
        @JvmStatic
        fun getInstance(context: Context): ElroNex {
            val application = context.applicationContext ?: context
            synchronized(this) {
                val current = instance
                if (current != null && current.context === application) return current
                return ElroNex(application).also { instance = it }
            }
        }

        /** Called by [SubscriptionCallback] once [elroNex] has subscribed the device. */
        @JvmStatic
        fun handleSubscribed(elroNex: ElroNex, subscriptionAttributes: Map<*, *>, channelId: String, subscriptionId: String) {
            elroNex.subscribed(subscriptionAttributes, channelId, subscriptionId)
        }
    }
}
