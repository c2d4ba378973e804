package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad service's reward video ad listener. */
public interface IRewardVideoAdListener {
	void onAdSuccess();

	void onAdFailed(String msg);

	void onAdFailed(int code, String msg);

	void onAdClick(long progress);

	void onVideoPlayStart();

	void onVideoPlayComplete();

	void onVideoPlayError(String msg);

	void onVideoPlayClose(long progress);

	void onReward(Object... args);

	void onLandingPageOpen();

	void onLandingPageClose();
}
