// Stand-in for Sentry Android's SentryGestureListener: only its active transaction.
package io.sentry.android.core.internal.gestures;

public class SentryGestureListener {
    public io.sentry.ITransaction l;
}
