/*
 * Checks CocosCallback.callBack. It finds the stored request by its sign and answers under that
 * request's identifier, serializing the given result as JSON, so Map.of("coins", 5) becomes
 * {"coins":5}. A SKIP request, an unknown sign and a null sign produce no answer at all.
 */
package com.galtetec.interactivesdk.gamecallback;

import static org.junit.Assert.assertEquals;

import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CocosCallbackTest {

    @Test
    public void answersUnderTheRequestsIdentifierExceptForSkipAndUnknownSigns() {
        List<String> answers = new ArrayList<>();
        GameConfig.setGameResultsInterFace(answers::add);
        // Requests are stored directly under fixed signs, where InteractiveManager would use
        // random ones.
        Utils.putMapStr("sign-answer", "{\"identifier\":\"id-7\",\"type\":\"AD\",\"result\":{}}");
        Utils.putMapStr("sign-skip", "{\"identifier\":\"id-8\",\"type\":\"SKIP\",\"result\":{}}");

        CocosCallback.callBack("sign-answer", Map.of("coins", 5));
        CocosCallback.callBack("sign-skip", "CLOSE");
        CocosCallback.callBack("sign-unknown", "CLOSE");
        // A null sign must neither throw nor answer.
        CocosCallback.callBack(null, "CLOSE");

        assertEquals(List.of("{\"identifier\":\"id-7\",\"result\":{\"coins\":5}}"), answers);
    }
}
