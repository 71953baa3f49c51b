/*
 * Hosts the game in a full-screen activity that keeps the screen on, adds an ad view to the layout
 * and stores game info on creation. The Back key moves through the static screen flags in
 * GameCanvas, each press stepping one screen toward the welcome page, where it offers an exit
 * dialog instead. Ads stop on pause and restart on resume, and destroying the activity ends the
 * process.
 */
package tg.dotsandlines;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import utility.AdService;
import utility.GameInfo;

public class MainActivity extends Activity {
	
	RelativeLayout relativeLayout;
	public static AdService adservice;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);	
		relativeLayout = findViewById(R.id.rl);
		adservice = new AdService();
		adservice.addView(this, relativeLayout,true,true,GameInfo.cid,GameInfo.pid_game,true);
		GameInfo.store(getApplicationContext());	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A held Back key sends repeats with a count above zero; ignoring them makes one press
			// step back exactly one screen.
			if (event.getRepeatCount() == 0) {
				// Only the first true flag in this chain is handled, so gameplay returns to level
				// select and the about, help and level screens return to the welcome page.
				if (GameCanvas.gameplaybool) 
				{
					GameCanvas.gameplaybool = false;
					GameCanvas.selectLevel = true;
					GamePlayScreen.ObjectCreationCounter = true;
					GameCanvas.gameoverBool = false;
				} 

				else if (GameCanvas.selectLevel) 
				{
					GameCanvas.selectLevel = false;
					GameCanvas.welcomePageBool = true;
				} 
				else if (GameCanvas.aboutBool) 
				{
					GameCanvas.aboutBool = false;
					GameCanvas.welcomePageBool = true;
				} 
				else if (GameCanvas.helpBool) 
				{	
					GameCanvas.helpBool = false;
					GameCanvas.welcomePageBool = true;
				}
				
				else if(GameCanvas.welcomePageBool)
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(MainActivity.this);
					alertbox.setIcon(R.drawable.ic_launcher);
					alertbox.setCancelable(false);
					alertbox.setTitle(R.string.Exit);
					alertbox.setPositiveButton(R.string.Yes,new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int arg1)
						{
							// Yes wipes this activity's private preferences before finishing, so
							// those settings do not carry into the next launch.
							SharedPreferences gamesettings = getPreferences(MODE_PRIVATE);
							SharedPreferences.Editor edit = gamesettings.edit();
							edit.clear();
							edit.commit();
							finish();
						}
					});

					alertbox.setNeutralButton(R.string.RateIt, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface arg0, int arg1) 
						{
							Intent l = new Intent(Intent.ACTION_VIEW,Uri.parse(GameInfo.RateUrl));
							startActivity(l);
							// The process ends right after the store page is launched, so the game
							// does not stay open behind it.
							System.exit(0);
						}
					});
					alertbox.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() 
					{
						@Override
						public void onClick(DialogInterface dialog, int arg1) 
						{
							dialog.cancel();
						}
					});
					alertbox.show();
				}
			}
		}
		// Back is consumed, so it never finishes the activity by default and leaving goes through
		// the dialog. Other keys, such as volume, go on to the system.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		adservice.StopAdService();
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		adservice.StartAdService();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Killing the process clears every static field, so the GameCanvas flags start fresh on
		// the next launch.
		Runtime.getRuntime().exit(0);
	}
}
