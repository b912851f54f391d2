// Stand-in for connectivity_plus's receiver: the sink it reports connectivity to.
package dev.fluttercommunity.plus.connectivity;

import io.flutter.plugin.common.EventChannel;

public final class ConnectivityBroadcastReceiver {
    public EventChannel.EventSink i;
}
