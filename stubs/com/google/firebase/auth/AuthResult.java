// Stand-in for Firebase Auth's AuthResult (not served here): the result of signInAnonymously().
package com.google.firebase.auth;

public class AuthResult {
    AuthResult() {
    }
}
