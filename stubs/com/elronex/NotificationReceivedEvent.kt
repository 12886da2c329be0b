// Stand-in for the ElroNex push SDK (com.elronex), which no registry here serves: only the members the app calls.
package com.elronex

/** A push that has come in and is about to be shown: the app's extension may style its [notification] (its extender). */
class NotificationReceivedEvent(val notification: Notification?)
