// Stand-in for the Taboola Android SDK's publisher info (see Taboola.kt): the publisher's name.
package com.taboola.android

class TBLPublisherInfo(val publisherName: String)
