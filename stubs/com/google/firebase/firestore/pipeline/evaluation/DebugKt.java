// Stand-in for Firestore's pipeline debug functions: exists and is_null.
package com.google.firebase.firestore.pipeline.evaluation;

import com.google.firebase.firestore.model.MutableDocument;

import java.util.List;

public final class DebugKt {
    public static boolean a(MutableDocument doc) { return doc.data() != null; }

    public static boolean b(List<?> args) { return args.get(0) == null; }
}
