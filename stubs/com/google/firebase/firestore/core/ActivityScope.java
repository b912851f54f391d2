// Stand-in for Firestore's ActivityScope: runs a callback once when the activity stops.
package com.google.firebase.firestore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public final class ActivityScope {
    public static void a(FragmentActivity activity, Runnable callback) { b(activity, callback); }

    public static void b(Activity activity, Runnable callback) {
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStopped(Activity a) {
                activity.unregisterActivityLifecycleCallbacks(this);
                callback.run();
            }
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }
}
