/*
 * Sets up the game screen: after the platform's own setup, this activity goes to the native ad
 * fragment and then to the banner, interstitial and reward video helpers, which take the game's
 * later ad calls.
 */
package com.pribenix.tanchishe.nearme.gamecenter;

import android.app.Activity;
import android.os.Bundle;

import com.pribenix.tanchishe.nearme.gamecenter.ad.fragment.NativeAdFragment;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.BannerHelper;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.InterstitialVideoHelper;
import com.pribenix.tanchishe.nearme.gamecenter.ad.helper.RewardVideoHelper;

/**
 * Game screen. The game runs in the LayaAir engine, whose scripts call the ad helpers set going
 * here; the helpers lay their ad views over this activity's content.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These run on every onCreate, so a recreated screen hands its new instance on as well.
		NativeAdFragment.init(this);
		BannerHelper.getInstance().init(this);
		InterstitialVideoHelper.getInstance().init(this);
		RewardVideoHelper.getInstance().init(this);
	}
}
