package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the ad service's splash ad. Creating it starts the fetch, which always fills: a
 * plain ad view is laid over the activity with the params' bottom area beneath it, onAdShow is
 * reported, and onAdDismissed follows after a few seconds' display.
 */
public class SplashAd {
	private static final long DISPLAY_MS = 3000;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LinearLayout adLayout;

	public SplashAd(final Activity activity, String posId, final ISplashAdListener listener, final SplashAdParams params) {
		handler.post(new Runnable() {
			public void run() {
				adLayout = new LinearLayout(activity);
				adLayout.setOrientation(LinearLayout.VERTICAL);
				TextView ad = new TextView(activity);
				ad.setText("Splash ad");
				ad.setGravity(Gravity.CENTER);
				ad.setTextColor(Color.WHITE);
				ad.setBackgroundColor(0xFF1565C0);
				adLayout.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
				if (params.getBottomArea() != null) {
					adLayout.addView(params.getBottomArea());
				}
				activity.addContentView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				listener.onAdShow();
				handler.postDelayed(new Runnable() {
					public void run() {
						listener.onAdDismissed();
					}
				}, DISPLAY_MS);
			}
		});
	}

	public void destroyAd() {
		handler.removeCallbacksAndMessages(null);
		if (adLayout != null && adLayout.getParent() != null) {
			((ViewGroup) adLayout.getParent()).removeView(adLayout);
		}
	}
}
