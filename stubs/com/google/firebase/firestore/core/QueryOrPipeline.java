// Stand-in for Firestore's QueryOrPipeline: a query over one collection path.
package com.google.firebase.firestore.core;

public record QueryOrPipeline(String collection) {
}
