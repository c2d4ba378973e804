/*
 * Checks SplashActivity's two starts under Robolectric: with permissions asked for and granted,
 * and with them already held. Either way, MainActivity opens only when the splash ad ends,
 * dismissed after its display or failed, and the splash finishes itself.
 */
package com.pribenix.tanchishe.nearme.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.KeyEvent;

import com.pribenix.tanchishe.nearme.gamecenter.ad.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Robolectric hands out each started intent once, so the permission dialog's intent has to be
	 * taken first.
	 */
	private static void assertOpensMainActivity(SplashActivity splash) {
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void grantedPermissionsLeadThroughTheSplashAdToMainActivity() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
		shadowOf(splash).getNextStartedActivity(); // the permission dialog
		shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
		// A new int array holds only zeros, which is PERMISSION_GRANTED, so every permission reads
		// as granted.
		splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
		shadowOf(Looper.getMainLooper()).idle();
		// The permissions are granted and the queue is idle, yet nothing opens: the splash ad is
		// still showing.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Five seconds covers the splash ad's display, and its dismissal then opens MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertOpensMainActivity(splash);
	}

	@Test
	public void heldPermissionsInitTheSdkBackIsSwallowedAndASplashFailureOpensMainActivityAtOnce() {
		// With both held before the build, the splash goes straight to initialising the ad
		// service; the log line shows that the init's success arrived.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(item -> item.msg.equals("IInitListener onSuccess")));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// A back press, down and up, leaves the splash running.
		assertFalse(splash.isFinishing());

		// A failure opens MainActivity at once, with no idle().
		splash.onAdFailed(-1, "no fill");
		assertOpensMainActivity(splash);
	}
}
