/*
 * Guava Supplier with two behaviours chosen by kind. Value 0 always throws IllegalStateException
 * from get, and any other value returns DefaultPlaybackSessionManager.a() on every call.
 */
package media.session;

import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import com.google.common.base.Supplier;

public final class SessionSupplier implements Supplier {
    public final int kind;

    public SessionSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                throw new IllegalStateException();
            default:
                return DefaultPlaybackSessionManager.a();
        }
    }
}
