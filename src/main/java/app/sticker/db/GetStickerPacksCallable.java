/*
 * Reads every row returned by the given sticker_pack query into a list of StickerPack objects.
 * Column positions are looked up once by name before the loop. Each row then builds a pack with
 * placeholder constructor arguments and overwrites each field from the cursor: integers 0 and
 * non-0 become booleans, and the languages JSON text becomes a list through the DAO's converter.
 * The cursor is closed and the query released in a finally block, so this callable owns the query
 * it receives, and the query cannot be reused after call returns.
 */
package app.sticker.db;

import android.database.Cursor;

import app.sticker.data.StickerPack;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class GetStickerPacksCallable implements Callable {
    public final StickerPackDaoImpl packDao;
    public final RoomSQLiteQuery query;

    public GetStickerPacksCallable(StickerPackDaoImpl packDao, RoomSQLiteQuery query) {
        this.packDao = packDao;
        this.query = query;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.packDao.database, this.query, false, null);
        try {
            // Columns are resolved by name rather than by position, so the mapping does not depend
            // on the order in which SELECT * returns them.
            int columnIndexOrThrow = g.h.b.e.y(cursor, "identifier");
            int columnIndexOrThrow2 = g.h.b.e.y(cursor, "name");
            int columnIndexOrThrow3 = g.h.b.e.y(cursor, "publisher");
            int columnIndexOrThrow4 = g.h.b.e.y(cursor, "trayImageFile");
            int columnIndexOrThrow5 = g.h.b.e.y(cursor, "publisherEmail");
            int columnIndexOrThrow6 = g.h.b.e.y(cursor, "publisherWebsite");
            int columnIndexOrThrow7 = g.h.b.e.y(cursor, "privacyPolicyWebsite");
            int columnIndexOrThrow8 = g.h.b.e.y(cursor, "licenseAgreementWebsite");
            int columnIndexOrThrow9 = g.h.b.e.y(cursor, "imageDataVersion");
            int columnIndexOrThrow10 = g.h.b.e.y(cursor, "avoidCache");
            int columnIndexOrThrow11 = g.h.b.e.y(cursor, "iosAppStoreLink");
            int columnIndexOrThrow12 = g.h.b.e.y(cursor, "totalSize");
            int columnIndexOrThrow13 = g.h.b.e.y(cursor, "androidPlayStoreLink");
            int columnIndexOrThrow14 = g.h.b.e.y(cursor, "isWhitelisted");
            int columnIndexOrThrow15 = g.h.b.e.y(cursor, "storageName");
            int columnIndexOrThrow16 = g.h.b.e.y(cursor, "folderName");
            int columnIndexOrThrow17 = g.h.b.e.y(cursor, "handleType");
            int columnIndexOrThrow18 = g.h.b.e.y(cursor, "languages");
            // Sized from the row count; an empty table gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The constructor arguments are placeholders that the lines below overwrite. A new
                // stored field needs a read here as well as a binding in the DAO's insert SQL.
                StickerPack stickerPack = new StickerPack(null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, null, 0, null, 524287);
                String string = cursor.getString(columnIndexOrThrow);
                stickerPack.identifier = string;
                stickerPack.name = cursor.getString(columnIndexOrThrow2);
                stickerPack.publisher = cursor.getString(columnIndexOrThrow3);
                stickerPack.trayImageFile = cursor.getString(columnIndexOrThrow4);
                stickerPack.publisherEmail = cursor.getString(columnIndexOrThrow5);
                stickerPack.publisherWebsite = cursor.getString(columnIndexOrThrow6);
                stickerPack.privacyPolicyWebsite = cursor.getString(columnIndexOrThrow7);
                stickerPack.licenseAgreementWebsite = cursor.getString(columnIndexOrThrow8);
                stickerPack.imageDataVersion = cursor.getString(columnIndexOrThrow9);
                boolean z = false;
                // SQLite has no boolean type: the insert writes 1 or 0, and any non-zero value
                // read back, such as 2, also becomes true.
                if (cursor.getInt(columnIndexOrThrow10) != 0) {
                    z = true;
                }
                stickerPack.avoidCache = z;
                stickerPack.iosAppStoreLink = cursor.getString(columnIndexOrThrow11);
                // Read as a long to match the bindLong used for totalSize at position 12 on
                // insert.
                stickerPack.totalSize = cursor.getLong(columnIndexOrThrow12);
                stickerPack.androidPlayStoreLink = cursor.getString(columnIndexOrThrow13);
                stickerPack.isWhitelisted = cursor.getInt(columnIndexOrThrow14) != 0;
                String string2 = cursor.getString(columnIndexOrThrow15);
                stickerPack.storageName = string2;
                String string3 = cursor.getString(columnIndexOrThrow16);
                stickerPack.folderName = string3;
                stickerPack.handleType = cursor.getInt(columnIndexOrThrow17);
                // The text was written by the same converter's toJson, so toJson and fromJson must
                // keep the same format.
                stickerPack.languages = this.packDao.converter.fromJson(cursor.getString(columnIndexOrThrow18));
                arrayList.add(stickerPack);
            }
            return arrayList;
        } finally {
            // Close runs before release, and both run even if a getter or fromJson throws.
            cursor.close();
            this.query.release();
        }
    }
}
