/*
 * Gives screens access to input, files, graphics, audio and the Android context, and lets them
 * switch screens or report a buy click by SKU.
 */
package dp.android.framework;

import android.content.Context;

public interface Game {
    public Input getInput();

    public FileIO getFileIO();

    public Graphics getGraphics();

    public Audio getAudio();

    public void setScreen(Screen screen);

    public Context getContext();

    public void onBuyButtonClicked(String sku);
}
