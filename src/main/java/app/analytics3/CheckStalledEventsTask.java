/*
 * Moves events from the session's stalled-events file back into its pending events on the tracking
 * queue. The file is read with the session type, combined with the pending array through po0.c,
 * and then deleted so the same events are not read again.
 */
package app.analytics3;

import com.google.android.gms.internal.ads.an_2;
import com.google.android.gms.internal.ads.po0;

import java.io.File;

import org.json.JSONArray;

import store.EventStore;

public final class CheckStalledEventsTask extends ReportingTask {
	public final Session session;

	public CheckStalledEventsTask(Session session) {
		super();
		this.session = session;
	}

	@Override
	public final void doWork() {
		InfoLog.logVerbose("Checking for stalled events.");

		// re-enqueue stalled events
		if (null == session.storage || !((File) session.storage.stalledEventsFile).exists()) {
			InfoLog.logVerbose("No stalled events found.");
			return;
		}

		final JSONArray eventsArray = EventStore.readEvents(
				(File) session.storage.stalledEventsFile, session.sessionType);
		an_2.b("Cached: "
				+ session.pendingEvents.length()
				+ " events.");

		InfoLog.logVerbose("Reenqueued " + eventsArray.length()
				+ " stalled events.");
		// The array returned by po0.c becomes the new pendingEvents, with the stalled array passed
		// as the first argument.
		session.pendingEvents = po0.c(eventsArray,
				session.pendingEvents);
		an_2.b("Merged: "
				+ session.pendingEvents.length()
				+ " events.");

		// delete stalled events after re-enqueueing them
		final File eventsFile = (File) session.storage.stalledEventsFile;
		if (eventsFile.exists()) {
			CrcFileUtils.deleteFiles(eventsFile);
		}
	}
}
