// Stand-in for Firestore's FirestoreClient: an in-memory document store and the current user.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.MutableDocument;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirestoreClient {
    public final Map<DocumentKey, MutableDocument> documents = new LinkedHashMap<>();
    public User user;

    public static void o(FirestoreClient client, TaskCompletionSource<Object> source) {
        source.setResult(new ArrayList<>(client.documents.values()));
    }

    public static void v(FirestoreClient client, User user) { client.user = user; }

    public static void s(List<?> writes, FirestoreClient client) {
        for (Object w : writes) client.documents.put(((MutableDocument) w).key(), (MutableDocument) w);
    }

    public static MutableDocument x(FirestoreClient client, DocumentKey key) { return client.documents.get(key); }

    public static List<MutableDocument> w(FirestoreClient client, QueryOrPipeline query) {
        List<MutableDocument> out = new ArrayList<>();
        for (MutableDocument d : client.documents.values()) {
            // Any path under the prefix matches, subcollection documents too, while a real
            // collection query returns only direct children.
            if (d.data() != null && d.key().path().startsWith(query.collection() + "/")) out.add(d);
        }
        return out;
    }
}
