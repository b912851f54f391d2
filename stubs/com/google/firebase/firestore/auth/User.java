// Stand-in for Firestore's User: the signed-in uid.
package com.google.firebase.firestore.auth;

public record User(String uid) {
}
