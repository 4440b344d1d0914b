/*
 * Implements StickerPackDao for the sticker_pack table on top of the database handle it is given.
 * The insertion adapter's c supplies an INSERT OR REPLACE statement over eighteen columns, and its
 * e binds one pack's fields in that order. The delete adapter's c removes a pack by identifier.
 * insert, delete and getStickerPacks wrap the work in the matching Callable and run it through
 * CoroutinesRoom.execute, with the two writes in a transaction and the read without one. The
 * Callables use the public database, adapter and converter fields directly.
 */
package app.sticker.db;

import app.sticker.data.JsonConverter;
import app.sticker.data.StickerPack;

import g.u.d;
import g.u.h_2;
import g.u.r;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class StickerPackDaoImpl implements StickerPackDao {
    public final h_2 database;
    public final d<StickerPack> insertionAdapter;
    public final r deleteAdapter;
    public final JsonConverter converter = new JsonConverter();

    public StickerPackDaoImpl(h_2 database) {
        this.database = database;

        this.insertionAdapter = new d<StickerPack>(database) {
            @Override
            public String c() {
                // OR REPLACE means saving a pack whose key already exists replaces the stored row
                // instead of failing, so insert also serves as an update.
                return "INSERT OR REPLACE INTO `sticker_pack` (`identifier`,`name`,`publisher`,`trayImageFile`,`publisherEmail`,`publisherWebsite`,`privacyPolicyWebsite`,`licenseAgreementWebsite`,`imageDataVersion`,`avoidCache`,`iosAppStoreLink`,`totalSize`,`androidPlayStoreLink`,`isWhitelisted`,`storageName`,`folderName`,`handleType`,`languages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(g.w.a.f.f_2 statement, StickerPack value) {
                if (value.identifier == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, value.identifier);
                }
                if (value.name == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value.name);
                }
                if (value.publisher == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, value.publisher);
                }
                if (value.trayImageFile == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, value.trayImageFile);
                }
                if (value.publisherEmail == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, value.publisherEmail);
                }
                if (value.publisherWebsite == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, value.publisherWebsite);
                }
                if (value.privacyPolicyWebsite == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, value.privacyPolicyWebsite);
                }
                if (value.licenseAgreementWebsite == null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindString(8, value.licenseAgreementWebsite);
                }
                if (value.imageDataVersion == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindString(9, value.imageDataVersion);
                }
                // Booleans are stored as integers: avoidCache true binds 1 and false binds 0, and
                // the reader turns any non-zero value back into true.
                int tmp = value.avoidCache ? 1 : 0;
                statement.e.bindLong(10, tmp);
                if (value.iosAppStoreLink == null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, value.iosAppStoreLink);
                }
                // totalSize is bound as a long with no null case, and it is read back with
                // getLong.
                statement.e.bindLong(12, value.totalSize);
                if (value.androidPlayStoreLink == null) {
                    statement.e.bindNull(13);
                } else {
                    statement.e.bindString(13, value.androidPlayStoreLink);
                }
                long tmp_1 = value.isWhitelisted ? 1 : 0;
                statement.e.bindLong(14, tmp_1);
                if (value.storageName == null) {
                    statement.e.bindNull(15);
                } else {
                    statement.e.bindString(15, value.storageName);
                }
                if (value.folderName == null) {
                    statement.e.bindNull(16);
                } else {
                    statement.e.bindString(16, value.folderName);
                }
                statement.e.bindLong(17, value.handleType);
                // languages has no null branch; the text toJson returns is bound at position 18
                // and read back with fromJson.
                String tmp_2 = StickerPackDaoImpl.this.converter.toJson(value.languages);
                statement.e.bindString(18, tmp_2);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteAdapter = new r(database) {
            @Override
            public String c() {
                // Deletes only the pack row; the stickers of that pack are removed separately
                // through StickerDaoImpl.deleteByPackIdentifier.
                return "DELETE FROM sticker_pack where identifier = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(StickerPack pack, Continuation<? super Unit> continuation) {
        // The return value is either Unit or the coroutine suspension marker, as the
        // Continuation-taking signature requires.
        return CoroutinesRoom.execute(database, true, new InsertStickerPackCallable(this, pack), continuation);
    }

    @Override
    public Object delete(String identifier, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteStickerPackCallable(this, identifier), continuation);
    }

    @Override
    public Object getStickerPacks(Continuation<? super List<StickerPack>> continuation) {
        // Zero argument slots. GetStickerPacksCallable releases the query after reading, so each
        // call acquires a new one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sticker_pack", 0);
        // false: reading every pack runs without a wrapping transaction.
        return CoroutinesRoom.execute(database, false, new GetStickerPacksCallable(this, query), continuation);
    }
}
