/*
 * Shared helpers for the SDK: error-level logging, a bounded key-value store that other classes
 * use to hold callback records, JSON-to-map copies, and caching of the Google advertising ID in
 * shared preferences. The store keeps a parallel key list in insertion order, so the oldest key
 * can be evicted once the map grows past 100 entries.
 */
package com.galtetec.interactivesdk.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galtetec.interactivesdk.bean.ResultBean;
import com.galtetec.interactivesdk.config.GameConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Utils {
    private static final String TAG = "Utils";

    public static void log(Object msg) {
        Log.e(TAG, msg + "");
    }

    /**
     * Map and list are created together on the first getMap call and must stay in step; putMapStr
     * calls getMap before it touches list, so list is never null there.
     */
    private static Map<String,Object> map;
    private static List<String> list;
    private static Map<String, Object> getMap(){
        if (map == null){
            map = new HashMap<>();
            list = new ArrayList<>();
        }
        return map;
    }

    public static void putMapStr(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            log("key 不能为空");
            return;
        }
        getMap().put(key, value);
        // Removing the key and then appending it moves a re-put key to the end of the list, so it
        // is evicted last.
        list.remove(key);
        list.add(key);
        try {
            // Example: the 101st distinct key makes the size 101, so the key at list index 0 (the
            // first one put) is removed from both, leaving 100.
            if (getMap().size() > 100) {
                remoMap(list.get(0));
                list.remove(0);
            }
        } catch (Exception e) {
        }
    }

    public static Object getMapStr(String key) {
        return getMap().get(key);
    }

    public static void remoMap(String key) {
        getMap().remove(key);
        log("执行删除");
    }

    public static String toJsonResult(String identifier, Object obj) {
        ResultBean resultBean = new ResultBean(identifier, obj);
        return JSON.toJSONString(resultBean);
    }


    public static Map<String, Object> getJsonMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        Set<Map.Entry<String, Object>> entry = jsonObject.entrySet();
        for (Map.Entry<String, Object> en : entry) {
            log(en.getKey());
            map.put(en.getKey(), en.getValue());
        }
        return map;
    }

    public static Map<String, String> getJsonMapStr(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        Set<Map.Entry<String, Object>> entry = jsonObject.entrySet();
        for (Map.Entry<String, Object> en : entry) {
            log(en.getKey());
            // A null JSON value makes toString throw a NullPointerException.
            map.put(en.getKey(), en.getValue().toString());
        }
        return map;
    }

    public static void getGaid(Activity activity) {
         Object gaid= SharedPreferencesUtils.getParam(GameConfig.getActivity(),"gaid","nul");

        // The default "nul" means no ID is stored yet. The lookup then runs on a one-off
        // background thread, and shutdown lets that queued task finish. Only a non-empty ID is
        // saved, so a failed lookup runs again on the next call.
        if ("nul".equals(gaid.toString())){
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(new Runnable() {
                public void run() {
                    try {
                        String googleAdId = DeviceUtils.getGoogleAdId(activity);
                        if (!TextUtils.isEmpty(googleAdId)) {
                            Utils.log("Utils.run" + googleAdId);
                            SharedPreferencesUtils.setParam(GameConfig.getActivity(),"gaid",googleAdId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            executorService.shutdown();
        }else {
            log("Utils.run"+  SharedPreferencesUtils.getParam(GameConfig.getActivity(),"gaid","nul"));
        }

    }

}
