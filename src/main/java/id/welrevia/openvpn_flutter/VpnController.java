/*
 * Tracks one process-wide OpenVPN session on Android and reports it to registered listeners as
 * lowercase stage names and as log entries converted to maps. The controller subscribes to
 * VpnStatus state, byte-count and log callbacks, and reposts each one to the main looper before it
 * touches any fields. It keeps a snapshot of the stage, connect time, counters and last error,
 * which getStatus, getStage and getLastError read. A connect goes through start, either directly
 * or through onPermissionResult; start resets the snapshot and bumps a session counter. A stop
 * binds to OpenVPNService to request a graceful shutdown, retries on a timer, and finally forces
 * the OpenVPN thread down.
 */
package id.welrevia.openvpn_flutter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

final class VpnController
        implements VpnStatus.StateListener, VpnStatus.ByteCountListener, VpnStatus.LogListener {

    private static final String TAG = "OpenVPNFlutter";
    /**
     * With 20 retries spaced 500 ms apart, graceful stop attempts last about ten seconds before
     * the forced stop in scheduleStopRetry.
     */
    private static final int STOP_RETRY_ATTEMPTS = 20;
    private static final long STOP_RETRY_INTERVAL_MS = 500;
    /**
     * Lazily created singleton; get and peek are synchronized on the class.
     */
    private static VpnController instance;

    private final Context context;
    /**
     * Callbacks are serialized on this main-looper handler, which also runs stop retries and the
     * forced-stop fallback.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write set lets listeners be added or removed while emitStage or newLog iterates,
     * and adding the same listener twice has no effect.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<Listener>();
    private final long createdAt = System.currentTimeMillis();
    /**
     * Starts as "disconnected"; emitStage only notifies listeners when this value actually
     * changes.
     */
    private String stage = "disconnected";
    private long connectedSince;
    private long bytesIn;
    private long bytesOut;
    private long speedIn;
    private long speedOut;
    /**
     * Incremented by each start, so a service binding requested for an earlier session can tell
     * that a newer one has begun.
     */
    private int session;
    private PendingPermission pendingPermission;
    /**
     * Checks the flags again when it runs, so a queued retry does nothing once the stop has
     * finished or the VPN is no longer active.
     */
    private final Runnable stopRetry = new Runnable() {
        @Override
        public void run() {
            if (!stopRequested || !isActive()) return;
            requestServiceStop();
        }
    };

    // State of a user-requested stop.
    private boolean stopRequested;
    private boolean authFailed;
    /**
     * Remaining graceful retries; it is reset to STOP_RETRY_ATTEMPTS by each stop and can go to -1
     * once the budget is used up.
     */
    private int stopRetriesLeft;

    // After a connect, disconnected/exiting statuses are ignored until the new session reports.
    private boolean connectionRequested;
    /**
     * Set by start and cleared by the first status of the new session that is neither disconnected
     * nor exiting.
     */
    private boolean awaitingNewSession;
    private String lastError;
    private String lastExitReason;

    /**
     * Registers for all three VpnStatus callbacks once; nothing here removes them, so the
     * singleton receives them for the life of the process.
     */
    private VpnController(Context context) {
        this.context = context;
        VpnStatus.initLogCache(context.getCacheDir());
        VpnStatus.addLogListener(this);
        VpnStatus.addByteCountListener(this);
        VpnStatus.addStateListener(this);
    }

    public static synchronized VpnController get(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton never holds on to an Activity.
            instance = new VpnController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null until get has been called once, and never creates the controller.
     */
    public static synchronized VpnController peek() {
        return instance;
    }

    public void markWaitingForPermission() {
        emitStage("prepare");
    }

    /**
     * Returns false when no request is pending. A pending entry with a null profile is a
     * permission-only request: its callback simply receives the grant result and no stage changes.
     * A pending entry with a profile starts the VPN when permission is granted.
     */
    public boolean onPermissionResult(boolean granted) {
        PendingPermission pending = pendingPermission;
        if (pending == null) return false;
        // Cleared before any callback runs, so each pending request is answered exactly once.
        pendingPermission = null;

        if (!granted) {
            if (pending.profile != null) {
                emitStage("denied");
                // Reports "denied" and then returns to the idle stage; both are emitted because
                // the two values differ.
                emitStage("disconnected");
            }
            pending.callback.success(false);
            return true;
        }

        if (pending.profile == null) {
            pending.callback.success(true);
            return true;
        }

        try {
            start(pending.profile);
            pending.callback.success(true);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not start the VPN service", e);
            // start has already rolled back connectionRequested, so this stage usually leaves
            // isActive false.
            emitStage("disconnected");
            pending.callback.error("start_failed", e.getMessage());
        }
        return true;
    }

    @Override
    public void newLog(LogItem item) {
        // Skip entries logged before this controller was created.
        if (item.getLogtime() < createdAt) return;

        // The map is built before posting, and lastError is written on the main looper like the
        // other state.
        Map<String, Object> log = toMap(item);
        main.post(() -> {
            if (item.getLogLevel() == VpnStatus.LogLevel.ERROR) {
                // Holds the latest ERROR entry; start clears it, and onState falls back to a
                // generic message when it is still null.
                lastError = (String) log.get("message");
            }
            for (Listener listener : listeners) listener.onLog(log);
        });
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setPendingPermission(PendingPermission pending) {
        PendingPermission previous = pendingPermission;
        pendingPermission = pending;
        // A replaced request is answered with false so its caller is not left waiting.
        if (previous != null) previous.callback.success(false);
    }

    public List<Map<String, Object>> getLogs() {
        List<Map<String, Object>> logs = new ArrayList<>();
        for (LogItem item : VpnStatus.getlogbuffer()) logs.add(toMap(item));
        return logs;
    }

    public Map<String, Object> getStatus() {
        Map<String, Object> status = new HashMap<>();
        // Reports a timestamp only while the stage is "connected" and a connect time has been
        // recorded; otherwise it is null.
        status.put("connected_on", "connected".equals(stage) && connectedSince > 0 ? connectedSince : null);
        status.put("byte_in", bytesIn);
        status.put("byte_out", bytesOut);
        status.put("speed_in", speedIn);
        status.put("speed_out", speedOut);
        return status;
    }

    public String getStage() {
        return stage;
    }

    public String getLastError() {
        return lastError;
    }

    public boolean isActive() {
        // True while a connect is requested but not yet reported, while the stage is anything but
        // "disconnected", or while the library reports an active VPN.
        return connectionRequested || !"disconnected".equals(stage) || VpnStatus.isVPNActive();
    }

    public void start(VpnProfile profile) {
        // Cancels retries left over from an earlier stop so they cannot tear down the new session.
        main.removeCallbacks(stopRetry);
        // Reset snapshot & stop flags for the fresh session.
        lastError = null;
        lastExitReason = null;
        stopRequested = false;
        authFailed = false;
        connectionRequested = true;
        // Bumping the session makes bindings still pending from a previous stop ignore themselves
        // in onServiceConnected.
        session++;
        awaitingNewSession = true;
        connectedSince = 0;
        bytesIn = 0;
        bytesOut = 0;
        speedIn = 0;
        speedOut = 0;
        ProfileManager.setTemporaryProfile(context, profile);
        try {
            VPNLaunchHelper.startOpenVpn(profile, context);
        } catch (RuntimeException e) {
            // Rolls back the connect flags so isActive does not stay true, then rethrows so
            // onPermissionResult can report start_failed.
            connectionRequested = false;
            awaitingNewSession = false;
            throw e;
        }
    }

    public void stop() {
        PendingPermission pending = pendingPermission;
        // Only a pending connect is cancelled here; a permission-only request is left for
        // onPermissionResult.
        if (pending != null && pending.profile != null) {
            // The service has not been started yet, so no status callback is coming.
            pendingPermission = null;
            emitStage("disconnected");
            pending.callback.success(false);
        }
        if (!isActive()) {
            // Nothing is running, so only the request flag is cleared and no stage is emitted.
            connectionRequested = false;
            return;
        }
        // Surface an explicit transition so the UI can display it.
        stopRequested = true;
        emitStage("disconnecting");
        // Detach the profile from the service before asking it to stop.
        ProfileManager.setConntectedVpnProfileDisconnected(context);
        stopRetriesLeft = STOP_RETRY_ATTEMPTS;
        requestServiceStop();
    }

    /**
     * Binds to the service and asks it to stop gracefully; if binding or stopping fails,
     * schedules a retry (see {@link #scheduleStopRetry()}).
     */
    private void requestServiceStop() {
        // Captured so the binding callback can detect a start that happened while the bind was in
        // flight.
        final int stoppedSession = session;
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.setAction("de.blinkt.openvpn.START_SERVICE");
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Ignore a binding once the stop is over or a new session has been started.
                if (!stopRequested || stoppedSession != session) {
                    safeUnbind(this);
                    return;
                }
                boolean stopped = false;
                if (binder instanceof OpenVPNService.LocalBinder) {
                    try {
                        // stopVPN(false) returns whether the service stopped; a false result, a
                        // RemoteException, or a binder of another type all lead to a retry.
                        stopped = ((OpenVPNService.LocalBinder) binder).getService().stopVPN(false);
                    } catch (RemoteException e) {
                        Log.w(TAG, "Graceful stop failed", e);
                    }
                }
                // Unbinds before scheduling a retry, so each attempt holds at most one binding.
                safeUnbind(this);
                if (!stopped) scheduleStopRetry();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            // BIND_AUTO_CREATE creates the service if it is not running, so the bind can still
            // succeed after the process has gone.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Log.w(TAG, "Could not bind to OpenVPNService", e);
            bound = false;
        }
        if (!bound) scheduleStopRetry();
    }

    private void scheduleStopRetry() {
        main.removeCallbacks(stopRetry);
        // Post-decrement gives exactly STOP_RETRY_ATTEMPTS delayed retries. For example, with 1
        // left, a retry is posted and the count becomes 0; the next failure then falls through to
        // the forced stop.
        if (stopRetriesLeft-- > 0) {
            main.postDelayed(stopRetry, STOP_RETRY_INTERVAL_MS);
            return;
        }
        // Once graceful attempts are used up, the OpenVPN thread is stopped directly.
        OpenVPNThread.stop();
        // Fall back to "disconnected" if no state callback arrives after the forced stop.
        main.postDelayed(() -> {
            // Fires only if the stop is still pending after two seconds and no disconnected status
            // has arrived in the meantime.
            if (stopRequested && !"disconnected".equals(stage)) {
                resetConnection();
                emitStage("disconnected");
            }
        }, 2000);
    }

    private void safeUnbind(ServiceConnection connection) {
        try {
            // unbindService throws IllegalArgumentException when the connection is not registered,
            // and that case is ignored here.
            context.unbindService(connection);
        } catch (IllegalArgumentException ignored) {
        }
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }

    @Override
    public void updateByteCount(long in, long out, long diffIn, long diffOut) {
        main.post(() -> {
            bytesIn = in;
            bytesOut = out;
            // Speed is half the reported delta, and negative deltas become zero. For example,
            // diffIn 4096 gives speed_in 2048, and diffIn -10 gives 0.
            speedIn = Math.max(0, diffIn / 2);
            speedOut = Math.max(0, diffOut / 2);
        });
    }

    @Override
    public void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent) {
        // Only the raw state, the message and the level are used; the resource id and the intent
        // are dropped.
        main.post(() -> onState(state, logmessage, level));
    }

    private void onState(String rawState, String message, ConnectionStatus level) {
        String mapped = mapState(rawState, level);
        if (awaitingNewSession) {
            // Drops a late disconnected or exiting status from the previous process. For example,
            // after a quick stop and start, the old DISCONNECTED arrives after start and is
            // ignored, so it cannot reset the new session.
            if ("disconnected".equals(mapped) || "exiting".equals(mapped)) return;
            awaitingNewSession = false;
        }
        switch (mapped) {
            case "exiting":
                // Remember why the process exited.
                lastExitReason = message;
                break;
            case "disconnected":
                // A disconnect that was neither requested, an authentication failure nor a
                // signal exit while a connection was requested is reported as an error.
                boolean tearDown = stopRequested || authFailed || isSignalExit(lastExitReason);
                // For example, a session that is connecting or connected and dies without a stop
                // request, auth failure or signal emits "error" with the stored or default
                // message, and then the "disconnected" emitted below.
                if (connectionRequested && !tearDown
                        && !"denied".equals(stage) && !"disconnected".equals(stage)) {
                    if (lastError == null) lastError = "The OpenVPN process stopped unexpectedly";
                    emitStage("error");
                }
                resetConnection();
                break;
            case "auth_failed":
                authFailed = true;
                lastError = message == null || message.trim().isEmpty()
                        ? "Authentication failed"
                        : "Authentication failed: " + message;
                break;
            case "connected":
                // Reconnects leave this unchanged, so the connect time shows when the session
                // first connected.
                if (connectedSince == 0) connectedSince = System.currentTimeMillis();
                break;
        }
        // Each mapped stage is forwarded, including transient ones such as "exiting" and
        // "auth_failed"; lastError is set before listeners hear "error".
        emitStage(mapped);
    }

    private void resetConnection() {
        // Pending stop retries are cancelled because a disconnect has been observed.
        main.removeCallbacks(stopRetry);
        connectedSince = 0;
        bytesIn = 0;
        bytesOut = 0;
        speedIn = 0;
        speedOut = 0;
        connectionRequested = false;
        stopRequested = false;
        authFailed = false;
        lastExitReason = null;
    }

    /** Whether the exit reason names SIGINT or SIGTERM. */
    private static boolean isSignalExit(String reason) {
        if (reason == null) return false;
        // Uppercasing with Locale.ROOT makes the match ignore case, so "sigterm received" also
        // counts.
        String value = reason.toUpperCase(Locale.ROOT);
        return value.contains("SIGINT") || value.contains("SIGTERM");
    }

    private void emitStage(String value) {
        if (value.equals(stage)) return;
        stage = value;
        for (Listener listener : listeners) listener.onStage(value);
    }

    /**
     * Known library states map to fixed names. Any other state becomes "auth_failed" when the
     * level says so, and otherwise its lowercase form; for example, "FOO_BAR" becomes "foo_bar".
     */
    public static String mapState(String rawState, ConnectionStatus level) {
        switch (rawState) {
            case "ASSIGN_IP": return "assign_ip";
            case "ADD_ROUTES": return "add_routes";
            case "CONNECTED": return "connected";
            case "RECONNECTING":
            case "CONNECTRETRY": return "reconnect";
            case "EXITING": return "exiting";
            case "DISCONNECTED": return "disconnected";
            case "WAIT": return "wait_connection";
            case "AUTH": return "authenticating";
            case "RESOLVE": return "resolve";
            case "TCP_CONNECT": return "tcp_connect";
            case "AUTH_FAILED": return "auth_failed";
            case "GET_CONFIG": return "get_config";
            case "CONNECTING": return "connecting";
            case "UDP_CONNECT": return "udp_connect";
            case "VPN_GENERATE_CONFIG": return "vpn_generate_config";
            case "AUTH_PENDING": return "auth_pending";
            case "NOPROCESS": return "disconnected";
            case "USER_INPUT": return "auth_pending";
            case "USER_VPN_PERMISSION": return "prepare";
            case "USER_VPN_PERMISSION_CANCELLED": return "denied";
            case "WAIT_ORBOT": return "wait_connection";
            case "SCREENOFF":
            case "USERPAUSE": return "paused";
            case "NEED": return "auth_pending";
            case "NONETWORK": return "no_network";
        }
        if (level == ConnectionStatus.LEVEL_AUTH_FAILED) return "auth_failed";
        return rawState.toLowerCase(Locale.ROOT);
    }

    private Map<String, Object> toMap(LogItem item) {
        Map<String, Object> map = new HashMap<>();
        map.put("time", item.getLogtime());
        map.put("level", levelName(item.getLogLevel()));
        String message;
        try {
            // The localized text needs a Context; if building it throws, the item's toString is
            // used instead.
            message = item.getString(context);
        } catch (RuntimeException ignored) {
            message = item.toString();
        }
        map.put("message", message);
        return map;
    }

    private static String levelName(VpnStatus.LogLevel level) {
        // A null level, or any level not listed below, is reported as "info".
        if (level == null) return "info";
        switch (level) {
            case ERROR: return "error";
            case DEBUG: return "debug";
            case WARNING: return "warning";
            case VERBOSE: return "verbose";
            default: return "info";
        }
    }

    /**
     * Both methods are called on the main looper when they come from status callbacks, but
     * emitStage runs on whatever thread calls start, stop or onPermissionResult.
     */
    public interface Listener {
        void onStage(String stage);

        void onLog(Map<String, Object> log);
    }

    public interface ResultCallback {
        void success(boolean result);

        void error(String code, String message);
    }

    /**
     * A null profile marks a permission-only request; a non-null profile is started once
     * permission is granted.
     */
    public static final class PendingPermission {
        final VpnProfile profile;
        final ResultCallback callback;

        public PendingPermission(VpnProfile profile, ResultCallback callback) {
            this.profile = profile;
            this.callback = callback;
        }
    }
}
