package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;

/**
 * Stand-in for the ad service's interstitial video ad. Every load fills (onAdReady); a show plays
 * through at once: onAdShow, onVideoPlayComplete, onAdClose, all on the main thread.
 */
public class InterstitialVideoAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final IInterstitialVideoAdListener listener;

	public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		handler.post(new Runnable() {
			public void run() {
				listener.onAdReady();
			}
		});
	}

	public void showAd() {
		handler.post(new Runnable() {
			public void run() {
				listener.onAdShow();
				listener.onVideoPlayComplete();
				listener.onAdClose();
			}
		});
	}
}
