/*
 * Runs the game loop on its own thread: resume starts it, and pause stops it and waits for it to
 * end. Each pass runs the reel control and lets the current screen update and draw into the
 * framebuffer. It then stretches the framebuffer onto the surface and sleeps out the rest of a 32
 * ms frame.
 */
package dp.android.framework.impl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import dp.android.GoldenLion.Settings;

import java.util.Random;

public class AndroidFastRenderView extends SurfaceView implements Runnable {
    AndroidGame game;
    Bitmap framebuffer;
    SurfaceHolder holder;
    Thread renderThread = null;
    volatile boolean running = false;
    public static final int INTERVAL = 32;
    public AndroidFastRenderView(AndroidGame game, Bitmap fb) {
        super(game);
        this.game = game;
        this.framebuffer = fb;
        this.holder = getHolder();
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();    
    }
    
    public void run() {
        Rect dstRect = new Rect();
        long startTime = System.nanoTime();
        Random rand = new Random(System.currentTimeMillis());

        while(running) {
            // While the surface is not valid, the loop spins without drawing.
            if(!holder.getSurface().isValid())
                continue;
                
            // Seconds since the previous pass, taken from the nanosecond clock.
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            long nextFrameTime = SystemClock.uptimeMillis() + INTERVAL;
            Settings.reels.reelControl();
            // If reel control used up the whole 32 ms, this pass skips update and drawing.
            if(nextFrameTime > SystemClock.uptimeMillis()) {
                game.getCurrentScreen().update(deltaTime);
                game.getCurrentScreen().present(deltaTime);

                Canvas canvas = holder.lockCanvas();
                canvas.getClipBounds(dstRect);
                // The target is the 1136 by 640 frame scaled by m_scaleY and moved right by
                // m_dispOffW, both of which AndroidGame.onCreate computes.
                dstRect.bottom = Settings.m_toDispScaleH;  
                dstRect.left = (int)Settings.m_dispOffW;  
                dstRect.right = (int)(Settings.m_toDispScaleW + Settings.m_dispOffW);  
                dstRect.top = 0;            
                canvas.drawBitmap(framebuffer, null, dstRect, null);
                holder.unlockCanvasAndPost(canvas);
            }
            if(nextFrameTime > SystemClock.uptimeMillis()) {
                try {
                    Thread.sleep(nextFrameTime - SystemClock.uptimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void pause() {
        running = false;
        // The join is retried after each interrupt, so pause returns only once the loop thread has
        // ended.
        while(true) {
            try {
                renderThread.join();
                break;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }
}
