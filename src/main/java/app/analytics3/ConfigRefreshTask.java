package app.analytics3;

/**
 * Internal task to refresh the config settings.
 */
final public class ConfigRefreshTask extends ReportingTask
{
    public final Session session;

    /**
     * Task to refresh the config settings.
     * @param session The calling IolSession.
     */
    public ConfigRefreshTask(Session session) {
        super();
        this.session = session;
    }

    /**
     * Actual implementation for refreshing the config.
     */
    @Override
    public final void doWork() {
        session.config = ConfigFetcher.fetchConfig(session.context, session.sessionType);

        // Only SZM sessions re-sync automatic TCF processing with the new config. OEWA leaves
        // tcfAutoProcessing as it was.
        if(session.sessionType == SessionType.SZM)
            Session.setAutoTcf(session, session.config.isAutomaticProcess());

        // Outside offline mode the event store is dropped, so sendEvents stops writing the
        // stalled-events file.
        if(!session.config.offlineMode)
            session.storage = null;
        InfoLog.logInfo("Using config: " + session.config);
    }
}
