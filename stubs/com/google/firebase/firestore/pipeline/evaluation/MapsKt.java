// Stand-in for Firestore's pipeline map functions: map_get.
package com.google.firebase.firestore.pipeline.evaluation;

import java.util.List;
import java.util.Map;

public final class MapsKt {
    public static Object b(List<?> args) { return ((Map<?, ?>) args.get(0)).get(args.get(1)); }
}
