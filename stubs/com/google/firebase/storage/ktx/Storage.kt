// Stand-in for the Firebase Storage Kotlin extension (not served here): Firebase.storage, the
// default FirebaseStorage. Java calls it as StorageKt.getStorage(Firebase.INSTANCE).
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
