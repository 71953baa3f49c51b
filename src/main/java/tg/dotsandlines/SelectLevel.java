/*
 * Shows the difficulty menu and turns a tap into a level choice. touch only records where the
 * finger went down and raises a flag. The next draw call paints the three labels and tests that
 * point against three bands. On a hit it writes node, edge and radius values into static
 * GamePlayScreen fields, rescales GameCanvas.pin and switches the GameCanvas flags from level
 * selection to play. Because the test runs inside drawing, a tap takes effect on the frame after
 * it is recorded.
 */
package tg.dotsandlines;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

import utility.AboutPage;
import utility.Screen_Manager;

public class SelectLevel 
{
	Screen_Manager screenObj;

	/**
	 * Last touch-down position; it is only meaningful while selectClassBool is true.
	 */
	int selectX, selectY;
	boolean selectClassBool;
	private String easy;
	private String hard;
	private String  medium;

	public SelectLevel()
	{
		screenObj=Screen_Manager.getInstance();
		easy = GameCanvas.newContext.getString(R.string.Easy);
		hard = GameCanvas.newContext.getString(R.string.Hard);
		medium = GameCanvas.newContext.getString(R.string.Medium);
	}
	/**
	 * this function will draw the level selection menu
	 * @param canvas canvas to draw on
	 */
	public void draw(Canvas canvas)
	{
		// The text size follows the screen width, so 480 px wide gives 52.8 px. The paint is
		// AboutPage's shared static one, so an AboutPage must already have been built.
		AboutPage.aboutPaint.setTextSize(screenObj.getWidth()*0.11f);
		canvas.drawBitmap(GameCanvas.gameMode,0,0,null);	

		// Each label is centred by taking half its measured width off the screen's midpoint; the
		// baselines sit at 22%, 52% and 82% of the height.
		canvas.drawText(easy,screenObj.getWidth()/2-AboutPage.aboutPaint.measureText(easy)/2,screenObj.getHeight()*0.22f,AboutPage.aboutPaint);
		canvas.drawText(medium,screenObj.getWidth()/2-AboutPage.aboutPaint.measureText(medium)/2,screenObj.getHeight()*0.52f,AboutPage.aboutPaint);
		canvas.drawText(hard,screenObj.getWidth()/2-AboutPage.aboutPaint.measureText(hard)/2,screenObj.getHeight()*0.82f,AboutPage.aboutPaint);
	
		if (selectClassBool) 
		{
			// Easy band: 20% to 80% of the width and 15% to 27% of the height. At 480x800 that is
			// x 96..384 and y 120..216, which holds the label baseline at 176.
			if (selectX >= (screenObj.getWidth() *0.2f)	&& selectX <= (screenObj.getWidth() *0.2f)+(screenObj.getWidth() *0.6f)
					&& selectY>= (screenObj.getHeight() *0.15f)	&& selectY<= screenObj.getHeight() *0.15f+(screenObj.getHeight() *0.12f))
			{
				GamePlayScreen.maxNode=6;
				GamePlayScreen.minNode=6;
				GamePlayScreen.maxEdge = 4;
				GamePlayScreen.radius = screenObj.getHeight()*0.045f; 
				// Scales a fresh copy of the pin, so each pick starts from the full-size image. At
				// 800 px height the pin is 80 px and the radius 36 px.
				GameCanvas.pin = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(GameCanvas.newContext.getResources(), R.drawable.pin), (int)(screenObj.getHeight()*0.1f), (int)(screenObj.getHeight()*0.1f), true);
				changeBoolean();
			}
			else if (selectX >= (screenObj.getWidth() *0.2f)	&& selectX <= (screenObj.getWidth() *0.2f)+(screenObj.getWidth() *0.6f)
					&& selectY>= (screenObj.getHeight() *0.42f)	&& selectY<= screenObj.getHeight() *0.42f+(screenObj.getHeight() *0.15f))
			{
				// Medium band runs from 42% to 57% of the height, which is 336..456 on an 800 px
				// screen.
				GamePlayScreen.maxNode=8;
				GamePlayScreen.minNode=8;
				GamePlayScreen.maxEdge = 6;
				GamePlayScreen.radius = screenObj.getHeight()*0.043f; 
				GameCanvas.pin = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(GameCanvas.newContext.getResources(), R.drawable.pin), (int)(screenObj.getHeight()*0.086f), (int)(screenObj.getHeight()*0.086f), true);
				changeBoolean();
			}
			else if (selectX >= (screenObj.getWidth() *0.2f)	&& selectX <= (screenObj.getWidth() *0.2f)+(screenObj.getWidth() *0.6f)
					&& selectY>= (screenObj.getHeight() *0.72f)	&& selectY<= screenObj.getHeight() *0.72f+(screenObj.getHeight() *0.15f))
			{
				// Hard band runs from 72% to 87% of the height, which is 576..696 on an 800 px
				// screen.
				GamePlayScreen.maxNode=9;
				GamePlayScreen.minNode=9;
				GamePlayScreen.maxEdge = 6;
				GamePlayScreen.radius = screenObj.getHeight()*0.04f; 
				GameCanvas.pin = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(GameCanvas.newContext.getResources(), R.drawable.pin), (int)(screenObj.getHeight()*0.08f), (int)(screenObj.getHeight()*0.08f), true);
				changeBoolean();
			}
			else {selectX=0;selectY=0;}
			// Cleared after every check, hit or miss, so each tap is judged only once.
			selectClassBool = false;
		}
	}	
	/**
	 * Switches to play and zeroes the stored tap.
	 */
	private  void changeBoolean()
	{

		GameCanvas.gameplaybool = true;
		GameCanvas.selectLevel=false; 
		selectX=0;
		selectY=0;
		return;

	}
	public void touch(MotionEvent event)
	{		
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:

			// Only ACTION_DOWN is stored; moves and lifts leave the pending tap as it is.
			selectX = (int)event.getX();
			selectY = (int)event.getY();
			selectClassBool = true;
			break;
		}
	}
}
