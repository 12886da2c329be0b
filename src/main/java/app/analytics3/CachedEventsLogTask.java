package app.analytics3;

import com.google.android.gms.internal.ads.an_2;

/**
 * Internal task to log the number of cached events that are not yet sent.
 */
public final class CachedEventsLogTask extends ReportingTask {
    public final Session session;

    /**
     * Task to log the number of cached events that are not yet sent.
     * @param session The current IOLSession.
     */
    public CachedEventsLogTask(Session session) {
        super();
        this.session = session;
    }

    /**
     * Actual implementation of the logging.
     */
    @Override
    public final void doWork() {
        // The count is reported only when pendingEvents is not null, so length() is never called
        // on null.
        if(session.pendingEvents != null)
            an_2.e("Cached events: " + session.pendingEvents.length());
    }
}
