// Stand-in for Firebase's LibraryVersionComponent: a library's "name/version", the version read from the Context.
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public final class LibraryVersionComponent {
    public interface VersionExtractor {
        String extract(Context context);
    }

    public static String a(String name, VersionExtractor extractor, ComponentContainer container) {
        return name + "/" + extractor.extract(container.get(Context.class));
    }
}
