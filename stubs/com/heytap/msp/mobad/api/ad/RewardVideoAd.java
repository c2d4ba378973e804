package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the ad service's reward video ad. Every load fills (onAdSuccess, then isReady is
 * true until the video is shown or destroyed); a show plays through at once: onVideoPlayStart,
 * onVideoPlayComplete, onReward, onVideoPlayClose, all on the main thread.
 */
public class RewardVideoAd {
	private static final long VIDEO_SECONDS = 15;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final IRewardVideoAdListener listener;
	private boolean ready;

	public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(RewardVideoAdParams params) {
		handler.post(new Runnable() {
			public void run() {
				ready = true;
				listener.onAdSuccess();
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		ready = false;
		handler.post(new Runnable() {
			public void run() {
				listener.onVideoPlayStart();
				listener.onVideoPlayComplete();
				listener.onReward();
				listener.onVideoPlayClose(VIDEO_SECONDS);
			}
		});
	}

	public void destroyAd() {
		ready = false;
		handler.removeCallbacksAndMessages(null);
	}
}
