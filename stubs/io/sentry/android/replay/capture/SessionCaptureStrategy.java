// Stand-in for Sentry replay's SessionCaptureStrategy: its delegated properties.
package io.sentry.android.replay.capture;

public class SessionCaptureStrategy extends BaseCaptureStrategy {
    public static final kotlin.reflect.KProperty[] z = v;
}
