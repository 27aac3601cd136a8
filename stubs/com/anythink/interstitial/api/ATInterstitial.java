// Stand-in for the TopOn (AnyThink) ad SDK: an interstitial of one unit. A load succeeds once
// ATSDK.init has run and the unit id is not empty; a show is shown and closed at once. Every
// listener call is posted to the main looper.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String unitId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError error = ATSDK.loadError(unitId);
        ATSDK.post(() -> {
            if (error != null) {
                listener.onInterstitialAdLoadFail(error);
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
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
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
