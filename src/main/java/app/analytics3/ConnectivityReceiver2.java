/*
 * Turns connectivity broadcasts into connection events for one session type. The first broadcast
 * only records a baseline connected state and interface type. Later broadcasts log Established or
 * Lost when the connected state flips, and SwitchedInterface when the network type changes to
 * another real interface.
 */
package app.analytics3;

import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver2 extends ConnectivityReceiver {
    public final SessionType sessionKey;
    public boolean first = true;
    public boolean connected = false;
    public NetworkUtils.ConnectionType interfaceType = NetworkUtils.ConnectionType.UNKNOWN;

    public ConnectivityReceiver2(SessionType key) {
        sessionKey = key;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the presence of the noConnectivity extra is checked, not its value; a broadcast
        // with no extras counts as connected.
        boolean newConnected = intent.getExtras() == null || !intent.getExtras().containsKey("noConnectivity");
        SessionType key = sessionKey;

        if (first) {
            first = false;
            connected = newConnected;

            interfaceType = NetworkUtils.getConnectionType(IolSession.getSession(key).engine.context);
        } else {
            if (newConnected != connected) {
                if (newConnected) {
                    IolSession.getSession(key)
                            .logEvent(new InternetConnectionEvent(InternetConnectionEvent.ConnectionState.Established));
                } else {
                    IolSession.getSession(key)
                            .logEvent(new InternetConnectionEvent(InternetConnectionEvent.ConnectionState.Lost));
                }

                connected = newConnected;
            }

            NetworkUtils.ConnectionType newType = NetworkUtils.getConnectionType(IolSession.getSession(key).engine.context);
            // NONE is never stored. Going WIFI, NONE, WIFI logs Lost and then Established but no
            // SwitchedInterface, while moving between two different real interface types logs one.
            if (newType != interfaceType && newType != NetworkUtils.ConnectionType.NONE) {
                IolSession.getSession(key)
                        .logEvent(new InternetConnectionEvent(InternetConnectionEvent.ConnectionState.SwitchedInterface));

                interfaceType = newType;
            }
        }
    }
}
