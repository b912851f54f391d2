// Stand-in for Flutter's engine, a host: its Dart executor is the messenger and its plug-ins get
// the activity that made it. It runs no Dart; the start example and the tests play that side.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Intent;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins;

    public FlutterEngine(Activity activity) {
        plugins = new Plugins(activity);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public final class Plugins implements ActivityPluginBinding {
        private final Activity activity;
        private final List<PluginRegistry.ActivityResultListener> resultListeners = new ArrayList<>();

        Plugins(Activity activity) {
            this.activity = activity;
        }

        public void add(FlutterPlugin plugin) {
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), dartExecutor));
            if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(this);
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
            resultListeners.add(listener);
        }

        @Override
        public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
            resultListeners.remove(listener);
        }

        /** Hands an activity result to the listeners until one takes it. */
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(resultListeners)) {
                if (listener.onActivityResult(requestCode, resultCode, data)) return true;
            }
            return false;
        }
    }
}
