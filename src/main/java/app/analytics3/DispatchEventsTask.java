package app.analytics3;

import android.content.Context;

/**
 * Internal task used to build an event with the consent data and pass it on for logging.
 */
public final class DispatchEventsTask extends ReportingTask {
    public final Session session;
    public final BaseEvent sessionEvents;
    public final boolean forceSend;

    /**
     * Task for dispatching an event.
     * @param session The current IOLSession.
     * @param sessionEvents The event to process.
     * @param forceSend Indicates if the event should be send immediately.
     */
    public DispatchEventsTask(Session session, BaseEvent sessionEvents, boolean forceSend) {
        super();
        this.session = session;
        this.sessionEvents = sessionEvents;
        this.forceSend = forceSend;
    }

    /**
     * Actual implementation for dispatching an event.
     */
    @Override
    public final void doWork() {
        final Context context = session.context;
        String consent;
        ProcessingResult tcfResult = null;

        // Only SZM events carry a consent string and a TCF result. OEWA events get null for both.
        if (session.sessionType == SessionType.SZM) {
            // Without automatic TCF processing, or with no computed consent, the fixed default of
            // ten '0' characters is used.
            if (session.tcfAutoProcessing) {
                if (session.tcfConsent == null)
                    consent = "0000000000";
                else
                    consent = session.tcfConsent;
            } else {
                consent = "0000000000";
            }

            if (session.sessionType == SessionType.SZM) {
                // With automatic processing the session's stored tcfResult is passed on. Otherwise
                // the result is always SUCCESS.
                tcfResult = session.tcfAutoProcessing ? session.tcfResult : ProcessingResult.SUCCESS;
            }
            else {
                tcfResult = null;
            }
        } else {
            consent = null;
        }

        // The session context is attached to the event before it is wrapped with consent data.
        sessionEvents.context = context;
        final Event event = new Event(sessionEvents, consent, tcfResult);

        // Logging is posted as its own task on the tracking thread rather than run inline.
        session.post(new LogEventTask(session, event, forceSend));
    }
}
