// Stand-in for the native video player plug-in: answers the platform queries it has.
package com.huddlecommunity.better_native_video_player;

import android.content.pm.PackageManager;
import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class NativeVideoPlayerPlugin {
    public static void b(FlutterPlugin.FlutterPluginBinding binding, MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getPlatformVersion" -> result.success("Android " + Build.VERSION.RELEASE);
            case "isPictureInPictureSupported" -> result.success(binding.getApplicationContext()
                    .getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE));
            default -> result.notImplemented();
        }
    }
}
