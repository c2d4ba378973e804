package com.heytap.msp.mobad.api.params;

/** Stand-in for the ad service's native ad error; the stand-in service never fails on its own. */
public class NativeAdError {
}
