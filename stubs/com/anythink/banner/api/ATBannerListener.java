// Stand-in for the TopOn (AnyThink) ad SDK: banner callbacks.
package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stub banners fire only loaded, failed, show and close.
 */
public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError errorInfo);

    void onBannerClicked(ATAdInfo entity);

    void onBannerShow(ATAdInfo entity);

    void onBannerClose(ATAdInfo entity);

    void onBannerAutoRefreshed(ATAdInfo entity);

    void onBannerAutoRefreshFail(AdError errorInfo);
}
