package mybrand

import app.consent3.Tab

/** The my-brand tab (the personal area). */
object MybrandModule {
    /** The pages of the my-brand tab's pager, in their order. */
    data class MybrandConfig(val tabs: List<Tab>)
}
