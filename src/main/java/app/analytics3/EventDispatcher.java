/*
 * Sends one batch of queued events on its own thread as a JSON POST and hands the outcome back to
 * the session. run builds the payload with PayloadBuilder, writes it to the events URL for the
 * session type and reads the status. A 2xx answer posts a FlushEventsTask. Anything else posts a
 * ReenqueueEventsTask with the same events: an error status, or any exception, including one
 * raised while the payload is built. The session is fetched once by its type, and both follow-up
 * tasks go through its post.
 */
package app.analytics3;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

import support.IolUtils;

/**
 * Sends a batch of the session's events to INFOnline's server (a dispatch thread of its own): the app, client and
 * library data with the events, as JSON. Sent, the session's files are cleared; not sent (no server, an error
 * answer), the events go back into the session's queue for the next dispatch.
 */
public final class EventDispatcher implements Runnable {
    public final Context context;
    public final JSONArray events;
    public final SessionType sessionType;
    public final boolean startSession;

    public EventDispatcher(Context context, JSONArray events, SessionType sessionType, boolean startSession) {
        this.context = context;
        this.events = events;
        this.sessionType = sessionType;
        this.startSession = startSession;
    }

    @Override
    public void run() {
        // Fetched before the try, so whichever follow-up task is chosen below can be posted to it.
        final Session session = IolSession.getSession(sessionType).engine;
        boolean sent = false;
        HttpURLConnection connection = null;
        try {
            PayloadBuilder payloadBuilder = new PayloadBuilder(context, sessionType);
            payloadBuilder.putApplication();
            payloadBuilder.putClient();
            payloadBuilder.putLibrary();
            payloadBuilder.putStats();
            payloadBuilder.putEvents(events);
            // protocolVersion is put directly on the payload, after all of the builder's sections.
            payloadBuilder.payload.put("protocolVersion", 1);

            String address = IolUtils.getEventsUrl(sessionType);
            InfoLog.logInfo(String.format("<%s> Sending %d events to %s%s", sessionType.state, events.length(), address,
                    startSession ? " (session start)" : ""));
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setDoOutput(true);
            // Connect and read each give up after 15000 ms. A timeout throws, lands in the catch
            // and so re-queues the batch.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(payloadBuilder.payload.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int status = connection.getResponseCode();
            // Only 200–299 counts as sent: a 204 is sent, while a 304 or 500 is not.
            sent = status >= 200 && status < 300;
            if (!sent) {
                InfoLog.logError(String.format("<%s> Sending events failed with HTTP status %d.", sessionType.state, status));
            }
        } catch (Exception e) {
            InfoLog.logWarning(String.format("<%s> %s when sending events: %s", sessionType.state, e, e.getMessage()));
        } finally {
            // connection stays null when payload building or the URL failed before openConnection,
            // so disconnect runs only for an opened connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Posted after the finally, so the connection is already closed when the follow-up task is
        // handed over.
        if (sent) {
            session.post(new FlushEventsTask(session));
        } else {
            session.post(new ReenqueueEventsTask(session, events, false));
        }
    }
}
