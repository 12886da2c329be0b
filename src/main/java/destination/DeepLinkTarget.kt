package destination

import targets.IntentTarget

/** The targets of the app's own links (`newsapp://...`). */
sealed class DeepLinkTarget : IntentTarget {
    /** `newsapp://privacy` */
    object Privacy : DeepLinkTarget()
}
