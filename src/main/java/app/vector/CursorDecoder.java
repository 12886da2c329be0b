/*
 * Maps a database Cursor into a list of SendContext values, one per remaining row. It also offers
 * a static helper that starts a PathBuilder with one relative line.
 */
package app.vector;

import android.database.Cursor;
import android.util.Base64;

import androidx.compose.ui.graphics.vector.PathBuilder;

import app.encoding.Levels;
import app.messaging.FeedbackDismissAction;
import app.transport.SendContext;
import app.transport.SendContextValue;

import java.util.ArrayList;

public final class CursorDecoder implements FeedbackDismissAction.Mapper {
    /**
     * The line ends at (x + dx, y + dy). For (1, 1, 2, 3), the builder holds a move to (1, 1) and
     * a line to (3, 4).
     */
    public static PathBuilder relativeLinePath(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
        return pathBuilder;
    }

    // Reads every row: column 1 is the name, column 2 the level, column 3 optional Base64 data.
    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        ArrayList list = new ArrayList<>();
        // moveToNext advances from the cursor's current position, so rows already passed are
        // skipped, and an empty cursor yields an empty list. The cursor is not closed here.
        while (cursor.moveToNext()) {
            SendContextValue.Builder builder = SendContext.builder();
            builder.setName(cursor.getString(1));
            builder.setLevel(Levels.fromInt(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column gives null data. Otherwise the value is decoded with default Base64
            // flags, and malformed input throws IllegalArgumentException.
            builder.data = string == null ? null : Base64.decode(string, 0);
            list.add(builder.build());
        }
        return list;
    }
}
