package dp.android.framework.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dp.android.GoldenLion.Assets;
import dp.android.GoldenLion.GameHost;
import dp.android.GoldenLion.GameScreen;
import dp.android.GoldenLion.Settings;
import dp.android.GoldenLion.ShadowGameSurfaceView;
import dp.android.GoldenLion.TitleScreen;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Music;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class AndroidGameTest {

    static boolean playing(Music music) {
        return ((AndroidMusic) music).mediaPlayer.isPlaying();
    }

    @Test
    public void soundOffStopsTheMusicAndSoundOnRestartsTheCurrentModesMusic() {
        GameHost host = GameHost.startInFreeGames(40, 5);
        try {
            host.waitFor(() -> host.screen() instanceof TitleScreen && playing(Assets.bgm1));
            shadowOf(host.activity).clickMenuItem(1);
            assertFalse(Settings.soundEnabled);
            assertFalse(playing(Assets.bgm1));
            shadowOf(host.activity).clickMenuItem(0);
            assertTrue(Settings.soundEnabled);
            assertTrue(playing(Assets.bgm1));

            host.tap(568, 320);
            host.waitFor(() -> host.screen() instanceof GameScreen && playing(Assets.bgm7));
            shadowOf(host.activity).clickMenuItem(1);
            assertFalse(playing(Assets.bgm7));
            shadowOf(host.activity).clickMenuItem(0);
            assertTrue(playing(Assets.bgm7));
            assertFalse(playing(Assets.bgm1));
        } finally {
            host.finish();
        }
    }

    @Test
    public void reelSpeedMovesTheFrameTimeBy5msWithin32And64ms() {
        GameHost host = GameHost.start();
        try {
            host.waitFor(() -> host.screen() instanceof TitleScreen);
            Settings.averageDeltaTime = 0.040f;
            shadowOf(host.activity).clickMenuItem(2);
            assertEquals(0.045f, Settings.averageDeltaTime, 1e-6);
            shadowOf(host.activity).clickMenuItem(3);
            shadowOf(host.activity).clickMenuItem(3);
            assertEquals(0.035f, Settings.averageDeltaTime, 1e-6);

            Settings.averageDeltaTime = 0.062f;
            shadowOf(host.activity).clickMenuItem(2);
            assertEquals(0.064f, Settings.averageDeltaTime, 1e-6);
            Settings.averageDeltaTime = 0.034f;
            shadowOf(host.activity).clickMenuItem(3);
            assertEquals(0.032f, Settings.averageDeltaTime, 1e-6);
        } finally {
            host.finish();
        }
    }

    @Test
    public void theBackKeyIsIgnoredPausingStopsTheMusicAndResumingResumesTheScreen() {
        GameHost host = GameHost.start();
        try {
            host.waitFor(() -> host.screen() instanceof TitleScreen && playing(Assets.bgm1));
            TitleScreen title = (TitleScreen) host.screen();
            host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            host.frames(5);
            assertFalse(host.activity.isFinishing());
            assertEquals(title, host.screen());

            host.controller.pause();
            assertFalse(playing(Assets.bgm1));
            assertFalse(((AndroidGame) host.activity).renderView.renderThread.isAlive());

            host.controller.resume();
            assertTrue(playing(Assets.bgm1));
            host.frames(5);
            host.tap(568, 320);
            host.waitFor(() -> host.screen() instanceof GameScreen);
        } finally {
            host.finish();
        }
    }

    @Test
    public void aMissingAssetFailsNamingTheFile() {
        GameHost host = GameHost.start();
        try {
            for (Runnable load : new Runnable[] {
                    () -> host.activity.getGraphics().newPixmap("missing.png", Graphics.PixmapFormat.RGB565),
                    () -> host.activity.getAudio().newMusic("missing.ogg"),
                    () -> host.activity.getAudio().newSound("missing.ogg")}) {
                try {
                    load.run();
                    fail();
                } catch (RuntimeException e) {
                    assertTrue(e.getMessage(), e.getMessage().contains("'missing."));
                }
            }
        } finally {
            host.finish();
        }
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void touchesAreOffsetAndScaledToTheFrameBufferAndHandedOverOnce() {
        GameHost host = GameHost.start();
        try {
            host.controller.pause();
            // 1280x800 shows the 1136x640 frame buffer 1.25 times larger, 70 px past each side.
            host.tap(1250, 400);
            List<Input.TouchEvent> events = host.activity.getInput().getTouchEvents();
            assertEquals(2, events.size());
            assertEquals(Input.TouchEvent.TOUCH_DOWN, events.get(0).type);
            assertEquals(Input.TouchEvent.TOUCH_UP, events.get(1).type);
            assertEquals(1056, events.get(0).x);
            assertEquals(320, events.get(0).y);
            assertTrue(host.activity.getInput().getTouchEvents().isEmpty());
            host.controller.resume();
        } finally {
            host.finish();
        }
    }
}
