package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the ad service's reward video parameters: the stand-in fills at once, so the
 * timeout has nothing to bound.
 */
public class RewardVideoAdParams {

	public static class Builder {
		public Builder setFetchTimeout(long fetchTimeout) {
			return this;
		}

		public RewardVideoAdParams build() {
			return new RewardVideoAdParams();
		}
	}
}
