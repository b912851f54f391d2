// Stand-in for Firestore's core Transaction: records what its reads returned and whether it committed.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class Transaction {
    public final List<Object> reads = new ArrayList<>();
    public boolean committed;

    public static Object a(Transaction transaction, Task<?> lookup) {
        Object docs = lookup.getResult();
        transaction.reads.add(docs);
        return docs;
    }
}
