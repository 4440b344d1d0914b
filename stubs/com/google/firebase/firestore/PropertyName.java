// Stand-in for Firestore's PropertyName annotation (not served here): names the document key a
// field is read from by QuerySnapshot.toObjects (app.sticker.data.FireStickers uses it).
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PropertyName {
    String value();
}
