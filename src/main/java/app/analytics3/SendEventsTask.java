/*
 * Triggers a send, in offline mode only, when the stored-events file holds at least one event.
 * Without storage or a loaded config it does nothing.
 */
package app.analytics3;

import java.io.File;

import org.json.JSONArray;

import store.EventStore;

public final class SendEventsTask extends ReportingTask {
	public final Session session;

	public SendEventsTask(Session session) {
		super();
		this.session = session;
	}

	@Override
	public final void doWork() {
		if (null == session.storage) return;
		if (null != session.config && session.config.offlineMode) {
			final JSONArray storedEventsTmp = EventStore.readEvents(
					(File) session.storage.storedEventsFile,
					session.sessionType);

			// A null or empty read skips the send. The array read here only decides whether to
			// send and is not passed to sendEvents.
			if (null != storedEventsTmp && storedEventsTmp.length() > 0) {
				session.sendEvents(true, true);
			}
		}
	}
}
