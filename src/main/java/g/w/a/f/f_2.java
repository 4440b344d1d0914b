package g.w.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Adapter: the recovered DAO code binds through {@code e} and executes through {@code f}, the two views
 * of one compiled statement; {@link #a()} runs an UPDATE or DELETE.
 */
public final class f_2 {
    public final SupportSQLiteStatement e;
    public final SupportSQLiteStatement f;

    public f_2(SupportSQLiteStatement statement) {
        this.e = statement;
        // Both fields hold the same statement, so values bound through e are the ones f executes.
        this.f = statement;
    }

    /**
     * This returns the number of rows changed.
     */
    public int a() {
        return f.executeUpdateDelete();
    }
}
