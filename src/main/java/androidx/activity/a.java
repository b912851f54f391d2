/*
 * Wraps a FragmentActivity in a Kotlin Function0 so that invoking it calls reportFullyDrawn on
 * that activity; invoke always returns null.
 */
package androidx.activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

public final class a implements Function0 {
    public final FragmentActivity activity;

    public a(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
