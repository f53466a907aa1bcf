/*
 * Spins, stops and draws one large reel column whose 30 symbols come from the strip row chosen by
 * Settings.selectGirl. start() scales the speeds to the frame time and enters a state machine kept
 * in flreel, and each move() call advances it; randomPos() places the strip and rControl() sets
 * how many cell boundaries remain before the stop. Most step changes go through addStep, which
 * wraps the step into 0..RE-1, derives pos from it and counts the aim down. draw() renders the
 * cells around pos, shifted by the step's offset inside a cell.
 */
package dp.android.GoldenLion;

import dp.android.framework.Graphics;

import java.util.Random;

public class BigReel {
    /**
     * Each row is one 30-symbol strip picked by Settings.selectGirl; the getStopPic methods read
     * it back to front, at index CTZ - 1 - r.
     */
    private int[][] reel = {
            {Z_3, Z_K, Z_2, Z_2, Z_2, Z_J, Z_A, Z_3, Z_J, Z_K, Z_J, Z_K, Z_Q, Z_2, Z_Q, Z_J, Z_J, Z_3, Z_3, Z_2, Z_3, Z_Q, Z_3, Z_2, Z_Q, Z_A, Z_WILD1, Z_WILD2, Z_WILD3, Z_WILD4},
            {Z_3, Z_K, Z_2, Z_2, Z_2, Z_J, Z_A, Z_3, Z_J, Z_K, Z_J, Z_K, Z_Q, Z_2, Z_Q, Z_J, Z_J, Z_3, Z_3, Z_2, Z_3, Z_Q, Z_3, Z_2, Z_Q, Z_A, Z_WILD1, Z_WILD2, Z_WILD3, Z_WILD4},
            {Z_3, Z_K, Z_2, Z_2, Z_2, Z_J, Z_A, Z_3, Z_J, Z_K, Z_J, Z_K, Z_Q, Z_2, Z_Q, Z_J, Z_J, Z_3, Z_3, Z_2, Z_3, Z_Q, Z_3, Z_2, Z_Q, Z_A, Z_WILD1, Z_WILD2, Z_WILD3, Z_WILD4},
            {Z_3, Z_K, Z_2, Z_2, Z_2, Z_J, Z_A, Z_3, Z_J, Z_K, Z_J, Z_K, Z_Q, Z_2, Z_Q, Z_J, Z_J, Z_3, Z_3, Z_2, Z_3, Z_Q, Z_3, Z_2, Z_Q, Z_A, Z_WILD1, Z_WILD2, Z_WILD3, Z_WILD4},
            {Z_3, Z_K, Z_2, Z_2, Z_2, Z_J, Z_A, Z_3, Z_J, Z_K, Z_J, Z_K, Z_Q, Z_2, Z_Q, Z_J, Z_J, Z_3, Z_3, Z_2, Z_3, Z_Q, Z_3, Z_2, Z_Q, Z_A, Z_WILD1, Z_WILD2, Z_WILD3, Z_WILD4},
    };
    public static final int Z_B = 0x0000;
    public static final int Z_2 = 0x0010;
    public static final int Z_3 = 0x0020;
    public static final int Z_Q = 0x0080;
    public static final int Z_J = 0x0040;
    public static final int Z_A = 0x0200;
    public static final int Z_K = 0x0100;
    public static final int Z_BONUS = 0x4000;
    public static final int Z_SPECIAL = 0x10000;
    public static final int Z_DOKURO = 0x20000;
    public static final int Z_SCATTER = 0x2000;
    public static final int Z_WILD = 33776;

    public static final int YAKU_WILD = 33776;
    /**
     * Cuts a symbol value to its low 17 bits before the clip lookups compare it; all four Z_WILD
     * values lie inside that range and pass through unchanged.
     */
    public static final int YAKU_LINE = 0x1FFFF;
    public static final int YAKU_Q = 0x0080;
    public static final int YAKU_J = 0x0040;
    public static final int YAKU_A = 0x0200;
    public static final int YAKU_K = 0x0100;
    public static final int YAKU_9 = 0x10;
    public static final int YAKU_10 = 0x20;
    public static final int YAKU_BONUS = 0x4000;
    public static final int YAKU_SPECIAL = 0x10000;
    public static final int YAKU_SCATTER = 0x2000;

    public static final int Z_WILD1 = 65537;
    public static final int Z_WILD2 = 65538;
    public static final int Z_WILD3 = 65539;
    public static final int Z_WILD4 = 65540;
    
    public final int _FR_RS = 0;               //状態
    public final int _FR_ADD_STEP = 1;         //現在の速度 
    public final int _FR_SPEED_CONT = 2;       //一定の速度で動き続けるカウンタ
    public final int _FR_STEP = 3;             //回転ステップ数（0 ... RE-1)
    public final int _FR_POS = 4;              //0 ... CTZ-1
    public final int _FR_AIMPOS = 5;
    public final int _FR_STOP_POS = 6;
    public final int _FR_STOP_PIC_H = 7;
    public final int _FR_STOP_PIC_M = 8;
    public final int _FR_STOP_PIC_L = 9;
    public final int _FR_BIG_PIC = 20;         //大図表示
    public final int _FR_DISP_PIC_UE = 21;
    public final int _FR_DISP_PIC_NAKA = 22;
    public final int _FR_DISP_PIC_SITA = 23;
    public final int _FR_BIG_ST = 30;          //大図表示終了
    public final int _FR_DISP_ST = 31;
    public final int _FR_DISP_TM = 32;
    public final int _FR_DISP_PT = 33;
    public final int _FR_END = 40;
    private static final int _N_RS_SP_1 = 1;   //RSの速さ S1
    private static final int _N_RS_SP_2 = 2;   //RSの速さ S2
    private static final int _N_RS_SP_3 = 3;   //RSの速さ S3
    private static final int _N_RS_SP_4 = 24;   //RSの速さ 4
    private int n_rs_sp_1;
    private int n_rs_sp_2;
    private int n_rs_sp_3;
    private int n_rs_sp_4;
    public int left;
    final int CTZ=30;
    final int ZH=56;
    /**
     * RE = 30 * 56 = 1680 pixels around the strip; the step runs 0..RE-1, and pos = step / ZH is
     * the strip position shown in the top cell.
     */
    final int RE=CTZ*ZH;
    public boolean disping;
    public int[][] reelZahyo = {
            {38, 21},
            {120, 21},
            {202, 21},
            {284, 21},
            {366, 21}
    };
    public int[] flreel = new int[40 + 1];
    public static final int RS_OFF = 0;
    public static final int RS_SP_UP = 1;
    public static final int RS_ROUND = 2;
    public static final int RS_SP_DOWN = 3;
    public static final int RS_SP_DOWN2 = 4;
    public static final int RS_SP_DOWN3 = 5;
    public static final int RS_STOP = 6;
    public static final int RS_STOP2 = 7;
    public static final int RS_RE_SP_UP = 11;
    public static final int RS_RE_SP_UP1 = 12;
    public static final int RS_RE_ROUND = 13;
    public static final int RS_RE_SP_DOWN = 14;
    public static final int RS_RE_GASE = 15;
    public static final int RS_RE_GASE1 = 16;
    public static final int RS_SP_GYAKU1 = 17;
    public static final int RS_SP_GYAKU2 = 18;
    public static final int RS_SP_UP1 = 20;
    public static final int RS_SP_UP2 = 21;
    private static final int CT_PIC = 7;
    /**
     * Static, so every BigReel shares it: gettype() returns the value from the latest start() on
     * any instance.
     */
    public static int type;

    private static Random rand = new Random();

    public void draw(Graphics g) {
        if (!disping)
            return;

        int r = left;
        int p0 = getStopPic0();
        int p1 = getStopPic1();
        int p2 = getStopPic2();
        int p3 = getStopPic3();
        int p4 = getStopPic4();
        int p5 = getStopPic5();
        // getReelStep() is RE + ZH - step, so these two lines reduce to y = step % ZH, the pixel
        // offset inside the current cell; e.g. step 10 gives 1726 % 56 = 46, then (56 - 46) % 56 =
        // 10.
        int y = getReelStep() % ZH;
        y = (ZH - y) % ZH;
        int x0 = getPicClipX(p0);
        int x1 = getPicClipX(p1);
        int x2 = getPicClipX(p2);
        int x3 = getPicClipX(p3);
        int x4 = getPicClipX(p4);
        int x5 = getPicClipX(p5);
        int Y0 = getPicClipY(p0);
        int Y1 = getPicClipY(p1);
        int Y2 = getPicClipY(p2);
        int Y3 = getPicClipY(p3);
        int Y4 = getPicClipY(p4);
        int Y5 = getPicClipY(p5);
        // Stopped or on a cell boundary: four whole cells, p3 at the top down to p0 at the bottom,
        // 56 pixels apart.
        if (chkReelAllStop()) {
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + 0 + y, x3, Y3, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + y, x2, Y2, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + ZH + y, x1, Y1, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + ZH + ZH + y, x0, Y0, 161, ZH + 1, 161, ZH + 1);
        } else if (y == 0) {
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + 0 + y, x3, Y3, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + y, x2, Y2, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + ZH + y, x1, Y1, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + ZH + ZH + y, x0, Y0, 161, ZH + 1, 161, ZH + 1);
        } else {
            // Mid-scroll the cells shift down by y; the gap at the top gets the last y + 1 rows of
            // p4's image (source offset Y4 + ZH - y), and the bottom cell p0 is cut to ZH - y + 1
            // rows so the column stays four cells tall.
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1], x4, Y4 + ZH - y, 161, 0 + y + 1, 161, 0 + y + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + 0 + y, x3, Y3, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + y, x2, Y2, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + ZH + y, x1, Y1, 161, ZH + 1, 161, ZH + 1);
            g.drawPixmap(Assets.reel, reelZahyo[r][0], reelZahyo[r][1] + ZH + ZH + ZH + y, x0, Y0, 161, ZH - y + 1, 161, ZH - y + 1);
        }
    }

    public void dispoff() {
        disping = false;
    }

    public int gettype() {
        return type;
    }

    /**
     * Enters RS_SP_UP with a wait count of 3 and the aim parked at the 1000 sentinel, so the reel
     * keeps rounding until rControl() sets a real count; pos and step are left as randomPos() or
     * the last stop set them.
     */
    public void start(int t, int l) {
        type = t;
        left = l;
        disping = true;
        // Each speed is k * averageDeltaTime * 1000 / 32, truncated; averageDeltaTime 0.064 gives
        // 2, 4, 6 and 48, and below 0.032 n_rs_sp_1 truncates to 0.
        n_rs_sp_1 = (int) (1.0f * Settings.averageDeltaTime * 1000 / 32.0f);
        n_rs_sp_2 = (int) (2.0f * Settings.averageDeltaTime * 1000 / 32.0f);
        n_rs_sp_3 = (int) (3.0f * Settings.averageDeltaTime * 1000 / 32.0f);
        n_rs_sp_4 = (int) (24.0f * Settings.averageDeltaTime * 1000 / 32.0f);
        rand(CTZ);
        rand(CTZ);
        flreel[_FR_RS] = RS_SP_UP;
        flreel[_FR_SPEED_CONT] = _N_RS_SP_3;
        flreel[_FR_ADD_STEP] = n_rs_sp_4;
        // 1000 keeps addStep from counting the aim position down
        flreel[_FR_AIMPOS] = 1000;
        if (Settings.soundEnabled)
            Assets.yokoku4.play(1);
    }

    /**
     * The count starts at 17..46; if the reel is not RS_OFF it gains 5 plus 0 or 1 (22..52) and is
     * also written before the nudge below.
     */
    public void rControl() {
        int aimpos = rand(CTZ) + 17;
        if (flreel[_FR_RS] != RS_OFF) {
            aimpos += 5;
            aimpos += rand(2);
            flreel[_FR_AIMPOS] = aimpos;
        }

        // When (pos + aimpos) % 30 falls in 0..6 the count moves by up to 3 so that sum lands on
        // 3; e.g. pos 10 and aimpos 26 give 36 % 30 = 6, so aimpos becomes 23 and 33 % 30 = 3.
        switch ((flreel[_FR_POS] + aimpos) % CTZ) {
            case 0:
                aimpos += 3;
                break;
            case 1:
                aimpos += 2;
                break;
            case 2:
                aimpos += 1;
                break;
            case 3:
                break;
            case 4:
                aimpos -= 1;
                break;
            case 5:
                aimpos -= 2;
                break;
            case 6:
                aimpos -= 3;
                break;
        }
        flreel[_FR_AIMPOS] = aimpos;
    }

    /**
     * Reached through start() the order is RS_SP_UP (wait), RS_SP_UP1 (creep back), RS_SP_UP2
     * (creep forward), RS_ROUND (full speed until the aim reaches 0), RS_SP_GYAKU1 and 2
     * (overshoot and step back), RS_STOP, RS_STOP2 (hold), then RS_OFF.
     */
    public void move() {
        switch (flreel[_FR_RS]) {
            case RS_OFF:
                break;
            case RS_SP_UP:
                // The post-decrement tests the old value, so from 3 the state changes on the fifth
                // call.
                if (flreel[_FR_SPEED_CONT]-- < 0) {
                    flreel[_FR_SPEED_CONT] = 2;
                    flreel[_FR_RS] = RS_SP_UP1;
                }
                break;
            case RS_ROUND:
                if (flreel[_FR_AIMPOS] == 0) {
                    flreel[_FR_RS] = RS_SP_GYAKU1;
                    flreel[_FR_STEP] = flreel[_FR_POS] * ZH;
                    flreel[_FR_ADD_STEP] = n_rs_sp_1;
                } else if (flreel[_FR_AIMPOS] == 1) {
                    // Aim 1 caps the move at the distance to the next boundary so the last
                    // crossing lands exactly on it; e.g. step 1000 is 48 into its cell, so speed
                    // 24 moves only 8, to 1008 = 18 * 56.
                    if (ZH - flreel[_FR_STEP] % ZH <= flreel[_FR_ADD_STEP]) {
                        addStep(ZH - flreel[_FR_STEP] % ZH);
                    } else {
                        addStep(flreel[_FR_ADD_STEP]);
                    }
                } else {
                    addStep(flreel[_FR_ADD_STEP]);
                }
                break;
            // Staged slow-down: speed 3, then 2 once fewer than 4 boundaries remain, then 1 below
            // 2; it stops when the aim is 0 and the step is within n_rs_sp_1 of a boundary,
            // trimming the remainder off the step.
            case RS_SP_DOWN:
                addStep(n_rs_sp_3);
                if (flreel[_FR_AIMPOS] < 4) {
                    flreel[_FR_RS] = RS_SP_DOWN2;
                }
                break;
            case RS_SP_DOWN2:
                addStep(n_rs_sp_2);
                if (flreel[_FR_AIMPOS] < 2) {
                    flreel[_FR_RS] = RS_SP_DOWN3;
                }
                break;
            case RS_SP_DOWN3:
                addStep(n_rs_sp_1);
                if (flreel[_FR_AIMPOS] == 0 && flreel[_FR_STEP] % ZH < n_rs_sp_1) {
                    flreel[_FR_RS] = RS_STOP;
                    flreel[_FR_STEP] -= flreel[_FR_STEP] % ZH;
                }
                break;
            case RS_STOP:
                int ss = Settings.state;
                // The counter checks 20 down to -1, so RS_STOP2 holds for 22 calls before RS_OFF.
                flreel[_FR_SPEED_CONT] = 20;
                flreel[_FR_RS] = RS_STOP2;
                if (Settings.soundEnabled)
                    Assets.yokoku3.play(1);
                break;
            case RS_STOP2:
                if (flreel[_FR_SPEED_CONT]-- < 0) {
                    flreel[_FR_RS] = RS_OFF;
                }
                break;
            case RS_SP_GYAKU1:
                // From ADD_STEP = n_rs_sp_1 the first call moves forward by it and the second by
                // 0; ADD_STEP then goes negative and RS_SP_GYAKU2 steps back n_rs_sp_1, returning
                // to the boundary without counting the aim down.
                addStep(flreel[_FR_ADD_STEP]);
                flreel[_FR_ADD_STEP] -= n_rs_sp_1;
                if (flreel[_FR_ADD_STEP] < 0) {
                    flreel[_FR_RS] = RS_SP_GYAKU2;
                }
                break;
            case RS_SP_GYAKU2:
                if (flreel[_FR_STEP] - n_rs_sp_1 < 0) {
                    flreel[_FR_STEP] += RE;
                }
                flreel[_FR_STEP] -= n_rs_sp_1;
                flreel[_FR_STEP] %= RE;
                flreel[_FR_POS] = flreel[_FR_STEP] / ZH;
                flreel[_FR_RS] = RS_STOP;
                break;
            case RS_SP_UP1:
                // Creeps back at n_rs_sp_1 for four calls (counter from 2); RS_SP_UP2 then creeps
                // forward for nine (counter from 7) and hands over to RS_ROUND at n_rs_sp_4.
                flreel[_FR_ADD_STEP] = -n_rs_sp_1;
                addStep(flreel[_FR_ADD_STEP]);
                if (flreel[_FR_SPEED_CONT]-- < 0) {
                    flreel[_FR_SPEED_CONT] = 7;
                    flreel[_FR_RS] = RS_SP_UP2;
                }
                break;
            case RS_SP_UP2:
                flreel[_FR_ADD_STEP] = n_rs_sp_1;
                addStep(flreel[_FR_ADD_STEP]);
                if (flreel[_FR_SPEED_CONT]-- < 0) {
                    flreel[_FR_SPEED_CONT] = 0;
                    flreel[_FR_RS] = RS_ROUND;
                    flreel[_FR_ADD_STEP] = n_rs_sp_4;
                }
                break;
        }
    }

    private static int rand(final int r) {
        return (rand.nextInt() >>> 1) % r;
    }

    /**
     * Since step stays in 0..RE-1, pos * ZH + step % ZH equals step, so this returns RE + ZH -
     * step, in ZH + 1..RE + ZH.
     */
    public int getReelStep() {
        return RE + ZH - (flreel[_FR_POS] * ZH + flreel[_FR_STEP] % ZH);
    }

    public boolean chkReelAllStop() {
        if (flreel[_FR_RS] == RS_OFF) {
            return true;
        } else {
            return false;
        }
    }

    public boolean chkReelStop() {
        if (flreel[_FR_RS] == RS_OFF) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for RS_ROUND and every state numbered above it, RS_SP_UP1 and RS_SP_UP2 included; false
     * only in RS_OFF and RS_SP_UP.
     */
    public boolean chkAllRound() {
        if (flreel[_FR_RS] >= RS_ROUND) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRounding() {
        if (flreel[_FR_RS] == RS_ROUND) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A negative a is wrapped by adding RE once, so it must not go below -RE. Whenever pos changes
     * the aim drops by exactly one, whatever the direction or the number of cells crossed, unless
     * it holds the 1000 sentinel.
     */
    private void addStep(int a) {
        if (a < 0 && flreel[_FR_STEP] + a < 0)
            flreel[_FR_STEP] += RE;
        flreel[_FR_STEP] += a;
        flreel[_FR_STEP] %= RE;

        int b = flreel[_FR_POS];
        flreel[_FR_POS] = flreel[_FR_STEP] / ZH;
        if ((flreel[_FR_POS] - b) != 0) {
            if (flreel[_FR_AIMPOS] != 1000) {
                flreel[_FR_AIMPOS]--;
            }
        }
    }

    /**
     * Combines two draws in a double so r * 1024 cannot overflow int, takes it modulo CTZ for pos
     * 0..29 and aligns the step to that cell's start.
     */
    public void randomPos() {
        double r = rand(-835117568);
        r *= 1024;
        double r1 = rand(1024);
        r1 += r;
        flreel[_FR_POS] = (int) (r1 % CTZ);
        flreel[_FR_STEP] = flreel[_FR_POS] * ZH;
    }

    public int getStopPic(int i) {
        if (i == 1) {
            return getStopPic0();
        } else if (i == 2) {
            return getStopPic1();
        } else if (i == 3) {
            return getStopPic2();
        } else {
            return getStopPic3();
        }
    }

    public int getStopPic5() {
        int r = (flreel[_FR_POS] + 2 >= CTZ) ?
                flreel[_FR_POS] + 2 - CTZ : flreel[_FR_POS] + 2;
        return reel[Settings.selectGirl][(CTZ - 1) - r];
    }

    public int getStopPic4() {
        int r = (flreel[_FR_POS] + 1 >= CTZ) ?
                flreel[_FR_POS] + 1 - CTZ : flreel[_FR_POS] + 1;
        return reel[Settings.selectGirl][(CTZ - 1) - r];
    }

    public int getStopPic3() {
        int r = (flreel[_FR_POS] + 0 >= CTZ) ?
                flreel[_FR_POS] + 0 - CTZ : flreel[_FR_POS] + 0;
        return reel[Settings.selectGirl][(CTZ - 1) - r];
    }

    public int getStopPic2() {
        int r = (flreel[_FR_POS] == 0) ?
                CTZ - 1 : flreel[_FR_POS] - 1;
        return reel[Settings.selectGirl][(CTZ - 1) - r];
    }

    public int getStopPic1() {
        int r = (flreel[_FR_POS] == 1) ?
                CTZ - 1 : (flreel[_FR_POS] == 0) ?
                CTZ - 2 : flreel[_FR_POS] - 2;
        return reel[Settings.selectGirl][(CTZ - 1) - r];
    }

    /**
     * The bottom cell, three below the top; pos 0, 1 and 2 wrap to r 27, 28 and 29.
     */
    public int getStopPic0() {
        int r = (flreel[_FR_POS] == 2) ?
                CTZ - 1 : (flreel[_FR_POS] == 1) ?
                CTZ - 2 : (flreel[_FR_POS] == 0) ?
                CTZ - 3 : flreel[_FR_POS] - 3;
        r = r >= CTZ ? r - CTZ : r;
        return reel[Settings.selectGirl][(CTZ - 1) - r];
    }


    private int getPicClipX(int rs) {
        int x;
        switch (rs & YAKU_LINE) {
            case Z_WILD1:
            case Z_WILD2:
            case Z_WILD3:
            case Z_WILD4:
                x = 312;
                break;
            default:
                x = 152;
                break;
        }
        return x;
    }

    /**
     * Rows in the reel image lie 56 pixels apart; values outside the switch, such as Z_B or
     * Z_BONUS, fall to row 728.
     */
    private static int getPicClipY(int rs) {
        int y;
        switch (rs & YAKU_LINE) {
            case Z_WILD1:
            case Z_2:
                y = 0;
                break;
            case Z_WILD2:
            case Z_3:
                y = 56;
                break;
            case Z_WILD3:
                y = 112;
                break;
            case Z_WILD4:
            case YAKU_J:
                y = 168;
                break;
            case YAKU_Q:
                y = 280;
                break;
            case YAKU_A:
                y = 112;
                break;
            case YAKU_K:
                y = 224;
                break;
            default:
                y = 728;
                break;
        }
        return y;
    }
}
