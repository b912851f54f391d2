// Stand-in for the OpenVPN engine's VpnProfile: the server to reach and the credentials.
package de.blinkt.openvpn;

public class VpnProfile {
    public String mServerName;
    public int mServerPort;
    public String mUsername;
    public String mPassword;
}
