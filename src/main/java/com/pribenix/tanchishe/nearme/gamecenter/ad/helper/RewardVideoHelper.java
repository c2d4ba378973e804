/*
 * Plays rewarded video ads for the game and reports each outcome to the game script by passing
 * AndroidSDK calls to ConchJNI.RunJS. init must be called with the activity: it creates the ad
 * with this object as its listener and starts the first load with a 3 s fetch timeout. The SDK
 * callbacks and the show path share two flags: _hasVideo comes from isReady in onAdSuccess, and
 * _rewarded lets onVideoPlayClose tell a rewarded close from an early one. Each readiness change
 * also runs VideoChangedCallback, so the game can query hasVideo again.
 */
package com.pribenix.tanchishe.nearme.gamecenter.ad.helper;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.pribenix.tanchishe.nearme.gamecenter.ad.utils.Constants;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ConchJNI;

/**
 * Flow: load, then onAdSuccess sets _hasVideo, then showVideo. The game gets VideoSuccessCallback
 * from onReward, or VideoFailCallback from an error or a close before the reward, and each path
 * reloads once.
 */
public class RewardVideoHelper implements IRewardVideoAdListener {
    public static final String TAG = "RewardVideoHelper";
    private Activity activity = null;

    private RewardVideoAd mRewardVideoAd;
    /**
     * True only between a load where isReady reports true and the next reloadVideo.
     */
    private boolean _hasVideo = false;
    /**
     * Set by onReward and consumed by the next onVideoPlayClose, so one reward suppresses exactly
     * one fail callback and one reload.
     */
    private boolean _rewarded = false;

    private static RewardVideoHelper _instance;

    public static RewardVideoHelper getInstance() {
        if (_instance == null) {
            _instance = new RewardVideoHelper();
        }

        return _instance;
    }

    public RewardVideoHelper() {

    }

    /**
     * showVideo posts through activity, so init must come first.
     */
    public void init(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POS_ID,this);
        requestPermission();
        loadVideo();
    }

    /**
     * Reached on a timer thread when reloadVideo is given a positive delay.
     */
    private void loadVideo() {
        Log.i(TAG, "LoadVideo");

        RewardVideoAdParams params = new RewardVideoAdParams.Builder()
                //网络请求超时时间，单位毫秒
                .setFetchTimeout(3000)
                .build();

        // 设置组件，然后请求视频
        mRewardVideoAd.loadAd(params);
    }

    private void destroyVideo() {
        Log.i(TAG, "destroyVideo");
        //销毁广告，并释放所有资源。
        mRewardVideoAd.destroyAd();
    }

    @Override
    public void onAdSuccess() {
        Log.i(TAG, "视频加载成功");
        // 可以在此判断 mRewardVideoAd.isReady() 视频是否加载成功, 再显示广告
        _hasVideo = mRewardVideoAd.isReady();
        // Runs even when isReady is false. In that case hasVideo stays false and showVideo answers
        // with VideoFailCallback.
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.VideoChangedCallback()");
    }

    @Override
    public void onAdFailed(int code, String msg) {
        Log.e(TAG, "请求视频广告失败. code:" + code + ",msg:" + msg);
        //视频广告加载失败,这里可以再进行尝试进行视频的重新拉取
        reloadVideo(3000);
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.VideoFailCallback && AndroidSDK.VideoFailCallback()");
    }

    @Override
    public void onAdClick(long progress) {
        Log.i(TAG, "视频广告被点击，当前播放进度 = " + progress + " 秒");
    }

    @Override
    public void onVideoPlayStart() {
        Log.i(TAG, "视频开始播放.");
    }

    @Override
    public void onVideoPlayError(String msg) {
        Log.e(TAG, "视频播放错误，错误信息=" + msg);
        // Here VideoFailCallback runs before the VideoChangedCallback that reloadVideo runs, the
        // reverse of onAdFailed.
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.VideoFailCallback && AndroidSDK.VideoFailCallback()");
        //视频播放错误，这里可以再进行尝试进行视频的重新拉取
        reloadVideo(3000);
    }

    @Override
    public void onVideoPlayClose(long progress) {
        Log.i(TAG, "视频广告被关闭，当前播放进度 = " + progress + " 秒");
        // A close after the reward was already answered and reloaded by onReward; any other
        // close is reported through VideoFailCallback, whatever the progress.
        if (_rewarded) {
            _rewarded = false;
            return;
        }
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.VideoFailCallback && AndroidSDK.VideoFailCallback()");
        reloadVideo(500);
    }

    @Override
    public void onLandingPageOpen() {
        Log.i(TAG, "视频广告落地页打开.");
    }

    @Override
    public void onLandingPageClose() {
        Log.i(TAG, "视频广告落地页关闭.");
    }

    @Override
    public void onVideoPlayComplete() {
        Log.i(TAG, "视频广告播放完成.");
    }

    @Override
    public void onReward(Object... args) {
        Log.i(TAG, "领取奖励");
        _rewarded = true;
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.VideoSuccessCallback()");
        // The game gets VideoSuccessCallback, then VideoChangedCallback with _hasVideo false, and
        // a new load starts 0.5 s later.
        reloadVideo(500);
    }

    /**
     * Checks only that the ad object exists; showVideo has already checked readiness.
     */
    private void _showVideo() {
        if (null != mRewardVideoAd) {
            // mRewardVideoAd.showAd() 显示视频，放到UI线程执行
            Runnable runnable = new Runnable() {
                public void run() {
                    Log.i(TAG, "显示广告");
                    mRewardVideoAd.showAd();
                }
            };
            activity.runOnUiThread(runnable);
        } else {
            Log.e(TAG, "请先加载广告");
        }
    }

    /**
     * With delay 500: clears _hasVideo, notifies the game and calls loadVideo on a timer thread
     * 0.5 s later, and the task then cancels that timer. A delay of zero or less loads at once on
     * the caller's thread.
     */
    private void reloadVideo(int delay){
        _hasVideo = false;
        Log.i(TAG, "VideoChangedCallback");
        ConchJNI.RunJS("AndroidSDK && AndroidSDK.VideoChangedCallback()");

        if(delay > 0){
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    loadVideo();
                    timer.cancel();
                }
            };
            timer.schedule(task,delay);
        } else {
            loadVideo();
        }
    }

    /**
     * Public so the game can poll readiness after VideoChangedCallback. Each query is logged.
     */
    public boolean hasVideo(){
        Log.d(TAG,"是否有视频："+_hasVideo);
        return _hasVideo;
    }
    /**
     * Callable from any thread, because _showVideo posts showAd to the UI thread.
     */
    public void showVideo(){
        if (hasVideo()) {
            _showVideo();
        } else {
            Log.i(TAG, "视频显示失败");
            ConchJNI.RunJS("AndroidSDK && AndroidSDK.VideoFailCallback && AndroidSDK.VideoFailCallback()");
        }
    }

    /**
     * Has no body. initView calls it between creating the ad and the first load.
     */
    private void requestPermission() {

    }

    /**
     * Has no body. Load failures are handled by the code-and-message overload.
     */
    @Override
    @Deprecated
    public void onAdFailed(String errMsg) {

    }
}
