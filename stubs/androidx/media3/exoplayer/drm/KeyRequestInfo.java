// Stand-in for media3's KeyRequestInfo: a type this app only passes on.
package androidx.media3.exoplayer.drm;

public final class KeyRequestInfo {}
