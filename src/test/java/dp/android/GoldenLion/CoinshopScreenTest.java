/*
 * Opens the coin shop from a running game and taps its buttons, checking Settings.credit, the
 * free-credit timer nextservicetime, and what the billing client grants and consumes. Each test
 * starts its own host and finishes it in a finally block, so the activity and render thread stop
 * even when an assertion fails.
 */
package dp.android.GoldenLion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurfaceView.class)
public class CoinshopScreenTest {
    /**
     * Display-pixel button centres: free credits at FREE_X, TOP_Y, and the five paid items at the
     * other slots in the order the purchase test lists them.
     */
    static final int FREE_X = 350, LEFT_X = 570, RIGHT_X = 785, TOP_Y = 250, BOTTOM_Y = 460;
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 milliseconds.
     */
    static final long FOUR_HOURS = 4 * 60 * 60 * 1000L;

    static void openShop(GameHost host) {
        host.openFromTheGame(150, CoinshopScreen.class);
    }

    @Test
    public void freeCreditsComeOnceEveryFourHoursAndTheSideStripsGoBack() {
        GameHost host = GameHost.start();
        try {
            host.openGame();
            openShop(host);
            long before = System.currentTimeMillis();
            host.tap(FREE_X, TOP_Y);
            // One claim takes the starting 20000 to 21500.
            host.waitFor(() -> Settings.credit == 21500);
            assertTrue(Settings.nextservicetime >= before + FOUR_HOURS);

            // A second tap before the time has passed adds nothing, checked after ten frames.
            host.tap(FREE_X, TOP_Y);
            host.frames(10);
            assertEquals(21500, Settings.credit);

            // a stored time more than four hours ahead, as after a clock set back, is reset
            Settings.nextservicetime = System.currentTimeMillis() + FOUR_HOURS + 3600 * 1000;
            // The shop pulls such a time back, so a claim is open again and adds another 1500, to
            // 23000.
            host.waitFor(() -> Settings.nextservicetime <= System.currentTimeMillis());
            host.tap(FREE_X, TOP_Y);
            host.waitFor(() -> Settings.credit == 23000);

            // The left strip leaves the shop; openShop then waits for the game screen, which shows
            // this tap went back.
            host.tap(120, 300);
            openShop(host);
            host.tap(1000, 300);
            host.waitFor(() -> host.screen() instanceof GameScreen);
        } finally {
            host.finish();
        }
    }

    @Test
    public void purchasesEndUnpaidUnlessCompletedAndACompletedOneIsGrantedOnceAndConsumed() {
        GameHost host = GameHost.start();
        try {
            host.openGame();
            int[][] buttons = {{LEFT_X, TOP_Y}, {RIGHT_X, TOP_Y}, {FREE_X, BOTTOM_Y}, {LEFT_X, BOTTOM_Y}, {RIGHT_X, BOTTOM_Y}};
            String[] skus = {Consts.SKU_1, Consts.SKU_2, Consts.SKU_3, Consts.SKU_4, Consts.SKU_5};
            int[] credits = {Consts.ITEM_1, Consts.ITEM_2, Consts.ITEM_3, Consts.ITEM_4, Consts.ITEM_5};

            // With no purchase queued, each button returns to the game and grants nothing.
            for (int[] button : buttons) {
                openShop(host);
                host.tap(button[0], button[1]);
                host.waitFor(() -> host.screen() instanceof GameScreen);
                assertEquals(20000, Settings.credit);
            }

            int expected = 20000;
            for (int i = 0; i < buttons.length; i++) {
                openShop(host);
                String token = "token-" + i;
                BillingClient.setNextPurchase(new Purchase(skus[i], Purchase.PurchaseState.PURCHASED, token));
                host.tap(buttons[i][0], buttons[i][1]);
                host.waitFor(() -> host.screen() instanceof GameScreen);
                // Each completed purchase adds its ITEM_ amount once, and its token must be
                // consumed.
                expected += credits[i];
                assertEquals(expected, Settings.credit);
                assertTrue(BillingClient.getConsumedTokens().contains(token));
            }

            openShop(host);
            // A pending purchase returns to the game, grants nothing and is not consumed.
            BillingClient.setNextPurchase(new Purchase(Consts.SKU_5, Purchase.PurchaseState.PENDING, "pending"));
            host.tap(RIGHT_X, BOTTOM_Y);
            host.waitFor(() -> host.screen() instanceof GameScreen);
            assertEquals(expected, Settings.credit);
            assertFalse(BillingClient.getConsumedTokens().contains("pending"));
        } finally {
            host.finish();
        }
    }

    @Test
    public void belowFiftyCreditsTheShopAddsCredits() {
        GameHost host = GameHost.startFrom(() -> Settings.credit = 40);
        try {
            host.openGame();
            openShop(host);
            // Opening the shop with 40 credits must bring the credit to 41.
            host.waitFor(() -> Settings.credit == 41);
        } finally {
            host.finish();
        }
    }
}
