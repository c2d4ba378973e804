package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad service's banner ad listener. */
public interface IBannerAdListener {
	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClose();

	void onAdFailed(String msg);

	void onAdFailed(int code, String msg);
}
