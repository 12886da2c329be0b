/*
 * Hooks called with the Application when the app is created, started or stopped.
 */
package app.analytics3;

import android.app.Application;

public interface AppLifecycleCallbacks
{
    void onAppCreate(Application application);
    void onAppStart(Application application);
    void onAppStop(Application application);
}
