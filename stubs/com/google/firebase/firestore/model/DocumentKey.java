// Stand-in for Firestore's DocumentKey: a document path such as "rooms/a".
package com.google.firebase.firestore.model;

public record DocumentKey(String path) {
}
