package de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper

import channel.NotificationChannelId
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiNotification
import de.fenvatec.oneapp.oneapp.push.impl.domain.entity.PushPayload
import tracking.toTracking

fun ApiNotification.toDomain(): PushPayload = PushPayload(
	channelId = listOf(NotificationChannelId(1)),
	id = this.id,
	title = this.title,
	text = this.text,
	iconUrl = this.iconUrl,
	reference = this.customData?.reference?.toModel(),
	tracking = this.customData?.tracking?.toTracking(),
)
