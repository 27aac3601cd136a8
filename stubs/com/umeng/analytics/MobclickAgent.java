// Stand-in for the Umeng analytics SDK, which no registry here serves: nothing is sent anywhere.
// It keeps and logs each custom event it is sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(new AbstractMap.SimpleEntry<>(eventId, map));
        Log.i("MobclickAgent", "event " + eventId + " " + map);
    }

    /** The events sent so far, oldest first: name and map. */
    public static List<Map.Entry<String, Map<String, Object>>> getEvents() {
        return events;
    }
}
