// Stand-in for the OpenVPN engine's LogItem: one log line with its level and time.
package de.blinkt.openvpn.core;

import android.content.Context;

public class LogItem {
    private final VpnStatus.LogLevel level;
    private final String message;
    private final long logtime = System.currentTimeMillis();

    public LogItem(VpnStatus.LogLevel level, String message) {
        this.level = level;
        this.message = message;
    }

    public long getLogtime() {
        return logtime;
    }

    public VpnStatus.LogLevel getLogLevel() {
        return level;
    }

    public String getString(Context context) {
        return message;
    }

    @Override
    public String toString() {
        return level + " " + message;
    }
}
