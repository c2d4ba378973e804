/*
 * Each loadAd posts one valid ad on the main thread and never reports onAdFailed or onAdError,
 * whereas the real service fetches ads over the network and can fail.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ad service's native ad. Every load fills with one valid ad whose image and
 * logo are framework drawables, so the image loader opens them without a network.
 */
public class NativeAd {
	private static final String TAG = "NativeAd";
	private final INativeAdListener listener;

	public NativeAd(Context context, String posId, INativeAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdSuccess(Collections.singletonList(new AdData()));
			}
		});
	}

	private static class AdFile implements INativeAdFile {
		private final String url;

		AdFile(int drawableId) {
			url = "drawable://" + drawableId;
		}

		public String getUrl() {
			return url;
		}
	}

	private static class AdData implements INativeAdData {
		public boolean isAdValid() {
			return true;
		}

		public String getTitle() {
			return "Native ad";
		}

		public String getDesc() {
			return "Served by the ad service stand-in";
		}

		public String getClickBnText() {
			return "Open";
		}

		public List<INativeAdFile> getImgFiles() {
			return Collections.<INativeAdFile>singletonList(new AdFile(android.R.drawable.ic_menu_gallery));
		}

		public INativeAdFile getLogoFile() {
			return new AdFile(android.R.drawable.star_big_on);
		}

		public void onAdShow(View view) {
			Log.d(TAG, "onAdShow");
		}

		public void onAdClick(View view) {
			Log.d(TAG, "onAdClick");
		}
	}
}
