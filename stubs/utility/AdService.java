package utility;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the game's ad service, which is not part of this project: it keeps what it is told
 * (where it is attached, whether it runs, which banners are asked for) and shows no ads. The game
 * thread calls it while drawing, so it touches no view.
 */
public class AdService {

	public Activity activity;
	public RelativeLayout layout;
	public boolean running, topAdVisible, bottomAdVisible;

	public void addView(Activity activity, RelativeLayout layout, boolean top, boolean bottom, int cid,
			int pid, boolean show) {
		this.activity = activity;
		this.layout = layout;
		topAdVisible = top;
		bottomAdVisible = bottom;
	}

	public void StartAdService() {
		running = true;
	}

	public void StopAdService() {
		running = false;
	}

	public void isTopAdVisible(boolean visible) {
		topAdVisible = visible;
	}

	public void isBottomAdVisible(boolean visible) {
		bottomAdVisible = visible;
	}
}
