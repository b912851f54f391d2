// Stand-in for media3's SphericalGLSurfaceView: keeps the SurfaceTexture it is handed.
package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

public final class SphericalGLSurfaceView extends GLSurfaceView {
    public SurfaceTexture surfaceTexture;

    public SphericalGLSurfaceView(Context context) { super(context); }

    public static void b(SphericalGLSurfaceView view, SurfaceTexture texture) { view.surfaceTexture = texture; }
}
