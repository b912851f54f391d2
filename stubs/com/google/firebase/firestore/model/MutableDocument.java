// Stand-in for Firestore's MutableDocument: a key and its fields (null data: no such document).
package com.google.firebase.firestore.model;

import java.util.Map;

public record MutableDocument(DocumentKey key, Map<String, Object> data) {
}
