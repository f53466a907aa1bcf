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

    // Held for good: a reader that is collected releases its surface.
    private static final ImageReader reader = ImageReader.newInstance(1136, 640, PixelFormat.RGBA_8888, 2);

    static class DisplayHolder extends FakeSurfaceHolder {
        @Override
        public Surface getSurface() {
            return reader.getSurface();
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
