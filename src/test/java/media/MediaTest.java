/*
 * Checks that BundleMapper's int kind picks the conversion it applies, and that SessionSupplier's
 * kind picks between building a session manager and throwing.
 */
package media;

import static org.junit.Assert.*;

import androidx.media3.common.Label;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import androidx.media3.extractor.mp4.Track;
import com.google.common.collect.Multiset;
import java.util.List;
import media.bundle.BundleMapper;
import media.session.SessionSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void bundleMapperQuotesMimeValuesAndMapsBundles() {
        BundleMapper quote = new BundleMapper(0);
        // Kind 0 quotes only when needed: utf-8 stays bare, a quote inside the value is
        // backslash-escaped within added quotes, and empty input gives two quote marks.
        assertEquals("utf-8", quote.apply("utf-8"));
        assertEquals("\"a\\\"b\"", quote.apply("a\"b"));
        assertEquals("\"\"", quote.apply(""));
        // Kind 1 turns a list into a multiset, so the doubled "a" counts 2.
        assertEquals(2, ((Multiset<?>) new BundleMapper(1).apply(List.of("a", "a"))).count("a"));
        // Kind 2 then kind 3 must round-trip a Label, keeping both language and text.
        Label label = (Label) new BundleMapper(3).apply(new BundleMapper(2).apply(new Label("en", "English")));
        assertEquals("en", label.language);
        assertEquals("English", label.value);
        assertEquals(500_000L, new BundleMapper(-1).apply(new Track(1000, 500)));
    }

    @Test
    public void sessionSupplierMakesAManagerExceptForKindZero() {
        assertThrows(IllegalStateException.class, new SessionSupplier(0)::get);
        assertTrue(new SessionSupplier(1).get() instanceof DefaultPlaybackSessionManager);
    }
}
