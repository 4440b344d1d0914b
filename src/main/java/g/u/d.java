package g.u;

import androidx.room.RoomDatabase;

import g.w.a.f.f_2;

/**
 * Adapter: Room's EntityInsertionAdapter under its garbled name: e(..) binds one entity to the shared
 * insert statement.
 */
public abstract class d<T> extends r {
    public d(RoomDatabase database) {
        super(database);
    }

    /**
     * Implementations bind the fields of value in the order of the query's placeholders.
     */
    public abstract void e(f_2 statement, T value);
}
