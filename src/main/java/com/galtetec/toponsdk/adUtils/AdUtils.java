/*
 * Static wrappers around TopOn reward video, interstitial and banner ads. One set of methods keeps
 * a single reward instance and a single interstitial instance, each of which reloads itself after
 * closing. A second set caches ready ads per unit ID in maps, which are filled when a load
 * succeeds and emptied when the ad is shown; it reports show, close, reward and error events to
 * the game through CocosCallback under the sign given at show time. Banners are added to a
 * RelativeLayout that must first be supplied through setRelativeLayout.
 */
package com.galtetec.toponsdk.adUtils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.gamecallback.CocosCallback;
import com.galtetec.interactivesdk.utils.Utils;
import com.galtetec.toponsdk.TopOnInit;

import java.util.HashMap;

public class AdUtils {
    private static final String TAG = "Gcers";


    /**
     * Single reward ad used by loadRewardVideoAd(Context, String) and showRewardVideoAd(Activity);
     * each load replaces it.
     */
    private static ATRewardVideoAd mRewardVideoAd;

    private static ATInterstitial mInterstitialAd;
    //banner
    private static ATBannerView mBannerView;

    /**
     * Banner container; showBanner and displyBanner use it without a null check, so it must be set
     * first.
     */
    private static RelativeLayout relativeLayout;

    public static RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    public static void setRelativeLayout(RelativeLayout relativeLayout) {
        AdUtils.relativeLayout = relativeLayout;
    }

    /**
     * 激励视频广告：加载
     *
     * @param context context.
     */
    public static void loadRewardVideoAd(Context context, String rewardVideoAdId) {
        // The new instance replaces any earlier one, and its close handler reloads this same
        // instance so that the next show can find an ad ready.
        mRewardVideoAd = new ATRewardVideoAd(context, rewardVideoAdId);
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                System.out.println("AdUtils.onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorInfo) {
                System.out.println("AdUtils.onRewardedVideoAdFailed" + errorInfo.getCode() + "::::::" + errorInfo.getPlatformMSG());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorInfo, ATAdInfo entity) {
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                mRewardVideoAd.load();
                System.out.println("AdUtils.onRewardedVideoAdClosed");

            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onReward(ATAdInfo entity) {

            }
        });
        mRewardVideoAd.load();

    }

    /**
     * 激励视频广告:展示
     *
     * @param activity activity
     */
    public static void showRewardVideoAd(Activity activity) {
        // Needs a prior load, because the field starts null. If no ad is ready yet, a load is
        // started instead and nothing is shown.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
        } else {
            mRewardVideoAd.load();
        }
    }

    /**
     * 插屏广告：加载
     *
     * @param context context
     */
    public static void loadInterstitialAd(Context context, String unitId) {
        // Same pattern as the single reward ad: replace the instance, then reload it after each
        // close.
        mInterstitialAd = new ATInterstitial(context, unitId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {

            @Override
            public void onInterstitialAdLoaded() {

            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                mInterstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });
        mInterstitialAd.load();
    }

    /**
     * 插屏广告：展示
     *
     * @param activity activity
     */
    public static void showInterstitialAd(Activity activity) {
        // As with the reward ad, an ad that is not ready triggers a load instead of a show, and
        // the field must already hold an instance.
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(activity);
        } else {
            mInterstitialAd.load();
        }
    }

    /**
     * banner加载展示
     *
     * @param context context
     * @param unitId  Id
     */
    public static void showBanner(Context context, String unitId) {

        // The container is made visible before the banner is added. The banner spans the full
        // screen width in pixels with a wrapped height; on a 1080-pixel-wide screen it is 1080
        // pixels wide.
        getRelativeLayout().setVisibility(View.VISIBLE);
        mBannerView = new ATBannerView(context);
        mBannerView.setUnitId(unitId);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
        getRelativeLayout().addView(mBannerView);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {

            }

            @Override
            public void onBannerFailed(AdError errorInfo) {

            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {

            }

            @Override
            public void onBannerShow(ATAdInfo entity) {

            }

            @Override
            public void onBannerClose(ATAdInfo entity) {

                // Closing only detaches the banner from its parent; the container stays visible
                // until displyBanner hides it.
                if (mBannerView != null) {
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }

                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError errorInfo) {

            }


        });
        // Loading starts only after the banner is in the container and has its listener.
        mBannerView.loadAd();


    }

    public static void displyBanner() {
        // Requires an earlier showBanner. This destroys the last banner and every banner left in the
        // container, then clears and hides the container.
        mBannerView.destroy();
        for (int i = 0; i < getRelativeLayout().getChildCount(); i++) {
            if (getRelativeLayout().getChildAt(i) instanceof ATBannerView) {
                ((ATBannerView) getRelativeLayout().getChildAt(i)).destroy();
            }
        }
        getRelativeLayout().removeAllViews();
        getRelativeLayout().setVisibility(View.GONE);
    }


    /**
     * Maps a unit ID to a reward ad that has finished loading. The map is created on the first
     * load call, so the show and query methods check it for null.
     */
    private static HashMap<String, ATRewardVideoAd> rewardVideoAdHashMap;
    /**
     * Set by showRewardVideoAd and read when callbacks fire, so every cached reward ad reports to
     * the sign of the most recent show call and reloads that call's unit.
     */
    public static String rewardVideoSign;
    public static String rewardVideoAdId;


    public static void loadRewardVideoAd(String ad_id, Context context) {

        if (rewardVideoAdHashMap == null) {
            rewardVideoAdHashMap = new HashMap<>();
        }
        // A new load is skipped only when a ready ad for this unit is already cached; otherwise a
        // fresh instance is created.
        if (rewardVideoAdHashMap.get(ad_id) == null || !rewardVideoAdHashMap.get(ad_id).isAdReady()) {
            ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(context, ad_id);
            rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    System.out.println("AdUtils.onRewardedVideoAdLoaded");
                    // The ad enters the cache only after a successful load; a failed load is just
                    // logged, so a later show for this unit reports ERROR.
                    rewardVideoAdHashMap.put(ad_id, rewardVideoAd);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorInfo) {
                    System.out.println("AdUtils.onRewardedVideoAdFailed" + errorInfo.getCode() + "::::::" + errorInfo.getPlatformMSG());

                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorInfo, ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    //回传SDK
                    CocosCallback.callBack(rewardVideoSign, "CLOSE");
                    //自动加载下一条广告
                    if (TopOnInit.getInstance().isNextCash()) {
                        // Runs only when nextCash is on, and reloads the unit recorded by the last
                        // show call rather than this listener's ad_id.
                        loadRewardVideoAd(rewardVideoAdId, GameConfig.getActivity());
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {

                }

                @Override
                public void onReward(ATAdInfo entity) {
                    //回传SDK
                    CocosCallback.callBack(rewardVideoSign, "ONREWARD");

                }
            });
            rewardVideoAd.load();
        }

    }

    public static void showRewardVideoAd(String rewardVideoAdId, Activity activity, String rewardVideoSign) {
        // The sign and unit are stored before showing, so the ad's callbacks report to this call.
        // A ready ad is shown once and dropped from the cache; otherwise ERROR is sent at once and
        // no load is started.
        AdUtils.rewardVideoSign = rewardVideoSign;
        AdUtils.rewardVideoAdId = rewardVideoAdId;
        Utils.log(rewardVideoAdId);
        if (rewardVideoAdHashMap != null
                && rewardVideoAdHashMap.get(rewardVideoAdId) != null
                && rewardVideoAdHashMap.get(rewardVideoAdId).isAdReady()) {
            rewardVideoAdHashMap.get(rewardVideoAdId).show(activity);
            rewardVideoAdHashMap.remove(rewardVideoAdId);
        } else {
            CocosCallback.callBack(rewardVideoSign, "ERROR");
        }

    }

    /**
     * Uses the same readiness test as showRewardVideoAd but has no side effects; returns false
     * before any load has created the map.
     */
    public static boolean queryCashRewardVideoA(String ad_id) {
        if (rewardVideoAdHashMap != null && rewardVideoAdHashMap.get(ad_id) != null && rewardVideoAdHashMap.get(ad_id).isAdReady()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Interstitial counterparts of the reward cache and of its last-shown sign and unit, used the
     * same way.
     */
    private static HashMap<String, ATInterstitial> atInterstitialHashMap;
    private static String interstitialSign;
    private static String interstitialAdId;


    public static void loadInterstitialAd(String ad_id, Context context) {
        if (atInterstitialHashMap == null) {
            atInterstitialHashMap = new HashMap<>();
        }
        if (atInterstitialHashMap.get(ad_id) == null || !atInterstitialHashMap.get(ad_id).isAdReady()) {
            ATInterstitial interstitial = new ATInterstitial(context, ad_id);
            interstitial.setAdListener(new ATInterstitialListener() {

                @Override
                public void onInterstitialAdLoaded() {
                    atInterstitialHashMap.put(ad_id, interstitial);
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {

                    System.out.println("AdUtils.onInterstitialAdLoadFail" + adError.getPlatformMSG());
                    // Reports the platform error text under the sign of the last show. Before any
                    // show that sign is null, and because putMapStr refuses empty keys,
                    // CocosCallback finds no record and only logs.
                    CocosCallback.callBack(interstitialSign, adError.getPlatformMSG());
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    // SHOW and CLOSE go to the last-shown sign; after a close, the last-shown unit
                    // is reloaded when nextCash is on.
                    CocosCallback.callBack(interstitialSign, "SHOW");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    CocosCallback.callBack(interstitialSign, "CLOSE");
                    if (TopOnInit.getInstance().isNextCash()) {
                        loadInterstitialAd(interstitialAdId, GameConfig.getActivity());
                    }
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {

                }
            });
            interstitial.load();

        }


    }

    public static void showInterstitialAd(String interstitialAdId, Activity activity, String interstitialSign) {
        AdUtils.interstitialSign = interstitialSign;
        AdUtils.interstitialAdId = interstitialAdId;
        // A ready interstitial is shown once and removed from the cache; otherwise ERROR is sent
        // straight away and nothing is loaded.
        if (atInterstitialHashMap != null && atInterstitialHashMap.get(interstitialAdId) != null && atInterstitialHashMap.get(interstitialAdId).isAdReady()) {
            atInterstitialHashMap.get(interstitialAdId).show(activity);
            atInterstitialHashMap.remove(interstitialAdId);
        } else {
            CocosCallback.callBack(interstitialSign, "ERROR");
        }
    }

    /**
     * Readiness check with no side effects that matches showInterstitialAd; returns false until
     * the map exists.
     */
    public static boolean queryCashInterstitialAd(String ad_id) {
        if (atInterstitialHashMap != null && atInterstitialHashMap.get(ad_id) != null && atInterstitialHashMap.get(ad_id).isAdReady()) {
            return true;
        } else {
            return false;
        }
    }


}
