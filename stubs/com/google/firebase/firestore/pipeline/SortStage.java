// Stand-in for Firestore's SortStage: only the ordering-rendering function this app calls.
package com.google.firebase.firestore.pipeline;

public final class SortStage {
    public static String b(Ordering o) { return o.field() + (o.descending() ? " desc" : " asc"); }
}
