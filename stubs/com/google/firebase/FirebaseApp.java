// Stand-in for Firebase's FirebaseApp: an app known by its name.
package com.google.firebase;

public class FirebaseApp {
    private final String name;

    public FirebaseApp(String name) { this.name = name; }

    public String getName() { return name; }
}
