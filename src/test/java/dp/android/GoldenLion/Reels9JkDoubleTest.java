package dp.android.GoldenLion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hit check on chosen stops: line 0 is reels 0-2, line 1 reels 3-5, line 2 reels 6-8. */
@RunWith(RobolectricTestRunner.class)
public class Reels9JkDoubleTest {
    Reels9JkDouble reels;

    @Before
    public void blankStops() {
        Settings.bet = 300;
        Settings.ctFreeGameOdds = 1;
        Settings.state = 3;
        reels = new Reels9JkDouble();
        // stop 24 shows a blank on every reel
        for (int i = 0; i < 9; i++)
            stop(i, 24);
    }

    /** Stops reel n with the symbol at index 25 - pos of its strip on the line. */
    void stop(int n, int pos) {
        reels.flreel[n][reels._FR_POS] = pos;
        reels.flreel[n][reels._FR_STEP] = pos * 100;
    }

    @Test
    public void blanksPayNothing() {
        assertEquals(0, reels.hitCheck());
        assertEquals(0, reels.linenum);
    }

    @Test
    public void aLinePaysItsFirstMatchingYakuTimesTheOddMultiplier() {
        int counted = Settings.datasLineYaku[0][3];
        for (int i = 0; i < 3; i++)
            stop(i, 19); // W7
        assertEquals(500, reels.hitCheck());
        assertEquals(1, reels.linenum);
        assertEquals(counted + 1, Settings.datasLineYaku[0][3]);

        stop(0, 25); // ODD2 stands for any symbol and doubles the pay
        assertEquals(1000, reels.hitCheck());
    }

    @Test
    public void mixedSevensPayAny7AndOnlyThreeRedSevensHitTheScatter() {
        stop(6, 25); // R7
        stop(7, 25); // R7
        stop(8, 17); // WG7
        assertEquals(400, reels.hitCheck());
        assertEquals(0, reels.chkR7Hit());

        stop(8, 25); // R7
        assertEquals(1000, reels.hitCheck());
        assertNotEquals(0, reels.chkR7Hit());
    }

    @Test
    public void onceAllReelsStopOnlyAFullLineIsAReach() {
        Settings.soundEnabled = false;
        assertEquals(0, reels.reachCheck(9));
        assertEquals(0, reels.reachnum);

        for (int i = 3; i < 6; i++)
            stop(i, 19); // W7
        assertEquals(2, reels.reachCheck(9));
    }
}
