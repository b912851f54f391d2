// Stand-in for Flutter's ViewUtils: the visitor type and the class-match check.
package io.flutter.util;

import android.view.View;

public class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }

    public static boolean b(Class<?>[] classes, View view) {
        for (Class<?> c : classes) if (c.isInstance(view)) return true;
        return false;
    }
}
