/*
 * Writes one StickerPack through the DAO's insertion adapter. e binds all eighteen columns and the
 * statement is executed as an insert, with the adapter's d called on it in an inner finally. The
 * database's c, j and f surround that work, and j is reached only after the insert returns.
 */
package app.sticker.db;

import java.util.concurrent.Callable;

import app.sticker.data.StickerPack;

import g.u.d;
import g.w.a.f.f_2;

import kotlin.Unit;

public class InsertStickerPackCallable implements Callable {
    public final StickerPackDaoImpl packDao;
    public final StickerPack pack;

    public InsertStickerPackCallable(StickerPackDaoImpl packDao, StickerPack pack) {
        this.packDao = packDao;
        this.pack = pack;
    }

    @Override
    public Object call() {
        this.packDao.database.c();
        try {
            d<StickerPack> insertionAdapter = this.packDao.insertionAdapter;
            StickerPack pack = this.pack;
            f_2 statement = insertionAdapter.a();
            try {
                insertionAdapter.e(statement, pack);
                // The SQL is INSERT OR REPLACE, so a row that conflicts on a unique key is
                // replaced instead of raising an error.
                statement.f.executeInsert();
            } finally {
                insertionAdapter.d(statement);
            }
            this.packDao.database.j();
            return Unit.INSTANCE;
        } finally {
            this.packDao.database.f();
        }
    }
}
