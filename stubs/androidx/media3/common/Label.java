// Stand-in for media3's Label: a language and a text, kept in a Bundle.
package androidx.media3.common;

import android.os.Bundle;

public final class Label {
    public final String language, value;

    public Label(String language, String value) { this.language = language; this.value = value; }

    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("l", language);
        b.putString("v", value);
        return b;
    }

    public static Label fromBundle(Bundle b) { return new Label(b.getString("l"), b.getString("v")); }
}
