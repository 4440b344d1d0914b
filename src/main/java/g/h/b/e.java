package g.h.b;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Adapter: Room's column lookup under its garbled name.
 */
public final class e {
    private e() {
    }

    public static int y(Cursor cursor, String name) {
        // This throws IllegalArgumentException when the cursor has no column by that name.
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
