// Stand-in for media3's MediaItem: only its SubtitleConfiguration and that Bundle round trip.
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

public final class MediaItem {
    public static final class SubtitleConfiguration {
        public final Uri uri;
        public final String mimeType, language;

        public SubtitleConfiguration(Uri uri, String mimeType, String language) {
            this.uri = uri;
            this.mimeType = mimeType;
            this.language = language;
        }

        /**
         * Bundles only uri, mime type and language; media3 also keeps flags, label and id.
         */
        public Bundle toBundle() {
            Bundle b = new Bundle();
            b.putString("u", uri.toString());
            b.putString("m", mimeType);
            b.putString("l", language);
            return b;
        }

        public static SubtitleConfiguration fromBundle(Bundle b) {
            return new SubtitleConfiguration(Uri.parse(b.getString("u")), b.getString("m"), b.getString("l"));
        }
    }
}
