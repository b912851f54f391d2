/*
 * A Runnable that picks one of three actions by opcode when run, casting callback to the type that
 * action needs. A callback of the wrong type throws ClassCastException.
 */
package androidx.activity;

import androidx.fragment.app.FragmentActivity;

public final class d implements Runnable {
    public final int opcode;
    public final Object callback;

    public d(int opcode, Object callback) {
        this.opcode = opcode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                // Opcode 0 runs the pending runnable i once. It clears i only after the run
                // returns, so a second run does nothing.
                Runnable runnable = ((ComponentActivity.ReportFullyDrawnExecutorApi16Impl)this.callback).i;
                if (runnable != null) {
                    runnable.run();
                    ((ComponentActivity.ReportFullyDrawnExecutorApi16Impl)this.callback).i = null;
                    return;
                }
                return;
            case 1:
                ((FragmentActivity)this.callback).invalidateMenu();
                return;
            // Any opcode other than 0 or 1 ends up here.
            default:
                ComponentDialog.a((ComponentDialog)this.callback);
                return;
        }
    }
}
