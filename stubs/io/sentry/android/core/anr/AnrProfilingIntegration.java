// Stand-in for Sentry Android's AnrProfilingIntegration: only its logger.
package io.sentry.android.core.anr;

public class AnrProfilingIntegration {
    public io.sentry.ILogger p;

    public AnrProfilingIntegration(io.sentry.ILogger p) { this.p = p; }
}
