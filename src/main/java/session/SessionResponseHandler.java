/*
 * Network callback for the session fetch started by SessionManager. It parses the response body
 * into session info and, when that is valid, caches it on the manager and notifies every queued
 * listener.
 */
package session;

import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;
import com.taboola.android.utils.d_2;
import com.taboola.lightnetwork.protocols.http.HttpError;
import com.taboola.lightnetwork.protocols.http.HttpManager;
import com.taboola.lightnetwork.protocols.http.HttpResponse;

public final class SessionResponseHandler implements HttpManager.NetworkResponse {
    public final SessionManager manager;

    public SessionResponseHandler(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(HttpError error) {
        int n = SessionManager.logTag;
        d_2.b("c", "" + "getSessionFromServer | " + "Error retrieving sessionInfo, cannot currently send events. Error: " + error.toString());
        // Only the flag is reset on error, so the next getSession starts a new fetch while earlier
        // listeners remain queued.
        this.manager.downloading = false;
    }

    @Override
    public final void onResponse(HttpResponse response) {
        int n = SessionManager.logTag;
        d_2.a("c", "" + "getSessionFromServer | " + "got session!");
        TBLSessionInfo sessionInfo = new TBLSessionInfo(response.mMessage);
        if (sessionInfo.isValid()) {
            d_2.a("c", "" + "getSessionFromServer | " + "New server session valid.");
            this.manager.sessionInfo = sessionInfo;
            for (SessionListener2 listener : this.manager.listeners) {
                listener.onSessionReady(this.manager.sessionInfo);
            }
            // Cleared after notifying, so each queued listener is called once for this session.
            this.manager.listeners.clear();
        } else {
            // An invalid session leaves the cache and the queue untouched; the listeners wait for
            // a later successful fetch.
            d_2.b("c", "" + "getSessionFromServer | " + "Session invalid, not sending events.");
        }
        this.manager.downloading = false;
    }
}
