/*
 * Maps an API notification onto the domain push payload, copying id, title, text and icon URL and
 * converting the optional reference and tracking data.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper

import app.notifications.channel.NotificationChannelId
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiNotification
import de.fenvatec.oneapp.oneapp.push.impl.domain.entity.PushPayload
import app.mapping.toTracking

internal fun ApiNotification.toDomain(): PushPayload = PushPayload(
	pushChannelIds = listOf(NotificationChannelId(1)),
	notificationId = this.id,
	title = this.title,
	message = this.text,
	imageUrl = this.iconUrl,
	reference = this.customData?.reference?.toModel(),
	tracking = this.customData?.tracking?.toTracking(),
)
