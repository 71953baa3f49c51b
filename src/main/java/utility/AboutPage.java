/*
 * Draws the about screen: a background, the game name and credit text split into lines. The
 * constructor also builds the static aboutPaint with an asset typeface and an orange colour. The
 * level menu reuses that paint and sets its own text size on every draw.
 */
package utility;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import tg.dotsandlines.GameCanvas;

public class AboutPage
{
	Screen_Manager screenObj;

	public static Paint aboutPaint;
	String infotext ="Powered by \n Example Game Studio \n Copyright©"+" 2014-2015 ";

	public AboutPage()
	{
		screenObj=Screen_Manager.getInstance();
		aboutPaint = new Paint();
		Typeface face=Typeface.createFromAsset(GameCanvas.newContext.getAssets(),"CevicheOne-Regular_1.ttf");
		aboutPaint.setTypeface(face);
		aboutPaint.setAntiAlias(true);
		aboutPaint.setColor(Color.rgb(255, 143, 0));
	}
	
	/**
	 * this function will draw about page
	 * @param canvas canvas to draw on
	 */
	public void draw(Canvas canvas)
	{
		// Each draw sets its size first, because other screens change the same shared paint.
		aboutPaint.setTextSize((float) (screenObj.getWidth() * 0.15));
		canvas.drawBitmap(GameCanvas.bk,0,0,null);
		canvas.drawText(HelpPage.gameName, (float)(screenObj.getWidth()*0.5-aboutPaint.measureText(HelpPage.gameName)/2), (float)(screenObj.getHeight() * 0.3), aboutPaint);
		try
		{	
			aboutPaint.setTextSize(screenObj.getWidth()*0.07f);
			String str[]=infotext.split("\n");
			for(int i=0;i<str.length;i++)
			{
				// Lines start at 42% of the height and are spaced 10% of the width apart, so at
				// 480x800 they fall at y 336, 384 and 432.
				canvas.drawText(str[i], screenObj.getWidth()/2 - aboutPaint.measureText(str[i])/2, (float)((screenObj.getHeight() * 0.42) + (screenObj.getWidth() * 0.1f) * i), aboutPaint);
			}
		}
		catch(Exception e){}
	}

	public void touch(MotionEvent event)
	{		
		
	}
}
