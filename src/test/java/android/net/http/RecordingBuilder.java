package android.net.http;

import android.net.Network;
import android.net.http.UrlRequest.Builder;
import java.util.Arrays;
import java.util.concurrent.Executor;

/** UrlRequest.Builder's constructor is package-private: this test builder logs what it is told. */
public class RecordingBuilder extends Builder {
    public String log = "";

    Builder r(Object... a) { log += Arrays.toString(a); return this; }
    public Builder setHttpMethod(String m) { return r(m); }
    public Builder addHeader(String k, String v) { return r(k, v); }
    public Builder setCacheDisabled(boolean b) { return this; }
    public Builder setPriority(int p) { return this; }
    public Builder setUploadDataProvider(UploadDataProvider p, Executor e) { return this; }
    public Builder setDirectExecutorAllowed(boolean b) { return r(b); }
    public Builder bindToNetwork(Network n) { return this; }
    public Builder setTrafficStatsTag(int t) { return this; }
    public Builder setTrafficStatsUid(int u) { return this; }
    public UrlRequest build() { return null; }
}
