// Stand-in for the Firebase Kotlin entry point (not served here): the receiver of extensions such
// as Firebase.storage.
package com.google.firebase.ktx

object Firebase
