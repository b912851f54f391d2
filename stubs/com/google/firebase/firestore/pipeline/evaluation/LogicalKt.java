// Stand-in for Firestore's pipeline logical functions: xor (e), not (f), and (g), or (h).
package com.google.firebase.firestore.pipeline.evaluation;

import java.util.List;

public final class LogicalKt {
    public static boolean e(List<?> args) {
        boolean r = false;
        for (Object x : args) r ^= (Boolean) x;
        return r;
    }

    public static boolean f(List<?> args) { return !(Boolean) args.get(0); }

    public static boolean g(List<?> args) { return args.stream().allMatch(Boolean.TRUE::equals); }

    public static boolean h(List<?> args) { return args.stream().anyMatch(Boolean.TRUE::equals); }
}
