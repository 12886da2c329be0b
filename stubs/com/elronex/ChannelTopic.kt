// Stand-in for the ElroNex push SDK (com.elronex), which no registry here serves: only the members the app calls.
package com.elronex

/**
 * A topic that the channel offers: a device subscribed to it gets the pushes sent to it.
 * [defaultUnchecked] topics are not among the ones a new subscriber gets by default;
 * [customData] is what the channel's editors attached to the topic (e.g. "legacyMWId", "description").
 */
class ChannelTopic(
    val id: String,
    val name: String,
    val defaultUnchecked: Boolean,
    val customData: Map<String, Any>?,
)
