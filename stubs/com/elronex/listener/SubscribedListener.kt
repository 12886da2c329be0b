// Stand-in for the ElroNex push SDK (com.elronex), which no registry here serves: only the members the app calls.
package com.elronex.listener

/** Told the id of the device's subscription once the SDK has subscribed it to the channel. */
fun interface SubscribedListener {
    fun subscribed(subscriptionId: String)
}
