/*
 * Holds one push message: the channel ids it belongs to, plus an optional notification id, title,
 * text, image URL, reference and tracking data; only notificationId has a default.
 */
package de.fenvatec.oneapp.oneapp.push.impl.domain.entity

import app.notifications.channel.NotificationChannelId
import app.model.Reference
import app.model.Tracking

data class PushPayload(
    val pushChannelIds: List<NotificationChannelId>,
    val notificationId: String? = null,
    val title: String?,
    val message: String?,
    val imageUrl: String?,
    val reference: Reference?,
    val tracking: Tracking?,
)
