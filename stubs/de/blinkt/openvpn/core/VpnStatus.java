// Stand-in for the OpenVPN engine's VpnStatus: the hub that hands states, byte counts and log
// lines to its listeners and keeps the log buffer.
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A listener added here hears nothing until the next state change, and the same listener can be
 * added twice; the OpenVPN engine's VpnStatus skips a duplicate and at once replays the last state
 * to a new listener.
 */
public class VpnStatus {
    private static final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ByteCountListener> byteCountListeners = new CopyOnWriteArrayList<>();
    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final LinkedList<LogItem> logbuffer = new LinkedList<>();
    private static volatile ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    private static long lastIn;
    private static long lastOut;
    private static File logCache;

    public enum LogLevel { INFO, ERROR, WARNING, DEBUG, VERBOSE }

    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, ConnectionStatus level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    public interface ByteCountListener {
        void updateByteCount(long in, long out, long diffIn, long diffOut);
    }

    public interface LogListener {
        void newLog(LogItem item);
    }

    public static void initLogCache(File cacheDir) {
        logCache = new File(cacheDir, "openvpn.log");
    }

    public static void addStateListener(StateListener listener) {
        stateListeners.add(listener);
    }

    /**
     * The engine's version first reports the last byte counts, with zero differences, to a new
     * listener.
     */
    public static void addByteCountListener(ByteCountListener listener) {
        byteCountListeners.add(listener);
    }

    public static void addLogListener(LogListener listener) {
        logListeners.add(listener);
    }

    public static synchronized LogItem[] getlogbuffer() {
        return logbuffer.toArray(new LogItem[0]);
    }

    public static boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED && lastLevel != ConnectionStatus.LEVEL_AUTH_FAILED;
    }

    public static void updateStateString(String state, String message, ConnectionStatus level) {
        lastLevel = level;
        for (StateListener listener : stateListeners) listener.updateState(state, message, 0, level, null);
    }

    public static synchronized void updateByteCount(long in, long out) {
        long diffIn = in - lastIn;
        long diffOut = out - lastOut;
        lastIn = in;
        lastOut = out;
        for (ByteCountListener listener : byteCountListeners) listener.updateByteCount(in, out, diffIn, diffOut);
    }

    public static void logInfo(String message) {
        newLogItem(new LogItem(LogLevel.INFO, message));
    }

    public static void logError(String message) {
        newLogItem(new LogItem(LogLevel.ERROR, message));
    }

    private static void newLogItem(LogItem item) {
        synchronized (VpnStatus.class) {
            logbuffer.add(item);
            if (logbuffer.size() > 1000) logbuffer.removeFirst();
            if (logCache != null) {
                try (FileWriter writer = new FileWriter(logCache, true)) {
                    writer.write(item.getLogtime() + " " + item + "\n");
                } catch (IOException ignored) {
                    // The cache is a copy; the buffer keeps the line.
                }
            }
        }
        for (LogListener listener : logListeners) listener.newLog(item);
    }
}
