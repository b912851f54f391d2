// Stand-in for the shrunk transaction callback `h`: binds the gesture transaction to a scope that has none.
package androidx.media3.exoplayer.source;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.android.core.internal.gestures.SentryGestureListener;

public final class h implements Scope.IWithTransaction {
    private final IScope s;
    private final ITransaction t;

    public h(SentryGestureListener g, IScope s, ITransaction t) { this.s = s; this.t = t; }

    @Override public void accept(ITransaction current) {
        if (current == null) s.setTransaction(t);
    }
}
