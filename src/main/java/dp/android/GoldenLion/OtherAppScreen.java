/*
 * Shows one page of store links. resume loads other.png into the shared Assets.datasbase, and
 * present draws it with two banners. update turns a touch either into a return to GameScreen or
 * into an ACTION_VIEW intent for one of sixteen market: URIs, testing touch areas with the same 88
 * px shift used for drawing. dispose stops the music and frees the shared pixmap.
 */
package dp.android.GoldenLion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class OtherAppScreen extends Screen {
    /**
     * Stays 0: update undoes any change before the screen is left.
     */
    int page = 0;

    public OtherAppScreen(Game game) {
        super(game);
    }

    /**
     * ppage is ignored because there is only one pixmap. The old Assets.datasbase is disposed
     * first because MydataScreen loads into the same field.
     */
    private void LoadAsset(int ppage) {
        Graphics g = game.getGraphics();
        if (Assets.datasbase != null) Assets.datasbase.dispose();
        Assets.datasbase = g.newPixmap("other.png", Graphics.PixmapFormat.RGB565);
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
            if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                //左ページをめくる
                if (inBounds(event, 0, 0, 60, 640)) {
                    page--;
                    if (page < 0) {
                        page = 0;
                        game.setScreen(new GameScreen(game));
                        if (Settings.soundEnabled) Assets.se02.play(1.0f);
                        return;
                    }
                    if (Settings.soundEnabled) Assets.se01.play(1.0f);
                }
                //右ページをめくる
                if (inBounds(event, 900, 0, 60, 640)) {
                    // The right strip spans x 989..1046. page becomes 1, which is above 0, so a
                    // tap here also leaves for GameScreen.
                    page++;
                    if (page > 0) {
                        page = 0;
                        game.setScreen(new GameScreen(game));
                        if (Settings.soundEnabled) Assets.se02.play(1.0f);
                        return;
                    }
                    if (Settings.soundEnabled) Assets.se01.play(1.0f);
                }

                // Each rectangle opens a market: URI with ACTION_VIEW and returns, so one touch
                // starts at most one activity. Without an app that handles market: the touch opens
                // nothing.
                if (inBounds(event, 182, 370, 300, 55)) {
                    // This lower-left column accepts x 271..568. Its rows at y 370, 430, 490 and
                    // 550 accept 371..423, 431..483, 491..543 and 551..603, leaving 7 px gaps
                    // where a touch opens nothing.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app01"));
                    openStoreLink(browserIntent);

                    // The return also leaves any later events of this batch unhandled.
                    return;
                }

                if (inBounds(event, 182, 430, 300, 55)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app02"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 182, 490, 300, 55)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app03"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 182, 550, 300, 55)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app04"));
                    openStoreLink(browserIntent);

                    return;
                }

                // The lower-right column starts at 482 + 88 = 570 and accepts x 571..868, with a
                // two-pixel dead zone at 569..570 next to the left column.
                if (inBounds(event, 482, 370, 300, 55)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app05"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 482, 430, 300, 55)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app06"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 482, 490, 300, 55)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app07"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 482, 550, 300, 55)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app08"));
                    openStoreLink(browserIntent);

                    return;
                }

                // Upper rectangles are 360 x 60. This column accepts x 211..568, and its rows at y
                // 100, 165, 230 and 295 accept 101..158, 166..223, 231..288 and 296..353.
                if (inBounds(event, 122, 100, 360, 60)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app09"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 122, 165, 360, 60)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app10"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 122, 230, 360, 60)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app11"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 122, 295, 360, 60)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app12"));
                    openStoreLink(browserIntent);

                    return;
                }

                // The upper-right column accepts x 571..928, wider than the lower-right one. It
                // ends above y 370, so the two never overlap.
                if (inBounds(event, 482, 100, 360, 60)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app13"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 482, 165, 360, 60)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app14"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 482, 230, 360, 60)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app15"));
                    openStoreLink(browserIntent);

                    return;
                }

                if (inBounds(event, 482, 295, 360, 60)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("market://details?id=com.example.app16"));
                    openStoreLink(browserIntent);

                    return;
                }

            }
        }
    }


    /** Starts the store link; without an app that handles market: it opens nothing. */
    private void openStoreLink(Intent browserIntent) {
        try {
            // Only ActivityNotFoundException is caught, so any other runtime exception from
            // startActivity propagates out of update.
            game.getContext().startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        // the screen is drawn shifted by 88 px, so touch areas are shifted too
        x += 88;
        // A rectangle at x, y of width w and height h accepts x + 89 .. x + 86 + w and y + 1 .. y
        // + h - 2. For 182, 370, 300, 55 that is 271..568 and 371..423.
        if (event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1) return true;
        else return false;
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        // The 1137 x 641 source is scaled to 1136 x 640 and drawn 88 px left, the shift inBounds
        // applies.
        g.drawPixmap(Assets.datasbase, -88, 0, 0, 0, 1137, 641, 1136, 640);

        // Both banners use a 320 x 48 source area and are scaled: banner1 to 297 x 47 at (180,
        // 547), banner3 to 357 x 52 at (480, 292).
        g.drawPixmap(Assets.banner1, 180, 547, 0, 0, 320, 48, 297, 47);
        g.drawPixmap(Assets.banner3, 480, 292, 0, 0, 320, 48, 357, 52);

        // splash is drawn last so it stays over the page and banners.
        Settings.splash.draw(g);
    }

    @Override
    public void resume() {
        Graphics g = game.getGraphics();
        Settings.splash.set();
        page = 0;
        LoadAsset(page);
        // All bgm and pay tracks are stopped first, so when sound is enabled only bgm1 plays here.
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
        // Nulling the field makes the next LoadAsset on either screen skip a second dispose.
        if (Assets.datasbase != null) {
            Assets.datasbase.dispose();
            Assets.datasbase = null;
        }


    }

}
