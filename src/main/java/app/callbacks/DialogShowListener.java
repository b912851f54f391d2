/*
 * Forwards a dialog's show event to the static MainActivity.focusAndShowKeyboard helper, together
 * with the EditText, AlertDialog and activity captured at construction.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.telvenor.marvel.MainActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final EditText editText;

    public final AlertDialog dialog;

    public final MainActivity activity;

    public DialogShowListener(AlertDialog dialog, MainActivity activity, EditText editText) {
        this.editText = editText;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialog) {
        // The helper receives both the stored AlertDialog and the DialogInterface that fired the
        // event. The field is qualified with this because the parameter shadows it.
        MainActivity.focusAndShowKeyboard(editText, this.dialog, activity, dialog);
    }
}
