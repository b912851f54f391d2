// Stand-in for media3's FlagSet: a type this app only passes on.
package androidx.media3.common;

public final class FlagSet {}
