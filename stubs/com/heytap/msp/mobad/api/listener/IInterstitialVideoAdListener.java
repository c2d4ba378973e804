package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad service's interstitial video ad listener. */
public interface IInterstitialVideoAdListener {
	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClose();

	void onVideoPlayComplete();

	void onAdFailed(String msg);

	void onAdFailed(int code, String msg);
}
