package dp.android.GoldenLion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class StartTest {

    @Test
    public void loadsBenchmarksShowsTheTitleAndOpensTheGameOnATap() throws Exception {
        GameHost host = GameHost.start();
        try {
            host.waitFor(() -> host.screen() instanceof TitleScreen);
            assertTrue(Settings.averageDeltaTime >= 0.032f && Settings.averageDeltaTime <= 0.064f);
            assertEquals(Float.toString(Settings.averageDeltaTime), GameHost.savedRecord()[1]);

            host.tap(568, 320);
            host.waitFor(() -> host.screen() instanceof GameScreen);
            host.waitFor(() -> ShadowGameSurfaceView.display.getPixel(600, 300) != ShadowGameSurfaceView.display.getPixel(5, 5));
        } finally {
            host.finish();
        }
    }
}
