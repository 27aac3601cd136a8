// Stand-in for the TopOn (AnyThink) ad SDK: a banner view. A load succeeds once ATSDK.init has run
// and the unit id is not empty; the loaded banner is one grey block whose click stands for the
// user's close. Listener calls are posted to the main looper, and none come after destroy.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String unitId;
    private ATBannerListener listener;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError error = ATSDK.loadError(unitId);
        ATSDK.post(() -> {
            if (destroyed) {
                return;
            }
            if (error != null) {
                listener.onBannerFailed(error);
                return;
            }
            View ad = new View(getContext());
            ad.setBackgroundColor(Color.GRAY);
            ad.setOnClickListener(v -> {
                if (!destroyed) {
                    listener.onBannerClose(new ATAdInfo());
                }
            });
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, 150));
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo());
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
