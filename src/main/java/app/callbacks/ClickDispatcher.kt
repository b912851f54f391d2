/*
 * Forwards dialog clicks through one listener class: kind 0 sends them to MainActivity with a
 * BooleanRef and a channel result, and any other kind sends them to the track-selection dialog
 * builder. The owner and target types must match the kind.
 */
package app.callbacks

import android.content.DialogInterface
import androidx.media3.ui.TrackSelectionDialogBuilder
import androidx.media3.ui.TrackSelectionView
import com.telvenor.marvel.MainActivity
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

/** Dialog click listener whose target is chosen by [kind]. */
class ClickDispatcher(
    val owner: Any,
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            // The dialog and the index of the clicked button are passed on unchanged.
            0 -> MainActivity.onDialogClick(owner as Ref.BooleanRef, target as MethodChannel.Result, dialog, which)
            else -> TrackSelectionDialogBuilder.b(owner as TrackSelectionDialogBuilder, target as TrackSelectionView, dialog, which)
        }
    }
}
