// Stand-in for Firestore's QuerySnapshot (not served here), written from the app's calls:
// getDocuments() and toObjects(type), which maps each document onto a new instance of type,
// setting its public fields by their @PropertyName key (else the field's name).
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the documents Query.get built and maps them onto objects.
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public <T> List<T> toObjects(Class<T> type) {
        List<T> objects = new ArrayList<>();
        try {
            for (DocumentSnapshot document : documents) {
                T object = type.getDeclaredConstructor().newInstance();
                Map<String, Object> data = document.getData();
                // Only public fields are set here, unlike Firestore, which also maps through
                // public getters and setters.
                for (Field field : type.getFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    PropertyName propertyName = field.getAnnotation(PropertyName.class);
                    String key = propertyName != null ? propertyName.value() : field.getName();
                    if (data.containsKey(key)) {
                        field.set(object, convert(data.get(key), field.getType()));
                    }
                }
                objects.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map documents to " + type.getName(), e);
        }
        return objects;
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number && (type == Integer.class || type == int.class)) {
            return ((Number) value).intValue();
        }
        if (value instanceof List && List.class.isAssignableFrom(type)) {
            return new ArrayList<>((List<?>) value);
        }
        return value;
    }
}
