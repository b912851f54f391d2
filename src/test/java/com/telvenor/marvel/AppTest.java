package com.telvenor.marvel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import app.callbacks.FunctionDispatcher;
import app.startup.ActivityHelper;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import keystore.AndroidKeyStoreProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.Permission;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 1 to 7, through the activity as Robolectric starts it and calls sent to its engine. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MainActivity activity;

    /** What Dart would get back from one call. */
    public static final class Answer implements MethodChannel.Result {
        public Object value;
        public String error;
        public boolean notImplemented;
        public int count;

        @Override public void success(Object result) { value = result; count++; }
        @Override public void error(String code, String message, Object details) { error = code; count++; }
        @Override public void notImplemented() { notImplemented = true; count++; }
    }

    @Before
    public void start() {
        AndroidKeyStoreProvider.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Answer send(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, arguments), answer);
        return answer;
    }

    @Test
    public void guardLetsACleanProcessRunAndKillsAHookedOne() throws Exception {
        assertTrue(new GuardProvider().onCreate());

        File hook = File.createTempFile("frida-agent", ".so");
        hook.deleteOnExit();
        Files.write(hook.toPath(), new byte[] {1});
        int[] exitStatus = {-1};
        try (FileChannel channel = FileChannel.open(hook.toPath(), StandardOpenOption.READ)) {
            MappedByteBuffer mapped = channel.map(FileChannel.MapMode.READ_ONLY, 0, 1);
            System.setSecurityManager(new SecurityManager() {
                @Override public void checkExit(int status) { exitStatus[0] = status; throw new SecurityException(); }
                @Override public void checkPermission(Permission permission) { }
            });
            try {
                assertTrue(SecChecks.isFatal());
                assertFalse(new GuardProvider().onCreate());
            } finally {
                System.setSecurityManager(null);
                Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
                unsafe.setAccessible(true);
                ((sun.misc.Unsafe) unsafe.get(null)).invokeCleaner(mapped);
            }
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(0, exitStatus[0]);
        assertFalse(SecChecks.isFatal());
    }

    @Test
    public void secChannelAnswersTheVerdict() {
        assertEquals(false, send(MainActivity.SEC_CHANNEL, "isFatal", null).value);
        assertTrue(send(MainActivity.SEC_CHANNEL, "other", null).notImplemented);
    }

    @Test
    public void identityIsSealedAndReadBack() {
        String channel = MainActivity.IDENTITY_CHANNEL;
        Answer empty = send(channel, "read", null);
        assertEquals(1, empty.count);
        assertNull(empty.value);
        assertEquals("VPN_IDENTITY_ERROR", send(channel, "write", Map.of()).error);

        assertNull(send(channel, "write", Map.of("value", "device-42")).error);
        SharedPreferences prefs = activity.getSharedPreferences("vpn_identity", Context.MODE_PRIVATE);
        String sealed = prefs.getString("sealed", null);
        assertFalse(sealed.contains("device-42"));
        assertEquals("device-42", send(channel, "read", null).value);

        int at = sealed.indexOf(':') + 1;
        prefs.edit().putString("sealed", sealed.substring(0, at) + (sealed.charAt(at) == 'A' ? 'B' : 'A') + sealed.substring(at + 1)).commit();
        assertEquals("VPN_IDENTITY_ERROR", send(channel, "read", null).error);
    }

    @Test
    public void macIsAnsweredInTheUppercaseColonForm() {
        Object mac = send(MainActivity.MAIN_CHANNEL, "getMac", null).value;
        assertTrue(String.valueOf(mac), ((String) mac).matches("|([0-9A-F]{2}:){5}[0-9A-F]{2}"));
        assertEquals("FF", new FunctionDispatcher(0).invoke((byte) -1).toString());
        assertTrue(send(MainActivity.MAIN_CHANNEL, "other", null).notImplemented);
    }

    @Test
    public void inputDialogIsAnsweredOnce() {
        Answer answer = send(MainActivity.MAIN_CHANNEL, "showInputDialog", Map.of("title", "Name"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = dialog.findViewById(android.R.id.edit);
        assertTrue(field.hasFocus());
        field.setText("typed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("typed", answer.value);
        assertEquals(1, answer.count);
    }

    @Test
    public void activityHelperShowsOverTheLockScreenAndLoadsChildFirst() {
        ActivityHelper.showOverLockScreen(activity);
        assertTrue(shadowOf(activity).getShowWhenLocked());
        ClassLoader base = getClass().getClassLoader();
        assertSame(base, ActivityHelper.createClassLoader(base, "/nonexistent.apk").getParent());
    }
}
