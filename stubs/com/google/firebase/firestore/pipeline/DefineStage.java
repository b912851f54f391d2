// Stand-in for Firestore's DefineStage: only the alias-to-expression function this app calls.
package com.google.firebase.firestore.pipeline;

import kotlin.Pair;

public final class DefineStage {
    public static Pair<String, Object> a(AliasedExpression e) { return new Pair<>(e.alias(), e.expr()); }
}
