package layaair.game.browser;

import android.util.Log;

/**
 * Stand-in for the LayaAir engine's bridge. The engine would run the script in the game; here it
 * is logged, so a run shows which callback reached the game.
 */
public class ConchJNI {

	public static void RunJS(String script) {
		Log.i("ConchJNI", script);
	}
}
