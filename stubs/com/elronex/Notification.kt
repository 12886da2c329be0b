// Stand-in for the ElroNex push SDK (com.elronex), which no registry here serves: only the members the app calls.
package com.elronex

import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A push as the SDK receives it and keeps it in its history (as JSON, with Gson: [customData] comes back as Gson's map).
 * [extender] is how the app's NotificationServiceExtension styles the notification that the SDK shows for it.
 */
class Notification {
    @SerializedName("_id")
    var id: String? = null
    var tag: String? = null
    var title: String? = null
    var text: String? = null
    var url: String? = null
    var iconUrl: String? = null
    var mediaUrl: String? = null
    var customData: Map<String, Any?>? = null

    /** When the push was sent, as the server writes it: ISO 8601 in UTC. */
    var createdAt: String? = null

    @Transient
    var extender: NotificationCompat.Extender? = null

    /** [createdAt] as a date; null where it is missing or unreadable. */
    val createdAtDate: Date?
        get() {
            val value = createdAt ?: return null
            val format = SimpleDateFormat(CREATED_AT_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            return try {
                format.parse(value)
            } catch (e: ParseException) {
                null
            }
        }

    companion object {
        const val CREATED_AT_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

        /**
         * The push of a data message: "_id", "tag", "title", "text", "url", "iconUrl", "mediaUrl", "createdAt" as strings,
         * "customData" as a JSON object in a string. Null where the message is no push of the channel (no "_id").
         */
        @JvmStatic
        fun fromData(data: Map<String, String>): Notification? {
            val id = data["_id"] ?: return null
            return Notification().apply {
                this.id = id
                tag = data["tag"]
                title = data["title"]
                text = data["text"]
                url = data["url"]
                iconUrl = data["iconUrl"]
                mediaUrl = data["mediaUrl"]
                createdAt = data["createdAt"] ?: formatCreatedAt(Date())
                customData = data["customData"]?.let {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        Gson().fromJson(it, Map::class.java) as Map<String, Any?>?
                    } catch (e: JsonParseException) {
                        null
                    }
                }
            }
        }

        /** [date] as the server writes it. */
        @JvmStatic
        fun formatCreatedAt(date: Date): String =
            SimpleDateFormat(CREATED_AT_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
    }
}
