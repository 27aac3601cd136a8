/*
 * Checks routing and answering. An adType request to show an ad for a unit that was never loaded
 * reaches the TopOn side, and the game gets exactly one answer, ERROR, in JSON under the request's
 * own identifier.
 */
package com.galtetec.interactivesdk;

import static org.junit.Assert.assertEquals;

import com.galtetec.interactivesdk.config.GameConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InteractiveManagerTest {

    @Test
    public void requestReachesItsManagerAndIsAnsweredUnderItsIdentifier() {
        List<String> answers = new ArrayList<>();
        GameConfig.setGameResultsInterFace(answers::add);

        // Nothing was ever loaded for never_loaded, so the show can only fail.
        InteractiveManager.InteractiveManager("{\"identifier\":\"entry-1\",\"type\":\"AD\","
                + "\"result\":{\"adType\":\"SHOWREWARDVIDEO\",\"adId\":\"never_loaded\"}}");

        assertEquals(List.of("{\"identifier\":\"entry-1\",\"result\":\"ERROR\"}"), answers);
    }
}
