/*
 * Writes a session's pending events to its stored-events file and deletes its stalled-events file.
 * If a forced dispatch was flagged during the last dispatch, it then sends events again. Finally
 * it clears the session's dispatch thread reference.
 */
package app.analytics3;

import java.io.File;

import org.json.JSONArray;

import support.IolUtils;
import store.EventStore;

public final class FlushEventsTask extends ReportingTask {
    public final Session session;

    public FlushEventsTask(Session session) {
        this.session = session;
    }

    @Override
    public final void doWork() {
        final Session session = this.session;
        EventStore storage = session.storage;
        // without storage nothing is written
        if (storage != null) {
            {
                final JSONArray pendingEvents = session.pendingEvents;
                final SessionConfig cfg = session.config;
                // With no config, the pending events are written unfiltered; otherwise
                // filterEvents gets cfg.cacheTtl.
                final JSONArray retval = cfg != null ? IolUtils.filterEvents(pendingEvents, cfg.cacheTtl) : pendingEvents;
                CrcFileUtils.writeFile((File) storage.storedEventsFile, retval.toString());
            }

            // remove the stored file together with its crc file
            final File storedFile = (File) session.storage.stalledEventsFile;
            if (storedFile.exists()) {
                CrcFileUtils.deleteFiles(storedFile);
            }
        }

        if (session.dispatchPending) {
            // execute the pending dispatch in force mode
            session.dispatchPending = false;
            InfoLog.logDebug("Sending events again, because there was a force dispatch during the last dispatch.");
            session.sendEvents(true, true);
        }

        // This runs on every path, even when storage is null, so the session holds no dispatch
        // thread once this task ends.
        session.dispatchThread = null;
    }
}
