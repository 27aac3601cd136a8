/*
 * Configures and starts the TopOn (AnyThink) ad SDK and preloads ad units, through a lazily
 * created singleton used in builder style. init separates WebView data directories, asks for GDPR
 * consent on EU traffic, starts the SDK and registers lifecycle callbacks that keep GameConfig's
 * current activity up to date. The unit-ID and flag setters must run before setActivity, which
 * preloads ads when startCash is set. AdUtils reads isNextCash to decide whether to reload an ad
 * after it closes.
 */
package com.galtetec.toponsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.NetTrafficeCallback;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.toponsdk.adUtils.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TopOnInit {
    private static TopOnInit topOnInit;

    /**
     * Created on the first call without locking; later calls return the same instance.
     */
    public static TopOnInit getInstance() {
        if (topOnInit == null) {
            topOnInit = new TopOnInit();
        }
        return topOnInit;
    }

    public TopOnInit init(Application application, String appID, String appKey) {
        // From Android 9 a WebView data directory cannot be shared by several processes, so any
        // process other than the main one (named after the package) gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = application.getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // The EU check answers asynchronously, and an error is only logged; the SDK setup below
        // runs without waiting for the answer.
        ATSDK.checkIsEuTraffic(application, new NetTrafficeCallback() {
            @Override
            public void onResultCallback(boolean isEuTraffic) {
                if (isEuTraffic) {
                    // EU traffic with GDPR level 2: ask the user for consent
                    if (ATSDK.getGDPRDataLevel(application) == 2){
                        ATSDK.showGdprAuth(application);
                    }
                }
            }

            @Override
            public void onErrorCallback(String errorMsg) {
                Log.i("Demoapplication", "onErrorCallback:" + errorMsg);
            }
        });
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(application, appID, appKey);
        ATSDK.integrationChecking(application);
        registerActivity(application);
        return this;
    }

    private void registerActivity(Application application) {
        // Created, started and resumed events all record the activity in GameConfig, so it holds
        // the most recent one; pause, stop and destroy leave it unchanged.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                GameConfig.setActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                GameConfig.setActivity(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                GameConfig.setActivity(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }


    //激励视频广告unitID
    private List<String> rewardVideoList;


    public TopOnInit rewardVideoAdId(String... args) {

        // Each call replaces the previous list; calling with no arguments leaves an empty list, so
        // no reward ads are preloaded.
        rewardVideoList = new ArrayList<>(args.length);
        Collections.addAll(rewardVideoList, args);
        return this;
    }
    //最大缓存广告的数量
    private int MAXAD = 3;

    //插屏广告unitID
    private List<String> interstitialAdList;

    public TopOnInit interstitialAdId(String... args) {
        interstitialAdList = new ArrayList<>(args.length);
        Collections.addAll(interstitialAdList, args);

        return this;
    }

    /**
     * When true, setActivity preloads ads; when false, it only records the activity.
     */
    private boolean startCash = false;

    public TopOnInit isStartCash(boolean startCash) {
        this.startCash = startCash;
        return this;
    }

    /**
     * Read by AdUtils after an ad closes to decide whether to load the next one.
     */
    private boolean nextCash = false;

    public TopOnInit isNextCash(boolean nextCash) {
        this.nextCash = nextCash;
        return this;
    }


    public void setActivity(Activity activity) {
        GameConfig.setActivity(activity);
        // Lists that were never set are replaced by empty ones, so the loops below do nothing.
        if (interstitialAdList == null) {
            interstitialAdList = new ArrayList<>();
        }
        if (rewardVideoList == null) {
            rewardVideoList = new ArrayList<>();
        }
        if (startCash) {
            // Lists of equal size are loaded in pairs in one loop; otherwise each list gets its
            // own loop. Either way at most MAXAD entries per list are loaded. For example, 5
            // reward IDs and 2 interstitial IDs load reward indices 0 to 2 and interstitial
            // indices 0 and 1.
            if (interstitialAdList.size() == rewardVideoList.size()) {
                for (int i = 0; i < rewardVideoList.size(); i++) {
                    if (i < MAXAD) {
                        AdUtils.loadRewardVideoAd(rewardVideoList.get(i), activity);
                        AdUtils.loadInterstitialAd(interstitialAdList.get(i), activity);
                    } else {
                        break;
                    }
                }
            } else {
                for (int i = 0; i < rewardVideoList.size(); i++) {
                    if (i < MAXAD) {
                        AdUtils.loadRewardVideoAd(rewardVideoList.get(i), activity);
                    } else {
                        break;
                    }
                }
                for (int i = 0; i < interstitialAdList.size(); i++) {
                    if (i < MAXAD) {
                        AdUtils.loadInterstitialAd(interstitialAdList.get(i), activity);
                    } else {
                        break;
                    }
                }
            }

        }

    }


    public boolean isStartCash() {
        return startCash;
    }

    public boolean isNextCash() {
        return nextCash;
    }
}
