/*
 * Puts a batch of events back into the session's pending events, saves the pending set to the
 * stored-events file and removes the stalled-events file. It then clears dispatchThread and, when
 * flushAfter is set, calls sendEvents.
 */
package app.analytics3;

import com.google.android.gms.internal.ads.an_2;
import com.google.android.gms.internal.ads.po0;

import java.io.File;

import org.json.JSONArray;

import support.IolUtils;

public final class ReenqueueEventsTask extends ReportingTask {
	public final JSONArray events;
	public final boolean flushAfter;
	public final Session session;

	public ReenqueueEventsTask(Session session, JSONArray events,
			boolean flushAfter) {
		super();
		this.session = session;
		this.events = events;
		this.flushAfter = flushAfter;
	}

	@Override
	public final void doWork() {
		JSONArray newEvents = events;
		// An empty batch skips only the combining step; the save, the cleanup, the reset and the
		// optional flush below still run.
		if (newEvents.length() > 0) {
			an_2.b("Cached: "
					+ session.pendingEvents.length() + " events.");
			an_2.b("Reenqueued: " + newEvents.length() + " events.");
			session.pendingEvents = po0.c(newEvents,
					session.pendingEvents);
			an_2.b("Merged: "
					+ session.pendingEvents.length() + " events.");
			an_2.b("Events: " + session.pendingEvents.toString());
		}
		if (null != session.storage) {
			final JSONArray events = session.pendingEvents;
			final SessionConfig config = session.config;


			if (events != null) {
				// As in archiving, events are filtered by cacheTtl only when a config is loaded;
				// otherwise the whole array is written.
				CrcFileUtils.writeFile((File) session.storage.storedEventsFile,
						(config != null ? IolUtils.filterEvents(events, config.cacheTtl) : events).toString());
			}

			// delete stalled events after storing them to cache
			if (((File) session.storage.stalledEventsFile).exists()) {
				final File eventsFile = (File) session.storage.stalledEventsFile;
				if (eventsFile.exists()) {
					CrcFileUtils.deleteFiles(eventsFile);
				}
			}

		}
		// dispatchThread is cleared before the optional flush, so sendEvents runs with no dispatch
		// thread recorded.
		session.dispatchThread = null;
		if (flushAfter) {
			session.sendEvents(true, false);
		}
	}
}
