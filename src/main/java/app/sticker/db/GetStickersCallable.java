/*
 * Maps each row of the given sticker query to a Sticker. It resolves column indexes by name once,
 * decodes the emojis JSON through the DAO's converter, and closes the cursor and releases the
 * query in a finally block.
 */
package app.sticker.db;

import android.database.Cursor;

import app.sticker.data.Sticker;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class GetStickersCallable implements Callable {
    public final StickerDaoImpl dao;
    public final RoomSQLiteQuery query;

    public GetStickersCallable(StickerDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int columnIndexOrThrow = g.h.b.e.y(cursor, "imageFileName");
            int columnIndexOrThrow2 = g.h.b.e.y(cursor, "emojis");
            int columnIndexOrThrow3 = g.h.b.e.y(cursor, "stickerPackIdentifier");
            int columnIndexOrThrow4 = g.h.b.e.y(cursor, "oldStickerPackIdentifier");
            int columnIndexOrThrow5 = g.h.b.e.y(cursor, "id");
            int columnIndexOrThrow6 = g.h.b.e.y(cursor, "storageName");
            int columnIndexOrThrow7 = g.h.b.e.y(cursor, "folderName");
            int columnIndexOrThrow8 = g.h.b.e.y(cursor, "handleType");
            int columnIndexOrThrow9 = g.h.b.e.y(cursor, "image_data_version");
            // Sized from the row count; a pack with no stickers gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Placeholder arguments; every field read below replaces them.
                Sticker sticker = new Sticker(null, null, null, null, 0L, false, false, null, null, null, 0, false, 0, 8191);
                sticker.imageFileName = cursor.getString(columnIndexOrThrow);
                sticker.emojis = this.dao.converter.fromJson(cursor.getString(columnIndexOrThrow2));
                sticker.stickerPackIdentifier = cursor.getString(columnIndexOrThrow3);
                sticker.oldStickerPackIdentifier = cursor.getString(columnIndexOrThrow4);
                // The isNull check keeps a missing id as null; without it getLong would read it as
                // 0, which looks like a real id.
                sticker.id = cursor.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow5));
                String string = cursor.getString(columnIndexOrThrow6);
                sticker.storageName = string;
                String string2 = cursor.getString(columnIndexOrThrow7);
                sticker.folderName = string2;
                sticker.handleType = cursor.getInt(columnIndexOrThrow8);
                // The column is named image_data_version while the field is imageDataVersion; the
                // insert SQL uses the same column name, so a rename must change both.
                sticker.imageDataVersion = cursor.getInt(columnIndexOrThrow9);
                arrayList.add(sticker);
            }
            return arrayList;
        } finally {
            // Runs whether or not mapping throws, so the query from getStickers is released
            // exactly once here.
            cursor.close();
            this.query.release();
        }
    }
}
