// Stand-in for media3's Player: its Listener and Commands.
package androidx.media3.common;

public interface Player {
    interface Listener {
        void onEvents(Player player, FlagSet events);
    }

    final class Commands {}
}
