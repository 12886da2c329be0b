package app.analytics3;

import android.content.Context;

import java.io.FileNotFoundException;

import store.EventStore;

/**
 * Internal task to be launched when a session starts.
 */
final public class StartSessionTask extends ReportingTask
{
    public final Session session;

    /**
     * Task that needs to be launched when a session starts.
     * @param session The current IOLSession.
     */
    public StartSessionTask(Session session)
    {
        super();
        this.session = session;
    }

    /**
     * Actual implementation for handling a start session.
     */
    @Override
    public final void doWork() {
        // A missing bundled default config resource is fatal and throws before any session state
        // is changed.
        if(SessionConfig.getResourceId(session.context, session.sessionType) == 0)
            throw new RuntimeException("The INFOnline default config file could not be found! Please make sure you included the INFOnline Library correctly (see Integration Guide)!");

        // Each start creates a new EventStore. ConfigRefreshTask later drops it when not in
        // offline mode.
        session.storage = new EventStore(session.context);
        try {
            // Failures to read or seed the config cache are only logged, and the session still
            // starts.
            SessionConfig.loadFromCache(session.context, session.sessionType);   //if not existing, default config will be copied to cache directory
        } catch (FileNotFoundException fnf) {
            InfoLog.logInfo("No cached config file found - initializing config cache.");
            try {
                SessionConfig.loadDefaultConfig(session.context, session.sessionType).saveToCache(session.context, session.sessionType);
                InfoLog.logInfo("Writing config file from resources to cache.");
            } catch (Exception e){
                InfoLog.logError(e + " while reading config file from cache: " + e.getMessage());
            }
        } catch (Exception e) {
            InfoLog.logError(e + " while reading config file from cache: " + e.getMessage());
        }

        // The stalled-events check is posted before the config refresh and the forced send.
        session.post(new CheckStalledEventsTask(session));
        //notify if session was not marked as started yet
        if (!session.started) {
            InfoLog.logInfo(String.format("<%s> IOLSession has been restarted.", session.sessionType.state + " -> privacySetting: " + session.privacyType));
            session.started = true;
        }

        InfoLog.logDebug("Checking config onStartSession");
        session.post(new ConfigRefreshTask(session));

        // A forced send with startSession true skips the maxBulkEvents threshold.
        session.sendEvents(true, true);
    }
}
