// Stand-in for media3's TrackSelectionView: holds the overrides chosen in it.
package androidx.media3.ui;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.media3.common.TrackSelectionOverride;

import java.util.ArrayList;
import java.util.List;

public class TrackSelectionView extends LinearLayout {
    public final List<TrackSelectionOverride> overrides = new ArrayList<>();

    public TrackSelectionView(Context context) { super(context); }
}
