/*
 * Draws onto an off-screen frame-buffer bitmap through one Canvas and decodes asset images into
 * AndroidPixmap objects. Every draw adds offsetX to x and leaves y unchanged. The clipped and
 * scaled pixmap draws end in one private method that refills the shared srcRect and dstRect, and
 * line and rectangle draws reuse one Paint, so each call sets state that the next call overwrites.
 */
package dp.android.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import dp.android.framework.Graphics;
import dp.android.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
    AssetManager assets;
    Bitmap frameBuffer;
    Canvas canvas;
    Paint paint;
    Paint alphaPaint = new Paint();
    Rect srcRect = new Rect();
    Rect dstRect = new Rect();
    // The 960-wide layout is centred on the frame buffer.
    int offsetX;

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
        this.paint = new Paint();
        // For a 1136-wide buffer the offset is (1136 - 960) / 2 = 88; a buffer narrower than 960
        // gives a negative offset.
        this.offsetX = (frameBuffer.getWidth() - 960) / 2;
    }

    public Pixmap newPixmap(String fileName, PixmapFormat format) {
        Config config = null;
        // Any other format, null included, decodes as ARGB_8888; the decoder treats the choice as
        // a preference.
        if (format == PixmapFormat.RGB565)
            config = Config.RGB_565;
        else if (format == PixmapFormat.ARGB4444)
            config = Config.ARGB_4444;
        else
            config = Config.ARGB_8888;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;

        Bitmap bitmap = null;
        try (InputStream in = assets.open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
        // decodeStream returns null instead of throwing when the data can't be decoded, so that
        // case gets the same exception.
        if (bitmap == null)
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
        return new AndroidPixmap(bitmap);
    }

    public void drawLine(int x, int y, int x2, int y2, int color) {
        drawLine(x, y, x2, y2, color, 1);
    }

    public void drawLine(int x, int y, int x2, int y2, int color, int width) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawLine(x + offsetX, y, x2 + offsetX, y2, paint);
    }

    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Style.FILL);
        // Right and bottom are edges, not sizes: x 10 and width 100 fill from 10 + offsetX up to
        // 110 + offsetX.
        canvas.drawRect(x + offsetX, y, x + offsetX + width, y + height, paint);
    }

    public void drawPixmap(Pixmap pixmap, int x, int y) {
        // The cast fails for any pixmap not made by newPixmap.
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x + offsetX, y, null);
    }

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight) {
        drawPixmap(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, srcWidth, srcHeight);
    }

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        drawPixmap(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight, null);
    }

    public void drawPixmapRL(Pixmap pixmap, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight, int dstWidth, int dstHeight, int alpha) {
        // The shared alphaPaint keeps this value until the next call; Paint uses 0 for invisible
        // and 255 for opaque.
        alphaPaint.setAlpha(alpha);
        drawPixmap(pixmap, x, y, srcX, srcY, srcWidth, srcHeight, dstWidth, dstHeight, alphaPaint);
    }

    private void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight, int dstWidth, int dstHeight, Paint drawPaint) {
        // srcX 32 and srcWidth 64 give left 32 and right 96; a destination size unlike the source
        // size scales the region.
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x + offsetX, y, x + offsetX + dstWidth, y + dstHeight);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, drawPaint);
    }
}
