/*
 * Stores or removes the sticker set id in SharedPreferences; prefs must be assigned before
 * setStickerSetId runs, and apply writes asynchronously.
 */
package c.a.a.loader;

import android.content.SharedPreferences;

public final class Prefs {
    public static SharedPreferences prefs;

    // A null id removes the stored one.
    public static void setStickerSetId(String id) {
        if (id == null) {
            prefs.edit().remove("sticker_set_id").apply();
        } else {
            prefs.edit().putString("sticker_set_id", id).apply();
        }
    }
}
