// Stand-in for Sentry NDK's NativeScope: the native calls keep what they are given.
package io.sentry.ndk;

import java.util.ArrayList;
import java.util.List;

/**
 * Sentry's methods here are native calls; this stub just stores their arguments.
 */
public class NativeScope {
    public static String[] trace, user;
    public static final List<String[]> breadcrumbs = new ArrayList<>();

    public static void nativeSetTrace(String traceId, String spanId) { trace = new String[] {traceId, spanId}; }

    public static void nativeAddBreadcrumb(String level, String message, String category, String type, String timestamp, String data) {
        breadcrumbs.add(new String[] {level, message, category, type, timestamp, data});
    }

    public static void nativeSetUser(String id, String email, String ip, String username) { user = new String[] {id, email, ip, username}; }

    public static void nativeRemoveUser() { user = null; }
}
