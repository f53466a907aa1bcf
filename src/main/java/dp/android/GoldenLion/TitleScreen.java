/*
 * Shows the title image and splash effect, advancing the rad and pbase counters each update. The
 * first touch inside the shifted 960 by 640 area switches to GameScreen. resume reloads the title
 * image and starts bgm1; dispose stops that music and frees the image.
 */
package dp.android.GoldenLion;

import dp.android.framework.Game;
import dp.android.framework.Graphics;
import dp.android.framework.Input;
import dp.android.framework.Screen;

import java.util.List;

public class TitleScreen extends Screen {
    int pat;
    int pbase;
    int rad;

    public TitleScreen(Game game) {
        super(game);
    }

    public void update(float deltaTime) {
        // rad cycles through 0 to 359, and pbase steps once every 50 updates through 0 to 10.
        rad++;
        if (rad>359) {
            rad = 0;
        }
        pat++;
        if ((pat % 50)==0) {
            pbase++;
            if (pbase>10) {
                pbase = 0;
            }
        }
        Settings.splash.move();

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are read but not used.
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
                if(inBounds(event, 0, 0, 960, 640)) {
                    game.setScreen(new GameScreen(game));
                    if (Settings.soundEnabled) {
                        Assets.se01.play(1);
                    }
                    // Returns at once because setScreen has already paused and disposed this
                    // screen.
                    return;
                }
            }
        }
    }
    
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        // Bounds are exclusive and shifted right by 88, the offset present uses for the image.
        // With 0, 0, 960, 640, a touch counts when 88 < x < 1047 and 0 < y < 639.
        if(event.x > x+88 && event.x < x + width - 1 + 88 &&event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }
    
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.titleeffect, -88, 0, 0, 0, 1136, 640, 1136, 640);
        Settings.splash.draw(g);
        
    }

    public void pause() {
        
    }

    public void resume() {
        Graphics g = game.getGraphics();
        // An image from an earlier resume is freed before a new one is loaded.
        if (Assets.titleeffect!=null) {
	    Assets.titleeffect.dispose();
	}
        Assets.titleeffect = g.newPixmap("title.png", Graphics.PixmapFormat.RGB565);
        pbase = 0;
        if (Settings.soundEnabled) {
            Assets.bgm1.play();
        }
    }

    public void dispose() {
        Assets.bgm1.stop();
        if (Assets.titleeffect!=null) {
            Assets.titleeffect.dispose();
        }
    }

}
