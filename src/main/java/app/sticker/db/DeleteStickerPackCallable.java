/*
 * Deletes the sticker_pack row with the given identifier through the DAO's shared delete adapter.
 * It binds the identifier, then calls the database's c, runs the statement and calls j; the
 * finally block runs f and the adapter's d on every path.
 */
package app.sticker.db;

import g.w.a.f.f_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteStickerPackCallable implements Callable {
    public final StickerPackDaoImpl packDao;
    public final String identifier;

    public DeleteStickerPackCallable(StickerPackDaoImpl packDao, String identifier) {
        this.packDao = packDao;
        this.identifier = identifier;
    }

    @Override
    public Object call() {
        f_2 acquire = this.packDao.deleteAdapter.a();

        String str = this.identifier;
        // A null identifier binds NULL, and "identifier = NULL" matches no row in SQL, so nothing
        // is deleted.
        if (str == null) {
            acquire.e.bindNull(1);
        } else {
            acquire.e.bindString(1, str);
        }
        this.packDao.database.c();
        try {
            acquire.a();
            this.packDao.database.j();
            return Unit.INSTANCE;
        } finally {
            this.packDao.database.f();
            this.packDao.deleteAdapter.d(acquire);
        }
    }
}
