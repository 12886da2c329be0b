/*
 * In offline mode, loads the stored-events file into pendingEvents. This happens only when storage
 * exists and no events are already held in memory.
 */
package app.analytics3;

import java.io.File;

import store.EventStore;

public final class UnarchiveEventsTask extends ReportingTask {
	public final Session session;

	public UnarchiveEventsTask(Session session) {
		super();
		this.session = session;
	}

	@Override
	public final void doWork() {
		if (session.storage == null)
			return;
		if (session.config == null || !session.config.offlineMode) {
			return;
		}


		// Events already in memory take precedence, so a non-empty pending array is not
		// overwritten by the file contents.
		if (session.pendingEvents != null && session.pendingEvents.length() > 0) {

			InfoLog.logVerbose(session.pendingEvents.length()
					+ " cached events still in memory");
			return;
		}
		session.pendingEvents = EventStore.readEvents(
				(File) session.storage.storedEventsFile,
				session.sessionType);

		if (session.pendingEvents.length() > 0) {
			InfoLog.logVerbose("Unarchived "
					+ session.pendingEvents.length() + " cached events");
		}
	}
}
