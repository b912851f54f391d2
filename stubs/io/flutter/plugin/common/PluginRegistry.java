// Stand-in for Flutter's PluginRegistry: the activity-result listener the VPN plug-in registers.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
