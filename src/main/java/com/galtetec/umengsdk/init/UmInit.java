/*
 * Lazily created singleton that forwards a named custom event and its parameter map to Umeng's
 * MobclickAgent.
 */
package com.galtetec.umengsdk.init;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmInit {
    private static UmInit umInit;

    public static UmInit getInstance() {
        if (umInit == null) {
            umInit = new UmInit();
        }
        return umInit;
    }

    /**
     * 发送自定义事件
     */
    public void event(Context context, Map<String, Object> map, String name) {
        // The event name is this method's last parameter but the second argument of onEventObject.
        MobclickAgent.onEventObject(context, name, map);
    }
}
