// Stand-in for Firestore's pipeline array functions, each over its argument values: m length, s contains,
// l concat, a reverse, k contains_all, A contains_any, e get, p first, w last, d sum, i index_of, v distinct, t slice.
package com.google.firebase.firestore.pipeline.evaluation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class ArrayKt {
    private static List<?> arr(List<?> args) { return (List<?>) args.get(0); }
    private static int num(List<?> args, int i) { return ((Number) args.get(i)).intValue(); }

    public static int m(List<?> args) { return arr(args).size(); }
    /**
     * Matching uses Java equals, so a Long 1 and a Double 1.0 differ, while Firestore compares
     * numbers by value, and the same holds for k, A, i and v.
     */
    public static boolean s(List<?> args) { return arr(args).contains(args.get(1)); }
    public static List<Object> l(List<?> args) {
        List<Object> out = new ArrayList<>();
        for (Object a : args) out.addAll((List<?>) a);
        return out;
    }
    public static List<Object> a(List<?> args) {
        List<Object> out = new ArrayList<>(arr(args));
        Collections.reverse(out);
        return out;
    }
    public static boolean k(List<?> args) { return arr(args).containsAll((List<?>) args.get(1)); }
    public static boolean A(List<?> args) { return !Collections.disjoint(arr(args), (List<?>) args.get(1)); }
    public static Object e(List<?> args) { return arr(args).get(num(args, 1)); }
    public static Object p(List<?> args) { return arr(args).isEmpty() ? null : arr(args).get(0); }
    public static Object w(List<?> args) { List<?> a = arr(args); return a.isEmpty() ? null : a.get(a.size() - 1); }
    public static double d(List<?> args) {
        double sum = 0;
        for (Object x : arr(args)) sum += ((Number) x).doubleValue();
        return sum;
    }
    public static int i(List<?> args) { return arr(args).indexOf(args.get(1)); }
    public static List<Object> v(List<?> args) { return new ArrayList<>(new LinkedHashSet<>(arr(args))); }
    public static List<Object> t(List<?> args) {
        List<?> a = arr(args);
        int from = Math.min(num(args, 1), a.size());
        return new ArrayList<>(a.subList(from, Math.min(a.size(), from + num(args, 2))));
    }
}
