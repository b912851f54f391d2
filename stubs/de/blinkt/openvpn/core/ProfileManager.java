// Stand-in for the OpenVPN engine's ProfileManager: the profile handed to the service.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static VpnProfile temporaryProfile;

    public static void setTemporaryProfile(Context context, VpnProfile profile) {
        temporaryProfile = profile;
    }

    public static VpnProfile getTemporaryProfile() {
        return temporaryProfile;
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        temporaryProfile = null;
    }
}
