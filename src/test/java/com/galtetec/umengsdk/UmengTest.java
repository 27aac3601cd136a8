/*
 * Checks that a UMEVENT request reaches Umeng. The last recorded event must have umKey as its name
 * and umValue's object as its parameters, with 3 kept as an Integer.
 */
package com.galtetec.umengsdk;

import static org.junit.Assert.assertEquals;

import com.galtetec.interactivesdk.InteractiveManager;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UmengTest {

    @Test
    public void gameEventReachesUmengWithItsNameAndValues() {
        InteractiveManager.InteractiveManager("{\"identifier\":\"um-1\",\"type\":\"UM\",\"result\":"
                + "{\"umType\":\"UMEVENT\",\"umKey\":\"level_up\",\"umValue\":{\"level\":3,\"mode\":\"hard\"}}}");

        List<Map.Entry<String, Map<String, Object>>> events = MobclickAgent.getEvents();
        Map.Entry<String, Map<String, Object>> last = events.get(events.size() - 1);
        assertEquals("level_up", last.getKey());
        assertEquals(Map.of("level", 3, "mode", "hard"), last.getValue());
    }
}
