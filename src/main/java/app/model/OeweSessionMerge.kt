package app.model

/** The tracking values of [base] with those of [extra] added (an [extra] value replaces [base]'s); null when both are. */
fun mergeSessions(base: OeweSession?, extra: OeweSession?): OeweSession? =
    if (base == null && extra == null) null else OeweSession(base.orEmpty() + extra.orEmpty(), false)
