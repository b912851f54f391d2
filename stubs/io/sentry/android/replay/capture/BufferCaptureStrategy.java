// Stand-in for Sentry replay's BufferCaptureStrategy: stores the segment id it is given.
package io.sentry.android.replay.capture;

public class BufferCaptureStrategy extends BaseCaptureStrategy {
    public int segment;

    public void f(int segment) { this.segment = segment; }
}
