/*
 * Task that decides whether one event is recorded and queued. It drops the event if the session is
 * no longer started, or if the config's activeEvents does not enable the event's name and state.
 * Otherwise it may put the event's comment in session.pendingEvents, depending on offline mode,
 * session type and connectivity, and it posts archive and debug-log tasks. It then always asks the
 * session to send.
 */
package app.analytics3;

import android.content.Context;

import com.google.android.gms.internal.ads.yo1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LogEventTask extends ReportingTask {

    public final Session session;
    public final Event event;
    public final boolean forceDispatch;

    public LogEventTask(Session session, Event event, boolean forceDispatch) {
        this.session = session;
        this.event = event;
        this.forceDispatch = forceDispatch;
    }

    @Override
    public final void doWork() {
        final boolean sessionStarted = session.started;
        final SessionType sessionType = session.sessionType;
        if (!sessionStarted) {
            InfoLog.logInfo(String.format("<%s> Event \"%s.%s\" is not logged because IOLSession has been terminated.",
                    sessionType.toString(), event.name, event.state));
            return;
        }

        // check if event is enabled
        final SessionConfig config = session.config;
        String eventName = event.name;
        JSONObject activeEvents = config.activeEvents;
        String eventState = event.state;
        boolean isEventActive = false;

        // activeEvents maps an event name to an array of enabled states, where "*" enables every
        // state. With {"view":["appeared"]}, view.appeared passes and view.disappeared is dropped.
        // For a missing name, getJSONArray throws, and the empty catch leaves the event disabled.
        if (activeEvents != null) {
            try {
                JSONArray states = activeEvents.getJSONArray(eventName);
                if (states != null) {
                    for (int i = 0; i < states.length(); i++) {
                        String state = states.getString(i);
                        if (state.equals("*") || state.equals(eventState)) {
                            isEventActive = true;
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
            }
        } else {
            // With no activeEvents, every event stays disabled and is dropped below.
            InfoLog.logError("The INFOnline default config file could not be found! Please make sure you included the INFOnline Library correctly (see Integration Guide)!");
        }

        if (!isEventActive) {
            Context appContext = InfoLog.context;
            InfoLog.logInfo(String.format("<%s> Event \"%s.%s\" not logged because it is disabled.",
                    sessionType.state, event.name, eventState));
            return;
        }

        boolean offlineMode = session.config.offlineMode;

        JSONObject eventComment = event.comment;

        // Offline mode queues the event without any connectivity check and posts an archive task.
        if (offlineMode) {
            session.pendingEvents.put(eventComment);
            session.post(new ArchiveEventsTask(session));

            InfoLog.logEvent(sessionType, event);
        } else {
            Context context = session.context;

            yo1 sharedPreferences = yo1.a(context);
            switch (sessionType) {
                case SZM:
                    // the event is queued only while a connection is available
                    if (!NetworkUtils.isConnected(context)) {
                        InfoLog.logEvent(sessionType, event);
                    } else {
                        session.pendingEvents.put(eventComment);
                        InfoLog.logEvent(sessionType, event);
                    }

                    // For SZM the archive task is posted whether or not the event was queued.
                    session.post(new ArchiveEventsTask(session));
                    break;
                case OEWA:
                    // without a connection the event is not queued
                    if (!NetworkUtils.isConnected(context)) {
                        // An OEWA event with no connection is neither queued nor logged; only
                        // b(1L) is called on the object returned by yo1.a.
                        sharedPreferences.b(1L);
                    } else {
                        session.pendingEvents.put(eventComment);

                        InfoLog.logEvent(sessionType, event);
                    }
                    // The OEWA branch posts no archive task.
                    break;
                // Other session types queue nothing.
                default:
                    break;
            }
        }

        if (BuildFlags.DEBUG_LOGGING_ENABLED && BuildFlags.DEBUG_LOGGING_ENABLED) {
            session.post(new CachedEventsLogTask(session));
        }

        // Reached for every enabled event, even one that was not queued; forceDispatch is passed
        // through unchanged.
        session.sendEvents(forceDispatch, true);
    }

}
