/*
 * Plays the slot game through the host and checks stakes and wins, bet stepping, auto play, touch
 * batching, the jackpot clock and free-game countdowns. Tests tap fixed display positions and poll
 * Settings fields that the render thread updates, except where the render thread is paused and
 * GameScreen.update is called directly. Settings.state 1 is read as ready, 2 or 3 as a game just
 * started, 6 as a wild hit waiting on a touch, and 30 and 40 as the scatter and wild free-game
 * states.
 */
package dp.android.GoldenLion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class GameScreenTest {
    /**
     * Display-pixel positions of the start, bet and auto buttons on the bottom bar.
     */
    static final int START_X = 980, BET_X = 870, AUTO_X = 770, BUTTONS_Y = 600;

    @Test
    public void aSpinTakesTheBetStopsTheReelsInTurnCountsUpTheWinAndTheNextStartBanksIt() throws Exception {
        GameHost host = GameHost.start();
        try {
            host.openGame();
            host.waitFor(() -> Settings.state == 1);
            int banked = 0, paid = 0;
            do {
                banked += Settings.win;
                // The next start banks the previous win and takes the 300 bet.
                int credit = Settings.credit + Settings.win;
                int games = Settings.datasNormal[0] + 1;
                // Free games owed before the spin; a different total after it means the spin won a
                // bonus.
                int freeGames = Settings.datasScatterGame[0] + Settings.datasWildGame[0];
                spin(host, games);
                assertEquals(credit - 300, Settings.credit);
                // Total stake is games times 300, e.g. 900 after the third game.
                assertEquals(games * 300, Settings.datasNormal[1]);
                assertEquals(banked, Settings.datasNormal[4]);
                // Field 4 of the save file already holds the debited credit.
                assertEquals(Integer.toString(Settings.credit), GameHost.savedRecord()[4]);

                expectReelsToStopInTurn(host);
                waitUntilReady(host);
                // No bonus: the shown win equals originalWin.
                if (Settings.datasScatterGame[0] + Settings.datasWildGame[0] == freeGames) {
                    assertEquals(Settings.originalWin, Settings.win);
                    if (!Settings.reels.chkWildHit()) // a wild hit's win counts in the bonus counters
                        paid += Settings.originalWin;
                } else {
                    paid = Settings.datasNormal[2];
                }
                assertEquals(paid, Settings.datasNormal[2]);
            } while (Settings.win == 0);

            int credit = Settings.credit + Settings.win;
            banked += Settings.win;
            // The loop ended on a win, so this start must bank it.
            spin(host, Settings.datasNormal[0] + 1);
            assertEquals(credit - 300, Settings.credit);
            assertEquals(banked, Settings.datasNormal[4]);
        } finally {
            host.finish();
        }
    }

    /** Taps start and waits until game number {@code games} has started and been saved. */
    static void spin(GameHost host, int games) {
        host.tap(START_X, BUTTONS_Y);
        host.waitFor(() -> Settings.datasNormal[0] == games && (Settings.state == 2 || Settings.state == 3));
    }

    /** Waits until the game is ready again, touching the screen where a wild hit waits on a touch. */
    static void waitUntilReady(GameHost host) {
        host.waitFor(() -> {
            if (Settings.state == 6 && Settings.reels.chkWildHit())
                host.tap(568, 530);
            return Settings.state == 1;
        });
    }

    static void expectReelsToStopInTurn(GameHost host) {
        host.waitFor(() -> {
            boolean previousStopped = true;
            // On each poll a reel may read stopped only if the reel before it has; the wait ends
            // when reel 8, the last, has stopped.
            for (int i = 0; i < 9; i++) {
                boolean stopped = Settings.reels.chkReelStop(i);
                assertTrue("reel " + i + " stopped before reel " + (i - 1), previousStopped || !stopped);
                previousStopped = stopped;
            }
            return previousStopped;
        });
    }

    @Test
    public void theBetStepsUpWhileAffordableWrapsAndIsResetAfterAGame() {
        GameHost host = GameHost.startFrom(() -> Settings.credit = 500);
        try {
            host.openGame();
            host.waitFor(() -> Settings.state == 1);
            // With 500 credits a step to 600 is unaffordable, so the bet stays at 300.
            host.tap(BET_X, BUTTONS_Y);
            host.frames(10);
            assertEquals(300, Settings.bet);

            Settings.credit = 20000;
            // With 20000 credits the bet steps 300 to 600 to 900, wraps to 300, then goes to 600.
            for (int bet : new int[] {600, 900, 300, 600}) {
                host.tap(BET_X, BUTTONS_Y);
                host.waitFor(() -> Settings.bet == bet);
            }
            spin(host, 1);
            waitUntilReady(host);
            host.tap(BET_X, BUTTONS_Y);
            host.waitFor(() -> Settings.bet == 300);
        } finally {
            host.finish();
        }
    }

    @Test
    public void autoPlayTogglesStartsGamesByItselfAndStopsWhenTheCreditsFallBelowTheBet() {
        GameHost host = GameHost.startFrom(() -> Settings.credit = 600);
        try {
            host.openGame();
            host.waitFor(() -> Settings.state == 1);
            GameScreen game = (GameScreen) host.screen();

            host.tap(AUTO_X, BUTTONS_Y);
            // Switching auto on starts game 1 with no start tap.
            host.waitFor(() -> game.autoFl && Settings.datasNormal[0] == 1);
            host.tap(AUTO_X, BUTTONS_Y);
            host.waitFor(() -> !game.autoFl);
            waitUntilReady(host);
            // With auto off, the running game finished and ten more frames show no second game
            // began.
            host.frames(10);
            assertEquals(1, Settings.datasNormal[0]);

            // Switched on again, it plays game 2 and turns itself off once the credit falls below
            // the bet.
            host.tap(AUTO_X, BUTTONS_Y);
            host.waitFor(() -> Settings.datasNormal[0] == 2);
            host.waitFor(() -> !game.autoFl);
            assertTrue(Settings.credit < Settings.bet);
        } finally {
            host.finish();
        }
    }

    @Test
    public void oneBatchOfTouchesStartsOneGameWithAutoPlayOffOrOn() {
        GameHost host = GameHost.startFrom(() -> Settings.credit = 3000);
        try {
            host.openGame();
            host.waitFor(() -> Settings.state == 1);
            GameScreen game = (GameScreen) host.screen();
            // with the render thread paused, both taps reach the game in one update
            host.controller.pause();
            host.tap(START_X, BUTTONS_Y);
            host.tap(500, 300);
            // One update handles both taps: the start tap begins game 1 and takes 3000 to 2700,
            // and the second tap starts nothing more.
            game.update(0.04f);
            assertEquals(1, Settings.datasNormal[0]);
            assertEquals(2700, Settings.credit);

            host.controller.resume();
            waitUntilReady(host);
            host.controller.pause();
            // With autoFl set directly, a single tap still starts only one game in the update.
            game.autoFl = true;
            host.tap(500, 300);
            game.update(0.04f);
            assertEquals(2, Settings.datasNormal[0]);
            host.controller.resume();
        } finally {
            host.finish();
        }
    }

    @Test
    public void theJackpotClockFallsInTheSlotOfTheCycleThatHoldsIt() {
        GameHost host = GameHost.start();
        try {
            JackpotCounter counter = new JackpotCounter();
            counter.move(host.activity);
            assertTrue(counter.getjpnum() >= 100000);
            long cycle = 0, before = 0;
            // jptbl ends at its first zero; cycle sums every slot and before sums those ahead of
            // slotIndex.
            for (int i = 0; counter.jptbl[i] != 0; i++) {
                cycle += counter.jptbl[i];
                if (i < counter.slotIndex)
                    before += counter.jptbl[i];
            }
            // E.g. a table {10, 20} with cycleIndex 3, slotIndex 1 and msRemainder 5 needs nowtime
            // 3 * 30 + 10 + 5 = 105.
            assertEquals(counter.nowtime, counter.cycleIndex * cycle + before + counter.msRemainder);
        } finally {
            host.finish();
        }
    }

    @Test
    public void scatterFreeGamesCountDownToZeroAndReturnToTheNormalGame() {
        // The scatter state starts with no games left, gains five and counts down to zero.
        expectFreeGamesToCountDown(30, 0, 0, 5, 4, 3, 2, 1, 0);
    }

    @Test
    public void wildFreeGamesCountDownToZeroAndReturnToTheNormalGame() {
        // The wild state with two games left counts 2, 1, 0.
        expectFreeGamesToCountDown(40, 2, 2, 1, 0);
    }

    private static void expectFreeGamesToCountDown(int state, int freeGames, Integer... counts) {
        GameHost host = GameHost.startInFreeGames(state, freeGames);
        try {
            List<Integer> seen = new ArrayList<Integer>();
            host.waitFor(() -> {
                // Records each change of ctFreeGame, in order, until the title screen appears; the
                // Integer is unboxed, so values are compared.
                if (seen.isEmpty() || seen.get(seen.size() - 1) != Settings.ctFreeGame)
                    seen.add(Settings.ctFreeGame);
                return host.screen() instanceof TitleScreen;
            });
            // Tapping the title returns to the game; recording goes on until it is ready or idle.
            host.tap(568, 320);
            host.waitFor(() -> {
                if (seen.get(seen.size() - 1) != Settings.ctFreeGame)
                    seen.add(Settings.ctFreeGame);
                return Settings.state == 0 || Settings.state == 1;
            });
            assertEquals(Arrays.asList(counts), seen);
            // Free games end with auto play off.
            assertFalse(((GameScreen) host.screen()).autoFl);
        } finally {
            host.finish();
        }
    }
}
