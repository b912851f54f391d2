// Stand-in for Firestore's AliasedExpression: an expression value under an alias.
package com.google.firebase.firestore.pipeline;

public record AliasedExpression(String alias, Object expr) {
}
