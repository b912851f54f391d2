// Stand-in for media3's DataSourceBitmapLoader: decodes bytes, or reads a Uri then decodes.
package androidx.media3.datasource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceBitmapLoader {
    public final Context context;

    public DataSourceBitmapLoader(Context context) { this.context = context; }

    public static Bitmap a(DataSourceBitmapLoader loader, byte[] data) { return BitmapFactory.decodeByteArray(data, 0, data.length); }

    /**
     * Reads synchronously via the ContentResolver; media3 loads through a DataSource, returning a
     * future.
     */
    public static Bitmap c(DataSourceBitmapLoader loader, Uri uri) throws IOException {
        try (InputStream in = loader.context.getContentResolver().openInputStream(uri)) {
            return a(loader, in.readAllBytes());
        }
    }
}
