// Stand-in for AndroidX's ComponentActivity: only the members this app calls.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }

    /** Holds the runnable to run once the app reports itself fully drawn. */
    public static final class ReportFullyDrawnExecutorApi16Impl {
        public Runnable i;

        public ReportFullyDrawnExecutorApi16Impl(Runnable runnable) {
            this.i = runnable;
        }
    }
}
