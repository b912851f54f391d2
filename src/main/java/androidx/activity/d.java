package androidx.activity;

import androidx.fragment.app.FragmentActivity;

public final class d implements Runnable {
    public final int c;
    public final Object i;

    public d(int opcode, Object callback) {
        this.c = opcode;
        this.i = callback;
    }

    @Override
    public final void run() {
        // Opcode 0 expects ReportFullyDrawnExecutorApi16Impl, 1 a FragmentActivity, and any other
        // value a ComponentDialog.
        switch (this.c) {
            case 0:
                // The stored runnable runs at most once. Clearing it afterwards makes a repeat run
                // do nothing. If it throws, the field is not cleared.
                Runnable runnable = ((ComponentActivity.ReportFullyDrawnExecutorApi16Impl)this.i).i;
                if (runnable != null) {
                    runnable.run();
                    ((ComponentActivity.ReportFullyDrawnExecutorApi16Impl)this.i).i = null;
                    return;
                }
                return;
            case 1:
                FragmentActivity activity = (FragmentActivity)this.i;
                activity.invalidateMenu();
                return;
            default:
                ComponentDialog.a((ComponentDialog)this.i);
                return;
        }
    }
}
