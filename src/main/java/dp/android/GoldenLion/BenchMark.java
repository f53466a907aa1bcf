/*
 * A screen that times 50 frames and averages them. It clamps the average to 0.032–0.064 seconds
 * and saves it to Settings. It then switches to the title screen.
 */
package dp.android.GoldenLion;

import dp.android.framework.Game;
import dp.android.framework.Screen;

public class BenchMark extends Screen{
	/**
	 * Only the first 50 slots are used.
	 */
	private float[] historyDeltaTime = new float[1000];
	private int ptHistory=0;
	private float averageDeltaTime=0;
		
	public BenchMark(Game game){
		super(game);
	}
	
	// BenchMarkを行う。終わるとDeltaTime値を保存してタイトル画面へ移る。
	public void update(float deltaTime){
		// Input is read and discarded while timing.
		game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();

		// 直近50フレームの平均を取る
		historyDeltaTime[ptHistory] = deltaTime;
		float sum = 0;
		int cnt = 50;

		// The sum always covers slots 0–49, so the value saved after the 50th frame averages
		// exactly those frames.
		for(int i=0;i<cnt;i++){
			sum += historyDeltaTime[i];
		}

		averageDeltaTime = sum/cnt;

		ptHistory++;
		if(ptHistory>cnt-1){
			ptHistory = 0;
			
			// 上限
			if(averageDeltaTime > 0.064f){
				averageDeltaTime =0.064f;
			}
			
			// 下限
			if(averageDeltaTime < 0.032f){
				averageDeltaTime =0.032f;
			}
			
			Settings.averageDeltaTime = averageDeltaTime;
			Settings.save(game.getFileIO(),game.getContext());
			game.setScreen(new TitleScreen(game));
		}
	}
	
	public void present(float deltaTime){
		game.getGraphics();
	}
	
	public void pause(){
	}
	
	public void resume(){
	}
	
	public void dispose(){
	}
}
