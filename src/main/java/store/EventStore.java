/*
 * Locates the INFOnline event files under the app's files directory and reads an event file back
 * into a JSON array. The constructor fixes the two file paths, creating the folder first;
 * readEvents is static and takes whichever file the caller passes, so it does not depend on an
 * instance. Reading succeeds only for a file under the size limit, belonging to a set-up session,
 * non-empty, matching its checksum and holding a JSON array; every other case yields an empty
 * array.
 */
package store;

import android.content.Context;

import app.analytics3.CrcFileUtils;
import app.analytics3.InfoLog;
import app.analytics3.IolSession;
import app.analytics3.SessionType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import com.google.android.gms.internal.ads.an_2;

/**
 * The INFOnline session's event files (in the app's files, folder infonline, as the library's storage merged into app/ads/client/ProxyHolder names them): the events kept until they are sent,
 * and the events of a dispatch under way (sending.dat, stalled if the app ends before it completes). Each is written with its checksum file.
 */
public final class EventStore {
    public final File storedEventsFile;
    public final File stalledEventsFile;

    public EventStore(Context context) {
        File folder = new File(context.getFilesDir(), "infonline");
        // The folder, with any missing parents, is created up front so both files have a directory
        // to live in.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        storedEventsFile = new File(folder, "events.dat");
        stalledEventsFile = new File(folder, "sending.dat");
    }

    /** The events in [file]; none when it is missing, too large, fails its checksum, or the session is not set up (the library's own reading, as the shrinker merged it into app/ads/client/ProxyHolder). */
    public static JSONArray readEvents(File file, SessionType sessionType) {
        if (file.exists()) {
            // Bytes are divided twice by 1024; a file of 2,097,152 bytes gives exactly 2.0 and
            // counts as too large.
            double megabytes = (file.length() / 1024.0) / 1024.0;
            if (megabytes >= 2) {
                // An oversized file is deleted before the session is checked, so it goes even when
                // the session is not set up.
                CrcFileUtils.deleteFiles(file);
                InfoLog.logError("Deleted archived events, since file size >= 2MB.");
                return new JSONArray();
            }
        }
        if (file.exists()) {
            IolSession session = IolSession.getSession(sessionType);
            boolean sessionInitialized = false;
            // The session counts as set up only when it exists, is initialized, has a non-empty
            // offer identifier and its type's state is not empty.
            if (session != null && session.isInitialized() && session.getOfferIdentifier() != null && !session.getOfferIdentifier().isEmpty()) {
                sessionInitialized = !session.getType().state.isEmpty();
            }
            an_2.e("[f] checkIfSessionIsInitialized (" + sessionType + ") -> " + sessionInitialized);
            // When the session is not set up, the file is left in place and an empty array is
            // returned.
            if (sessionInitialized) {
                StringBuilder content = new StringBuilder();
                try {
                    try {
                        BufferedReader reader = new BufferedReader(new FileReader(file));
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            // Lines are joined without their line breaks, and this joined text is
                            // what the checksum is checked against.
                            content.append(line);
                        }
                        reader.close();
                        String jsonString = content.toString();
                        // An empty file returns before the checksum check, so it is neither
                        // checked nor deleted.
                        if (jsonString.isEmpty()) {
                            return new JSONArray();
                        }
                        if (!CrcFileUtils.checkCrc(file, jsonString)) {
                            InfoLog.logError("CRC check on event archive (" + file.getName() + ") failed! Discarding corrupted events!");
                            CrcFileUtils.deleteFiles(file);
                            return new JSONArray();
                        }
                        try {
                            // A top-level value that is not an array fails the cast and lands in
                            // the second catch below, also giving an empty array.
                            return (JSONArray) new JSONTokener(jsonString).nextValue();
                        } catch (JSONException e) {
                            InfoLog.logError(e + " when parsing events(" + file.getName() + "):" + e.getMessage());
                            return new JSONArray();
                        } catch (Exception e2) {
                            InfoLog.logError(e2 + " when parsing events(" + file.getName() + "):" + e2.getMessage());
                            return new JSONArray();
                        }
                    } catch (FileNotFoundException e3) {
                        InfoLog.logError(e3 + " when unarchiving events(" + file.getName() + "):" + e3.getMessage());
                    } catch (IOException e4) {
                        InfoLog.logError(e4 + " when unarchiving events(" + file.getName() + "):" + e4.getMessage());
                    } catch (Exception e5) {
                        InfoLog.logError(e5 + " when unarchiving events(" + file.getName() + "):" + e5.getMessage());
                    }
                } catch (AssertionError e6) {
                    InfoLog.logError(e6 + " when unarchiving events(" + file.getName() + "):" + e6.getMessage());
                }
            }
        }
        return new JSONArray();
    }
}
