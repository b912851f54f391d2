// Stand-in for the OpenVPN engine's ConfigParser: reads the "remote host [port]" line of a config.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ConfigParser {
    private String[] remote;

    public void parseConfig(Reader reader) throws IOException {
        BufferedReader lines = new BufferedReader(reader);
        for (String line; (line = lines.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            // Only the first remote line is kept, while the OpenVPN engine's parser keeps every
            // remote and reads the other options too.
            if (remote == null && words[0].equals("remote") && words.length > 1) remote = words;
        }
    }

    public VpnProfile convertProfile() throws IOException {
        if (remote == null) throw new IOException("No remote in the config");
        VpnProfile profile = new VpnProfile();
        profile.mServerName = remote[1];
        profile.mServerPort = remote.length > 2 ? Integer.parseInt(remote[2]) : 1194;
        return profile;
    }
}
