package dispatch;

import android.os.Handler;

/** The callback a {@code compat.LooperHandler} hands its messages to first: a {@link Handler.Callback}. */
public interface MessageCallback extends Handler.Callback {
}
