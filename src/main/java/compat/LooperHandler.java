/*
 * Handler subclass bound to a given looper, optionally with a message callback; it adds no
 * behavior of its own.
 */
package compat;

import android.os.Handler;
import android.os.Looper;

import dispatch.MessageCallback;

public class LooperHandler
        extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, MessageCallback callback) {
        super(looper, callback);
    }
}
