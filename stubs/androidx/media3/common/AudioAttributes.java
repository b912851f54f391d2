// Stand-in for media3's AudioAttributes: a type this app only passes on.
package androidx.media3.common;

public final class AudioAttributes {}
