// Stand-in for Firebase Auth's FirebaseUser (not served here): the local user of an anonymous sign-in.
package com.google.firebase.auth;

public class FirebaseUser {
    FirebaseUser() {
    }
}
