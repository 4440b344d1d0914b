package c.a.a.loader;

import android.content.SharedPreferences;

/**
 * Single static SharedPreferences, null until something assigns it.
 */
public final class Prefs {
    public static SharedPreferences preferences;
}
