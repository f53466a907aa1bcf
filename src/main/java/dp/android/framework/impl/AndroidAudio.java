/*
 * Loads music and sound effects from the app's assets. Each music asset gets its own AndroidMusic
 * player, while sound effects are loaded into one SoundPool shared by every AndroidSound. An
 * unreadable asset becomes a RuntimeException naming the file.
 */
package dp.android.framework.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import dp.android.framework.Audio;
import dp.android.framework.Music;
import dp.android.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
    AssetManager assets;
    SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // The hardware volume keys then adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // At most 20 sounds play at once from this pool.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    public Music newMusic(String fileName) {
        try {
            // AndroidMusic closes the descriptor itself.
            return new AndroidMusic(assets.openFd(fileName));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }

    public Sound newSound(String fileName) {
        try (AssetFileDescriptor assetDescriptor = assets.openFd(fileName)) {
            return new AndroidSound(soundPool, soundPool.load(assetDescriptor, 0));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
