package app.analytics3;

/**
 * Internal task to be launched when the app/session enters the foreground.
 */
final public class ForegroundTask extends ReportingTask
{
    public final Session session;

    /**
     * Task to be launched if a session or the app is foregrounded.
     * @param session The currrent IOLSession.
     */
    public ForegroundTask(Session session)
    {
        super();
        this.session = session;
    }

    /**
     * Actual implementation for the triggering the app/session foreground.
     */
    @Override
    public final void doWork() {
        // Archived events are restored before the send attempt that is posted right after them.
        session.post(new UnarchiveEventsTask(session));
        session.post(new SendEventsTask(session));

        // enabled starts true in Session, so the first foreground only clears it. Later
        // foregrounds refresh the config if the session has started.
        if (session.enabled) {
            session.enabled = false;
        }
        else {
            if (session.started)
                session.post(new ConfigRefreshTask(session));
        }

        //dispatch EnterForeground
        SessionStateEvent foregroundEvent = new SessionStateEvent(SessionStateEvent.State.EnterForeground);
        session.post(new DispatchEventsTask(session, foregroundEvent, false));

        // The session is saved last, after the foreground event has been queued.
        session.post(new SaveSessionTask(session));
    }
}
