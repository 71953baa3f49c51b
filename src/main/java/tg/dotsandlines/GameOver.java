/*
 * Draws the finished board, then dims it with a translucent band and shows "Game Over" with home
 * and next buttons. The board is read from the shared play screen captured when this object is
 * built, so that screen must exist first. touch only records the DOWN point; the next draw tests
 * it against the buttons and changes the GameCanvas flags. Either button sets
 * ObjectCreationCounter, so the play screen builds a fresh board on its next frame.
 */
package tg.dotsandlines;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.List;

import utility.AboutPage;
import utility.Screen_Manager;

public class GameOver {
	
	int gameOverX,gameOverY;
	private boolean gameoverTouch;
	Screen_Manager screenObj = Screen_Manager.getInstance();
	private String game_Over = GameCanvas.newContext.getString(R.string.Game_Over);
	private Paint gameOverPaint = new Paint();
	private GamePlayScreen gameplayObj = GameCanvas.gamePlayObj;
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(GameCanvas.bk, 0, 0, null);
		
		//double check this works in every device
		gameOverPaint.setColor(Color.argb(100, 0, 0, 0));
	
		// lineList holds one flag per edge in the order dots and their edge lists are walked, so a
		// running counter pairs each line with its flag.
		int linelistCounter1 =0;
		for(DotsPOJO alien : gameplayObj.alienlist){
			List<Integer> edgeList = alien.getEdgeArray();
			for(int i=0; i<edgeList.size(); i++)
			{
				boolean linestatus = gameplayObj.lineList.get(linelistCounter1++);
				int tempAlienCounter = edgeList.get(i);
				DotsPOJO tempAlien = gameplayObj.alienlist.get(tempAlienCounter);
				
				if(linestatus){
					GamePlayScreen.gameScreenPaint.setColor(Color.rgb(255,0,0));	
					canvas.drawLine(alien.getX(), alien.getY(),tempAlien.getX(),tempAlien.getY(), GamePlayScreen.gameScreenPaint);
				}
				else{
					GamePlayScreen.gameScreenPaint.setColor(Color.rgb(0,255,30));	
					canvas.drawLine(alien.getX(), alien.getY(),tempAlien.getX(),tempAlien.getY(), GamePlayScreen.gameScreenPaint);
				}
			}
		}
		
		
		for(DotsPOJO alien : gameplayObj.alienlist){
			canvas.drawBitmap(GameCanvas.pin, alien.getX()-GameCanvas.pin.getWidth()/2, alien.getY()-GameCanvas.pin.getHeight()/2, null);
		}
		
		//Game Over
		canvas.drawRect(0, 0.1f * screenObj.getHeight(), screenObj.getWidth(), 0.9f * screenObj.getHeight(),gameOverPaint);
		// Centers the text on 48% of the width by subtracting half its measured length.
		canvas.drawText(game_Over, (0.48f * screenObj.getWidth()) - AboutPage.aboutPaint.measureText(game_Over)/2, 0.30f * screenObj.getHeight(),  AboutPage.aboutPaint);
		//Home option
		canvas.drawBitmap(GameCanvas.home,0.20f*screenObj.getWidth(),0.50f*screenObj.getHeight(),null);
		//Next option
		canvas.drawBitmap(GameCanvas.next,0.70f*screenObj.getWidth(),0.50f*screenObj.getHeight(),null);
		
		if(gameoverTouch){
			// Hit box of the home bitmap: with a width of 1000 and a height of 2000, it starts at
			// (200, 1000) and spans the bitmap's own size.
			if(gameOverX >= 0.20f*screenObj.getWidth() && gameOverX <=(0.20f*screenObj.getWidth() + GameCanvas.home.getWidth()) && gameOverY >=0.50f*screenObj.getHeight() && gameOverY <=0.50f*screenObj.getHeight() + GameCanvas.home.getHeight()){
				GameCanvas.gameoverBool = false;
				GameCanvas.welcomePageBool = true;
				GamePlayScreen.ObjectCreationCounter = true;
			}
			else if(gameOverX >= 0.70f*screenObj.getWidth() && gameOverX <=(0.70f*screenObj.getWidth() + GameCanvas.next.getWidth()) && gameOverY >=0.50f*screenObj.getHeight() && gameOverY <=0.50f*screenObj.getHeight() + GameCanvas.next.getHeight()){
				GameCanvas.gameoverBool = false;
				GameCanvas.gameplaybool = true;
				GamePlayScreen.ObjectCreationCounter = true;
				}
			// Clearing the point makes one tap act once, not on every later frame.
			gameOverX = 0;
			gameOverY = 0;
			gameoverTouch = false;
		}
	}
	
	public void touch(MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:

			gameOverX = (int) event.getX();
			gameOverY = (int) event.getY();
			gameoverTouch = true;

			break;
		}
	}
}
