/*
 * Base for per-type session singletons and the static machinery they share. init captures the
 * application, registers the lifecycle callbacks, creates or updates the Session engine, starts
 * the single shared TrackingThread and queues start tasks. The callbacks count started activities,
 * ignoring restarts matched against configChangeFlags. They post foreground work to every active
 * session when the count leaves zero and background dispatch when it returns to zero. getSession
 * maps a type to its singleton, and getActiveSessionTypes lists the types whose engine exists.
 */
package app.analytics3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.co1;
import com.google.android.gms.internal.ads.ra0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lifecycle.AppTracker;

/**
 * Subclass this to create session-specific singletons.
 */
public abstract class IolSession {
	/**
	 * Null until the first init for this singleton; getActiveSessionTypes treats a non-null engine
	 * as an active session.
	 */
	public Session engine;
	public static boolean debug = DebugSettings.enabled;
	public static Application application;

	/**
	 * Counts started activities outside configuration changes. Only its changes from 0 to 1 and
	 * from 1 to 0 trigger the foreground and background tasks.
	 */
	public static int activeCount = 0;

	// configuration changes that must not count as leaving or entering the app
	public static final int[] configChangeFlags = { 64, 128 };

	/**
	 * Holds activities recreated after a configuration change. Their next onActivityStarted is not
	 * counted and removes them from this list.
	 */
	public static final List<Activity> configChangeActivities = Collections
			.synchronizedList(new ArrayList<Activity>());

	/**
	 * True until the first counted activity start, which posts a StartTask to each active session.
	 */
	public static boolean firstStart = true;

	public static final AppTracker tracker = new AppTracker();

	/**
	 * Global callback object that tracks when the app enters the foreground
	 * or the background, ignoring configuration changes.
	 */
	public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			// A saved bundle with the flag written in onActivitySaveInstanceState marks a
			// recreated instance when co1.f accepts it against configChangeFlags.
			if (null != savedInstanceState) {
				final int configWasChanged = savedInstanceState.getInt(
						"flag_configuration_changes", 0);
				if (co1.f(configWasChanged,
						configChangeFlags)) {
					configChangeActivities.add(activity);
				}
			}
		}

		@Override
		public void onActivityStarted(Activity activity) {
			final boolean shouldTrack = !configChangeActivities
					.contains(activity);

			if (shouldTrack) {
				// firstStart is checked before activeCount, so the very first counted start posts
				// StartTask ahead of ForegroundTask for each session.
				if (firstStart) {
					firstStart = false;
					for (final SessionType sessionType : getActiveSessionTypes()) {
						final Session session = getSession(sessionType).engine;

						session.post(new StartTask(session));
					}
				}
				// Only the transition from zero posts work. With one activity already started,
				// opening a second one sees 1 here, posts nothing and raises the count to 2.
				if (activeCount == 0) {
					for (final SessionType sessionType : getActiveSessionTypes()) {
						final Session session = getSession(sessionType).engine;

						session.post(new ForegroundTask(session));
					}

					postTask(new StartTrackingTask());
				}

				activeCount++;
			} else {
				// The recreated activity is removed on its first start, so a later ordinary start
				// of that instance is counted again.
				configChangeActivities.remove(activity);
			}
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// Stops that co1.f matches leave the count untouched, mirroring the skipped start of
			// the recreated instance.
			final boolean wasConfigChanging = co1.f(
					activity.getChangingConfigurations(),
					configChangeFlags);

			if (!wasConfigChanging) {
				activeCount--;
				// The last counted stop posts NetworkMonitorTask and an EnterBackground
				// DispatchEventsTask to each session, then StopTrackingTask.
				if (activeCount == 0) {
					for (final SessionType sessionType : getActiveSessionTypes()) {
						final Session session = getSession(sessionType).engine;

						session.post(new NetworkMonitorTask(session));
						final SessionStateEvent stateEvent = new SessionStateEvent(
								SessionStateEvent.State.EnterBackground);
						session.post(new DispatchEventsTask(session, stateEvent, true));
					}

					postTask(new StopTrackingTask());
				}
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {
			// Writes the changing-configuration flags into the bundle so that onActivityCreated
			// can recognise the recreated instance.
			if (co1.f(activity
					.getChangingConfigurations(), configChangeFlags)) {
				savedInstanceState.putInt("flag_configuration_changes",
						activity.getChangingConfigurations());
			}
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	};

	public abstract void startSession(@Nullable Context context,
									  @NonNull String offerIdentifier, @NonNull PrivacyType privacyType);

	/**
	 * Creates the session engine on the first call and starts the tracking
	 * thread. Later calls must pass the same offerIdentifier.
	 */
	public final synchronized void init(@Nullable Context context,
			SessionType sessionType, @NonNull String offerIdentifier,
			@NonNull PrivacyType privacyType) {

		// Only the first call needs a non-null context; after that the stored application is
		// reused and the context argument is ignored.
		if (null == application) {
			if (context == null) {
				throw new IllegalArgumentException(
						"The context must not be null when initializing IOLSession. "
								+ "Either Provide the ApplicationContext or call IOLSession.init(Context) first.");
			} else {
				application = (Application) context.getApplicationContext();
			}
		}

		// Unregistering first stops repeated init calls from registering the same callbacks more
		// than once.
		application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
		application.registerActivityLifecycleCallbacks(lifecycleCallbacks);

		InfoLog.context = application;

		// Parameter validation
		final String offerID = Validator.validate(offerIdentifier,
				"offerIdentifier", Validator.ValidationMode.LENGTH);
		final String hybridID = Validator.validate(null,
				"hybridIdentifier", Validator.ValidationMode.LENGTH);

		final String customerID = Validator.validate(null,
				"customerData", Validator.ValidationMode.LENGTH);


		// check if session already exists
		if (null == engine) {
			// The identifiers are validated before this branch, so both creation and the identity
			// comparison use the validated strings.
			engine = new Session(application, sessionType, offerID, hybridID,
					customerID, privacyType);
			InfoLog.logDebug(String.format("IOLSession with IOLSessionType %s initialized", sessionType));
			InfoLog.logInfo("INFOnline library version: 2.3.1(646)");
			InfoLog.logInfo("INFOnline build type: release");
		} else {
			engine.setCustomerId(customerID);
			engine.setPrivacyType(privacyType);
			// hybrid identifier and offerID must not change for an existing session
			if ( (!TextUtils.equals(offerID, engine.appId))
					|| (!TextUtils.equals(hybridID, engine.appSecret))) {
				// The throw comes after setCustomerId and setPrivacyType, so those two updates
				// stay applied even when the call is rejected.
				throw new IllegalArgumentException(
						"offerIdentifier or hybridIdentifier must not change");
			}
		}
		ra0.a = false;

		debug = false;

		// start the tracking thread only if it has never been started
		final Thread thread = getTrackingThread();
		// A thread can be started only once; the NEW-state check keeps later init calls from
		// starting it again.
		if (!thread.isAlive() && thread.getState() == Thread.State.NEW) {
			getTrackingThread().start();
		}
		// Each init, including repeated ones, posts a fresh StartSessionTask to the engine and an
		// InitTrackingTask to the shared thread.
		engine.post(new StartSessionTask(engine));

		postTask(new InitTrackingTask());
	}

	/**
	 * An engine that exists but is not yet started still counts as uninitialized here.
	 */
	public final boolean isInitialized() {
		return null != engine && engine.started;
	}

	public final String getOfferIdentifier() {

		if (isInitialized()) {
			return engine.appId;
		}
		InfoLog.logWarning(String
				.format("<%s> Can't get offerIdentifier because IOLSession has not "
						+ "been initialised or has been terminated.",
						getType().state));
		// Returns an empty string rather than null when the session is not initialized.
		return "";
	}

	/**
	 * Add an event to the queue
	 */
	public final void logEvent(BaseEvent event) {
		// When the session is not initialized the event is dropped with only an info log.
		if (isInitialized()) {
			engine.post(new DispatchEventsTask(engine, event, false));
		} else {
			InfoLog.logInfo(String
					.format("<%s> Can't log event \"%s.%s\" because IOLSession has not "
							+ "been initialised or has been terminated.",
							getType().state, event.name, event.state));
		}
	}

	/**
	 * Created lazily by getTrackingThread and shared by every session type.
	 */
	@Nullable
	public static TrackingThread trackingThread;

	/**
	 * A HandlerThread that runs posted tasks one after another on its own looper.
	 */
	public static final class TrackingThread extends HandlerThread {

		public TrackingThread() {
			super("TrackingThread");
		}

		public Handler handler;

		/**
		 * The method is synchronized so that concurrent posts create at most one handler. If start
		 * has not set the handler yet, one is built on the calling thread's looper.
		 */
		public final synchronized void post(ReportingTask task) {
			if(null==handler) {
				handler = new Handler(Looper.myLooper());
			}
			handler.post(task);
		}

		@Override
		public final void start() {
			try {
				super.start();
				// The handler is built after super.start because getLooper waits until the thread
				// has prepared its looper.
				handler = new Handler(this.getLooper());
			} catch(IllegalThreadStateException e) {
				// A second start throws IllegalThreadStateException, which is logged and not
				// rethrown, so the existing handler stays in place.
				InfoLog.logError("Please report the following stacktrace to INFOnline.\n" );
				InfoLog.logError(this.toString() + " TrackingThread has already been started. This is not intended use and should not happen.\n" );
				InfoLog.logError("INFOnline library version 2.3.1(646)\n");
			} catch (Exception e) {
				if(IolSession.debug)
					e.printStackTrace();
			}
		}

		@Override
		public final String toString() {
			return super.toString() + "_STATE[" + this.getState() + "]";
		}
	}

	/**
	 * Creates the shared thread on first use without starting it; init is what starts it.
	 */
	public static TrackingThread getTrackingThread() {
		if(null == trackingThread)
			trackingThread = new TrackingThread();
		return trackingThread;
	}

	/**
	 * Static synchronized, so posts from several threads take the class lock before reaching the
	 * thread's own lock.
	 */
	public static synchronized void postTask(ReportingTask task) {
		getTrackingThread().post(task);
	}

	/**
	 * Returns the session type of this session.
	 *
	 * @return SessionType
	 */
	public abstract SessionType getType();


	/**
	 * OEWA maps to DefaultTracker, and every other type, including SZM, maps to SzmSession.
	 */
	public static IolSession getSession(SessionType sessionType) {

		if (sessionType == SessionType.OEWA) {
			return DefaultTracker.getInstance();
		} else {
			return SzmSession.getInstance();
		}

	}

	/**
	 * @return static isDebug boolean value. It is reset to false by init.
	 */
	public static boolean isDebug() {
		return debug;
	}

	/**
	 * When both engines exist, SZM is listed before OEWA, so per-session tasks in the callbacks
	 * are posted in that order.
	 */
	public static ArrayList<SessionType> getActiveSessionTypes() {
		final ArrayList<SessionType> activeTypes = new ArrayList<SessionType>();
		if (SzmSession.getInstance().engine != null) {
			activeTypes.add(SessionType.SZM);
		}
		if (DefaultTracker.getInstance().engine != null) {
			activeTypes.add(SessionType.OEWA);
		}
		return activeTypes;
	}

}
