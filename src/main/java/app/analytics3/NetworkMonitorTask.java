package app.analytics3;

/**
 * Internal task that unregisters the session's receiver group from the context.
 */
final public class NetworkMonitorTask extends ReportingTask
{
    public final Session session;

    /**
     * Task that unregisters the session's receiver group.
     * @param session The current IOLSession
     */
    public NetworkMonitorTask(Session session)
    {
        super();
        this.session = session;
    }

    /**
     * Actual implementation for unregistering the receiver group.
     */
    @Override
    public final void doWork()
    {
        // Unregisters this session's own ReceiverGroup from the session's application context.
        session.identityProvider.onContextUnregister(session.context);
    }
}
