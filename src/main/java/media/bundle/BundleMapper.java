/*
 * Guava Function whose kind picks one conversion. It can render a string as a MIME token or quoted
 * string, copy a collection into an ImmutableMultiset, or convert media3 objects to and from
 * Bundle form; the remaining cases call library helpers. The object holds only kind, so the input
 * must already have the type that the chosen case casts to.
 */
package media.bundle;

import android.os.Bundle;
import android.util.Pair;

import androidx.media3.common.Format;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.CharMatcher;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;

import java.util.Collection;

public final class BundleMapper implements Function {
    /**
     * Values 0 to 19 have their own cases. Any other value falls to the default branch, which
     * expects an mp4 Track.
     */
    public final int kind;

    public BundleMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object x) {
        switch (kind) {
            case 0:
                String str = (String) x;
                // A nonempty string of MIME token characters (printable ASCII other than space and
                // ()<>@,;:\"/[]?=) is returned as is. An empty string is always quoted.
                if (CharMatcher.ascii().and(CharMatcher.javaIsoControl().negate()).and(CharMatcher.noneOf(" ()<>@,;:\\\"/[]?=")).matchesAllOf(str) && !str.isEmpty()) {
                    return str;
                }
                // Sixteen spare slots cover the two quotes and a few escapes; the builder grows if
                // more are needed.
                StringBuilder sb = new StringBuilder(str.length() + 16);
                sb.append('\"');
                for (int i = 0; i < str.length(); i++) {
                    char ch = str.charAt(i);
                    // Only carriage return, double quote and backslash are preceded by a
                    // backslash. Other characters, including spaces and the separators that failed
                    // the token test, are copied as they are, so a b becomes "a b" and a"b becomes
                    // "a\"b".
                    if (ch == '\r' || ch == '\"' || ch == '\\') {
                        sb.append('\\');
                    }
                    sb.append(ch);
                }
                sb.append('\"');
                return sb.toString();
            case 1:
                return ImmutableMultiset.copyOf((Collection) x);
            case 10:
                return Timeline.Period.fromBundle((Bundle) x);
            case 11:
                return Format.fromBundle((Bundle) x);
            case 12:
                return ((TrackSelectionOverride) x).toBundle();
            case 13:
                return TrackSelectionOverride.fromBundle((Bundle) x);
            case 14:
                return ((Tracks.Group) x).toBundle();
            case 15:
                return Tracks.Group.fromBundle((Bundle) x);
            case 16:
                return DefaultGainProvider.Builder.b((Pair) x);
            case 17:
                return CueGroup.a((Cue) x);
            case 18:
                return Cue.fromBundle((Bundle) x);
            case 19:
                return ((Cue) x).toBinderBasedBundle();
            case 2:
                return ((Label) x).toBundle();
            // A switch matches labels, not position, so placing default between 2 and 3 does not
            // change which branch runs for 3 to 9.
            default:
                return Mp4Extractor.a((Track) x);
            case 3:
                return Label.fromBundle((Bundle) x);
            case 4:
                return Format.a((Label) x);
            case 5:
                return ((StreamKey) x).toBundle();
            case 6:
                return ((MediaItem.SubtitleConfiguration) x).toBundle();
            case 7:
                return StreamKey.fromBundle((Bundle) x);
            case 8:
                return MediaItem.SubtitleConfiguration.fromBundle((Bundle) x);
            case 9:
                return Timeline.Window.fromBundle((Bundle) x);
        }
    }
}
