// Stand-in for Sentry Android's AnrProfileManager: a Closeable that records being closed.
package io.sentry.android.core.anr;

public class AnrProfileManager implements java.io.Closeable {
    public boolean closed;

    @Override public void close() throws java.io.IOException { closed = true; }
}
