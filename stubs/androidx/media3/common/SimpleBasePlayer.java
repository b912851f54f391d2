// Stand-in for media3's SimpleBasePlayer: the three helpers this app calls.
package androidx.media3.common;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;

public class SimpleBasePlayer implements Player {
    public final List<ListenableFuture<?>> finished = new ArrayList<>();

    public static void d(SimpleBasePlayer player, ListenableFuture<?> operation) { player.finished.add(operation); }

    // Completes with input once the pending operation has completed.
    public static <T> ListenableFuture<T> p(ListenableFuture<?> pending, T input) {
        return Futures.transform(pending, done -> input, MoreExecutors.directExecutor());
    }

    public static void y(SimpleBasePlayer player, Player.Listener listener, FlagSet events) { listener.onEvents(player, events); }
}
