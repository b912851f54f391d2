/*
 * Static Android helpers: an empty method, one that lets an activity be shown over the lock
 * screen, and one that builds a DelegateLastClassLoader for a dex path with the given loader as
 * its parent.
 */
package app.startup;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ActivityHelper {

    public static void noOp() {

    }

    static public void showOverLockScreen(Activity activity) {
        activity.setShowWhenLocked(true);
    }

    public static DelegateLastClassLoader createClassLoader(ClassLoader base, String dexPath) {
        return new DelegateLastClassLoader(dexPath, base);
    }
}
