package app.analytics3;

/**
 * Internal task to be launched when the app is started.
 */
final public class StartTask extends ReportingTask
{
    public final Session session;

    /**
     * Task to be launched if a session or the app is started.
     * @param session The current IOLSession.
     */
    public StartTask(Session session) {
        super();
        this.session = session;
    }

    /**
     * Actual implementation for the triggering the app/session start.
     */
    @Override
    public final void doWork() {
        // Goes through DispatchEventsTask so the start event gets the session's consent data.
        // forceSend is false.
        BaseEvent startEvent = new SessionStateEvent(SessionStateEvent.State.Start);
        session.post(new DispatchEventsTask(session, startEvent, false));
    }
}
