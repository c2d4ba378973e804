/*
 * Loads and plays interstitial video ads and tells the game script through ConchJNI when an ad is
 * over, so the game can go on. init creates the ad with this object as its listener and starts the
 * first load; onAdReady marks a video as ready. showInterVideo plays the ad on the UI thread only
 * when it is not cooling down and a video is ready. When it is cooling down or no video is ready,
 * on close, and on load failure, the game gets InterVideoCompCallback. Failed loads retry after 1
 * s, and a close blocks showing for 30 s before the next load.
 */
package com.pribenix.tanchishe.nearme.gamecenter.ad.helper;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.listener.IInterstitialVideoAdListener;
import com.pribenix.tanchishe.nearme.gamecenter.ad.utils.Constants;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ConchJNI;

public class InterstitialVideoHelper implements IInterstitialVideoAdListener {

    public static final String TAG ="InterstitialVideoHelper";
    private Activity activity = null;
    private InterstitialVideoAd mInterstitialAd;
    private boolean isCanShow = true;
    /**
     * Set by onAdReady and cleared by every reload request, so _showAd plays only an ad loaded
     * since the last reload.
     */
    private boolean _hasVideo = false;

    /**
     * Created lazily by getInstance. Its state holds the cooldown and readiness flags shared by
     * all callers.
     */
    private static InterstitialVideoHelper _instance;

    public static InterstitialVideoHelper getInstance(){
        if(_instance == null){
            _instance = new InterstitialVideoHelper();
        }

        return _instance;
    }

    public InterstitialVideoHelper() {

    }

    /**
     * Must run before showInterVideo, which posts to activity.
     */
    public void init(Activity activity){
        this.activity = activity;
        initView();
    }

    private void initView(){
        mInterstitialAd = new InterstitialVideoAd(activity,Constants.INTERSTITIAL_VIDEO_POS_ID,this);
        requestPermission();
        fetchAd();
    }

    /**
     * 重新加载插屏视频
     * @param delay 延迟时间，单位毫秒
     */
    private void reloadInterstitialVideo(int delay){
        // Cleared before the load starts, so a show request during the delay gets the immediate
        // completion callback instead of a stale ad.
        _hasVideo = false;
        // With delay 1000, fetchAd runs on the timer thread 1 s later, and the task then cancels
        // its own timer so that thread ends. A delay of zero or less loads at once on the caller's
        // thread.
        if(delay > 0){
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    fetchAd();
                    timer.cancel();
                }
            };
            timer.schedule(task,delay);
        } else {
            fetchAd();
        }
    }

    private void fetchAd() {
        // 加载插屏广告&插屏视频
        mInterstitialAd.loadAd();
    }

    @Override
    public void onAdShow() {
        Log.d(TAG, "显示视频插屏");
    }

    @Override
    public void onAdFailed(String errMsg) {
        if (errMsg == null) {
            errMsg = "";
        }
        Log.e(TAG, "onAdFailed:errMsg=" + errMsg);
        // The game is answered even on failure, so it never waits for an ad that will not come.
        // Both onAdFailed overloads behave alike.
        reloadInterstitialVideo(1000);
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.InterVideoCompCallback && AndroidSDK.InterVideoCompCallback()");
    }

    @Override
    public void onAdReady() {
        Log.d(TAG, "onAdReady");
        _hasVideo = true;
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    public void onAdClose() {
        Log.d(TAG, "onAdClose");
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.InterVideoCompCallback && AndroidSDK.InterVideoCompCallback()");
        // Cooldown: showInterVideo only calls back until the timer fires 30 000 ms later. The reload
        // then waits another 500 ms, so the next ad is ready 30.5 s after close at the earliest.
        isCanShow = false;

        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Showing is allowed again before the 500 ms reload. A request in that gap finds
                // _hasVideo false and gets the immediate callback.
                isCanShow = true;
                reloadInterstitialVideo(500);
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 30 * 1000);
    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.d(TAG, "onAdFailed code:" + code + ", msg:" + msg);
        reloadInterstitialVideo(1000);
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.InterVideoCompCallback && AndroidSDK.InterVideoCompCallback()");
    }

    @Override
    public void onVideoPlayComplete() {
        Log.d(TAG, "onVideoPlayComplete");
    }

    private boolean hasVideo(){
        return _hasVideo;
    }

    private void _showAd(){
        if (null != mInterstitialAd){
            // With no ready ad the game gets the completion callback at once.
            if (hasVideo()) {
                mInterstitialAd.showAd();
            } else {
                ConchJNI.RunJS("AndroidSDK && AndroidSDK.InterVideoCompCallback && AndroidSDK.InterVideoCompCallback()");
            }
        } else {
            Log.i(TAG, "请先加载广告");
        }
    }

    public void showInterVideo(){
        // During the cooldown the game gets the completion callback at once.
        if(!isCanShow) {
            ConchJNI.RunJS("AndroidSDK && AndroidSDK.InterVideoCompCallback && AndroidSDK.InterVideoCompCallback()");
            return;
        }

        Runnable runnable = new Runnable() {
            public void run() {
                _showAd();
            }
        };
        // The cooldown is checked on the caller's thread, but playing happens on the UI thread.
        activity.runOnUiThread(runnable);
    }

    /**
     * Has no body. initView calls it between creating the ad and the first load.
     */
    private void requestPermission(){

    }
}
