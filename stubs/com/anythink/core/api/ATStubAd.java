// Stand-in for the TopOn (AnyThink) ad SDK: what its rewarded video and interstitial share here. A
// load succeeds once ATSDK.init has run and the unit id is not empty; a shown ad plays through at
// once and is no longer ready. Every listener call is posted to the main looper.
package com.anythink.core.api;

import android.app.Activity;

public abstract class ATStubAd {
    private final String unitId;
    private boolean ready;

    protected ATStubAd(String unitId) {
        this.unitId = unitId;
    }

    public void load() {
        AdError error = ATSDK.loadError(unitId);
        ATSDK.post(() -> {
            if (error != null) {
                onFailed(error);
            } else {
                ready = true;
                onLoaded();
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
        ATSDK.post(() -> onPlayed(info));
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(AdError error);

    protected abstract void onPlayed(ATAdInfo info);
}
