/*
 * Empty subclass that lets Gson recover the generic List<? extends String> type at runtime.
 */
package app.sticker.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
}
