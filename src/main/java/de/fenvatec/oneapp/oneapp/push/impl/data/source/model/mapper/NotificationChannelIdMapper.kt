/*
 * Converts a channel id to a string by calling toString on its id.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model.mapper

import app.notifications.channel.NotificationChannelId

fun NotificationChannelId.toSystemId(): String = this.id.toString()
