// Stand-in for Sentry replay's ReplayIntegration: only the latch-releasing step.
package io.sentry.android.replay;

import java.util.concurrent.CountDownLatch;

public class ReplayIntegration {
    public int runs;

    public static void J(ReplayIntegration r, CountDownLatch latch) {
        r.runs++;
        latch.countDown();
    }
}
