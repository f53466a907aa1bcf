package dp.android.GoldenLion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import dp.android.framework.Screen;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Runs MAINActivity under Robolectric with the host's set-up (media info for every source, media
 * players that refuse calls invalid in their state, the surface of ShadowGameSurfaceView) and
 * drives it as a user would: taps on the render view, and waits on the game's own render thread.
 */
public class GameHost {
    /**
     * Three minutes per wait, for each condition the render thread is waited on.
     */
    public static final long TIMEOUT_MS = 180000;
    static volatile Throwable renderError;

    public final ActivityController<MAINActivity> controller;
    public final MAINActivity activity;

    private GameHost(ActivityController<MAINActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the game and waits until it has loaded its assets. */
    public static GameHost start() {
        // Every media source reports a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // a call that a real player refuses in its state fails here too
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // Cleared on each start so an earlier test's failure does not fail this one.
        renderError = null;
        // An exception on any thread, the render thread included, is kept and rethrown by waitFor.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> renderError = e);
        GameHost host = new GameHost(Robolectric.buildActivity(MAINActivity.class).setup());
        // The loading screen is left once the assets are loaded.
        host.waitFor(() -> !(host.screen() instanceof LoadingScreen));
        return host;
    }

    /** Starts the game from a save made of the defaults with the given changes. */
    public static GameHost startFrom(Runnable changes) {
        Context context = RuntimeEnvironment.getApplication();
        Settings.load(null, context);
        changes.run();
        // Saved before the activity starts, so the game loads this save.
        Settings.save(null, context);
        return start();
    }

    /**
     * Starts the game from a save in free-game state with count games left, with the stake of the
     * paid game that hit them, as that game left it.
     */
    public static GameHost startInFreeGames(int state, int count) {
        return startFrom(() -> {
            Settings.state = state;
            Settings.ctFreeGame = count;
            // One paid game played, with 300 staked in total.
            Settings.datasNormal[0] = 1;
            Settings.datasNormal[1] = 300;
        });
    }

    /** The fields of the main save file. */
    public static String[] savedRecord() throws IOException {
        // Comma-separated fields; GameScreenTest checks index 4 against the credit.
        try (InputStream in = RuntimeEnvironment.getApplication().openFileInput(".line8_9003")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).split(",");
        }
    }

    /** Taps the title and waits for the game screen, ready or idle. */
    public void openGame() {
        waitFor(() -> screen() instanceof TitleScreen);
        // 568, 320 is the title's tap point.
        tap(568, 320);
        waitFor(() -> screen() instanceof GameScreen && (Settings.state == 0 || Settings.state == 1));
    }

    /** From the game screen, ready or idle, taps button x of the bottom bar and waits for its screen. */
    public void openFromTheGame(int x, Class<? extends Screen> screen) {
        waitFor(() -> screen() instanceof GameScreen && (Settings.state == 0 || Settings.state == 1));
        tap(x, 600);
        waitFor(() -> screen.isInstance(screen()));
    }

    /** Waits until the render thread has posted n more frames. */
    public void frames(int n) {
        // ShadowGameSurfaceView counts each posted frame.
        long end = ShadowGameSurfaceView.frames + n;
        waitFor(() -> ShadowGameSurfaceView.frames >= end);
    }

    public Screen screen() {
        return activity.getCurrentScreen();
    }

    /** Polls until the condition holds; fails if the render thread threw or time ran out. */
    public void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            if (renderError != null)
                throw new AssertionError("the render thread threw", renderError);
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting on the game");
            // Idling the main looper runs posted UI work; the sleep leaves time to the render
            // thread.
            idle();
        }
    }

    /** Lets the render thread run a little, with the main looper idled. */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public View renderView() {
        // The render view is the first child of the content view.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A touch down and up at display pixels x, y. */
    public void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // The view passes the event to AndroidInput's listener, which applies the offset and scale
        // afterwards.
        renderView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Pauses and destroys the activity, which stops the render thread. */
    public void finish() {
        // The lifecycle is walked in order; pausing stops the render thread.
        controller.pause().stop().destroy();
    }
}
