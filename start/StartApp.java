import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.telvenor.marvel.GuardProvider;
import com.telvenor.marvel.MainActivity;

import de.blinkt.openvpn.core.OpenVPNService;
import id.welrevia.openvpn_flutter.OpenVpnFlutterPlugin;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import keystore.AndroidKeyStoreProvider;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

/**
 * The start example: starts the app under Robolectric as Android does (the manifest's provider,
 * then MainActivity) and plays the Dart side from the calls file named by -Dcalls, one call a line
 * ("channel method json-args"), printing each answer and event. "${listener}" in a line is the
 * port of a TCP listener this example opens on loopback to stand for a VPN server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        AndroidKeyStoreProvider.install();
        // The user granted the VPN permission on an earlier run.
        ShadowVpnService.setPrepareResult(null);
        // As Android does: the manifest's provider first (its guard ends a debugged process), then
        // the launcher activity.
        Robolectric.setupContentProvider(GuardProvider.class, "com.telvenor.marvel.guard");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = activity.getApplication();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        dart.listen(OpenVpnFlutterPlugin.EVENT_CHANNEL, null, event -> System.out.println("  event: " + event));
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "start/calls.txt")))) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] call = line.replace("${listener}", String.valueOf(listener.getLocalPort())).split(" ", 3);
                System.out.println(call[0] + " " + call[1]);
                dart.send(call[0], new MethodCall(call[1], call.length > 2 ? toMap(new JSONObject(call[2])) : null), new Printer());
                // As Android does: start the service the app asked for and let it be bound.
                Intent service = shadowOf(app).getNextStartedService();
                if (service != null) {
                    OpenVPNService started = Robolectric.buildService(OpenVPNService.class, service).create().startCommand(0, 1).get();
                    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), started.onBind(service));
                }
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
            }
        }
    }

    private static Map<String, Object> toMap(JSONObject json) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.get(key));
        }
        return map;
    }

    private static final class Printer implements MethodChannel.Result {
        @Override public void success(Object result) { System.out.println("  answer: " + result); }
        @Override public void error(String code, String message, Object details) { System.out.println("  error: " + code + " " + message); }
        @Override public void notImplemented() { System.out.println("  not implemented"); }
    }
}
