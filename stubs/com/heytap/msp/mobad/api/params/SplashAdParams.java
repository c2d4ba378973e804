package com.heytap.msp.mobad.api.params;

import android.view.View;

/**
 * Stand-in for the ad service's splash parameters. The stand-in splash fills at once, so only the
 * bottom area is kept.
 */
public class SplashAdParams {
	private final View bottomArea;

	private SplashAdParams(View bottomArea) {
		this.bottomArea = bottomArea;
	}

	public View getBottomArea() {
		return bottomArea;
	}

	public static class Builder {
		private View bottomArea;

		public Builder setFetchTimeout(long fetchTimeout) {
			return this;
		}

		public Builder setShowPreLoadPage(boolean showPreLoadPage) {
			return this;
		}

		public Builder setBottomArea(View bottomArea) {
			this.bottomArea = bottomArea;
			return this;
		}

		public SplashAdParams build() {
			return new SplashAdParams(bottomArea);
		}
	}
}
