/*
 * Calls CreditHelpUp.move directly, outside any running game, and counts moves until
 * Settings.credit changes, to time the credit given below fifty.
 */
package dp.android.GoldenLion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreditHelpUpTest {
    // one tick is 1.0 of time, and each move adds 0.032: about 31 moves
    static final int MOVES_PER_TICK = 31;
    CreditHelpUp helpUp = new CreditHelpUp();

    @Before
    public void outsideTheSavingStates() {
        Settings.state = 5;
        Settings.win = 0;
        helpUp.init();
    }

    /**
     * Returns the 1-based move on which the credit changed, or -1 if none did within most moves.
     */
    int movesUntilTheCreditChanges(int most) {
        int credit = Settings.credit;
        for (int moves = 1; moves <= most; moves++) {
            helpUp.move(null);
            if (Settings.credit != credit)
                return moves;
        }
        return -1;
    }

    @Test
    public void belowFiftyOneCreditArrivesEveryTenTicks() {
        Settings.credit = 40;
        for (int credit = 41; credit <= 43; credit++) {
            int moves = movesUntilTheCreditChanges(20 * MOVES_PER_TICK);
            // 1.0 / 0.032 is 31.25 moves a tick, so ten ticks take about 313 moves, inside 310 to
            // 320.
            assertTrue(moves >= 10 * MOVES_PER_TICK && moves <= 10 * (MOVES_PER_TICK + 1));
            assertEquals(credit, Settings.credit);
        }
    }

    @Test
    public void atFiftyNoCreditArrives() {
        Settings.credit = 50;
        // Thirty ticks, 930 moves, pass with no change.
        assertEquals(-1, movesUntilTheCreditChanges(30 * MOVES_PER_TICK));
    }
}
