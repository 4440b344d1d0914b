/*
 * Converts a string list to JSON text and back with Gson. On the way out, a null list becomes the
 * JSON literal null. On the way in, null input, empty input or the literal null yields null, and
 * text left after the value is rejected.
 */
package app.sticker.data;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

public class JsonConverter {

    public final String toJson(List<String> list) {
        Gson gson = new Gson();
        // For example, a list of "a" and "b" becomes ["a","b"], and null becomes null.
        String json = list == null ? gson.toJson(JsonNull.INSTANCE) : gson.toJson(list);
        return json;
    }

    public final List<String> fromJson(String str) {
        // The subclass token keeps the generic element type at runtime, which erasure would
        // otherwise lose, so the adapter reads a list of strings.
        Type type = new StringListTypeToken().getType();
        Gson gson = new Gson();
        Object obj = null;
        if (str != null) {
            StringReader stringReader = new StringReader(str);
            JsonReader reader = new JsonReader(stringReader);
            boolean wasLenient = reader.isLenient();
            boolean isEmpty = true;
            // Lenient mode tolerates relaxed syntax while reading the value; finally restores the
            // previous setting even when reading fails.
            reader.setLenient(true);
            try {
                // The first peek separates empty input from broken input. If EOF strikes before
                // isEmpty is cleared, the text was empty or whitespace and null is returned. If
                // EOF strikes after, as with an unclosed array, the input is truncated and a
                // JsonSyntaxException follows.
                reader.peek();
                isEmpty = false;
                obj = gson.getAdapter(TypeToken.get(type)).read(reader);
            } catch (EOFException e) {
                // An empty document yields null
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                // The AssertionError is rethrown with a version-labelled message and the original
                // kept as its cause.
                AssertionError assertionError = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                assertionError.initCause(e);
                throw assertionError;
            } finally {
                reader.setLenient(wasLenient);
            }
            // The trailing check runs only after a value was read. Any token after it, now under
            // the restored strictness, raises an exception instead of being ignored.
            if (obj != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        return (List) obj;
    }
}
