// Stand-in for the TopOn (AnyThink) ad SDK: a rewarded video of one unit. A load succeeds once
// ATSDK.init has run and the unit id is not empty; a show plays it through at once. Every
// listener call is posted to the main looper.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String unitId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError error = ATSDK.loadError(unitId);
        ATSDK.post(() -> {
            if (error != null) {
                listener.onRewardedVideoAdFailed(error);
            } else {
                ready = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo();
        ATSDK.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
