package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad service's splash ad listener. */
public interface ISplashAdListener {
	void onAdShow();

	void onAdShow(String info);

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(int code, String msg);

	void onAdFailed(String msg);
}
