// Stand-in for the SourcePoint consent SDK (com.sourcepoint.cmplibrary), which no registry here serves:
// only the members the app calls.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

/** What the consent library reports to the app. */
interface SpClient {

    /** A consent message or the privacy manager is ready to be shown in [view]. */
    fun onUIReady(view: View)

    /** The message or privacy manager in [view] is done and can be removed. */
    fun onUIFinished(view: View)

    /** The user's consent, as it now stands. */
    fun onConsentReady(consent: SPConsents)

    fun onError(error: Throwable)
}
