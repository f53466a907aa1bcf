package dp.android.GoldenLion;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The start: runs the game in one Robolectric session, outside the tests, and plays the steps it
 * is given: wait:MS, tap:X,Y, menu:N, back, pause, resume, shot:NAME. The game's private files are
 * kept in a folder between runs, as a device keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class Play {

    public static void main(String[] args) {
        System.setProperty("play.steps", String.join(" ", args));
        Result result = JUnitCore.runClasses(Play.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        File data = new File(System.getProperty("play.data", "target/play-data"));
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        copy(data, files);

        GameHost host = GameHost.start();
        try {
            report(host, "start");
            for (String step : System.getProperty("play.steps", "").trim().split("\\s+")) {
                if (!step.isEmpty()) {
                    run(host, step);
                    report(host, step);
                }
            }
            host.waitFor(() -> true); // fails if the render thread threw
        } finally {
            host.finish();
            copy(files, data);
        }
    }

    private void run(GameHost host, String step) throws IOException {
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(arg);
                host.waitFor(() -> System.currentTimeMillis() >= end);
                break;
            case "tap":
                String[] xy = arg.split(",");
                host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                host.frames(2); // the game takes the touch
                break;
            case "menu":
                shadowOf(host.activity).clickMenuItem(Integer.parseInt(arg));
                break;
            case "back":
                host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                host.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "pause":
                host.controller.pause();
                break;
            case "resume":
                host.controller.resume();
                break;
            case "shot":
                File dir = new File("target/play");
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(dir, arg + ".png"))) {
                    ShadowGameSurfaceView.display.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    private static void report(GameHost host, String step) {
        System.out.println(step + " screen=" + host.screen().getClass().getSimpleName()
                + " state=" + Settings.state + " credit=" + Settings.credit + " bet=" + Settings.bet
                + " win=" + Settings.win + " ctFreeGame=" + Settings.ctFreeGame
                + " soundEnabled=" + Settings.soundEnabled
                + " averageDeltaTime=" + Settings.averageDeltaTime + started(host));
    }

    /** The activities that the game started since the last line, as the host's store would open them. */
    private static String started(GameHost host) {
        String line = "";
        for (Intent intent; (intent = shadowOf(host.activity).getNextStartedActivity()) != null; )
            line += " started=" + intent.getAction() + " " + intent.getDataString();
        return line;
    }

    private static void copy(File from, File to) throws IOException {
        File[] list = from.listFiles();
        if (list == null)
            return;
        to.mkdirs();
        for (File file : list) {
            if (file.isFile())
                Files.copy(file.toPath(), new File(to, file.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
