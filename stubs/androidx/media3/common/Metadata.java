// Stand-in for media3's Metadata: a type this app only passes on.
package androidx.media3.common;

public final class Metadata {}
