// Stand-in for Firestore's CollectionReference (not served here): a query over every document of
// one collection.
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String collectionPath) {
        super(collectionPath, null);
    }
}
