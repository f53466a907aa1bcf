/*
 * Factory that turns an asset file name into music or sound.
 */
package dp.android.framework;

public interface Audio {
    public Music newMusic(String fileName);

    public Sound newSound(String fileName);
}
