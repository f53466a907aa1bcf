/*
 * Animates one large symbol: flying() or reflying() starts it, each move() call grows its display
 * rectangle and steps the frame counters or, after fadeout(), counts it out, and getCenter()
 * reports the middle of that rectangle.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class BigSymbol {

    private static Random rand = new Random();
    private float HOLI = 400;
    private float w, posX, posY;
    private float disp_x, disp_y, disp_w, disp_h;
    float g = 10;        //重力加速度
    float gd = 1;
    float s = 1;
    boolean fadeout;
    /**
     * 56 * 5 / 2 is 140 in integer math, so the rectangle grows to 420.
     */
    int ZH = 56 * 5 / 2;
    int ZW = 155;
    int[][] reelZahyo = {
            {65 + (ZW + 13) * 0, 15},
            {65 + (ZW + 13) * 1, 15},
            {65 + (ZW + 13) * 2, 15},
            {65 + (ZW + 13) * 3, 15},
            {65 + (ZW + 13) * 4, 15},
    };
    public boolean flying = false;
    public int pat = 0;
    public int wakupat = 0;
    public int type = 0;
    public int delay = 0;
    int ar;

    public BigSymbol() {
        disp_x = disp_y = 100;
        disp_w = 80;
        disp_h = 0;
        w = 0;
        ar = 0;
    }

    public void init() {
        flying = false;
    }

    public void flying(int a) {
        type = a;
        pat = 0;
        wakupat = 0;
        delay = 0;
        flying = true;
        fadeout = false;
        ar = 0;
        w = 0;
        disp_h = 0;
        if (Settings.soundEnabled)
            Assets.yokoku6.play(1);
    }

    /**
     * Unlike flying(), starts at full height and leaves fadeout, ar and the sound untouched.
     */
    public void reflying(final int a) {
        type = a;
        pat = 0;
        wakupat = 0;
        delay = 0;
        flying = true;
        w = 0;
        disp_h = ZH * 3;
    }

    public void fadeout() {
        fadeout = true;
        ar = 0;
    }

    public int getType() {
        return type;
    }

    public boolean isFlying() {
        return flying;
    }

    public void move() {
        if (!flying)
            return;
        // delay cycles 1, 2, 3, 0, so pat and wakupat advance every fourth call.
        if (++delay > 3)
            delay = 0;
        if (fadeout) {
            // ar climbs by 10 and passes 250 at 260, ending the flight on the 26th call.
            ar += 10;
            if (ar > 250) {
                ar = 0;
                flying = false;
            }
        } else {
            w = 0;
            disp_h += 20;
            if (disp_h > ZH * 3) {
                disp_h = ZH * 3;
            }
            if (delay == 0) {
                if (++pat > 30)
                    pat = 0;
                if (++wakupat > 17)
                    wakupat = 0;
            }
        }
    }

    private static int rand(final int r) {
        return (rand.nextInt() >>> 1) % r;
    }

    public void draw(Graphics g, int i) {
    }

    /**
     * With the constructor's values at full height: (100 + 40, 100 + 210) = (140, 310).
     */
    public Point getCenter() {
        return new Point((int) (disp_x + disp_w / 2), (int) (disp_y + disp_h / 2));
    }
}
