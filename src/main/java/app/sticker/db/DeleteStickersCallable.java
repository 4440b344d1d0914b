/*
 * Deletes every sticker of one pack through the DAO's shared delete adapter. It binds the pack
 * identifier, calls c, runs the statement and calls j; f and the adapter's d run in the finally
 * block even when execution throws.
 */
package app.sticker.db;

import g.w.a.f.f_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteStickersCallable implements Callable {
    public final StickerDaoImpl dao;
    public final String packIdentifier;

    public DeleteStickersCallable(StickerDaoImpl dao, String packIdentifier) {
        this.dao = dao;
        this.packIdentifier = packIdentifier;
    }

    @Override
    public Object call() {
        f_2 acquire = this.dao.deleteAdapter.a();
        String str = this.packIdentifier;
        // A NULL binding compares as unknown in SQL, so a null identifier deletes no stickers.
        if (str == null) {
            acquire.e.bindNull(1);
        } else {
            acquire.e.bindString(1, str);
        }
        this.dao.database.c();
        try {
            acquire.a();
            this.dao.database.j();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.f();
            this.dao.deleteAdapter.d(acquire);
        }
    }
}
