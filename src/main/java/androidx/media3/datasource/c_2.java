package androidx.media3.datasource;

import android.net.Uri;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryOrPipeline;
import com.google.firebase.firestore.model.DocumentKey;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class c_2 implements Callable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Arguments come in the order receiver, argument, opcode, unlike the field order a, b, c.
     */
    public c_2(final Object receiver, final Object argument, final int opcode) {
        this.a = opcode;
        this.b = receiver;
        this.c = argument;
    }

    @Override
    public Object call() throws IOException {
        // c must be a byte[] for 0, a Uri for 1, a DocumentKey for 2 and a QueryOrPipeline
        // otherwise, or the cast fails. A declared IOException goes to the caller uncaught.
        switch (a) {
            case 0:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) this.b, (byte[]) this.c);
            case 1:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) this.b, (Uri) this.c);
            case 2:
                return FirestoreClient.x((FirestoreClient) this.b, (DocumentKey) this.c);
            default:
                return FirestoreClient.w((FirestoreClient) this.b, (QueryOrPipeline) this.c);
        }
    }
}
