/*
 * Shows a two-page statistics screen. It loads one background pixmap per page into the shared
 * Assets.datasbase and prints counters from Settings over it as sprite digits. Touches on the left
 * or right half step between pages or return to GameScreen. resume resets to page 0 and loads its
 * pixmap, update flips pages and reloads, present draws the current page, and dispose frees the
 * pixmap.
 */
package dp.android.GoldenLion;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class MydataScreen extends Screen {
    /**
     * Current page, 0 or 1. update undoes any step outside that range before it leaves, and resume
     * sets it back to 0.
     */
    int page = 0;

    public MydataScreen(Game game) {
        super(game);
    }

    /**
     * Disposes whatever pixmap Assets.datasbase holds before loading the one for ppage, so only
     * one is alive at a time. update and resume pass only 0 or 1.
     */
    private void LoadAsset(int ppage) {
        Graphics g = game.getGraphics();
        if (Assets.datasbase != null) Assets.datasbase.dispose();
        switch (ppage) {
            case 0:
                Assets.datasbase = g.newPixmap("mydata1.png", Graphics.PixmapFormat.RGB565);
                break;

            case 1:
                Assets.datasbase = g.newPixmap("mydata2.png", Graphics.PixmapFormat.RGB565);
                break;
        }

    }

    @Override
    public void update(float deltaTime) {
        Settings.credithelpup.move(game);
        Settings.splash.move();
        List<Input.TouchEvent> events = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = events.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = events.get(i);
            // Only touch-downs act; the other touch types are ignored.
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                //左ページをめくる
                if (inBounds(event, 0, 0, 480, 640)) {
                    // From page 1 this goes to page 0 with se01 and a reload. From page 0 the page
                    // becomes -1, so it is reset to 0 and the screen is replaced by GameScreen
                    // with se02. The return skips the rest of the batch.
                    page--;
                    if (page < 0) {
                        page = 0;
                        game.setScreen(new GameScreen(game));
                        if (Settings.soundEnabled) Assets.se02.play(1.0f);
                        return;
                    }
                    if (Settings.soundEnabled) Assets.se01.play(1.0f);
                    LoadAsset(page);
                }
                //右ページをめくる
                if (inBounds(event, 480, 0, 480, 640)) {
                    // Mirrors the left half: page 0 goes to 1, while page 1 would become 2 and so
                    // leaves for GameScreen.
                    page++;
                    if (page > 1) {
                        page = 0;
                        game.setScreen(new GameScreen(game));
                        if (Settings.soundEnabled) Assets.se02.play(1.0f);
                        return;
                    }
                    if (Settings.soundEnabled) Assets.se01.play(1.0f);
                    LoadAsset(page);
                }
            }
        }
    }



  private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        // the screen is drawn shifted by 88 px, so touch areas are shifted too
        x += 88;
        // Both ends are exclusive. For the left half x becomes 88, so only x 89..566 and y 1..638
        // count. The right half takes 569..1046, so a touch at x 567 or 568 hits neither.
        if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1) return true;
        else return false;
    }

    @Override
	public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        // The 1137 x 641 source is scaled to 1136 x 640 and drawn 88 px left, matching the shift
        // in inBounds.
        g.drawPixmap(Assets.datasbase, -88, 0, 0, 0, 1137, 641, 1136, 640);

        if (page == 0) {
            //左ページ
            drawNumber(g, num2str(Settings.datasNormal[1] + Settings.datasDouble[7], 8), 146, 34 * 2);
            drawNumber(g, num2str(Settings.datasNormal[2] + Settings.datasDouble[8] + Settings.datasFreeGame[1] + Settings.datasBonusGame[1] + Settings.datasScatterGame[1] + Settings.datasWildGame[1], 8), 146, 47 * 2);
            // Whole percent of the sum above over the first sum; getpercent gives 0 when that
            // first sum is 0.
            drawNumber(g, num2str(getpercent(Settings.datasNormal[2] + Settings.datasDouble[8] + Settings.datasFreeGame[1] + Settings.datasBonusGame[1] + Settings.datasScatterGame[1] + Settings.datasWildGame[1], Settings.datasNormal[1] + Settings.datasDouble[7]), 6), 146, 60 * 2);

            drawNumber(g, num2str(Settings.datasNormal[0], 8), 146, 73 * 2);
            drawNumber(g, num2str(Settings.datasNormal[1], 8), 146, 86 * 2);
            drawNumber(g, num2str(Settings.datasNormal[2], 8), 146, 99 * 2);
            drawNumber(g, num2str(Settings.datasNormal[3], 8), 146, 112 * 2);
            drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 146, 125 * 2);

            drawNumber(g, num2str(Settings.datasBonusGame[0], 8), 380, 34 * 2);
            drawNumber(g, num2str(Settings.datasBonusGame[1], 8), 380, 47 * 2);
            drawNumber(g, num2str(Settings.datasScatterGame[0], 8), 380, 73 * 2);
            drawNumber(g, num2str(Settings.datasScatterGame[1], 8), 380, 86 * 2);
            drawNumber(g, num2str(Settings.datasWildGame[0], 8), 380, 112 * 2);
            drawNumber(g, num2str(Settings.datasWildGame[1], 8), 380, 125 * 2);
        } else if (page == 1) {
            //左ページ
            drawNumber(g, num2str(Settings.datasNormal[0], 8), 146, 34 * 2);
            drawNumber(g, num2str(Settings.datasNormal[1], 8), 146, 47 * 2);
            drawNumber(g, num2str(Settings.datasNormal[2], 8), 146, 60 * 2);
            drawNumber(g, num2str(Settings.datasNormal[3], 8), 146, 73 * 2);
            drawNumber(g, num2str(getpercent(Settings.datasNormal[2], Settings.datasNormal[1]), 6), 146, 86 * 2);
            //ペイライン
            for (int i = 0; i < 1; i++) {
                drawNumber(g, num2str(Settings.datasLineYaku[i][0], 4), i * 40 + 410, 34 * 2);
                drawNumber(g, num2str(Settings.datasLineYaku[i][1], 4), i * 40 + 410, 47 * 2);
                drawNumber(g, num2str(Settings.datasLineYaku[i][2], 4), i * 40 + 410, 60 * 2);
                drawNumber(g, num2str(Settings.datasLineYaku[i][3], 4), i * 40 + 410, 73 * 2);
                drawNumber(g, num2str(Settings.datasLineYaku[i][4], 4), i * 40 + 410, 86 * 2);
                drawNumber(g, num2str(Settings.datasLineYaku[i][5], 4), i * 40 + 410, 99 * 2);
                drawNumber(g, num2str(Settings.datasLineYaku[i][6], 4), i * 40 + 410, 112 * 2);
                drawNumber(g, num2str(Settings.datasLineYaku[i][7], 4), i * 40 + 410, 125 * 2);
                drawNumber(g, num2str(Settings.datasLineYaku[i][8], 4), i * 40 + 410, 138 * 2);
            }

        }

        Settings.splash.draw(g);
    }

    @Override
	public void resume() {
        Graphics g = game.getGraphics();
        Settings.splash.set();
        page = 0;
        // The screen always reopens on page 0 with its pixmap loaded.
        LoadAsset(page);
        // Every bgm and pay track is stopped first, so when sound is on only bgm1 plays here.
        Assets.bgm1.stop();
        Assets.bgm2.stop();
        Assets.bgm3.stop();
        Assets.bgm4.stop();
        Assets.bgm5.stop();
        Assets.bgm6.stop();
        Assets.bgm7.stop();
        Assets.pay1.stop();
        Assets.pay2.stop();
        if (Settings.soundEnabled) Assets.bgm1.play();

    }

    @Override
	public void pause() {
    }

    @Override
	public void dispose() {
        Assets.bgm1.stop();
        Assets.bgm2.stop();
        Assets.bgm3.stop();
        Assets.bgm4.stop();
        Assets.bgm5.stop();
        Assets.bgm6.stop();
        Assets.bgm7.stop();
        Assets.pay1.stop();
        Assets.pay2.stop();
        // Nulling the field lets the next LoadAsset skip its own dispose call.
        if (Assets.datasbase != null) {
            Assets.datasbase.dispose();
            Assets.datasbase = null;
        }

    }

    /**
     * Draws each digit as a 15 x 21 cut from Assets.reelcover at source x digit * 14 + 143, y 30,
     * advancing 16 px per character; spaces only advance. Example: "  42" at x 146 starts at 292,
     * skips to 324, draws 4 from source x 199 there and 2 from source x 171 at 340.
     */
    public void drawNumber(Graphics g, String str, int x, int y) {
        x *= 2;
        y *= 2;

        int len = str.length();
        for (int i = 0; i < len; i++) {
            int a = str.charAt(i);
            if (a != ' ') {
                a -= '0';
                g.drawPixmap(Assets.reelcover, x, y, a * 14 + 143, 30, 15, 21, 15, 21);
            }
            x += 16;
        }
    }

    /**
     * Left-pads n with spaces to c characters. Longer values come back whole, so 123456789 with c
     * 8 stays nine characters.
     */
    private String num2str(int n, int c) {
        String nn = "" + n;
        while (nn.length() < c) {
            nn = " " + nn;
        }
        return nn;
    }

    private int getpercent(int nn1, int nn2) {
        int ans = 0;
        // Integer division truncates, e.g. 37 and 120 give 3700 / 120 = 30. nn1 * 100 is int
        // arithmetic, exact only while nn1 is at most 21474836.
        if (nn2 != 0) ans = (nn1 * 100) / nn2;
        return ans;
    }

}
