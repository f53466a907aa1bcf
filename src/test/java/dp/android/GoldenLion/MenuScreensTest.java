package dp.android.GoldenLion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

/** The screens the game screen's bottom bar opens: other apps, my data and the pay table. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class MenuScreensTest {

    static void tapBackToTheGame(GameHost host, int x) {
        host.tap(x, 300);
        host.waitFor(() -> host.screen() instanceof GameScreen);
    }

    @Test
    public void otherAppsOpensAStoreLinkAndTheSideStripsGoBack() {
        GameHost host = GameHost.start();
        try {
            host.openGame();
            host.openFromTheGame(395, OtherAppScreen.class);
            host.tap(400, 397);
            Intent[] started = new Intent[1];
            host.waitFor(() -> (started[0] = shadowOf(host.activity).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_VIEW, started[0].getAction());
            assertEquals("market://details?id=com.example.app01", started[0].getDataString());

            // with no app for market: links, a tap opens nothing and the screen stays
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            host.tap(400, 457);
            host.frames(5);
            assertTrue(host.screen() instanceof OtherAppScreen);

            tapBackToTheGame(host, 110);
            host.openFromTheGame(395, OtherAppScreen.class);
            tapBackToTheGame(host, 1020);
        } finally {
            host.finish();
        }
    }

    @Test
    public void myDataShowsTheSumsOfTheStatsOnTwoPagesAndGoesBackFromEitherEnd() {
        GameHost host = GameHost.startFrom(() -> {
            Settings.datasNormal[0] = 2;
            Settings.datasNormal[1] = 600000;
            Settings.datasDouble[7] = 500000;
            Settings.datasNormal[2] = 300000;
            Settings.datasDouble[8] = 300000;
            Settings.datasFreeGame[1] = 200000;
            Settings.datasBonusGame[1] = 100000;
            Settings.datasScatterGame[1] = 50000;
            Settings.datasWildGame[1] = 50000;
        });
        try {
            host.openGame();
            host.openFromTheGame(510, MydataScreen.class);
            host.waitFor(() -> !Settings.splash.isDisping());
            host.frames(2);
            // Each figure is right-aligned in eight digit cells from x = 292 + 88 on the display:
            // the stakes 1100000 and the payouts 1000000 take seven, where each part takes six.
            assertEquals(" #######", digitCells(136, 8));
            assertEquals(" #######", digitCells(188, 8));
            assertEquals("    ##", digitCells(240, 6));

            host.tap(800, 300);
            host.waitFor(() -> ((MydataScreen) host.screen()).page == 1);
            tapBackToTheGame(host, 800);
            host.openFromTheGame(510, MydataScreen.class);
            tapBackToTheGame(host, 300);
        } finally {
            host.finish();
        }
    }

    /** Which of the digit cells of a figure on row y of my data hold a light (digit) pixel. */
    private static String digitCells(int y, int cells) {
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < cells; i++) {
            boolean light = false;
            for (int x = 0; x < 15; x++)
                for (int dy = 0; dy < 21; dy++)
                    light |= Color.luminance(ShadowGameSurfaceView.display.getPixel(380 + 16 * i + x, y + dy)) > 0.8f;
            drawn.append(light ? '#' : ' ');
        }
        return drawn.toString();
    }

    @Test
    public void thePayTableHasFourPagesAndGoesBackFromEitherEnd() {
        GameHost host = GameHost.start();
        try {
            host.openGame();
            host.openFromTheGame(640, PayTable.class);
            PayTable payTable = (PayTable) host.screen();
            host.waitFor(() -> !Settings.splash.isDisping());
            Set<Integer> backgrounds = new HashSet<Integer>();
            for (int page = 1; page <= 3; page++) {
                host.frames(2);
                backgrounds.add(ShadowGameSurfaceView.display.getPixel(20, 20));
                int next = page;
                host.tap(800, 300);
                host.waitFor(() -> payTable.page == next);
            }
            host.frames(2);
            backgrounds.add(ShadowGameSurfaceView.display.getPixel(20, 20));
            assertEquals(4, backgrounds.size());
            tapBackToTheGame(host, 800);

            host.openFromTheGame(640, PayTable.class);
            tapBackToTheGame(host, 300);
        } finally {
            host.finish();
        }
    }
}
