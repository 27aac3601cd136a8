package com.galtetec.toponsdk.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galtetec.interactivesdk.bean.CocosBean;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;
import com.galtetec.toponsdk.adUtils.AdUtils;
import com.galtetec.toponsdk.bean.AdDetialiBean;

public class ToponManager {

    //topon 广告统一调用接口，其他类型不处理
    public static void ToponManager(String signStr) {
        CocosBean<AdDetialiBean> cocosBean = JSON.parseObject(Utils.getMapStr(signStr).toString(), new TypeReference<CocosBean<AdDetialiBean>>() {});
        // Switching on a String throws NullPointerException when adType is null, and any value
        // other than these four is ignored, with nothing loaded or shown.
        switch (cocosBean.getResult().getAdType()){
            case "LOADINTERSTITIAL"://加载插屏
                AdUtils.loadInterstitialAd(cocosBean.getResult().getAdId(), GameConfig.getActivity());
                break;
            case "SHOWINTERSTITIAL"://展示插屏
                // Show calls also get the sign, so the ad's callbacks answer this request, while
                // load calls get only the ad id and activity.
                AdUtils.showInterstitialAd(cocosBean.getResult().getAdId(), GameConfig.getActivity(),signStr);
                break;
            case "LOADREWARDVIDEO"://加载视频
                AdUtils.loadRewardVideoAd(cocosBean.getResult().getAdId(), GameConfig.getActivity());
                break;
            case "SHOWREWARDVIDEO"://展示视频
                AdUtils.showRewardVideoAd(cocosBean.getResult().getAdId(), GameConfig.getActivity(),signStr);
                break;
        }

    }


}
