package store;

import android.content.Context;

import app.analytics3.CrcFileUtils;
import app.analytics3.InfoLog;
import app.analytics3.SessionType;

import java.io.File;
import java.io.RandomAccessFile;

import org.json.JSONArray;

/**
 * The INFOnline session's event files (in the app's files, folder infonline): the events kept until they are sent,
 * and the events of a dispatch under way (stalled if the app ends before it completes). Each is written with its checksum file.
 */
public final class EventStore {
    public final File storedEventsFile;
    public final File stalledEventsFile;

    public EventStore(Context context) {
        File folder = new File(context.getFilesDir(), "infonline");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        storedEventsFile = new File(folder, "events.dat");
        stalledEventsFile = new File(folder, "stalled_events.dat");
    }

    /** The events in [file]; none when it is missing or fails its checksum. */
    public static JSONArray readEvents(File file, SessionType sessionType) {
        if (!file.exists()) {
            return new JSONArray();
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            String json = new String(bytes);
            if (!CrcFileUtils.checkCrc(file, json)) {
                InfoLog.logError(String.format("<%s> CRC check on %s failed! Discarding corrupted events!", sessionType.state, file.getName()));
                return new JSONArray();
            }
            return new JSONArray(json);
        } catch (Exception e) {
            InfoLog.logError(String.format("<%s> %s when reading events from %s", sessionType.state, e, file.getName()));
            return new JSONArray();
        }
    }
}
