// Stand-in for Sentry NDK's NdkScopeObserver: only its options and native scope.
package io.sentry.android.ndk;

public class NdkScopeObserver {
    public io.sentry.SentryOptions a;
    public io.sentry.ndk.NativeScope b;

    public NdkScopeObserver(io.sentry.SentryOptions a, io.sentry.ndk.NativeScope b) { this.a = a; this.b = b; }
}
