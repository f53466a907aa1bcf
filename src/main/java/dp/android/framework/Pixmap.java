/*
 * An image that can be drawn; dispose frees its pixel memory.
 */
package dp.android.framework;

public interface Pixmap {
    public void dispose();
}
