// Stand-in for media3's ParsableByteArray: a type this app only passes on.
package androidx.media3.common.util;

public final class ParsableByteArray {}
