// Stand-in for Firestore's RealtimePipeline: only the stage-naming function this app calls.
package com.google.firebase.firestore;

import com.google.firebase.firestore.pipeline.Stage;

public final class RealtimePipeline {
    public static String a(Stage stage) { return stage.name; }
}
