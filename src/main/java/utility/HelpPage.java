/*
 * Paints a help screen over the shared background bitmap: the game title, then the instruction
 * text split on newlines, with each line centred horizontally; it reuses AboutPage's shared paint
 * and changes its text size.
 */
package utility;

import android.graphics.Canvas;
import android.view.MotionEvent;

import tg.dotsandlines.GameCanvas;

public class HelpPage 
{
	Screen_Manager screenObj=Screen_Manager.getInstance();
	static String gameName="Dots N' Lines";	
	String infotext="Turn All The Lines \n into Green By Repositioning Dots in \n Each Level . If a Line is Crossed By Other \n Line then Color of Both Lines Become \n Red and If No Intersection then Green .";
	public void draw(Canvas canvas) 
	{
		// Title size is 15% of screen width, e.g. 108 px on a 720 px wide screen.
		AboutPage.aboutPaint.setTextSize(screenObj.getWidth()*.15f);
		canvas.drawBitmap(GameCanvas.bk, 0,0,null);
		canvas.drawText(gameName, screenObj.getWidth()*.5f-AboutPage.aboutPaint.measureText(gameName)/2, screenObj.getHeight()*.3f, AboutPage.aboutPaint);
	
		try {
			AboutPage.aboutPaint.setTextSize(screenObj.getWidth()*.07f);
			String str[] = infotext.split("\n");
			for (int i = 0; i < str.length; i++) 
			{
				// Line i sits at 42% of height plus i times 10% of width, e.g. 537.6 + 72i on a
				// 720x1280 screen.
				canvas.drawText(str[i],screenObj.getWidth()/2- AboutPage.aboutPaint.measureText(str[i]) / 2,
						screenObj.getHeight()*.42f + screenObj.getWidth()*.1f*i,AboutPage.aboutPaint);
			}
		} catch (Exception e) {			
		}		
	}
	public void touch(MotionEvent event) {
	}
}
