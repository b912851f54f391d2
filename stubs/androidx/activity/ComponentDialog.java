// Stand-in for AndroidX's ComponentDialog: only the members this app calls.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

public class ComponentDialog extends Dialog {
    public ComponentDialog(Context context) {
        super(context);
    }

    /** The back-press callback: the dialog's own back handling. */
    public static void a(ComponentDialog dialog) {
        dialog.onBackPressed();
    }
}
