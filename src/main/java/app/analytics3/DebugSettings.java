package app.analytics3;

/** Whether the INFOnline library logs (its debug mode) before a session is started; each start turns it off. */
public final class DebugSettings {
    public static final boolean enabled = BuildFlags.DEBUG_LOGGING_ENABLED;
}
