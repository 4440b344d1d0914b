/*
 * Holds one static AppDatabase reference shared across the process; it is null until some code
 * assigns it.
 */
package app.sticker.db;

import com.elvenia.stickermaker.db.AppDatabase;

public final class DatabaseHolder {
    public static AppDatabase database = null;
}
