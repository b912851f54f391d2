// Stand-in for Sentry replay's BaseCaptureStrategy: replay id, segment timestamp and screen.
package io.sentry.android.replay.capture;

import io.sentry.protocol.SentryId;
import java.util.Date;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public class BaseCaptureStrategy {
    public static final KProperty[] v = {p("currentReplayId"), p("segmentTimestamp"), p("currentScreen")};
    public final Delegate m = new Delegate();
    public SentryId id = new SentryId();
    public Date t;

    private static KProperty p(String name) { return new PropertyReference1Impl(BaseCaptureStrategy.class, name, name, 0); }

    public SentryId b() { return id; }

    public void e(Date date) { t = date; }

    public static final class Delegate {
        public Object value;

        public void a(Object value, KProperty property) { this.value = value; }
    }
}
