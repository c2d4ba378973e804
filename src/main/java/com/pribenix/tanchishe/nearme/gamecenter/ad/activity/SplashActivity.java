/*
 * Shows a full-screen splash ad at launch, then opens MainActivity. onCreate sets up an immersive
 * window that extends into display cutouts. On API 22 and below it fetches the ad at once;
 * otherwise it first requests any missing runtime permissions and fetches only if phone-state
 * access is granted or not needed. The activity is its own ad listener. A failed fetch or a thrown
 * exception goes straight to MainActivity, while a dismissal goes through next(), whose mCanJump
 * flag is shared with onResume and onPause so the jump waits for the foreground.
 */
package com.pribenix.tanchishe.nearme.gamecenter.ad.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.pribenix.tanchishe.nearme.gamecenter.MainActivity;
import com.pribenix.tanchishe.nearme.gamecenter.R;
import com.pribenix.tanchishe.nearme.gamecenter.ad.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements ISplashAdListener {
	private static final String TAG = "SplashActivity";
	/**
	 * Filled by checkAndRequestPermissions with each permission not yet granted, then copied into
	 * the array passed to the system request.
	 */
	private List<String> mNeedRequestPMSList = new ArrayList<>();
	private static final String APP_TITLE = "HEYTAP广告联盟";
	private static final String APP_DESC = "让天下没有难做的广告";
	private static final int REQUEST_PERMISSIONS_CODE = 100;
	private static final int FETCH_TIME_OUT = 5000;  //闪屏拉取超时时间（毫秒）
	/**
	 * Set by onResume and cleared by onPause. next() also sets it when a dismissal comes in while
	 * it is false, so the following resume completes the jump.
	 */
	private boolean mCanJump = false;
	private SplashAd mSplashAd;

	@SuppressLint("WrongConstant")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Lets the layout extend into the cutout on the short edges (API 28+). The attributes are
		// written back with setAttributes so the window applies the change.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		//全屏沉浸式，隐藏状态栏和虚拟导航键
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		// setForceDarkAllowed exists only from API 29, hence the guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			ViewGroup contentLayout = getWindow().getDecorView().findViewById(android.R.id.content);
			contentLayout.setForceDarkAllowed(false);//关闭强制夜间模式
		}
		// Up to API 22 permissions are granted at install time, so there is nothing to ask for at
		// runtime.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			fetchSplashAd();
		} else {
			checkAndRequestPermissions();
		}
	}

    /**
     * 拉取和展示开屏广告
     */
	private void fetchSplashAd() {
		InitParams initParams = new InitParams.Builder()
				.setDebug(true)
				.build();
		// Every path to the fetch comes here, so the SDK is initialised first. Init is
		// asynchronous. The fetch below starts without waiting for onSuccess, and an init
		// failure is only logged.
		MobAdManager.getInstance().init(this, "30655063", initParams, new IInitListener() {
			@Override
			public void onSuccess() {
				Log.d(TAG, "IInitListener onSuccess");
			}

			@Override
			public void onFailed(String reason) {
				Log.d(TAG, "IInitListener onFailed");
			}
		});
		// If building the bottom area, the params or the ad throws, the splash is skipped and
		// MainActivity opens, so the user is never left on an empty screen.
		try {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View bottomAreaView = inflater.inflate(R.layout.splash_bottom_area, null);

			// 设置开屏的拉取超时时长（毫秒）
			SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT)
					.setShowPreLoadPage(false)//不展示启动页
					.setBottomArea(bottomAreaView)
					//设置底部区域布局
					.build();
			// The activity is passed as the listener, so results arrive at onAdShow, onAdDismissed
			// and onAdFailed below. The instance is kept so onDestroy can release it.
			mSplashAd = new SplashAd(SplashActivity.this, Constants.SPLASH_POS_ID, SplashActivity.this, splashAdParams);
		} catch (Exception e) {
			Log.w(TAG, "", e);
			goMainActivity();
		}
	}

    /**
     * 首次调用只允许跳转，再次调用时才进入主页面
     */
	private void next() {
		// Example: a dismissal while resumed finds true and jumps at once. A dismissal while
		// paused finds false and sets it to true. The next onResume then sees true and calls
		// next() again, and that call jumps.
		if (mCanJump) {
			goMainActivity();
		} else {
			mCanJump = true;
		}
	}

	@Override
	public void onAdShow() {
		Log.d(TAG, "onAdShow");
	}

	@Override
	public void onAdClick() {
		Log.d(TAG, "onAdClick");
	}

	@Override
	public void onAdDismissed() {
		Log.d(TAG, "onAdDismissed");
		next();
	}

	@Override
	public void onAdShow(String info) {
		Log.d(TAG, "onAdShow:" + info);
	}

	@Override
	public void onAdFailed(int errorCode, String errorMsg) {
		Log.d(TAG, "onAdFailed code:" + errorCode + ",msg:" + errorMsg);
		// A failed fetch opens MainActivity directly, without waiting on mCanJump.
		goMainActivity();
	}

	@Override
	@Deprecated
	public void onAdFailed(String errMsg) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Completes a dismissal that arrived while paused.
		if (mCanJump) {
			this.next();
		}
		this.mCanJump = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so that a dismissal during the pause only arms the flag instead of starting
		// MainActivity from the background.
		this.mCanJump = false;
	}

	@Override
	protected void onDestroy() {
		// Stays null when no fetch was attempted (permission refused) or when building the ad
		// threw before assignment.
		if (mSplashAd != null) {
			mSplashAd.destroyAd();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back and Home here; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

    /**
     * 检查并动态申请所需权限
     */
	private void checkAndRequestPermissions() {
		// Phone state is only asked for below API 29; hasNecessaryPMSGranted treats it as not
		// needed from then on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
			}
		}

		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}

		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}

		// With nothing missing, the ad is fetched at once. Otherwise the fetch waits for
		// onRequestPermissionsResult.
		if (mNeedRequestPMSList.size() == 0) {
			fetchSplashAd();
		} else {
			String[] permissions = new String[mNeedRequestPMSList.size()];
			mNeedRequestPMSList.toArray(permissions);
			ActivityCompat.requestPermissions(SplashActivity.this, permissions, REQUEST_PERMISSIONS_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_PERMISSIONS_CODE) {
			// Only phone state decides. Denied storage or location still lets the ad be fetched,
			// and on API 29+ this passes whatever the user chose.
			if (hasNecessaryPMSGranted()) {
				fetchSplashAd();
			} else {
				goMainActivity();
			}
		}
	}

	public void goMainActivity() {
		Intent intent = new Intent(SplashActivity.this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		// finish() removes the splash so it is not left behind MainActivity.
		finish();
	}

	private boolean hasNecessaryPMSGranted() {
		// True on API 29+ or when phone state is granted; storage and location are not checked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
				|| ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}
}
