/*
 * Wraps one MediaPlayer for a music asset. The constructor prepares it synchronously and closes
 * the asset descriptor in every case, even if preparing throws. isPrepared records whether the
 * player may start: stop and completion clear it, play prepares again when it is clear, and all
 * three change it under the object's lock since completion is reported by the player.
 */
package dp.android.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import dp.android.framework.Music;

import java.io.IOException;

public class AndroidMusic implements Music, OnCompletionListener {
    MediaPlayer mediaPlayer;
    boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            mediaPlayer.prepare();
            isPrepared = true;
            // The completion listener is set only after a successful prepare.
            mediaPlayer.setOnCompletionListener(this);
        } finally {
            assetDescriptor.close();
        }
    }

    public void play() {
        // A playing track is left as is rather than restarted.
        if (mediaPlayer.isPlaying())
            return;
        try {
            synchronized (this) {
                // stop() leaves the player unprepared; prepare it again so it can play.
                if (!isPrepared)
                    mediaPlayer.prepare();
                isPrepared = true;
                mediaPlayer.start();
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't play music", e);
        }
    }

    public void stop() {
        synchronized (this) {
            mediaPlayer.stop();
            isPrepared = false;
        }
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setVolume(float volume) {
        // Both channels get the same volume.
        mediaPlayer.setVolume(volume, volume);
    }

    public void onCompletion(MediaPlayer player) {
        synchronized (this) {
            isPrepared = false;
        }
    }
}
