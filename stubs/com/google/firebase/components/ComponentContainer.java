// Stand-in for Firebase's ComponentContainer: hands out a dependency by type.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
