/*
 * Writes the session's pending in-memory events to its stored-events file. When a config is loaded
 * they are first filtered by its cacheTtl; without storage the task does nothing.
 */
package app.analytics3;

import com.google.android.gms.internal.ads.an_2;

import java.io.File;

import org.json.JSONArray;

import store.EventStore;
import support.IolUtils;

public final class ArchiveEventsTask extends ReportingTask {
	public final Session session;

	public ArchiveEventsTask(Session session) {
		super();
		this.session = session;
	}

	@Override
	public final void doWork() {
		if (session.storage == null)
			return;
		if (session.pendingEvents != null)
		an_2
				.e("Archiving events: "
						+ session.pendingEvents.length() + "\n"
						+ session.pendingEvents.toString());

		// The fields are read once into locals, so the null check below and the write both use the
		// same array.
		final EventStore storage = session.storage;
		final JSONArray events = session.pendingEvents;
		final SessionConfig config = session.config;

		if (events != null) {
			CrcFileUtils.writeFile((File) storage.storedEventsFile,
					(config != null ? IolUtils.filterEvents(events, config.cacheTtl) : events).toString());
		}
	}
}
