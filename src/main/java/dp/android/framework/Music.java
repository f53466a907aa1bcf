/*
 * Controls playback of one music track: play, stop, looping and volume.
 */
package dp.android.framework;

public interface Music {
    public void play();

    public void stop();

    public void setLooping(boolean looping);

    public void setVolume(float volume);
}
