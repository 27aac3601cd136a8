/*
 * Checks three parts of Utils: the sign-to-request store and its size limit, the conversion of
 * JSON objects to maps, and the background read of the advertising id into preferences under gaid.
 */
package com.galtetec.interactivesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.galtetec.interactivesdk.config.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void storeRefusesEmptyKeysAndEvictsTheOldestPastOneHundred() {
        // Empty and null keys are refused, so both reads give null.
        Utils.putMapStr("", "empty");
        Utils.putMapStr(null, "null");
        assertNull(Utils.getMapStr(""));
        assertNull(Utils.getMapStr(null));

        // This stores 101 entries (0 through 100), one more than the limit of one hundred, so only
        // the oldest entry, evict-0, is evicted.
        for (int i = 0; i <= 100; i++) {
            Utils.putMapStr("evict-" + i, "value-" + i);
        }
        assertNull(Utils.getMapStr("evict-0"));
        assertEquals("value-1", Utils.getMapStr("evict-1"));
        assertEquals("value-100", Utils.getMapStr("evict-100"));

        Utils.remoMap("evict-100");
        assertNull(Utils.getMapStr("evict-100"));
    }

    @Test
    public void jsonObjectsBecomeMaps() {
        String json = "{\"level\":3,\"mode\":\"hard\"}";
        // getJsonMap keeps value types (3 stays an Integer), while getJsonMapStr turns every value
        // into a string ("3").
        assertEquals(Map.of("level", 3, "mode", "hard"), Utils.getJsonMap(JSON.parseObject(json)));
        assertEquals(Map.of("level", "3", "mode", "hard"), Utils.getJsonMapStr(JSON.parseObject(json)));
    }

    @Test
    public void advertisingIdIsReadOnceAndKeptUnderGaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameConfig.setActivity(activity);

        Utils.getGaid(activity);
        String expected = DeviceUtils.getGoogleAdId(activity);
        // The id is read in the background, so the test polls up to 100 times at 20 ms (two
        // seconds) until the stored value is no longer the "nul" default.
        for (int i = 0; i < 100 && "nul".equals(gaid(activity)); i++) {
            Thread.sleep(20);
        }
        assertEquals(expected, gaid(activity));

        // With an id already stored, getGaid keeps it: 200 ms later the value is still kept-id.
        SharedPreferencesUtils.setParam(activity, "gaid", "kept-id");
        Utils.getGaid(activity);
        Thread.sleep(200);
        assertEquals("kept-id", gaid(activity));
    }

    private static Object gaid(Activity activity) {
        return SharedPreferencesUtils.getParam(activity, "gaid", "nul");
    }
}
