package id.welrevia.openvpn_flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.telvenor.marvel.AppTest.Answer;
import com.telvenor.marvel.MainActivity;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;
import io.flutter.plugin.common.MethodCall;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVpnService;

/** Jobs 8 to 10, through the plug-in as MainActivity adds it, against a listener on loopback. */
@RunWith(RobolectricTestRunner.class)
public class VpnPluginTest {
    private final List<Object> events = new ArrayList<>();
    private final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    private MainActivity activity;

    public VpnPluginTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        // Each test is a new process: the controller singleton starts afresh.
        Field instance = VpnController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getFlutterEngine().getDartExecutor().listen(OpenVpnFlutterPlugin.EVENT_CHANNEL, null, events::add);
    }

    @After
    public void close() throws Exception {
        server.close();
    }

    private Answer send(String method, Object arguments) {
        Answer answer = new Answer();
        activity.getFlutterEngine().getDartExecutor().send(OpenVpnFlutterPlugin.METHOD_CHANNEL, new MethodCall(method, arguments), answer);
        return answer;
    }

    /** Connects with the VPN permission already granted unless a test asks for it first. */
    private Answer connect(int port) {
        return send("connect", Map.of("config", "client\nremote 127.0.0.1 " + port + "\n", "username", "u"));
    }

    /** Plays Android: starts the service the controller asked for, and lets it be bound. */
    private void startService(boolean bindable) {
        Application app = activity.getApplication();
        Intent intent = shadowOf(app).getNextStartedService();
        OpenVPNService service = Robolectric.buildService(OpenVPNService.class, intent).create().startCommand(0, 1).get();
        if (bindable) shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class), service.onBind(intent));
    }

    /** Runs the main looper for up to five seconds until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits until the stage has been sent to Dart and still holds. */
    private void awaitStage(String stage) throws InterruptedException {
        await(() -> events.contains(stage) && stage.equals(send("stage", null).value));
        assertEquals(stage, send("stage", null).value);
    }

    @Test
    public void connectsAfterPermissionCountsBytesAndDisconnectsGracefully() throws Exception {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        Answer answer = connect(server.getLocalPort());
        assertEquals("prepare", send("stage", null).value);
        assertEquals(0, answer.count);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(true, answer.value);

        startService(true);
        try (Socket peer = server.accept()) {
            awaitStage("connected");
            peer.getOutputStream().write(new byte[4096]);
            await(() -> Long.valueOf(4096).equals(((Map<?, ?>) send("status", null).value).get("byte_in")));
            Map<?, ?> status = (Map<?, ?>) send("status", null).value;
            assertEquals(4096L, status.get("byte_in"));
            assertTrue(status.get("connected_on") instanceof Long);

            send("disconnect", null);
            awaitStage("disconnected");
        }
        assertNull(send("lastError", null).value);
        assertTrue(events.containsAll(List.of("prepare", "tcp_connect", "connected", "disconnecting", "disconnected")));
        assertTrue(send("logs", null).value.toString().contains("Connected to 127.0.0.1:" + server.getLocalPort()));
    }

    @Test
    public void deniedPermissionReportsDeniedThenDisconnected() {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        Answer answer = connect(server.getLocalPort());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(false, answer.value);
        assertEquals(List.of("prepare", "denied", "disconnected"), events);
    }

    @Test
    public void permissionOnlyRequestStartsNothing() {
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        Answer answer = send("request_permission", null);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(true, answer.value);
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertEquals("disconnected", send("stage", null).value);
    }

    @Test
    public void unboundServiceIsStoppedByForceAfterTheRetries() throws Exception {
        assertEquals(true, connect(server.getLocalPort()).value);
        startService(false);
        try (Socket peer = server.accept()) {
            awaitStage("connected");
            send("disconnect", null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            awaitStage("disconnected");
        }
    }

    @Test
    public void refusedConnectionIsAnErrorWithTheLastError() throws Exception {
        int port = server.getLocalPort();
        server.close();
        assertEquals(true, connect(port).value);
        startService(false);
        awaitStage("disconnected");
        assertEquals(List.of("error", "disconnected"), events.subList(events.size() - 2, events.size()));
        assertTrue(String.valueOf(send("lastError", null).value).startsWith("Connection to 127.0.0.1:" + port + " failed"));
    }

    @Test
    public void authFailureIsReportedWithItsMessage() throws Exception {
        assertEquals(true, connect(server.getLocalPort()).value);
        VpnStatus.updateStateString("AUTH_FAILED", "bad password", ConnectionStatus.LEVEL_AUTH_FAILED);
        awaitStage("auth_failed");
        assertEquals("Authentication failed: bad password", send("lastError", null).value);
        VpnStatus.updateStateString("NOPROCESS", "", ConnectionStatus.LEVEL_NOTCONNECTED);
        awaitStage("disconnected");
        assertTrue(!events.contains("error"));
    }
}
