/*
 * Shows a native text-and-image ad in a bottom container placed over the activity content. The
 * host calls init with its activity, then ShowNativeBottom and HideNativeBottom. The first show
 * adds the fragment, whose onCreateView inflates the layout, creates the NativeAd and starts a
 * load. Ad state lives in static fields that the instance and the static entry points share, so
 * later calls reuse the first view. On a successful load the first ad is bound to the views and
 * reported as shown. Then the isShow flag set by the static calls decides whether the container
 * stays visible.
 */
package com.pribenix.tanchishe.nearme.gamecenter.ad.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pribenix.tanchishe.nearme.gamecenter.R;
import com.pribenix.tanchishe.nearme.gamecenter.ad.utils.Constants;

import java.util.List;

public class NativeAdFragment extends Fragment implements INativeAdListener {
	private static final String TAG = "NativeAdFragment";
	/**
	 * Set by init and used by onCreateView and ShowNativeBottom, so init must run before either.
	 */
	private static Activity activity;
	private AQuery mAQuery;
	private static View adView;
	private static INativeAdData mINativeAdData;
	private static NativeAd mNativeAd;
	/**
	 * Visibility requested by the last Show or Hide call. It is applied after each successful
	 * load, overriding what showAd set.
	 */
	private static boolean isShow;

	public static void init(Activity act) {
		NativeAdFragment.activity = act;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_native_text_img_640_320, null);
		// Kept statically; a non-null value tells ShowNativeBottom the fragment has already been
		// added.
		adView = view.findViewById(R.id.native_ad_container);
		//初始化图片加载
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
		// initData creates mNativeAd; the load starts after initView, so mAQuery exists before
		// onAdSuccess runs.
		initData();
		initView();
		loadAd();

		return view;
	}

	@Override
	public void onAdSuccess(List<INativeAdData> list) {
		Log.i("onNativeAdSuccess", "加载原生广告成功");
		// A null or empty list leaves the previous ad and its visibility unchanged.
		if (list != null && list.size() > 0) {
			mINativeAdData = list.get(0);//仅取第一条广告数据
			// The lookup goes through the activity's views because mAQuery wraps the activity. The
			// close handler disables this button again.
			mAQuery.id(R.id.show_native_ad_bn).enabled(true);
			showAd();
			// After HideNativeBottom, a freshly loaded ad is bound and reported as shown but stays
			// hidden.
			adView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onAdFailed(NativeAdError error) {
		Log.e("onNativeAdFailed", "加载原生广告失败,错误码：" + error.toString());
	}

	@Override
	public void onAdError(NativeAdError error, INativeAdData nativeAdData) {
		Log.e("onNativeAdError", "调用原生广告统计方法出错,错误码：" + error.toString());
	}

    /**
     * 初始化原生广告界面，默认隐藏
     */
	private void initView() {
		// Built on the activity, so id lookups search the activity's views rather than this
		// fragment's own view.
		mAQuery = new AQuery(activity);

		adView.setVisibility(View.GONE);
	}

	public void showAd() {
		// Leaves every view untouched when there is no ad or the ad is no longer valid.
		if (mINativeAdData == null || !mINativeAdData.isAdValid()) { //原生广告数据无效时不展示
			return;
		}

		adView.setVisibility(View.VISIBLE);

		// Only the first image file is shown.
		if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
			String mainImageUrl = mINativeAdData.getImgFiles().get(0).getUrl();
			showImage(mainImageUrl, adView.findViewById(R.id.img_iv));
		}
		if (mINativeAdData.getLogoFile() != null) {
			String logoImageUrl = mINativeAdData.getLogoFile().getUrl();

			showImage(logoImageUrl, adView.findViewById(R.id.logo_iv));
		}

		// A null title or description becomes empty text, which clears text left over from an
		// earlier ad.
		mAQuery.id(R.id.title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
		mAQuery.id(R.id.desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

		mAQuery.id(R.id.close_iv).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing only hides the container and leaves isShow as it was, so a later
				// successful load can show it again.
				adView.findViewById(R.id.native_ad_container).setVisibility(View.GONE);
				mAQuery.id(R.id.show_native_ad_bn).enabled(false);
			}
		});
		mAQuery.id(R.id.img_iv).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mINativeAdData.onAdClick(v);
			}
		});
		//进行按钮文字的透出
		mAQuery.id(R.id.click_bn).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "").clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mINativeAdData.onAdClick(v);
			}
		});
		//广告曝光
		mINativeAdData.onAdShow(adView.findViewById(R.id.native_ad_container));

	}

	private void showImage(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url, iv);
	}

	private void initData() {
		//create native ad
		mNativeAd = new NativeAd(activity, Constants.NATIVE_640X320_TEXT_IMG_POS_ID, this);
	}

	public static boolean IsNativeValid() {
		// False before the first successful load and whenever the held ad reports itself invalid.
		return (mINativeAdData != null && mINativeAdData.isAdValid());
	}

	public static void loadAd() {
		// Until onCreateView has run, mNativeAd is null and this does nothing; onCreateView then
		// starts the first load itself.
		if (mNativeAd != null) {
			mNativeAd.loadAd();
		}
	}

	public static void ShowNativeBottom() {
		// The first call adds a new fragment over android.R.id.content. Its view does not exist
		// yet, so loadAd below has no effect and the fragment starts the load itself. Later calls
		// only reload into the existing view.
		if (adView == null) {
			FragmentManager fm = activity.getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			NativeAdFragment nf = new NativeAdFragment();
			ft.add(android.R.id.content, nf);
			ft.commit();
		}
		isShow = true;
		loadAd();
	}

	public static void HideNativeBottom() {
		if (adView != null) {
			// Hides at once. Setting isShow to false also keeps the next loaded ad hidden.
			adView.setVisibility(View.GONE);
		}
		isShow = false;
	}
}
