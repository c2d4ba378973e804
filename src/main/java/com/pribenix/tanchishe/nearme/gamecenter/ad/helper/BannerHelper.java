/*
 * Shows a banner ad at the bottom centre of the game activity and swaps in each new ad as the SDK
 * delivers it. init must run first: it builds the container, creates the ad with this object as
 * its listener and starts a load. onAdReady attaches the container once, replaces its ad view and
 * makes it visible only while isShow is set. showBanner and hideBanner set that flag and change
 * visibility on the UI thread. After a user closes a banner, a one-shot timer waits 30 s and loads
 * a new one if the game still wants a banner.
 */
package com.pribenix.tanchishe.nearme.gamecenter.ad.helper;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.pribenix.tanchishe.nearme.gamecenter.ad.utils.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class BannerHelper implements IBannerAdListener {
    private static final String TAG = "BannerHelper";

    public Activity activity = null;
    private BannerAd mBannerAd = null;
    private FrameLayout adContainer;
    /**
     * Whether the game wants the banner on screen. showBanner sets it and hideBanner clears it;
     * onAdReady and checkAdShow read it to decide whether a ready ad becomes visible and whether a
     * reload happens.
     */
    private boolean isShow = false;
    /**
     * Created lazily by getInstance. The public constructor can also make separate instances,
     * which would not share this state.
     */
    private static BannerHelper _instance;

    public static BannerHelper getInstance() {
        if (_instance == null) {
            _instance = new BannerHelper();
        }

        return _instance;
    }

    public BannerHelper() {

    }

    /**
     * showBanner posts through activity, so it needs init first; hideBanner skips its UI post
     * while adContainer is still null.
     */
    public void init(Activity activity) {
        this.activity = activity;
        initView();

        //创建BannerAd实例
        mBannerAd = new BannerAd(this.activity, Constants.BANNER_POS_ID);
        //设置广告监听器
        mBannerAd.setAdListener(this);
        loadAd();
    }

    private void initView() {
        adContainer = new FrameLayout(activity);
    }

    // 加载广告
    private void loadAd() {
        Log.d(TAG, "加载横幅广告");
        mBannerAd.loadAd();
    }

    // 去除广告
    private void removeAd() {
        Log.d(TAG, "移除横幅广告");
        adContainer.removeAllViews();
        adContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Called on the timer thread from onAdClose. It loads only if the game still wants a banner
     * and the container is still hidden and empty; for example, after a showBanner in the meantime
     * has filled it, nothing is loaded.
     */
    private void checkAdShow(){
        Log.d(TAG, "checkAdShow");
        if(isShow
                && adContainer.getVisibility() == View.INVISIBLE
                && adContainer.getChildCount() == 0
        ){
            Runnable loadRunnable = new Runnable() {
                public void run() {
                    loadAd();
                }
            };
            activity.runOnUiThread(loadRunnable);
        }
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "onAdReady");
        // getParent() is null only before the first ready ad, so the container is added to the
        // activity content once, bottom-centred at its wrapped size.
        if(adContainer.getParent() == null) {
            FrameLayout.LayoutParams adContainerLay = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adContainerLay.gravity = Gravity.BOTTOM | Gravity.CENTER;
            activity.addContentView(adContainer, adContainerLay);
        }

        // Drops the previous ad view first and leaves the container hidden unless isShow allows it
        // below.
        removeAd();
        View view = mBannerAd.getAdView();
        if (null != view) {
            adContainer.addView(view);
        }

        // If the game has hidden the banner, the new ad stays loaded but invisible. A later
        // showBanner then finds a child and shows it without loading again.
        if(isShow) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onAdClose");
        removeAd();
        // 轮播时间为30秒
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                checkAdShow();
                timer.cancel();
            }
        };
        // This runs checkAdShow once, 30 000 ms later, on the timer thread, then ends that thread.
        // checkAdShow posts the load itself to the UI thread.
        timer.schedule(timerTask, 30 * 1000);
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "onAdShow");
    }

    @Override
    public void onAdFailed(String errMsg) {
        if (errMsg == null) {
            errMsg = "";
        }
        Log.d(TAG, "onAdFailed:errMsg=" + errMsg);
        removeAd();
    }

    /**
     * Only logs, leaving the container as it is.
     */
    @Override
    public void onAdFailed(int code, String msg) {
        if (msg == null) {
            msg = "";
        }
        Log.e("Banner:onAdFailed", "Banner广告加载失败，错误码：" + code + ", 错误信息：" + msg);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    public void showBanner() {
        isShow = true;

        Runnable runnable = new Runnable() {
            public void run() {
                // Reuses a loaded ad if there is one. Otherwise it loads, and onAdReady makes the
                // result visible because isShow is already true.
                if (adContainer.getChildCount() > 0){
                    adContainer.setVisibility(View.VISIBLE);
                } else {
                    loadAd();
                }
            }
        };
        activity.runOnUiThread(runnable);
    }

    public void hideBanner() {
        // Cleared at once, before the UI post runs, so a pending onAdReady or checkAdShow already
        // sees that the banner is unwanted.
        isShow = false;
        if (adContainer != null) {
            Runnable runnable = new Runnable() {
                public void run() {
                    adContainer.setVisibility(View.INVISIBLE);
                }
            };
            activity.runOnUiThread(runnable);
        }
    }
}
