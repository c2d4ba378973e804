/*
 * Runs the app from start to finish under Robolectric and prints it. The permissions are granted,
 * and five seconds of main-thread time let the splash ad play and the splash start MainActivity.
 * That activity is then built from the very intent the splash started. The game's ad calls follow,
 * and a view dump shows the result.
 */
package com.pribenix.tanchishe.nearme.gamecenter;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribenix.tanchishe.nearme.gamecenter.ad.activity.SplashActivity;
import com.pribenix.tanchishe.nearme.gamecenter.ad.fragment.NativeAdFragment;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.BannerHelper;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.InterstitialVideoHelper;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.RewardVideoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * The README's start: a run of the app under Robolectric, doing the host's part only. The launcher
 * starts the splash, the player grants what it asks for, the splash plays, MainActivity opens and
 * the game's scripts make their ad calls. Prints the app's log and what the game screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() {
		// Echoes every log call to standard output, the ConchJNI script lines among them, so the
		// run reads as a trace.
		ShadowLog.stream = System.out;
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		shadowOf(splash).getNextStartedActivity(); // the permission dialog
		System.out.println("== the player grants " + Arrays.toString(request.requestedPermissions));
		shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
		// The zeros of a new int array are PERMISSION_GRANTED for each permission.
		splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("== splash finishing: " + splash.isFinishing() + ", opening " + next.getComponent().getClassName());
		// Built from the intent the splash started, as the platform would launch it.
		MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== the game's scripts call the ad helpers");
		BannerHelper.getInstance().showBanner();
		NativeAdFragment.ShowNativeBottom();
		// As the game would, the reward video is shown only once one has loaded.
		if (RewardVideoHelper.getInstance().hasVideo()) {
			RewardVideoHelper.getInstance().showVideo();
		}
		InterstitialVideoHelper.getInstance().showInterVideo();
		// One idle runs the posted loads, shows and callbacks before the dump.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== the game screen holds");
		print(game.findViewById(android.R.id.content), "");
	}

	/**
	 * Prints a view and then its children depth first, two more spaces per level. A view that
	 * isn't VISIBLE is skipped together with its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only a positive id gets a name; View.NO_ID is -1, so a view without an id prints bare.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		// TextViews, and subclasses such as Button, show their text.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
