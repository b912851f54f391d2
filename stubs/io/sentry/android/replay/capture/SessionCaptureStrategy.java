// Stand-in for Sentry replay's SessionCaptureStrategy: the strategy a scope callback records into.
package io.sentry.android.replay.capture;

public class SessionCaptureStrategy extends BaseCaptureStrategy {
}
