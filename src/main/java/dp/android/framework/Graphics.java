/*
 * Drawing contract for screens: images are loaded as pixmaps in a chosen pixel format, then drawn
 * whole, clipped, scaled or with an alpha, alongside lines and rectangles.
 */
package dp.android.framework;

/**
 * Draw calls take x in the 960-wide layout; the frame buffer is wider and centres the layout.
 */
public interface Graphics {
    /**
     * Smaller formats use less memory per pixel; RGB565 has no alpha channel.
     */
    public static enum PixmapFormat {
        ARGB8888, ARGB4444, RGB565
    }

    public Pixmap newPixmap(String fileName, PixmapFormat format);

    public void drawLine(int x, int y, int x2, int y2, int color);

    public void drawLine(int x, int y, int x2, int y2, int color, int width);

    public void drawRect(int x, int y, int width, int height, int color);

    public void drawPixmap(Pixmap pixmap, int x, int y);

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight);

    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight, int dstWidth, int dstHeight);

    /**
     * Like the nine-argument drawPixmap, plus one alpha applied to the whole draw.
     */
    public void drawPixmapRL(Pixmap pixmap, int x, int y, int srcX, int srcY,
            int srcWidth, int srcHeight, int dstWidth, int dstHeight, int alpha);
}
