// Stand-in for the OpenVPN engine's service: runs the engine for the profile it was handed and
// stops it when asked through its local binder.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {
    private final IBinder binder = new LocalBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnProfile profile = ProfileManager.getTemporaryProfile();
        if (profile != null) OpenVPNThread.start(profile);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean stopVPN(boolean replaceConnection) throws RemoteException {
        return OpenVPNThread.stop();
    }

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }
}
