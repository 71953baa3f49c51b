/*
 * Draws the main menu with four image buttons. Like the level menu, it records a touch-down in
 * touch and tests it on the next draw. A hit on Play, About or Help raises the matching GameCanvas
 * flag and clears welcomePageBool. The fourth button opens a link through the shared context and
 * leaves the flags unchanged. Every hit clears the stored tap.
 */
package tg.dotsandlines;

import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

import utility.GameInfo;
import utility.Screen_Manager;

public class WelcomePage 
{

	int welcomex, welcomey; 
	boolean welcometouch;

	Screen_Manager screenObj = Screen_Manager.getInstance();

    /**
     * The sizes are read once, when the object is built, so Screen_Manager must already know the
     * screen size at that point.
     */
    float screenH=screenObj.getHeight();
    float screenW=screenObj.getWidth();
   
	public WelcomePage()
	{
		
	}
	
	/**
	 * this function will draw welcome page
	 * @param canvas canvas to draw on
	 */
	public void draw(Canvas canvas)
	{
		
		canvas.drawBitmap(GameCanvas.mainpage,0,0,null);
		// The buttons sit at 10% and 75% of the width, in rows at 30% and 50% of the height. Each
		// hit box is the bitmap's own size from that corner, so at 480x800 Play starts at (48,
		// 240).
		canvas.drawBitmap(GameCanvas.play, screenW*0.1f, screenH*0.30f, null);
		canvas.drawBitmap(GameCanvas.about, (float) (screenW*0.75), (float) (screenH*0.30), null);
		canvas.drawBitmap(GameCanvas.help, (float) (screenW*0.1), (float) (screenH*0.50), null);
		canvas.drawBitmap(GameCanvas.moregame, (float) (screenW*0.75), (float) (screenH*0.50), null);

	
		if (welcometouch) 
		{
			if (welcomex >= (screenW*0.1) && welcomex <= (screenW*0.1)+GameCanvas.play.getWidth()
					&& welcomey >= screenH*0.3 && welcomey <= screenH*0.3+GameCanvas.play.getHeight()) 
			{
				
				GameCanvas.selectLevel = true;
				GameCanvas.welcomePageBool = false;
				welcomex = 0;
				welcomey = 0;
				welcometouch = false;
				
			} 
			else if (welcomex >= (screenW*0.75) && welcomex <= screenW*0.75+GameCanvas.about.getWidth()
					&& welcomey >= screenH*0.3 && welcomey <= screenH*0.3+GameCanvas.about.getHeight()) 
			{
				    
					GameCanvas.aboutBool = true;
					GameCanvas.welcomePageBool = false;
					welcomex = 0;
					welcomey = 0;
					welcometouch = false;
					 
			} 
			else if (welcomex >= (screenW*0.1) && welcomex <= screenW*0.1+GameCanvas.help.getWidth()
					&& welcomey >= screenH*0.5 && welcomey <= screenH*0.5+GameCanvas.help.getHeight()) 
			{
				
				GameCanvas.helpBool = true;
				GameCanvas.welcomePageBool = false;
				welcomex = 0;
				welcomey = 0;
				welcometouch = false;
			} 
			else if(welcomex >= (screenW*0.75f) && welcomex <= (screenW*0.75)+GameCanvas.help.getWidth()
					&& welcomey >= (screenH*0.5f) && welcomey <= (screenH*0.5)+GameCanvas.help.getHeight())
			{
				
				Intent viewIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(GameInfo.defaultUrl));
				GameCanvas.newContext.startActivity(viewIntent);

				
				welcomex = 0;
				welcomey = 0;
				// A tap that misses every button leaves welcometouch set, so it is tested again on
				// each frame until a new tap replaces it.
				welcometouch = false;
			}
		}


	}	

	public void touch(MotionEvent event)
	{		
		switch (event.getAction()) 
		{
		case MotionEvent.ACTION_DOWN:

			welcomex = (int)event.getX();
			welcomey = (int)event.getY();
			welcometouch = true;
			break;
		}
	}
	public String getPlay()
	{
		return play;
	}
	/**
	 * The string is resolved when the object is built, so GameCanvas.newContext must already be
	 * set.
	 */
	private String  play = GameCanvas.newContext.getString(R.string.Play);
}
