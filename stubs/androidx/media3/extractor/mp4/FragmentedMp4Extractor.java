// Stand-in for media3's FragmentedMp4Extractor: keeps each SEI buffer by its time.
package androidx.media3.extractor.mp4;

import androidx.media3.common.util.ParsableByteArray;

import java.util.Map;
import java.util.TreeMap;

public final class FragmentedMp4Extractor {
    public final Map<Long, ParsableByteArray> seiBuffers = new TreeMap<>();

    public static void c(FragmentedMp4Extractor e, long presentationTimeUs, ParsableByteArray buffer) { e.seiBuffers.put(presentationTimeUs, buffer); }
}
