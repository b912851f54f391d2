package androidx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.RecordingBuilder;
import android.os.Looper;
import androidx.activity.*;
import androidx.activity.ComponentActivity.ReportFullyDrawnExecutorApi16Impl;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.audio.AudioBecomingNoisyManager;
import androidx.media3.datasource.DataSourceBitmapLoader;
import androidx.media3.datasource.c;
import com.google.firebase.components.*;
import com.google.firebase.firestore.core.*;
import com.google.firebase.firestore.model.*;
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor;
import firebase.components.ComponentFactoryImpl;
import java.io.FileNotFoundException;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LibrariesTest {
    private static FragmentActivity activity() { return Robolectric.buildActivity(FragmentActivity.class).setup().get(); }

    @Test
    public void activityAReportsFullyDrawn() {
        FragmentActivity activity = activity();
        new a(activity).invoke();
        assertTrue(shadowOf(activity).getReportFullyDrawn());
    }

    @Test
    public void activityDRunsTheDrawnRunnableOnceAndBacksOutOfTheDialog() {
        int[] runs = {0};
        Runnable drawn = new d(0, new ReportFullyDrawnExecutorApi16Impl(() -> runs[0]++));
        drawn.run();
        drawn.run();
        assertEquals(1, runs[0]);
        ComponentDialog dialog = new ComponentDialog(activity());
        dialog.show();
        new d(2, dialog).run();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noisyAudioReceiverIsRegisteredUnregisteredAndRun() {
        Context context = RuntimeEnvironment.getApplication();
        int[] runs = {0};
        AudioBecomingNoisyManager manager = new AudioBecomingNoisyManager(context, () -> runs[0]++);
        Intent noisy = new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Kind 0 registers (the broadcast counts), kind 1 unregisters (the next one does not).
        for (int kind = 0; kind < 2; kind++) {
            new androidx.media3.common.audio.a(kind, manager).run();
            context.sendBroadcast(noisy);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, runs[0]);
        new androidx.media3.common.audio.a(2, manager.receiver).run();
        assertEquals(2, runs[0]);
    }

    @Test
    public void urlRequestBuilderGetsMethodRangeAndHeaders() {
        RecordingBuilder builder = new RecordingBuilder();
        androidx.media3.datasource.a.A(builder, "GET");
        androidx.media3.datasource.a.C(builder, "bytes=0-9");
        androidx.media3.datasource.a.s(builder, "ua");
        androidx.media3.datasource.a.t(builder, "k", "v");
        assertSame(builder, androidx.media3.datasource.a.h(builder));
        assertEquals("[GET][Range, bytes=0-9][User-Agent, ua][k, v][true]", builder.log);
    }

    @Test
    public void c2ReadsTheStoreAndLetsAReadFailureThrough() throws Exception {
        FirestoreClient client = new FirestoreClient();
        DocumentKey key = new DocumentKey("rooms/a");
        MutableDocument doc = new MutableDocument(key, Map.of());
        client.documents.put(key, doc);
        assertSame(doc, new c(client, key, 2).call());
        assertEquals(List.of(doc), new c(client, new QueryOrPipeline("rooms"), 3).call());
        DataSourceBitmapLoader loader = new DataSourceBitmapLoader(RuntimeEnvironment.getApplication());
        assertThrows(FileNotFoundException.class, () -> new c(loader, Uri.parse("file:///none.png"), 1).call());
    }

    @Test
    public void componentFactoryBuildsThroughTheMonitorAndTheVersionExtractor() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentContainer container = new ComponentContainer() {
            @Override public <T> T get(Class<T> type) { return type.cast(context); }
        };
        assertSame(context, new ComponentFactoryImpl("fire", new Component(c -> c.get(Context.class)), 0).create(container));
        Object version = new ComponentFactoryImpl("fire", (VersionExtractor) Context::getPackageName, 1).create(container);
        assertEquals("fire/" + context.getPackageName(), version);
    }
}
