package androidx.media3.datasource;

import android.net.Uri;

import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.QueryOrPipeline;
import com.google.firebase.firestore.model.DocumentKey;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class c implements Callable {
    public final int opcode;
    public final Object receiver;
    public final Object argument;

    /**
     * Arguments come in the order receiver, argument, opcode, unlike the field order opcode,
     * receiver, argument.
     */
    public c(final Object receiver, final Object argument, final int opcode) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public Object call() throws IOException {
        // argument must be a byte[] for 0, a Uri for 1, a DocumentKey for 2 and a QueryOrPipeline
        // otherwise, or the cast fails. A declared IOException goes to the caller uncaught.
        switch (opcode) {
            case 0:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) this.receiver, (byte[]) this.argument);
            case 1:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) this.receiver, (Uri) this.argument);
            case 2:
                return FirestoreClient.x((FirestoreClient) this.receiver, (DocumentKey) this.argument);
            default:
                return FirestoreClient.w((FirestoreClient) this.receiver, (QueryOrPipeline) this.argument);
        }
    }
}
