/*
 * Carries an ElroNex instance, a channel id and an attribute map until a subscription id arrives,
 * then hands all four to ElroNex.handleSubscribed.
 */
package com.elronex;

import com.elronex.listener.SubscribedListener;

import java.util.Map;

public final class SubscriptionCallback implements SubscribedListener {
    public final ElroNex elroNex;
    public final Map subscriptionAttributes;
    public final String channelId;

    /**
     * The constructor takes channelId before the map, but handleSubscribed receives the map first.
     */
    public SubscriptionCallback(ElroNex instance, String channelId, Map subscriptionAttributes) {
        this.elroNex = instance;
        this.subscriptionAttributes = subscriptionAttributes;
        this.channelId = channelId;
    }

    @Override
    public final void subscribed(String subscriptionId) {
        Map subscriptionAttributes = this.subscriptionAttributes;
        String channelId = this.channelId;
        ElroNex.handleSubscribed(elroNex, subscriptionAttributes, channelId, subscriptionId);
    }
}
