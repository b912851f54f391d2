package dispatch;

import static org.junit.Assert.*;

import io.sentry.*;
import io.sentry.android.core.anr.AnrProfileManager;
import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.android.ndk.NdkScopeObserver;
import io.sentry.android.replay.capture.BufferCaptureStrategy;
import io.sentry.ndk.NativeScope;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;

public class MultiTaskRunnableTest {
    @Test
    public void runClosesTheAnrManagerSendsBreadcrumbsAndDropsReplayFiles() throws IOException {
        List<String> warned = new ArrayList<>();
        AnrProfilingIntegration anr = new AnrProfilingIntegration(new ILogger() {
            public void log(SentryLevel level, String message, Object... args) { warned.add(level + " " + message); }
            public void log(SentryLevel level, String message, Throwable error) { }
            public void log(SentryLevel level, Throwable error, String message, Object... args) { }
            public boolean isEnabled(SentryLevel level) { return true; }
        });
        new MultiTaskRunnable(anr, null, 23).run();
        new MultiTaskRunnable(anr, new AnrProfileManager() {
            @Override public void close() throws IOException { throw new IOException(); }
        }, 23).run();
        assertEquals(List.of("WARNING Failed to close AnrProfileManager"), warned);

        Breadcrumb crumb = new Breadcrumb("tap");
        new MultiTaskRunnable(new NdkScopeObserver(new SentryOptions(), new NativeScope()), crumb, 25).run();
        String[] sent = NativeScope.breadcrumbs.get(NativeScope.breadcrumbs.size() - 1);
        assertEquals("tap", sent[1]);
        assertNull(sent[5]);

        File dir = Files.createTempDirectory("replay").toFile();
        new File(dir, "0.mp4").createNewFile();
        BufferCaptureStrategy strategy = new BufferCaptureStrategy();
        new MultiTaskRunnable(dir, strategy, 99).run();
        assertFalse(dir.exists());
        assertEquals(-1, strategy.segment);
    }
}
