package id.welrevia.openvpn_flutter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

/**
 * Joins {@link VpnController} to Dart: method calls on the control channel, stages (as strings)
 * and log entries (as maps) on the stage event channel.
 */
public final class OpenVpnFlutterPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler,
        EventChannel.StreamHandler, PluginRegistry.ActivityResultListener, VpnController.Listener {

    public static final String METHOD_CHANNEL = "id.welrevia.openvpn_flutter/vpncontrol";
    public static final String EVENT_CHANNEL = "id.welrevia.openvpn_flutter/vpnstage";
    private static final int REQUEST_VPN_PERMISSION = 24;

    private Context context;
    private VpnController controller;
    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    private EventChannel.EventSink events;
    private ActivityPluginBinding activityBinding;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        controller = VpnController.get(context);
        controller.addListener(this);
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), METHOD_CHANNEL);
        methodChannel.setMethodCallHandler(this);
        eventChannel = new EventChannel(binding.getBinaryMessenger(), EVENT_CHANNEL);
        eventChannel.setStreamHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        controller.removeListener(this);
        methodChannel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = binding;
        binding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivity() {
        activityBinding.removeActivityResultListener(this);
        activityBinding = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink sink) {
        events = sink;
    }

    @Override
    public void onCancel(Object arguments) {
        events = null;
    }

    @Override
    public void onStage(String stage) {
        if (events != null) events.success(stage);
    }

    @Override
    public void onLog(Map<String, Object> log) {
        if (events != null) events.success(log);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "connect":
                connect(call, result);
                break;
            case "disconnect":
                controller.stop();
                result.success(null);
                break;
            case "stage":
                result.success(controller.getStage());
                break;
            case "status":
                result.success(controller.getStatus());
                break;
            case "logs":
                result.success(controller.getLogs());
                break;
            case "lastError":
                result.success(controller.getLastError());
                break;
            case "request_permission":
                requestPermission(null, result);
                break;
            default:
                result.notImplemented();
        }
    }

    private void connect(MethodCall call, MethodChannel.Result result) {
        VpnProfile profile;
        try {
            ConfigParser parser = new ConfigParser();
            parser.parseConfig(new StringReader(call.argument("config")));
            profile = parser.convertProfile();
        } catch (IOException | RuntimeException e) {
            result.error("invalid_config", e.getMessage(), null);
            return;
        }
        profile.mUsername = call.argument("username");
        profile.mPassword = call.argument("password");
        requestPermission(profile, result);
    }

    /** A null profile asks for the permission alone; otherwise the VPN starts once it is granted. */
    private void requestPermission(VpnProfile profile, MethodChannel.Result result) {
        VpnController.PendingPermission pending = new VpnController.PendingPermission(profile, new VpnController.ResultCallback() {
            @Override
            public void success(boolean granted) {
                result.success(granted);
            }

            @Override
            public void error(String code, String message) {
                result.error(code, message, null);
            }
        });
        Activity activity = activityBinding == null ? null : activityBinding.getActivity();
        Intent intent = VpnService.prepare(activity != null ? activity : context);
        controller.setPendingPermission(pending);
        if (intent == null) {
            // Already granted: start at once.
            controller.onPermissionResult(true);
            return;
        }
        if (activity == null) {
            controller.onPermissionResult(false);
            return;
        }
        if (profile != null) controller.markWaitingForPermission();
        activity.startActivityForResult(intent, REQUEST_VPN_PERMISSION);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_VPN_PERMISSION) return false;
        return controller.onPermissionResult(resultCode == Activity.RESULT_OK);
    }
}
