// Stand-in for the TopOn (AnyThink) ad SDK: an interstitial of one unit; a show is shown and closed.
package com.anythink.interstitial.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStubAd;
import com.anythink.core.api.AdError;

public class ATInterstitial extends ATStubAd {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void onPlayed(ATAdInfo info) {
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
