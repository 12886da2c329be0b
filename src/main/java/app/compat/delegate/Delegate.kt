package app.compat.delegate

/** What `DispatchFactory.createDelegate` makes: one form for the running platform. */
interface Delegate
