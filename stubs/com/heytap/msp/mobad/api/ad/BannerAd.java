package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the ad service's banner ad. Every load fills: a fresh plain ad view, then
 * onAdReady on the main thread; a tap on the view reports onAdClick.
 */
public class BannerAd {
	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IBannerAdListener listener;
	private View adView;

	public BannerAd(Activity activity, String posId) {
		this.activity = activity;
	}

	public void setAdListener(IBannerAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		handler.post(new Runnable() {
			public void run() {
				TextView view = new TextView(activity);
				view.setText("Banner ad");
				view.setTextColor(Color.WHITE);
				view.setBackgroundColor(0xFF2E7D32);
				view.setPadding(48, 24, 48, 24);
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						listener.onAdClick();
					}
				});
				adView = view;
				listener.onAdReady();
			}
		});
	}

	public View getAdView() {
		return adView;
	}
}
