// Stand-in for the TopOn (AnyThink) ad SDK: a rewarded video of one unit; a show plays start, end,
// reward and close.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATStubAd;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd extends ATStubAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String unitId) {
        super(unitId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onFailed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void onPlayed(ATAdInfo info) {
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
