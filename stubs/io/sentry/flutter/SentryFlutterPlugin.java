// Stand-in for Sentry Flutter's plug-in: the scope helpers this app calls.
package io.sentry.flutter;

import io.sentry.IScope;
import io.sentry.Integration;

public class SentryFlutterPlugin {
    public static void b(String method, IScope scope) { scope.setTag("method", method); }

    public static final class Companion {
        public static String a(Integration integration) { return integration.getClass().getSimpleName(); }

        public static void c(String key, Object value, IScope scope) { scope.setContexts(key, value); }
    }
}
