// Stand-in for the SourcePoint consent SDK (com.sourcepoint.cmplibrary), which no registry here serves:
// only the members the app calls.
package com.sourcepoint.cmplibrary.model

/** The tab that the privacy manager opens on. */
enum class PMTab {
    DEFAULT,
    PURPOSES,
    VENDORS,
    FEATURES,
}
