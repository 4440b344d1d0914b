/*
 * Inserts a list of stickers with one statement taken from the adapter and reused for all of them.
 * e rebinds each element and the insert runs in turn; d is called on the statement once after the
 * loop, even if an insert throws. The database's c, j and f surround the loop.
 */
package app.sticker.db;

import g.u.d;
import g.w.a.f.f_2;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertStickersCallable implements Callable {
    public final StickerDaoImpl dao;
    public final List stickers;

    public InsertStickersCallable(StickerDaoImpl dao, List stickers) {
        this.dao = dao;
        this.stickers = stickers;
    }

    @Override
    public Object call() {
        this.dao.database.c();
        try {
            d insertionAdapter = this.dao.insertionAdapter;
            Iterable stickers = this.stickers;
            f_2 statement = insertionAdapter.a();
            try {
                for (Object sticker : stickers) {
                    insertionAdapter.e(statement, sticker);
                    // The SQL is INSERT OR ABORT, so a constraint conflict throws, which skips j
                    // and the remaining stickers. An empty list runs no insert but still reaches
                    // j.
                    statement.f.executeInsert();
                }
            } finally {
                insertionAdapter.d(statement);
            }
            this.dao.database.j();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.f();
        }
    }
}
