/*
 * Reports an ad or game event back to the host: the sign selects a JSON record stored earlier with
 * Utils.putMapStr, which is parsed into a CocosBean. Records typed SKIP are dropped; otherwise the
 * bean's identifier and msg become a JSON result that goes to the registered GameConfig results
 * interface, if there is one.
 */
package com.galtetec.interactivesdk.gamecallback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galtetec.interactivesdk.bean.CocosBean;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;

public class CocosCallback {
//回传游戏接口

    /**
     * @param sign 每条数据的id
     * @param msg 回传了数据
     */
    public static void callBack(String sign,Object msg){
        if (Utils.getMapStr(sign) == null) {
            Utils.log("找不到需要回传得参数");
            return;
        }
        String data = Utils.getMapStr(sign).toString();
        if (TextUtils.isEmpty(data)) {
            Utils.log("找不到需要回传得参数");
            return;
        }
        // The stored value's toString must be JSON that maps onto CocosBean.
        CocosBean bean = JSON.parseObject(data, CocosBean.class);
        if ("SKIP".equals(bean.getType())){
            Utils.log("不通知");
            return;
        } else {
            Utils.log(msg);
            String result = Utils.toJsonResult(bean.getIdentifier(), msg);
            Utils.log("回传得数据" + result);
            //回传SDK
            if(GameConfig.getGameResultsInterFace()!=null){
                GameConfig.getGameResultsInterFace().gameResults(result);
            }
        }

    }
}
