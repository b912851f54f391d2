// Stand-in for media3's TrackSelectionDialogBuilder: hands the view's overrides to its callback.
package androidx.media3.ui;

import android.content.DialogInterface;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

public final class TrackSelectionDialogBuilder {
    public interface DialogCallback {
        /**
         * media3 passes a disabled flag and a map keyed by TrackGroup here.
         */
        void onTracksSelected(List<TrackSelectionOverride> overrides);
    }

    public final DialogCallback callback;

    public TrackSelectionDialogBuilder(DialogCallback callback) { this.callback = callback; }

    public static void b(TrackSelectionDialogBuilder builder, TrackSelectionView view, DialogInterface dialog, int which) {
        builder.callback.onTracksSelected(view.overrides);
    }
}
