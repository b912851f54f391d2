// Stand-in for Firestore's pipeline Stage: a named stage.
package com.google.firebase.firestore.pipeline;

public class Stage {
    public final String name;

    public Stage(String name) { this.name = name; }
}
