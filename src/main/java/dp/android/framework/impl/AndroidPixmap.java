/*
 * Wraps a decoded bitmap for drawing; once dispose recycles it, it cannot be drawn.
 */
package dp.android.framework.impl;

import android.graphics.Bitmap;

import dp.android.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
    Bitmap bitmap;

    public AndroidPixmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void dispose() {
        bitmap.recycle();
    }
}
