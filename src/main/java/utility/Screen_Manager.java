/*
 * Lazily builds one shared object that reads the display's pixel size and, on creation, rescales
 * GameCanvas bitmaps in place: six icons become squares one tenth of the screen height, and three
 * backgrounds fill the screen. GameCanvas.newContext and those bitmaps must be set before the
 * first getInstance call.
 */
package utility;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import tg.dotsandlines.GameCanvas;

public class Screen_Manager
{
	DisplayMetrics displayMetrics;
	private int height;
	private int width;
	private Screen_Manager(){
				
		displayMetrics = GameCanvas.newContext.getResources().getDisplayMetrics();
		width=displayMetrics.widthPixels;
		height=displayMetrics.heightPixels;
		// For a height of 1920 the icons become 192 by 192; the int cast truncates fractions.
		GameCanvas.about=Bitmap.createScaledBitmap(GameCanvas.about,(int)(height*.1), (int)(height*.1), true);
		GameCanvas.help=Bitmap.createScaledBitmap(GameCanvas.help,(int)(height*.1), (int)(height*.1), true);
		GameCanvas.home=Bitmap.createScaledBitmap(GameCanvas.home,(int)(height*.1), (int)(height*.1), true);
		GameCanvas.next=Bitmap.createScaledBitmap(GameCanvas.next,(int)(height*.1), (int)(height*.1), true);
		GameCanvas.moregame=Bitmap.createScaledBitmap(GameCanvas.moregame,(int)(height*.1), (int)(height*.1), true);
		GameCanvas.play=Bitmap.createScaledBitmap(GameCanvas.play,(int)(height*.1), (int)(height*.1), true);	
		GameCanvas.bk=Bitmap.createScaledBitmap(GameCanvas.bk, width, height, true);
		GameCanvas.mainpage=Bitmap.createScaledBitmap(GameCanvas.mainpage, width, height, true);
		GameCanvas.gameMode=Bitmap.createScaledBitmap(GameCanvas.gameMode, width, height, true);
		
	}
	
	public int getHeight() {
		return height;
	}


	/**
	 * The setters change only the stored sizes; bitmaps already scaled are left as they are.
	 */
	public void setHeight(int height) {
		this.height = height;
	}


	public int getWidth() {
		return width;
	}


	public void setWidth(int width) {
		this.width = width;
	}

private static Screen_Manager screenObj;
	

	/**
	 * Synchronized so concurrent first calls create one instance and scale the bitmaps only once.
	 */
	public static synchronized Screen_Manager getInstance()
	{
		if(screenObj==null)
		{	
			screenObj = new Screen_Manager();
		}
		return screenObj;
	}
}
