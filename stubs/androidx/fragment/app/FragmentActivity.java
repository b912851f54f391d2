// Stand-in for AndroidX's FragmentActivity: a ComponentActivity, with no fragments of its own.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
}
