// Stand-in for the OpenVPN engine's VPNLaunchHelper: starts the engine's service for the profile.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {
    public static void startOpenVpn(VpnProfile profile, Context context) {
        ProfileManager.setTemporaryProfile(context, profile);
        context.startService(new Intent(context, OpenVPNService.class));
    }
}
