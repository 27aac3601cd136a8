/*
 * Dispatches JSON requests from the Cocos game layer to Google Play billing. The entry method
 * parses signStr, reads the request's playType, and routes to a purchase, a saved-order lookup, a
 * consumption or a purchase-history query. Each branch hands the original signStr on to
 * GooglePlayUtils or CocosCallback, so the reply goes back with the same request string. Purchase
 * results arrive asynchronously through a PlayInterface callback. The saved-order lookup reads the
 * order JSON that GooglePlayUtils stored after a purchase.
 */
package com.galtetec.googleplaysdk.manger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.billingclient.api.Purchase;
import com.galtetec.googleplaysdk.bean.GooglePlayBean;
import com.galtetec.googleplaysdk.bean.GooglePlayJsonBean;
import com.galtetec.googleplaysdk.bean.PlayDataBean;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.utils.GooglePlayUtils;
import com.galtetec.interactivesdk.bean.CocosBean;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.gamecallback.CocosCallback;
import com.galtetec.interactivesdk.utils.SharedPreferencesUtils;
import com.galtetec.interactivesdk.utils.Utils;

public class GooglePlayManager {


    /**
     * @description: 解析json内容操作
     * @param: [signStr]
     * @return: void
     */
    public static void GooglePlayManager(String signStr) {
        /**
         * 解jsons码  信息
         */
        CocosBean<GooglePlayBean> cocosBean = JSON.parseObject(Utils.getMapStr(signStr).toString(), new TypeReference<CocosBean<GooglePlayBean>>() {
        });
        // The parsed form is used only to choose the branch and read playId or playToken; every
        // branch still receives the raw signStr for its callback.
        GooglePlayBean result_shop = cocosBean.getResult();
        // playType is matched in upper case exactly, and any other value falls through with no
        // callback at all. SUBS and INAPP differ only in the billing type string passed on.
        switch (result_shop.playType) {
            case "SUBS":
                googlePlay(result_shop.getPlayId(), GooglePlayUtils.SUBS, signStr);
                break;
            case "INAPP":
                googlePlay(result_shop.getPlayId(), GooglePlayUtils.INAPP, signStr);
                break;
            case "GETPLAYJSON":
                getPlayJson(signStr);
                break;
            case "CONSUMPTION":
                // The request's playToken is passed on as the purchase token to consume.
                consumption(signStr, result_shop.getPlayToken());
                break;
            case "QUERYPURCHASES":
                queryPurchases(signStr);
                break;
        }
    }



    /**
     * @description: 谷歌支付
     * @param: [shopId, type, signStr]
     * @return: void
     */
    private static void googlePlay(String shopId, String type, String signStr) {

        GooglePlayUtils.googlePlay(GameConfig.getActivity(), shopId, type, new PlayInterface() {
            @Override
            public void fail(int code, String msg) {
                // A failure reaches the game only as the string ERROR; the message is just logged
                // and the code is dropped.
                CocosCallback.callBack(signStr, "ERROR");
                Utils.log(msg);
            }

            @Override
            public void succ(Purchase purchase) {
                String purchaseToken = purchase.getPurchaseToken();
                String signature = purchase.getSignature();
                // Purchase details come from parsing the store's original JSON. Token and
                // signature are read separately from Purchase and bundled with them.
                GooglePlayJsonBean googlePlayJsonBean = JSON.parseObject(purchase.getOriginalJson(), GooglePlayJsonBean.class);
                PlayDataBean playDataBean = new PlayDataBean(googlePlayJsonBean, purchaseToken, signature);
                CocosCallback.callBack(signStr, playDataBean);

            }
        });

    }

    /**
     * @description: 获取保存的订单json
     * @param: [signStr]
     * @return: void
     */
    private static void getPlayJson(String signStr) {
        //返回程序调用
        String playJson = SharedPreferencesUtils.getParam(GameConfig.getActivity(), GooglePlayUtils.SpKey, "nul").toString();

        // The default nul means nothing was saved; that value, or an empty string, is sent back as
        // a plain string instead of a parsed bean.
        if (playJson.equals("") || playJson.equals("nul")) {
            CocosCallback.callBack(signStr, playJson);
        } else {
            GooglePlayJsonBean googlePlayJsonBean = JSON.parseObject(playJson, GooglePlayJsonBean.class);
            CocosCallback.callBack(signStr, googlePlayJsonBean);
        }
        // clearAll is called for SpKey after either branch, whether or not an order was found.
        SharedPreferencesUtils.clearAll(GameConfig.getActivity(), GooglePlayUtils.SpKey);
    }

    /**
     * @description: 消耗操作
     * @param: [signStr, playToken]
     * @return: void
     */
    private static void consumption(String signStr, String playToken) {
        GooglePlayUtils.consumption(playToken, signStr);
    }


    public static void queryPurchases(String signStr) {
        GooglePlayUtils.queryPurchases(signStr);
    }


}
