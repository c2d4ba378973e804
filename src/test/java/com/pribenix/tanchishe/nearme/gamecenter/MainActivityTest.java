/*
 * Drives MainActivity under Robolectric with the calls the game's scripts make. Each test wipes
 * the ad classes' static state, builds a fresh activity and runs posted main-thread work with
 * idle(). It then checks the views laid over the content frame or the ConchJNI log.
 */
package com.pribenix.tanchishe.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribenix.tanchishe.nearme.gamecenter.ad.fragment.NativeAdFragment;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.BannerHelper;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.InterstitialVideoHelper;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.RewardVideoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The game screen and the ad calls that the game's scripts make on it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	/**
	 * Clears each static non-final field, booleans to false and the rest to null. Field.set can't
	 * put null into other primitives, so such fields must be booleans or references.
	 */
	@Before
	public void startGameScreen() throws Exception {
		// The helpers are singletons and the native fragment keeps static state: each test starts afresh.
		for (Class<?> c : new Class<?>[] {BannerHelper.class, InterstitialVideoHelper.class, RewardVideoHelper.class, NativeAdFragment.class}) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, f.getType() == boolean.class ? false : null);
				}
			}
		}
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the loads that the inits posted; only because of this is a reward video ready
		// before any test begins.
		idle();
	}

	/**
	 * Runs the main-thread tasks already due. Delayed ones, such as a later reload, wait, because
	 * the clock stays put.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A callback counts as reached when any ConchJNI line holds its name followed by "()", as in
	 * VideoSuccessCallback(). Earlier lines count too, so tests clear ShadowLog to ask about a
	 * later call only.
	 */
	private static boolean reachedGame(String callback) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConchJNI")) {
			if (item.msg.contains(callback + "()")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the content frame's first child as the banner container, which holds only while that
	 * container is the first view added there.
	 */
	private FrameLayout bannerContainer() {
		return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void gameScreenSetsTheAdHelpersGoing() {
		assertTrue(RewardVideoHelper.getInstance().hasVideo());
	}

	@Test
	public void bannerShowsAtTheBottomAndHides() {
		BannerHelper.getInstance().showBanner();
		// The load fills on the main thread, so the ad view arrives only after idle().
		idle();
		FrameLayout container = bannerContainer();
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(1, container.getChildCount());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

		BannerHelper.getInstance().hideBanner();
		// Checked without idle(): hiding takes effect at once, not through a posted task.
		assertEquals(View.INVISIBLE, container.getVisibility());
	}

	@Test
	public void bannerCloseOrFailureClearsTheContainer() {
		BannerHelper banner = BannerHelper.getInstance();
		banner.showBanner();
		idle();
		banner.onAdClose();
		assertEquals(0, bannerContainer().getChildCount());

		banner.showBanner();
		idle();
		assertEquals(1, bannerContainer().getChildCount());
		banner.onAdFailed("no fill");
		assertEquals(0, bannerContainer().getChildCount());
		// Unwanted again, so the reload 30 s after the close finds nothing to do.
		banner.hideBanner();
	}

	@Test
	public void nativeAdShowsItsTextsAtTheBottomOnTheFirstCall() {
		// Setup wiped the fragment's state, so this one call must both load and show; idle() lets
		// the load fill the texts.
		NativeAdFragment.ShowNativeBottom();
		idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.native_ad_container).getVisibility());
		for (int id : new int[] {R.id.title_tv, R.id.desc_tv, R.id.click_bn}) {
			assertFalse(((TextView) activity.findViewById(id)).getText().toString().isEmpty());
		}
	}

	@Test
	public void nativeAdHiddenByTheGameOrItsCloseControl() {
		NativeAdFragment.ShowNativeBottom();
		// Hidden before idle(), so the hide must hold even though the load's result arrives
		// afterwards.
		NativeAdFragment.HideNativeBottom();
		idle();
		View ad = activity.findViewById(R.id.native_ad_container);
		assertEquals(View.GONE, ad.getVisibility());

		NativeAdFragment.ShowNativeBottom();
		idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		NativeAdFragment.HideNativeBottom();
		assertEquals(View.GONE, ad.getVisibility());

		NativeAdFragment.ShowNativeBottom();
		idle();
		activity.findViewById(R.id.close_iv).performClick();
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void interstitialVideoReachesTheGameOnClose() {
		InterstitialVideoHelper.getInstance().showInterVideo();
		// One posted task plays show, completion and close in turn; the close sends
		// InterVideoCompCallback to the game.
		idle();
		assertTrue(reachedGame("InterVideoCompCallback"));
	}

	@Test
	public void interstitialCallsBackOnAFailureWithNoneReadyAndInTheCooldown() {
		InterstitialVideoHelper interstitial = InterstitialVideoHelper.getInstance();
		interstitial.onAdFailed(-1, "no fill");
		assertTrue(reachedGame("InterVideoCompCallback"));

		ShadowLog.clear();
		// No ad is ready after the failure, so the show calls back at once.
		interstitial.showInterVideo();
		assertTrue(reachedGame("InterVideoCompCallback"));

		interstitial.onAdClose();
		ShadowLog.clear();
		// Right after a close, the show falls in the cooldown and calls back at once.
		interstitial.showInterVideo();
		assertTrue(reachedGame("InterVideoCompCallback"));
	}

	@Test
	public void rewardVideoReachesTheGameWithTheReward() {
		RewardVideoHelper.getInstance().showVideo();
		idle();
		assertTrue(reachedGame("VideoSuccessCallback"));
		assertFalse(reachedGame("VideoFailCallback"));
	}

	@Test
	public void rewardVideoReloadsAfterAShowAndFailsAtOnceWithNoneReady() {
		RewardVideoHelper reward = RewardVideoHelper.getInstance();
		reward.showVideo();
		idle();
		// Even after idle(), the spent ad leaves hasVideo false: no new video has filled yet.
		assertFalse(reward.hasVideo());

		ShadowLog.clear();
		reward.showVideo();
		assertTrue(reachedGame("VideoFailCallback"));
	}
}
