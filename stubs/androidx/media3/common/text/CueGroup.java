// Stand-in for media3's CueGroup: a list of cues.
package androidx.media3.common.text;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CueGroup {
    public final List<Cue> cues;

    public CueGroup(List<Cue> cues) { this.cues = cues; }

    public static CueGroup a(Cue cue) { return new CueGroup(ImmutableList.of(cue)); }
}
