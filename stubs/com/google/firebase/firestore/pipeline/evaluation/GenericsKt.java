// Stand-in for Firestore's pipeline generic functions: equal.
package com.google.firebase.firestore.pipeline.evaluation;

import java.util.List;
import java.util.Objects;

public final class GenericsKt {
    public static boolean a(List<?> args) { return Objects.equals(args.get(0), args.get(1)); }
}
