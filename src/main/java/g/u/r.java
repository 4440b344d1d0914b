package g.u;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import g.w.a.f.f_2;

/**
 * Adapter: Room's SharedSQLiteStatement under its garbled name: c() is the query, a() acquires the
 * statement and d(..) releases it.
 */
public abstract class r extends SharedSQLiteStatement {
    public r(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    @Override
    protected String createQuery() {
        return c();
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    public void d(f_2 statement) {
        release(statement.f);
    }
}
