// Stand-in for Firestore's LoadBundleTaskProgress: a progress value handed to listeners as is.
package com.google.firebase.firestore;

public final class LoadBundleTaskProgress {
}
