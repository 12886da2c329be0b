package lifecycle;

import android.app.Application;

import app.analytics3.AppLifecycleCallbacks;
import app.analytics3.CrashLogger;

/** Hands the app's creation, start and stop (the INFOnline sessions' tracking thread reports them) to the library's app callbacks. */
public final class AppTracker {
    private final AppLifecycleCallbacks[] callbacks = { new CrashLogger() };

    public void init(Application application) {
        for (AppLifecycleCallbacks callback : callbacks) {
            callback.onAppCreate(application);
        }
    }

    public void start(Application application) {
        for (AppLifecycleCallbacks callback : callbacks) {
            callback.onAppStart(application);
        }
    }

    public void stop(Application application) {
        for (AppLifecycleCallbacks callback : callbacks) {
            callback.onAppStop(application);
        }
    }
}
