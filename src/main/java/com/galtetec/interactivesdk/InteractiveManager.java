/*
 * Entry point for every game request. The raw request is stored in Utils under a fresh random
 * sign, and the first key found in its result object (adType, then umType, then playType) picks
 * the TopOn, Umeng or Google Play manager. That manager is handed only the sign and reads the
 * request back from the store.
 */
package com.galtetec.interactivesdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetec.googleplaysdk.manger.GooglePlayManager;
import com.galtetec.interactivesdk.utils.Utils;
import com.galtetec.toponsdk.manager.ToponManager;
import com.galtetec.umengsdk.manger.UmengManager;

import java.util.UUID;

public class InteractiveManager {

    //游戏统一调用入口：保存请求，按 result 的键交给对应的 manager
    public static void InteractiveManager(String gameParams) {
        // A random UUID keeps requests apart while they wait for their answers; CocosCallbackTest
        // shows that an unknown sign gets no answer.
        String sign = UUID.randomUUID().toString();
        Utils.putMapStr(sign, gameParams);
        // The request is already stored before this parse. A request with no result object makes
        // getJSONObject return null, so the next line throws NullPointerException.
        JSONObject result = JSON.parseObject(gameParams).getJSONObject("result");
        if (result.containsKey("adType")) {
            ToponManager.ToponManager(sign);
        } else if (result.containsKey("umType")) {
            UmengManager.UmengManager(sign);
        } else if (result.containsKey("playType")) {
            // A result with none of the three keys stays stored but reaches no manager and is
            // never answered.
            GooglePlayManager.GooglePlayManager(sign);
        }
    }
}
