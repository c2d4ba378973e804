/*
 * Holds the advertising placement identifiers as string constants, read statically by callers when
 * they request each ad format. Many names are aliases that resolve to another constant, so several
 * formats share one identifier, and all values are compile-time constants that Java copies into
 * the classes that read them.
 */
package com.pribenix.tanchishe.nearme.gamecenter.ad.utils;

/**
 * Declared final, so it cannot be subclassed.
 */
public final class Constants {

    /**
     * 应用标识
     */
    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * 信息流广告位标识
     */
    public static final String NATIVE_512X512_TEXT_ICON_POS_ID = "379351";
    /**
     * The 640x320 identifier is a separate literal and does not follow changes to the 512x512
     * value.
     */
    public static final String NATIVE_640X320_TEXT_IMG_POS_ID = "407335";
    /**
     * Aliases the 512x512 icon identifier, so this resolves to "379351"; the advanced, group,
     * reward-normal and recycler-view 320x210 constants below chain through this name and resolve
     * to the same value.
     */
    public static final String NATIVE_320X210_TEXT_IMG_POS_ID = NATIVE_512X512_TEXT_ICON_POS_ID;

    /**
     * 信息流模版广告位标识
     */
    public static final String NATIVE_TEMPLET_320X210_POS_ID = "23218";
    /**
     * The two template sizes use distinct identifiers, unlike the aliased plain native sizes
     * above.
     */
    public static final String NATIVE_TEMPLET_640X320_POS_ID = "23214";

    /**
     * 信息流模板三图广告位标识
     */
    public static final String NATIVE_TEMPLET_GROUP_320X210_POS_ID = "23220";

    /**
     * 信息流高级广告位标识
     */
    public static final String NATIVE_ADVANCE_512X512_TEXT_ICON_POS_ID = NATIVE_512X512_TEXT_ICON_POS_ID;
    public static final String NATIVE_ADVANCE_640X320_TEXT_IMG_POS_ID = NATIVE_512X512_TEXT_ICON_POS_ID;
    public static final String NATIVE_ADVANCE_320X210_TEXT_IMG_POS_ID = NATIVE_320X210_TEXT_IMG_POS_ID;

    /**
     * 信息流三图高级广告位标识
     */
    public static final String NATIVE_ADVANCE_GROUP_320X210_TEXT_IMG_POS_ID = NATIVE_320X210_TEXT_IMG_POS_ID;

    /**
     * 信息流三图广告位标识
     */
    public static final String NATIVE_GROUP_320X210_TEXT_IMG_POS_ID = NATIVE_320X210_TEXT_IMG_POS_ID;

    /**
     * 信息流普通广告位标识
     */
    public static final String NATIVE_REWARD_NORMAL_POS_ID = NATIVE_320X210_TEXT_IMG_POS_ID;

    /**
     * 信息流广告recyclerView广告位标识
     */
    public static final String NATIVE_REWARD_RECYCLER_VIEW_POS_ID = NATIVE_320X210_TEXT_IMG_POS_ID;

    /**
     * 信息流高级视频广告位标识
     */
    public static final String NATIVE_ADVANCE_VIDEO_POS_ID = "172760";

    /**
     * Reuses the advanced video identifier, so changing "172760" moves both video placements
     * together.
     */
    public static final String NATIVE_ADVANCE_GROUP_VIDEO_LIST_POS_ID = NATIVE_ADVANCE_VIDEO_POS_ID;

    /**
     * 横幅广告位标识
     */
    public static final String BANNER_POS_ID = "407332";

    /**
     * 插屏全屏广告位标识
     */
    public static final String INTERSTITIAL_POS_ID = "379353";

    /**
     * 插屏视频广告位标识
     */
    public static final String INTERSTITIAL_VIDEO_POS_ID = "407333";

    /**
     * 激励视频广告位标识
     */
    public static final String REWARD_VIDEO_POS_ID = "407336";

    /**
     * 开屏广告位标识
     */
    public static final String SPLASH_POS_ID = "403903";

    /**
     * 开屏横屏广告位标识
     */
    public static final String LAND_SPLASH_POS_ID = "47017";

    /**
     * 信息流内容广告位标识
     */
    public static final String CONTENT_AD_POS_ID = "174922";

    /**
     * 中间页广告位标识
     */
    public static final String MIX_INTERSTITIAL_POS_ID = "379353";

    /**
     * 中间页横幅广告位标识
     */
    public static final String MIX_BANNER_POS_ID = "23211";
}
