/*
 * Pair of hooks for attaching to and detaching from a Context.
 */
package app.analytics3;

import android.content.Context;

public interface ContextLifecycleCallbacks
{
    void onContextRegister(Context context);
    void onContextUnregister(Context context);
}
