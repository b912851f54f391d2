// Stand-in for media3's PlayerView: shows a bitmap in its ImageView.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class PlayerView extends FrameLayout {
    public final ImageView image;

    public PlayerView(Context context) {
        super(context);
        // Only an ImageView is added, while media3's PlayerView also holds a surface and controls.
        image = new ImageView(context);
        addView(image);
    }

    public static void a(PlayerView view, Bitmap bitmap) { view.image.setImageBitmap(bitmap); }

    public interface FullscreenButtonClickListener {
        void onFullscreenButtonClick(boolean isFullScreen);
    }
}
