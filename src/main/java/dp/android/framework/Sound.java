/*
 * A loaded sound effect, played at a volume given per call.
 */
package dp.android.framework;

public interface Sound {
    public void play(float volume);
}
