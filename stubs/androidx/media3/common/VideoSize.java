// Stand-in for media3's VideoSize: a type this app only passes on.
package androidx.media3.common;

public final class VideoSize {}
