package g.u;

import androidx.room.RoomDatabase;

/**
 * Adapter: RoomDatabase with the transaction calls under the names the recovered code uses.
 */
public abstract class h_2 extends RoomDatabase {
    /**
     * Call c(), then j() only on success, then f() in a finally block.
     */
    public void c() {
        beginTransaction();
    }

    public void j() {
        setTransactionSuccessful();
    }

    public void f() {
        endTransaction();
    }
}
