/*
 * Parses the game's sign string into a Umeng request and, for type UMEVENT, sends a custom event
 * whose name is umKey and whose parameters come from umValue, through UmInit with the game
 * activity; any other type does nothing.
 */
package com.galtetec.umengsdk.manger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galtetec.interactivesdk.bean.CocosBean;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;
import com.galtetec.umengsdk.bean.UmEventBean;
import com.galtetec.umengsdk.init.UmInit;

import java.util.Map;

public class UmengManager {
    //umeng 统一调用接口
    public static void UmengManager(String signStr){
        // The TypeReference keeps the generic type, so getResult() returns a UmEventBean.
        CocosBean<UmEventBean> cocosBean = JSON.parseObject(Utils.getMapStr(signStr).toString(), new TypeReference<CocosBean<UmEventBean>>() {});
        switch (cocosBean.getResult().getUmType()) {
            case "UMEVENT"://发送自定义事件
                // umValue must be a JSON object here, because it is cast to JSONObject before
                // being turned into a map.
                event(Utils.getJsonMap((JSONObject) cocosBean.getResult().getUmValue()),cocosBean.getResult().getUmKey());
                break;
        }

    }

    /**
     * 发送自定义事件
     * @param bundle 事件参数
     * @param name 事件名
     */

    private static void event(Map<String,Object> bundle,String name){

        UmInit.getInstance().event(GameConfig.getActivity(),bundle,name);
        Utils.log("添加自定义事件"+name);
    }


}
