/*
 * Detects a run that ended without a stop by keeping a marker file in the app's files directory.
 * onAppStart creates the file and onAppStop deletes it, so a file that already exists at start
 * means the previous run never reached onAppStop. In that case a Crashed session-state event is
 * logged to each session type (SZM, OEWA) whose engine exists and is started. getLockFile builds
 * the path once and caches it in a static field, so all instances share the same file.
 */
package app.analytics3;

import android.app.Application;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Internal class to perform crash detection.
 */
public final class CrashLogger implements AppLifecycleCallbacks
{
    /**
     * Static cache filled on the first getLockFile call and reused for the life of the process.
     */
    public static File lockFile;

    /**
     * Get the lock file.
     * @param application The current app.
     * @return The lock file.
     */
    public static File getLockFile(Application application)
    {
        if(lockFile == null)
        {
            // Creates the folder on demand so that createNewFile below has a parent directory to
            // write into.
            File folder = new File(application.getFilesDir(), "infonline");
            if (!folder.exists())
                folder.mkdirs();
            lockFile = new File(folder, "infonline.lock");
        }
        return lockFile;
    }

    @Override
    public final void onAppCreate(Application application)
    {
    }

    /**
     * Actual implementation to handle a app start.
     * @param application The current app.
     */
    @Override
    public final void onAppStart(Application application)
    {
        File lockFile = getLockFile(application);
        if(lockFile.exists()) {
            SessionStateEvent crashEvent = new SessionStateEvent(SessionStateEvent.State.Crashed);
            boolean initialized = IolSession.application != null;
            ArrayList<SessionType> activeTypes = new ArrayList<>();
            // Only sessions whose engine exists and has started get the event, so a crash produces
            // zero, one or two events.
            if (SzmSession.getInstance().engine != null && SzmSession.getInstance().engine.started)
                activeTypes.add(SessionType.SZM);
            if (DefaultTracker.getInstance().engine != null && DefaultTracker.getInstance().engine.started)
                activeTypes.add(SessionType.OEWA);

            for (SessionType type : activeTypes) {
                IolSession.getSession(type).logEvent(crashEvent);
            }
        } else {
            // If creating the file fails, the failure is only logged; without the file, the next
            // start cannot detect that this run ended abnormally.
            try {
                lockFile.createNewFile();
            } catch (IOException e) {
                InfoLog.logWarning(e + " when creating crash log file:" + e.getMessage());
            } catch (Exception e) {
                InfoLog.logWarning(e + " when creating crash log file:" + e.getMessage());
            }
        }

    }

    @Override
    public final void onAppStop(Application application)
    {
        File lockFile = getLockFile(application);
        // Removing the file here is what marks a clean exit; skipping this step makes the next
        // start report a crash.
        if(lockFile.exists())
            lockFile.delete();
    }
}
