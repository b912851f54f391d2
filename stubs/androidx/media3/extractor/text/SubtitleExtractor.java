// Stand-in for media3's SubtitleExtractor: keeps the cues it is handed.
package androidx.media3.extractor.text;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleExtractor {
    public final List<CuesWithTiming> samples = new ArrayList<>();

    public static void a(SubtitleExtractor e, CuesWithTiming cues) { e.samples.add(cues); }
}
