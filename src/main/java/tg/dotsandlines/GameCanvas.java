/*
 * Hosts the game on a SurfaceView: the constructor decodes every shared bitmap into static fields
 * and builds one object per screen, and each time the surface is created a GameThread is started
 * with this view's holder. Which screen draws and which takes touches is chosen from the public
 * static boolean flags, checked in a fixed priority order. Other classes flip these flags to move
 * between screens; GamePlayScreen, for example, clears gameplaybool and sets gameoverBool when a
 * puzzle is solved.
 */
package tg.dotsandlines;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import utility.AboutPage;
import utility.HelpPage;
import utility.Screen_Manager;
import utility.SplashScreen;

@SuppressWarnings("deprecation")
public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * A new thread is created and assigned here on every surfaceCreated call.
	 */
	GameThread thread;
	/**
	 * Several flags may be true at once; onDraw renders only the first true one, in the order
	 * gameplay, splash, welcome, level select, help, about, game over.
	 */
	public static boolean gameplaybool,welcomePageBool;
	public static Context newContext;
	public static boolean gameoverBool,selectLevel,aboutBool ,helpBool;
	/**
	 * Starts true, so the splash screen shows first unless gameplaybool is already set.
	 */
	public static boolean splash_Screen = true;	
	public static  Bitmap pin,bk,topadd,moregame,play,mainpage,gameMode,about,help,home,next,tg;
	static Bitmap reset;
	static GamePlayScreen gamePlayObj;
	WelcomePage welcomeObj;
	SelectLevel selectLevelObj;
	AboutPage aboutObj;
	HelpPage helpObj;
	GameOver gameOverObj;
	SplashScreen splashObj;
	float gameCanvasX,gameCanvasY;
	public GameCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);	
		newContext = context;

		bk = BitmapFactory.decodeResource(getResources(), R.drawable.bk);
		// This must be decoded before GamePlayScreen is constructed below, because that
		// constructor rescales this same static bitmap.
		reset = BitmapFactory.decodeResource(getResources(), R.drawable.retry);
		topadd=BitmapFactory.decodeResource(getResources(), R.drawable.topadd);
		pin = BitmapFactory.decodeResource(getResources(), R.drawable.pin);
		mainpage = BitmapFactory.decodeResource(getResources(), R.drawable.mainpage);
		about = BitmapFactory.decodeResource(getResources(), R.drawable.aboutus);
		help = BitmapFactory.decodeResource(getResources(), R.drawable.help);
		moregame = BitmapFactory.decodeResource(getResources(), R.drawable.moregames);
		play = BitmapFactory.decodeResource(getResources(), R.drawable.play);		
		gameMode = BitmapFactory.decodeResource(getResources(), R.drawable.gamemode);
		home=BitmapFactory.decodeResource(getResources(), R.drawable.home);
		next=BitmapFactory.decodeResource(getResources(), R.drawable.next);
		tg=BitmapFactory.decodeResource(getResources(), R.drawable.tg);

		gamePlayObj=new GamePlayScreen();
		welcomeObj = new WelcomePage();
		selectLevelObj = new SelectLevel();
		aboutObj = new AboutPage();
		helpObj=new HelpPage();
		gameOverObj = new GameOver();
		// The splash screen is sized from Screen_Manager's dimensions rather than from this view.
		splashObj=new SplashScreen(context,Screen_Manager.getInstance().getWidth(),Screen_Manager.getInstance().getHeight());
	
		// Registering the callback is what leads to surfaceCreated, and so to the thread being
		// started.
		getHolder().addCallback(this);
		setFocusable(true);
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {		

	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);		
		thread.start();


	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {

	}

	@Override
	public void onDraw(Canvas canvas) {	
		// Besides drawing, each branch sets banner visibility through MainActivity.adservice so
		// the ads follow the active screen. The game-over branch sets only the bottom banner,
		// leaving the top one as last set, and the splash branch sets neither.
		super.onDraw(canvas);
		try{

			if(gameplaybool) {
				
				MainActivity.adservice.isBottomAdVisible(true);
				MainActivity.adservice.isTopAdVisible(false);
				gamePlayObj.draw(canvas);
			}

			else if(splash_Screen){
				
		
				splashObj.SplashCanvas(canvas, canvas.getWidth(), canvas.getHeight());
		
			}
			
			else if (welcomePageBool) {

				welcomeObj.draw(canvas);
				MainActivity.adservice.isTopAdVisible(false);
				MainActivity.adservice.isBottomAdVisible(true);
			}
			
			else if(selectLevel) {
			
				selectLevelObj.draw(canvas);
				MainActivity.adservice.isTopAdVisible(false);
				MainActivity.adservice.isBottomAdVisible(true);
			}

			else if(helpBool){
				
				helpObj.draw(canvas);
				MainActivity.adservice.isTopAdVisible(true);
				MainActivity.adservice.isBottomAdVisible(true);
			}
			else if(aboutBool){
				MainActivity.adservice.isTopAdVisible(true);
				MainActivity.adservice.isBottomAdVisible(true);
				aboutObj.draw(canvas);
			}
			else if (gameoverBool) {

				MainActivity.adservice.isBottomAdVisible(true);
				gameOverObj.draw(canvas);
			}
		}

		catch(Exception e){
			
			// An exception from any screen's draw is printed and ends this frame early instead of
			// propagating out of onDraw.
			e.printStackTrace();
			return;
		}
	}


	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN reaches the non-gameplay screens; MOVE and UP go only to the gameplay
		// screen for dragging. The splash screen gets no touches, and here about is checked before
		// help, the reverse of onDraw's order.
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
			
			if(gameplaybool)
				gamePlayObj.touch(event);
			else if(welcomePageBool)
				welcomeObj.touch(event);
			else if(selectLevel)
				selectLevelObj.touch(event);
			else if(aboutBool)
			{
				aboutObj.touch(event);

			}
			else if(helpBool)
			{
				helpObj.touch(event);
			}
			else if (gameoverBool) {

				gameOverObj.touch(event);

			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (gameplaybool) {

				gamePlayObj.touch(event);
			}

			break;
		case MotionEvent.ACTION_UP:

			if (gameplaybool) {

				gamePlayObj.touch(event);
			}

			break;
		}
		// Returning true even when no screen handles the event keeps this view receiving the rest
		// of each gesture, which the drag in GamePlayScreen needs in order to see MOVE and UP.
		return true;
	}


}
