/*
 * Android entry activity whose start screen is the LoadingScreen, which loads all assets.
 */
package dp.android.GoldenLion;

import dp.android.framework.Screen;
import dp.android.framework.impl.AndroidGame;

public class MAINActivity extends AndroidGame {
	
    @Override  
    public Screen getStartScreen() {
        return new LoadingScreen(this);  
    }    
        
}
