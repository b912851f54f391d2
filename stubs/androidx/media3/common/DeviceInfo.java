// Stand-in for media3's DeviceInfo: a type this app only passes on.
package androidx.media3.common;

public final class DeviceInfo {}
