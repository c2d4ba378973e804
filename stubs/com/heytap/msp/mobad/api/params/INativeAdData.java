package com.heytap.msp.mobad.api.params;

import android.view.View;

import java.util.List;

/** Stand-in for the ad service's native ad data. */
public interface INativeAdData {
	boolean isAdValid();

	String getTitle();

	String getDesc();

	String getClickBnText();

	List<INativeAdFile> getImgFiles();

	INativeAdFile getLogoFile();

	void onAdShow(View view);

	void onAdClick(View view);
}
