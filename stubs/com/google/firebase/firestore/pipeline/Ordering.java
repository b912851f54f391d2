// Stand-in for Firestore's Ordering: a field and its direction.
package com.google.firebase.firestore.pipeline;

public record Ordering(String field, boolean descending) {
}
