package de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper

import channel.NotificationChannelId

fun NotificationChannelId.toSystemId(): String = this.id.toString()
