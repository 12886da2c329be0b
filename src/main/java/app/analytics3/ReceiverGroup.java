/*
 * Forwards context register and unregister callbacks to a fixed array of receivers, holding one
 * ConnectivityReceiver2 for the given session type. Each receiver's new state is logged after it
 * is forwarded.
 */
package app.analytics3;

import android.content.Context;

public final class ReceiverGroup implements ContextLifecycleCallbacks {
    public final ContextLifecycleCallbacks[] receivers;

    public ReceiverGroup(SessionType sessionType) {
        this.receivers = new ContextLifecycleCallbacks[]{new ConnectivityReceiver2(sessionType)};
    }

    @Override
    public final void onContextRegister(Context context) {
        // Receivers are handled in array order, and logging follows each call, so a receiver that
        // throws is not reported as registered.
        for (ContextLifecycleCallbacks receiver : this.receivers) {
            receiver.onContextRegister(context);
            InfoLog.logReceiverState(receiver, true);
        }
    }

    @Override
    public final void onContextUnregister(Context context) {
        for (ContextLifecycleCallbacks receiver : this.receivers) {
            receiver.onContextUnregister(context);
            InfoLog.logReceiverState(receiver, false);
        }
    }
}
