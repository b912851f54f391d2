// Stand-in for media3's CuesWithTiming: a type this app only passes on.
package androidx.media3.extractor.text;

public final class CuesWithTiming {}
