/*
 * Gives callers a valid session, preferring one the caller already holds, then one cached from an
 * earlier download, and otherwise fetching one from the server. While a fetch is in flight,
 * further callers are queued in listeners, and the downloading flag stops a second request.
 * SessionResponseHandler later stores the result, notifies and clears the queue, and resets the
 * flag. getSession is synchronized, so the check-and-start of a fetch happens for one caller at a
 * time.
 */
package session;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.global_components.eventsmanager.TBLSessionInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;
import com.taboola.android.utils.d_2;

import eventsession.SessionCallback;

import java.util.ArrayList;

public final class SessionManager {
    public TBLSessionInfo sessionInfo;
    public final TBLNetworkManager networkManager;
    public final ArrayList<SessionListener2> listeners;
    /**
     * True from the start of a server fetch until its handler reports success or error.
     */
    public boolean downloading;

    public static final int logTag;

    static {
        logTag = 0;
    }

    public SessionManager(TBLNetworkManager networkManager) {
        this.networkManager = networkManager;
        this.listeners = new ArrayList();
        this.downloading = false;
    }

    public final synchronized void getSession(TBLPublisherInfo publisherInfo, TBLSessionInfo callerSessionInfo, SessionCallback sessionListener) {
        // A valid caller session is answered at once, without touching the cache or the queue.
        if (callerSessionInfo != null && callerSessionInfo.isValid()) {
            d_2.a("c", "" + "getSession | " + "Using calling session info in memory.");
            sessionListener.onSessionReady(callerSessionInfo);
        } else {
            if (this.sessionInfo != null && this.sessionInfo.isValid()) {
                d_2.a("c", "" + "getSession | " + "Using downloaded session info (existing session in memory).");
                sessionListener.onSessionReady(this.sessionInfo);
                return;
            }
            // Queued before the download check so that a caller arriving mid-fetch is still
            // notified; after a failed fetch, queued listeners stay until a later fetch succeeds.
            this.listeners.add(sessionListener);
            if (this.downloading) {
                d_2.a("c", "" + "getSessionFromServer | " + "Currently downloading, adding listener.");
            } else {
                d_2.a("c", "" + "getSessionFromServer | " + "Fetching session info from server...");
                this.downloading = true;
                this.networkManager.getEventsManagerHandler().getSessionInfo(publisherInfo, new SessionResponseHandler(this));
            }
        }
    }
}
