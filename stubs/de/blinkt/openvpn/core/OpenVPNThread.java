// Stand-in for the OpenVPN engine's process thread: instead of a tunnel it holds a TCP connection
// to the profile's remote, reporting each step through VpnStatus and counting the bytes received.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class OpenVPNThread implements Runnable {
    private static volatile OpenVPNThread current;
    private final VpnProfile profile;
    private final Socket socket = new Socket();
    private volatile boolean stopping;

    private OpenVPNThread(VpnProfile profile) {
        this.profile = profile;
    }

    static void start(VpnProfile profile) {
        stop();
        current = new OpenVPNThread(profile);
        new Thread(current, "OpenVPNThread").start();
    }

    /** Ends the running connection; false when none runs. */
    public static boolean stop() {
        OpenVPNThread thread = current;
        if (thread == null) return false;
        thread.stopping = true;
        thread.close();
        return true;
    }

    @Override
    public void run() {
        String remote = profile.mServerName + ":" + profile.mServerPort;
        VpnStatus.updateStateString("RESOLVE", remote, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        try {
            InetSocketAddress address = new InetSocketAddress(profile.mServerName, profile.mServerPort);
            VpnStatus.updateStateString("TCP_CONNECT", remote, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            // Only a TCP connection with a 10-second timeout is made, with no handshake, tunnel or
            // routing, unlike the engine's OpenVPN process.
            socket.connect(address, 10000);
            VpnStatus.logInfo("Connected to " + remote);
            VpnStatus.updateStateString("CONNECTED", remote, ConnectionStatus.LEVEL_CONNECTED);
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[4096];
            long received = 0;
            // Sent bytes are always reported as 0, because nothing is written to the socket.
            for (int n; (n = in.read(buffer)) > 0; ) VpnStatus.updateByteCount(received += n, 0);
            if (!stopping) VpnStatus.logError("The server at " + remote + " closed the connection");
        } catch (IOException e) {
            if (!stopping) VpnStatus.logError("Connection to " + remote + " failed: " + e.getMessage());
        }
        close();
        VpnStatus.updateStateString("EXITING", stopping ? "SIGTERM received" : "process exited", ConnectionStatus.LEVEL_NOTCONNECTED);
        VpnStatus.updateStateString("NOPROCESS", "No process running", ConnectionStatus.LEVEL_NOTCONNECTED);
        if (current == this) current = null;
    }

    private void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
