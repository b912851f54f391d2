// Stand-in for Firestore's OnProgressListener.
package com.google.firebase.firestore;

public interface OnProgressListener<T> {
    void onProgress(T progress);
}
