/*
 * Exercises the TopOn side against the ad SDK classes on the main looper. It covers TopOnInit, the
 * preloading of unit lists, game requests for rewarded video and interstitials, reuse of cached
 * ads, the single host-side ads and the banner. setUp initialises TopOnInit with both cache flags
 * off and builds an activity. idle() runs work posted to the main thread and follows every
 * request, because ad callbacks arrive through the looper. Private static fields of AdUtils are
 * read by reflection to see which ad object is cached.
 */
package com.galtetec.toponsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.galtetec.interactivesdk.InteractiveManager;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.toponsdk.adUtils.AdUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {
    private final List<String> answers = new ArrayList<>();
    private Application application;
    private Activity activity;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Test traffic is set outside the EU, so the init below shows no consent form.
        ATSDK.setTestTraffic(false, 0);
        // With both flags off, nothing is preloaded or reloaded unless a test turns a flag on; the
        // singleton keeps these flags between tests.
        TopOnInit.getInstance().isStartCash(false).isNextCash(false).init(application, "app", "key");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameConfig.setGameResultsInterFace(answers::add);
        // Runs the work posted by init and by the activity's creation before any test body.
        idle();
    }

    @Test
    public void initTracksTheCurrentActivityAndAsksConsentOnlyForEuTrafficAtLevelTwo() {
        // GameConfig follows the newest activity, even one that is only created and not yet
        // resumed.
        assertSame(activity, GameConfig.getActivity());
        Activity next = Robolectric.buildActivity(Activity.class).create().get();
        assertSame(next, GameConfig.getActivity());

        // Each case is {EU traffic, level two}. Only {true, true} shows the form, hence c[0] &&
        // c[1]; for example {true, false} sets level 1 and shows no form.
        boolean[][] cases = {{true, true}, {true, false}, {false, true}};
        for (boolean[] c : cases) {
            ATSDK.setTestTraffic(c[0], c[1] ? 2 : 1);
            TopOnInit.getInstance().init(application, "app", "key");
            idle();
            assertEquals(c[0] && c[1], ATSDK.isGdprAuthShown());
        }
    }

    @Test
    public void setActivityPreloadsPairsUpToThreeOrEachListCappedApart() {
        TopOnInit.getInstance().rewardVideoAdId("pr0", "pr1", "pr2", "pr3")
                .interstitialAdId("pi0", "pi1", "pi2", "pi3").setActivity(activity);
        idle();
        // With isStartCash still off, setActivity preloads nothing.
        assertFalse(AdUtils.queryCashRewardVideoA("pr0"));

        TopOnInit.getInstance().isStartCash(true).setActivity(activity);
        idle();
        for (int i = 0; i < 4; i++) {
            // With isStartCash on and four ids per list, the first three of each list are cached
            // and pr3 and pi3 are not.
            assertEquals(i < 3, AdUtils.queryCashRewardVideoA("pr" + i));
            assertEquals(i < 3, AdUtils.queryCashInterstitialAd("pi" + i));
        }

        // Five reward ids and two interstitial ids: the reward list is still capped at three while
        // both interstitials load, so each list is capped on its own.
        TopOnInit.getInstance().rewardVideoAdId("ur0", "ur1", "ur2", "ur3", "ur4")
                .interstitialAdId("ui0", "ui1").setActivity(activity);
        idle();
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 3, AdUtils.queryCashRewardVideoA("ur" + i));
        }
        assertTrue(AdUtils.queryCashInterstitialAd("ui0") && AdUtils.queryCashInterstitialAd("ui1"));
    }

    @Test
    public void rewardedVideoFromTheGame() {
        send("rv-load", "LOADREWARDVIDEO", "rv");
        // Loading caches the unit and sends no answer, so the list below holds only the show's
        // answers.
        assertTrue(AdUtils.queryCashRewardVideoA("rv"));

        TopOnInit.getInstance().isNextCash(true);
        send("rv-show", "SHOWREWARDVIDEO", "rv");
        // A rewarded show answers ONREWARD and then CLOSE under the show's identifier; with
        // isNextCash on, a new ad is cached after the close.
        assertEquals(List.of(answer("rv-show", "ONREWARD"), answer("rv-show", "CLOSE")), answers);
        assertTrue(AdUtils.queryCashRewardVideoA("rv"));

        TopOnInit.getInstance().isNextCash(false);
        send("rv-show2", "SHOWREWARDVIDEO", "rv");
        // With isNextCash off, the show empties the cache, so the third show answers ERROR.
        assertFalse(AdUtils.queryCashRewardVideoA("rv"));
        answers.clear();
        send("rv-show3", "SHOWREWARDVIDEO", "rv");
        assertEquals(List.of(answer("rv-show3", "ERROR")), answers);
    }

    @Test
    public void interstitialFromTheGame() {
        send("in-load", "LOADINTERSTITIAL", "in");
        assertTrue(AdUtils.queryCashInterstitialAd("in"));
        send("in-show", "SHOWINTERSTITIAL", "in");
        // The interstitial show answers SHOW and then CLOSE. isNextCash is off from setUp, so the
        // cache is empty afterwards.
        assertEquals(List.of(answer("in-show", "SHOW"), answer("in-show", "CLOSE")), answers);
        assertFalse(AdUtils.queryCashInterstitialAd("in"));

        answers.clear();
        send("in-show2", "SHOWINTERSTITIAL", "in");
        send("in-load2", "LOADINTERSTITIAL", "");
        // The failed show answers ERROR, and the load with an empty unit id answers "empty unit
        // id"; the test expects both under in-show2's identifier.
        assertEquals(List.of(answer("in-show2", "ERROR"), answer("in-show2", "empty unit id")), answers);
    }

    @Test
    public void preloadKeepsAReadyCachedAdAndReplacesOneNoLongerReady() throws Exception {
        send("st-rv", "LOADREWARDVIDEO", "stale_rv");
        send("st-in", "LOADINTERSTITIAL", "stale_in");
        Map<?, ?> rewardVideoAds = (Map<?, ?>) field("rewardVideoAdHashMap");
        Map<?, ?> interstitials = (Map<?, ?>) field("atInterstitialHashMap");
        ATRewardVideoAd rewardVideoAd = (ATRewardVideoAd) rewardVideoAds.get("stale_rv");
        ATInterstitial interstitial = (ATInterstitial) interstitials.get("stale_in");
        send("st-rv2", "LOADREWARDVIDEO", "stale_rv");
        send("st-in2", "LOADINTERSTITIAL", "stale_in");
        // Loading a unit that is already cached and ready keeps the very same object.
        assertSame(rewardVideoAd, rewardVideoAds.get("stale_rv"));
        assertSame(interstitial, interstitials.get("stale_in"));

        // Shown outside the cache's rules, the cached ads stand for ones that expired there.
        rewardVideoAd.show(activity);
        interstitial.show(activity);
        send("st-rv3", "LOADREWARDVIDEO", "stale_rv");
        send("st-in3", "LOADINTERSTITIAL", "stale_in");
        // The shown ads are no longer ready, so the next loads replace them and the units are
        // cached again.
        assertTrue(AdUtils.queryCashRewardVideoA("stale_rv") && AdUtils.queryCashInterstitialAd("stale_in"));
    }

    @Test
    public void hostSideSingleAdsShowAndReloadAfterClose() throws Exception {
        // The single-ad calls keep one rewarded video and one interstitial in the fields
        // mRewardVideoAd and mInterstitialAd.
        AdUtils.loadRewardVideoAd(activity, "single_rv");
        AdUtils.loadInterstitialAd(activity, "single_in");
        idle();
        ATRewardVideoAd rewardVideoAd = (ATRewardVideoAd) field("mRewardVideoAd");
        ATInterstitial interstitial = (ATInterstitial) field("mInterstitialAd");
        assertTrue(rewardVideoAd.isAdReady() && interstitial.isAdReady());

        AdUtils.showRewardVideoAd(activity);
        AdUtils.showInterstitialAd(activity);
        // Showing makes both ads not ready; once the looper runs their close callbacks, both are
        // loaded again.
        assertFalse(rewardVideoAd.isAdReady() || interstitial.isAdReady());
        idle();
        assertTrue(rewardVideoAd.isAdReady() && interstitial.isAdReady());
    }

    @Test
    public void bannerShowsInTheContainerLeavesItWhenClosedAndIsDestroyed() {
        RelativeLayout container = new RelativeLayout(activity);
        container.setVisibility(View.GONE);
        AdUtils.setRelativeLayout(container);

        // showBanner puts the banner into the container given to setRelativeLayout, makes the
        // container visible and sizes the banner to the screen width.
        AdUtils.showBanner(activity, "banner");
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        ATBannerView banner = (ATBannerView) container.getChildAt(0);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);
        assertEquals(1, banner.getChildCount());
        // The banner's one child closes it, and closing removes the banner from the container.
        banner.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());

        AdUtils.showBanner(activity, "banner");
        // Hiding the banner right after a second showBanner, before the looper runs, leaves the
        // container empty and GONE again.
        AdUtils.displyBanner();
        idle();
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    /**
     * Builds an AD request and runs the looper so its callbacks and answers arrive before the
     * caller's asserts.
     */
    private void send(String identifier, String adType, String adId) {
        InteractiveManager.InteractiveManager("{\"identifier\":\"" + identifier + "\",\"type\":\"AD\","
                + "\"result\":{\"adType\":\"" + adType + "\",\"adId\":\"" + adId + "\"}}");
        idle();
    }

    /**
     * The exact JSON string the game receives for a string result.
     */
    private static String answer(String identifier, String result) {
        return "{\"identifier\":\"" + identifier + "\",\"result\":\"" + result + "\"}";
    }

    /**
     * Reads a private static field of AdUtils; get(null) works because the field is static.
     */
    private static Object field(String name) throws Exception {
        Field field = AdUtils.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
