package app.analytics3;

/** The INFOnline library's build switches: a release build logs no debug output and takes its config from the server. */
public final class BuildFlags {
    public static final boolean DEBUG_LOGGING_ENABLED = false;
    public static final boolean DEBUG_CONFIG_ENABLED = false;
}
