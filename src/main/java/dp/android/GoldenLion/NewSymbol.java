/*
 * Animates one banner cut from the Assets.bigwin sheet. set(lv) starts it, move advances its
 * counters once per frame, and draw slides it up and then pulses it with an lv-dependent overlay.
 * dispOff begins a fade, after which isDisping turns false. The caller calls move and draw each
 * frame between set and the end of the fade, and isDispEnd reports when the slide-in is done. One
 * static Random is shared by all instances.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class NewSymbol {
    private float HOLI = 400f;

    private float x = 0;
    private float y = 0;

    private float disp_x = 100;
    private float disp_y = 100;
    private float disp_w = 10;
    private float disp_h = 10;

    private float numdisp_x = 100;
    private float numdisp_y = 100;
    private float numdisp_w = 10;
    private float numdisp_h = 10;

    private float src_x, src_y, src_w, src_h;
    private float waku_x, waku_y, waku_w = 960;
    private float waku_h = 40;
    private float dispcard_y = 100;
    private float fallSpeed = 10f;
    private float fallAccel = 3f;
    private float scrollSpeed = 1f;

    int lv;

    private boolean disping = false;
    private boolean dispend = true;

    private int fadeOffset = 0;
    private boolean fadeoff;
    int mpat;
    private boolean addcredit;

    private float end_y;

    private static Random rand = new Random();

    /**
     * Strip k of the bigwin sheet spans source y mojitbl[k] to mojitbl[k + 1].
     */
    int[] mojitbl = {0, 70, 135, 195, 257, 330, 405, 492, 580, 639, 706, 771, 837, 898, 975, 1030, 10000};

    /**
     * Resets the flags so isDisping is false and isDispEnd true, and draw shows nothing.
     */
    public void init() {
        disping = false;
        dispend = true;
    }

    public int pt = 0;
    public int pat = 0;

    public int type = 0;
    public int wakupat;
    public int delay = 0;
    public int state = 0;

    public void set(int type) {
        this.lv = type;
        // type is always 14, so the strip starts at mojitbl[13] = 898 with height 975 - 898 = 77,
        // drawn at 604 x 154.
        this.type = 14;

        this.disp_x = -waku_w;
        this.disp_y = 5;
        this.pat = 0;
        this.wakupat = 0;
        this.mpat = 0;
        this.disp_h = 0;
        this.delay = 0;
        this.disping = true;
        this.fadeoff = false;
        this.dispend = false;
        this.addcredit = false;
        this.fadeOffset = 0;

        this.fallSpeed = 5 + rand(5);
        if (fallSpeed > 10) fallSpeed = 10;

        this.scrollSpeed = 30 + rand(10);
        if (scrollSpeed > 40) scrollSpeed = 40;

        end_y = 0;

        src_w = 302;
        src_y = mojitbl[this.type - 1];
        src_h = mojitbl[this.type] - mojitbl[this.type - 1];
        disp_y = 40;
        disp_w = 302 * 2;
        disp_h = src_h * 2;

        if (Settings.soundEnabled) Assets.fan1.play(1.0f);
    }

    public boolean isDisping() {
        return disping;
    }

    public boolean isDispEnd() {
        return dispend;
    }

    public void move() {
        if (disping) {

            // delay wraps to 0 on every third call, and each wrap raises mpat by one. The 21st
            // wrap, on the 63rd call, pushes mpat past 20, clamps it and sets dispend.
            this.delay++;
            if (delay > 2) {
                this.delay = 0;
                mpat++;
                if (mpat > 20) {
                    mpat = 20;
                    dispend = true;
                }
            }

            // After the slide-in, each wrap bumps pt and widens disp_w by one. Past 607 the width
            // drops back to 601, so it cycles 601..607.
            if (dispend && this.delay == 0) {
                pt++;
                disp_w += 1;
                if (disp_w > src_w * 2 + 3) disp_w = src_w * 2 - 3;
            }

            // Runs every call: the banner rises 20 px and pat grows by 2. After 51 calls pat is
            // 102 and display stops; the last drawn frame has alpha 255 - 100 * 2 = 55.
            if(fadeoff) {
                this.pt++;
                fadeOffset += 20;
                pat += 2;
                if (pat > 100) disping = false;
            }
        }
    }


    public void dispOff() {
        this.fadeoff = true;
        this.pt = 0;
    }

    public Point getCenter() {
        // Right after set, disp_x is -960, so the center is (-958 + 302 - 2, 40 + 77) = (-658,
        // 117).
        return new Point((int) (disp_x + disp_w / 2), (int) (disp_y + disp_h / 2));
    }

    public void draw(Graphics g) {
        if (disping) {
            int[][] pos = {
                    {380, 48}
                    ,
            };
            // y is 48 + 500 - mpat * 25 + 100 - fadeOffset: 648 at mpat 0, rising to 148 at mpat
            // 20. x centers disp_w in 960 px, giving 179 for width 604.
            g.drawPixmapRL(Assets.bigwin, (960 - (int) disp_w) / 2 + 1, pos[0][1] + (500 - mpat * 25) + 100 - fadeOffset, 302, 0, (int) src_w, 82, (int) disp_w, (int) disp_h, 255 - pat * 2);
            g.drawPixmapRL(Assets.bigwin, (960 - (int) disp_w) / 2 + 1, pos[0][1] + (500 - mpat * 25) + 100 - fadeOffset, 0, (int) src_y, (int) src_w, (int) src_h, (int) disp_w, (int) disp_h, 255 - pat * 2);

            // Overlays appear only between the end of the slide-in and dispOff. Their alpha 255 -
            // pt / 4 % 2 * 127 switches between 255 and 128 every four pt steps.
            if (dispend && !fadeoff) {
                int xx = 0, yy = 0;

                // lv 1..3 pick a 155 x 140 tile from Assets.reel at the source position set here.
                // For any other lv xx stays 0, which skips both draws.
                switch (lv) {
                    case 1:
                        xx = 155;
                        yy = 840;
                        break;
                    case 2:
                        xx = 155;
                        yy = 560;
                        break;
                    case 3:
                        xx = 155;
                        yy = 140;
                        break;
                }
                if (xx != 0) {

                    g.drawPixmapRL(Assets.bigwin, 179, pos[0][1] + (500 - mpat * 25) + 23 * 10, 302, mojitbl[4], 302, mojitbl[5] - mojitbl[4], 604, (int) disp_h, 255 - pt / 4 % 2 * 127);
                    g.drawPixmapRL(Assets.reel, 403, pos[0][1] + (500 - mpat * 25) + 33 * 10, xx, yy, 155, 140, 155, 140, 255 - pt / 4 % 2 * 127);
                }

                switch (lv) {
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        g.drawPixmapRL(Assets.bigwin, 179, pos[0][1] + (500 - mpat * 25) + 23 * 10, 302, mojitbl[3], 302, mojitbl[4] - mojitbl[3], 604, (int) disp_h, 255 - pt / 4 % 2 * 127);
                        break;
                }

                // Multiples of 5 from 15 up, and lv 1001, draw strip mojitbl[2]..mojitbl[3] at
                // double its height, 60 * 2 = 120.
                if (lv >= 15 && lv % 5 == 0) {
                    g.drawPixmapRL(Assets.bigwin, 179, pos[0][1] + (500 - mpat * 25) + 23 * 10, 0, mojitbl[2], 302, mojitbl[3] - mojitbl[2], 604, (mojitbl[3] - mojitbl[2]) * 2, 255 - pt / 4 % 2 * 127);
                    drawadd(g, num2str(1000, 4), 355, pos[0][1] + (500 - mpat * 25) + 110 + 23 * 10);
                }
                if (lv == 1001) {
                    g.drawPixmapRL(Assets.bigwin, 179, pos[0][1] + (500 - mpat * 25) + 23 * 10, 0, mojitbl[2], 302, mojitbl[3] - mojitbl[2], 604, (mojitbl[3] - mojitbl[2]) * 2, 255 - pt / 4 % 2 * 127);
                    drawadd(g, num2str(1000000, 7), 260, pos[0][1] + (500 - mpat * 25) + 110 + 23 * 10);
                }

            }
        }
        return;
    }

    public void drawadd(Graphics g, String str, int x, int y) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            str.charAt(i);
        }
    }

    public String num2str(int n, int c) {
        return "" + n;
    }

    private static int rand(int n) {
        // The unsigned shift clears the sign bit, so the result is 0..n - 1. An n of 0 throws
        // ArithmeticException.
        return ((rand.nextInt()) >>> 1) % n;
    }
}
