/*
 * Content item of string settings, with separate mode, placement and target values for
 * subscribers.
 */
package app.article

import app.model.Content

data class Taboola(
    val mode: String,
    val pageType: String,
    val pageURL: String,
    val placementName: String,
    val targetType: String,
    val targetTypeSubscriber:String,
    val placementNameSubscriber:String,
    val modeSubscriber:String
) : Content
