/*
 * Plays one sample loaded in a shared SoundPool, at equal left and right volume, priority 0, no
 * loop, normal rate.
 */
package dp.android.framework.impl;

import android.media.SoundPool;

import dp.android.framework.Sound;

public class AndroidSound implements Sound {
    int soundId;
    SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    public void play(float volume) {
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }
}
