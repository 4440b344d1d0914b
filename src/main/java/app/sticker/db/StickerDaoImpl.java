/*
 * Implements StickerDao for the sticker table on top of the database handle it is given. The
 * insertion adapter's c supplies an INSERT OR ABORT statement and its e binds one Sticker's nine
 * fields. The delete adapter's c supplies a delete-by-pack statement. Each public method wraps the
 * work in one of the Callable classes and runs it through CoroutinesRoom.execute. Those Callables
 * reach the database, adapters and converter through this object's public fields.
 */
package app.sticker.db;

import app.sticker.data.JsonConverter;
import app.sticker.data.Sticker;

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
public final class StickerDaoImpl implements StickerDao {
    public final h_2 database;
    public final d<Sticker> insertionAdapter;
    public final r deleteAdapter;
    public final JsonConverter converter = new JsonConverter();

    public StickerDaoImpl(h_2 database) {
        this.database = database;
        this.insertionAdapter = new d<Sticker>(database) {
            @Override
            public String c() {
                return "INSERT OR ABORT INTO `sticker` (`imageFileName`,`emojis`,`stickerPackIdentifier`,`oldStickerPackIdentifier`,`id`,`storageName`,`folderName`,`handleType`,`image_data_version`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(g.w.a.f.f_2 statement, Sticker value) {
                if (value.imageFileName == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, value.imageFileName);
                }
                // emojis has no null branch; it is always bound as the text that toJson returns,
                // and GetStickersCallable reads it back with fromJson.
                String tmp = StickerDaoImpl.this.converter.toJson(value.emojis);
                statement.e.bindString(2, tmp);
                if (value.stickerPackIdentifier == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, value.stickerPackIdentifier);
                }
                if (value.oldStickerPackIdentifier == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, value.oldStickerPackIdentifier);
                }
                if (value.id == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindLong(5, value.id);
                }
                if (value.storageName == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, value.storageName);
                }
                if (value.folderName == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindString(7, value.folderName);
                }
                // handleType and imageDataVersion are ints widened to long for binding.
                statement.e.bindLong(8, value.handleType);
                statement.e.bindLong(9, value.imageDataVersion);
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new r(database) {
            @Override
            public String c() {
                // Removes every sticker of one pack in a single statement; DeleteStickersCallable
                // binds the identifier to the one parameter.
                return "DELETE FROM sticker where stickerPackIdentifier = ?";
            }
        };
        new AtomicBoolean(false);
    }

    // Each call runs its Callable the way Room runs a suspend DAO call: off the main thread, in a
    // transaction for the writes.
    @Override
    public Object insert(List<Sticker> stickers, Continuation<? super Unit> continuation) {
        // The return value is either the Unit result or the coroutine suspension marker, as the
        // Continuation-taking signature requires.
        return CoroutinesRoom.execute(database, true, new InsertStickersCallable(this, stickers), continuation);
    }

    @Override
    public Object deleteByPackIdentifier(String identifier, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DeleteStickersCallable(this, identifier), continuation);
    }

    @Override
    public Object getStickers(String identifier, Continuation<? super List<Sticker>> continuation) {
        // The query has one argument slot. GetStickersCallable releases it after reading the rows,
        // so it must not be used again here.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM sticker WHERE stickerPackIdentifier = ?", 1);
        query.bindString(1, identifier);
        // false: the single read runs without a wrapping transaction, unlike the two writes above.
        return CoroutinesRoom.execute(database, false, new GetStickersCallable(this, query), continuation);
    }
}
