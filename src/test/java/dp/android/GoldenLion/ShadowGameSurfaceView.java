package dp.android.GoldenLion;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part: Robolectric's SurfaceView has no surface to draw on, so this holder gives a
 * valid surface and a canvas on a 1136x640 bitmap, the display, that the render thread posts to.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurfaceView extends ShadowSurfaceView {
    public static final Bitmap display = Bitmap.createBitmap(1136, 640, Bitmap.Config.ARGB_8888);
    /** Frames posted so far. */
    public static volatile long frames;
    private final SurfaceHolder holder = new DisplayHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    static class DisplayHolder extends FakeSurfaceHolder {
        private final Surface surface =
                ImageReader.newInstance(1136, 640, PixelFormat.RGBA_8888, 2).getSurface();

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            return new Canvas(display);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames++;
        }
    }
}
