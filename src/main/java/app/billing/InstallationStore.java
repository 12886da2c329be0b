package app.billing;

/** The INFOnline library's installation id, once read from (or first written to) its file. */
public final class InstallationStore {
    public static String installationId;
}
