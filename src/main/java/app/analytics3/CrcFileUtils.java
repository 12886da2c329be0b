package app.analytics3;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.an_2;
import com.google.android.gms.internal.ads.v2_2;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Writes files together with a salted checksum file next to them
 * and checks content against that checksum file.
 */
public final class CrcFileUtils {

    // salt appended to the content before its checksum is computed
    public static final byte[] SALT = new byte[32];

    /**
     * Save JSON Object value in a file with a crc of it.
     * If the crc file exists it will be overwritten.
     * If the file exists it will be overwritten.
     *
     * @param origFile origin file.
     * @param jsonObj  the json object you want to store inside the origin file
     *                 and also you want to compute from his "jsonObj.toString()" value its crc to write it in the crc file.
     */
    public static void writeJson(final File origFile,
                                 final JSONObject jsonObj
    ) {
        // A null object writes nothing, so any earlier file and its crc file stay as they were.
        if (jsonObj == null) {
            an_2.c("[f] Original Json was NULL when writing (" + origFile.getName() + ")");
        } else {
            final String jsonString = jsonObj.toString();
            writeFile(origFile, jsonString);
        }
    }

    /**
     * Checks the given content against the crc file of origFile. If the crc file is missing the check fails.
     * @param origFile the file provided
     * @param jsonString the String provided
     * @return false on all errors and also if the crc of jsonString does not match the crc file.
     */
    public static boolean checkCrc(@NonNull final File origFile, String jsonString) {
        try {
            // we get the origin file, then we retrieve his crc
            final File crcFile = crcFileOf(origFile);

            // A missing crc file throws FileNotFoundException and the check returns false.
            RandomAccessFile crc = new RandomAccessFile(crcFile, "r");

            // The whole crc file is read. Its length must equal the computed value's length for
            // Arrays.equals to match.
            final byte[] crcBuffer = new byte[(int) crc.length()];
            crc.readFully(crcBuffer);
            crc.close();

            // Uses the platform default charset, just as writeCrc does. Both sides must encode the
            // same way, or no check ever matches.
            byte[] byteJson = jsonString.getBytes();
            ByteArrayOutputStream jsonWithSalt = new ByteArrayOutputStream();
            jsonWithSalt.write(byteJson);
            // SALT goes after the content, in the same order as in writeCrc. Changing the order on
            // one side breaks every check.
            jsonWithSalt.write(SALT);
            final boolean isMatching = Arrays.equals(crcBuffer, v2_2.b(jsonWithSalt.toByteArray()));

            String title = "[f] checkCRC: origFile(" + origFile.getName() + ") matches crcFile(" + crcFile.getName() + ") -> " + isMatching;
            if (BuildFlags.DEBUG_LOGGING_ENABLED) {
                Context appContext = InfoLog.context;
                if (IolSession.debug) {
                    Log.i("INFOnline-DEBUG", title);
                    InfoLog.appendLog(title);
                }
            }

            return isMatching;
        } catch (FileNotFoundException e) {
            an_2.c("[f] checkCRC: FileNotFoundException " + e.getMessage());
        } catch (IOException e) {
            an_2.c("[f] checkCRC: IOException " + e.getMessage());
        } catch (Exception e) {
            an_2.c("[f] checkCRC: Exception " + e.getMessage());
        }
        return false;
    }

    /**
     * Deletes the file and its crc file.
     *
     * @param file
     */
    public static void deleteFiles(final File file) {
        // A null file is ignored.
        if (file != null) {
            try {
                // The crc path is derived first, so the crc file is still removed when the
                // original is already gone.
                final File fileCrc = crcFileOf(file);
                if (file.exists()) file.delete();
                if (fileCrc.exists()) fileCrc.delete();
            } catch (Exception exc) {
                an_2.c("[f] " + exc + "  when deleting (" + file.getName() + "): " + exc.getMessage());
            }
        }
    }

    /**
     * Save String value in a file with a crc of it.
     * The crc file is written first, then the origin file.
     * If the crc file exists it will be overwritten.
     * If the file exists it will be overwritten.
     *
     * @param origFile   origin file.
     * @param jsonString the json String you want to store inside the origin file
     *                   and also you want to compute its crc to write it in the crc file.
     * @return false if writing failed, true otherwise
     */
    public static boolean writeFile(final File origFile, final String jsonString) {
        // The crc file is written before the content. If the content write then fails, the crc no
        // longer matches what is on disk, and checkCrc returns false instead of accepting the old
        // data. FileWriter also uses the default charset, matching writeCrc.
        try {
            // we create the crc file
            CrcFileUtils.writeCrc(origFile, jsonString);

            // we write down the content
            final BufferedWriter writer = new BufferedWriter(new FileWriter(origFile));
            writer.write(jsonString);
            writer.flush();
            writer.close();
        } catch (IOException exc) {
            an_2.c("[f] " + exc + "  when writing (" + origFile.getName() + "): " + exc.getMessage());
            return false;
        } catch (Exception exc) {
            an_2.c("[f] " + exc + "  when writing (" + origFile.getName() + "): " + exc.getMessage());
            return false;
        }
        String title = "[f] Successfully stored (" + origFile.getName() + ")";

        an_2.b(title);
        return true;
    }

    /**
     * Create a crcFile named from the file passed as a param
     *
     * @param origFile
     * @param jsonString
     */
    public static void writeCrc(final File origFile, final String jsonString) throws IOException {
        final File writeCrcFile = crcFileOf(origFile);

        // Truncates any existing crc file.
        final FileOutputStream crcWriter = new FileOutputStream(writeCrcFile);

        byte[] byteJson = jsonString.getBytes();
        ByteArrayOutputStream jsonWithSalt = new ByteArrayOutputStream();
        jsonWithSalt.write(byteJson);
        jsonWithSalt.write(SALT);
        crcWriter.write(v2_2.b(jsonWithSalt.toByteArray()));
        crcWriter.close();

        String title = "[f] Successfully created (" + writeCrcFile.getName() + ")";

        an_2.b(title);
    }

    /**
     * The crc file sits next to the original with ".crc" appended, e.g. events.json ->
     * events.json.crc.
     */
    public static File crcFileOf(File origFile) {
        final File writeCrcFile = new File(origFile.getAbsolutePath() + ".crc");
        return writeCrcFile;
    }

}
