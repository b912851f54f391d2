/*
 * Static helpers that each make one call on an android.net.http UrlRequest.Builder or
 * UploadDataSink. They do no checks, so null arguments reach the platform calls unchanged.
 */
package androidx.media3.datasource;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class a {
    public static void A(UrlRequest.Builder builder, String str) {
        builder.setHttpMethod(str);
    }

    public static void C(UrlRequest.Builder builder, String str) {
        // The value is sent exactly as given, so the caller must format the range text.
        builder.addHeader("Range", str);
    }

    public static UrlRequest.Builder h(UrlRequest.Builder builder) {
        // Returns the builder so calls can chain; every other helper here returns void.
        return builder.setDirectExecutorAllowed(true);
    }

    public static void q(UploadDataSink uploadDataSink) {
        uploadDataSink.onReadSucceeded(false);
    }

    public static void r(UrlRequest.Builder builder, UploadDataProvider uploadDataProvider, Executor executor) {
        builder.setUploadDataProvider(uploadDataProvider, executor);
    }

    public static void s(UrlRequest.Builder builder, String str) {
        builder.addHeader("User-Agent", str);
    }

    public static void t(UrlRequest.Builder builder, String str, String str2) {
        builder.addHeader(str, str2);
    }
}
