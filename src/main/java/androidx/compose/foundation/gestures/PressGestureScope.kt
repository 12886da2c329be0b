package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

/**
 * Receiver scope for press gestures.
 */
public interface PressGestureScope : Density {

    /**
     * Waits for the press to be released.
     */
    public suspend fun awaitRelease()

    /**
     * Attempts to wait for the release of a press, and returns whether the press was completed
     * normally or was cancelled.
     *
     * @return `true` if the press completes normally, `false` if it is cancelled
     */
    public suspend fun tryAwaitRelease(): Boolean
}
