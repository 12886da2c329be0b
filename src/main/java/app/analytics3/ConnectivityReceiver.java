/*
 * Base broadcast receiver that registers itself with a Context for connectivity-change broadcasts
 * and unregisters itself on request. A flag guards both calls, so a repeated register or
 * unregister only logs a message and never calls the Context a second time.
 */
package app.analytics3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.google.android.gms.internal.ads.an_2;

public abstract class ConnectivityReceiver extends BroadcastReceiver implements ContextLifecycleCallbacks
{
    /**
     * True only between a successful register and the matching unregister; it is set after the
     * Context call returns, so a throwing call leaves it unchanged.
     */
    public boolean registered = false;

    @Override
    public final void onContextRegister(Context context)
    {
        if(registered) {
            an_2.f(getClass().getSimpleName() + " is already registered!");
            return;
        }

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public final void onContextUnregister(Context context)
    {
        if(!registered){
            an_2.f(getClass().getSimpleName() + " is NOT registered!");
            return;
        }

        context.unregisterReceiver(this);
        registered = false;
    }
}
