// Stand-in for Firestore's Query (not served here), written from the app's calls: orderBy(field)
// and get(). get() reads <firebase.stub.dir>/firestore/<collection>.json, a JSON array of
// documents, on a background thread; a missing or malformed file fails the Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves documents read from a local JSON file on a background thread, unlike Firestore, which
 * queries its database.
 */
public class Query {
    private final String collectionPath;
    private final String orderField;

    Query(String collectionPath, String orderField) {
        this.collectionPath = collectionPath;
        this.orderField = orderField;
    }

    /**
     * Replaces any earlier ordering, unlike Firestore, where a second orderBy adds another sort
     * key.
     */
    public Query orderBy(String field) {
        return new Query(collectionPath, field);
    }

    @SuppressWarnings("unchecked")
    public Task<QuerySnapshot> get() {
        File file = new File(System.getProperty("firebase.stub.dir", "stubs/firebase-data"),
                "firestore/" + collectionPath + ".json");
        return Tasks.call(FirebaseFirestore.BACKGROUND, () -> {
            JsonArray array;
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                array = JsonParser.parseReader(reader).getAsJsonArray();
            }
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (JsonElement element : array) {
                documents.add(new DocumentSnapshot((Map<String, Object>) toValue(element.getAsJsonObject())));
            }
            if (orderField != null) {
                // Sorts by numbers only, so a document missing the field fails the Task, where
                // Firestore leaves such documents out.
                documents.sort(Comparator.comparingDouble(document -> ((Number) document.getData().get(orderField)).doubleValue()));
            }
            return new QuerySnapshot(documents);
        });
    }

    /** JSON to document values: whole numbers become Long, other numbers Double. */
    private static Object toValue(JsonElement element) {
        if (element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                list.add(toValue(item));
            }
            return list;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            return number.stripTrailingZeros().scale() <= 0 ? (Object) number.longValueExact() : (Object) number.doubleValue();
        }
        return primitive.getAsString();
    }
}
