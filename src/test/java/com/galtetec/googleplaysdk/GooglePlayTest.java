/*
 * Drives the Google Play path through InteractiveManager against a local billing store and
 * collects each answer as parsed JSON. setUp points GameConfig at a fresh activity and clears the
 * static billing client. tearDown puts the static paying flag back to unpaid. The tests cover
 * refused purchases, the life of one paid purchase from answer to consumption, and the host-side
 * googlePlay, handlePurchase and onDeta calls.
 */
package com.galtetec.googleplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.galtetec.googleplaysdk.callback.PlayInterface;
import com.galtetec.googleplaysdk.utils.GooglePlayUtils;
import com.galtetec.interactivesdk.InteractiveManager;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {
    /**
     * Answers in arrival order; last() and results() read from this list.
     */
    private final List<JSONObject> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameConfig.setActivity(activity);
        GameConfig.setGameResultsInterFace(s -> answers.add(JSON.parseObject(s)));
        // The shared client sits in a static field, and the billing store keeps owned purchases
        // per client, so clearing it keeps one test's purchases out of the next test.
        GooglePlayUtils.billingClient = null;
    }

    @After
    public void tearDown() {
        // The paying flag is static in the store, so leaving it true would make later tests'
        // billing flows pay.
        BillingClient.setTestStorePays(false);
    }

    @Test
    public void unpaidCancelledOrUnknownPurchasesAnswerError() {
        // The store starts unpaid, so both billing flows end USER_CANCELED and each is answered
        // ERROR.
        send("subs-1", "{\"playType\":\"SUBS\",\"playId\":\"vip_month\"}");
        send("inapp-1", "{\"playType\":\"INAPP\",\"playId\":\"coins\"}");
        BillingClient.setTestStorePays(true);
        // Even a paying store makes no purchase for an empty id, because the store's product query
        // drops empty ids. That leaves nothing to buy, and the answer is ERROR.
        send("unknown-1", "{\"playType\":\"INAPP\",\"playId\":\"\"}");
        assertEquals(List.of("ERROR", "ERROR", "ERROR"), results());
        // Nothing was bought, so the query of owned purchases answers ERROR rather than an empty
        // list.
        send("owned-1", "{\"playType\":\"QUERYPURCHASES\"}");
        assertEquals("ERROR", last().get("result"));
    }

    @Test
    public void paidPurchaseIsAnsweredSavedReadOnceListedAndConsumedOnce() {
        BillingClient.setTestStorePays(true);
        // With the store paying, the answer's result carries the token, the signature and the
        // parsed purchase JSON, whose purchaseToken matches the outer one.
        send("buy-1", "{\"playType\":\"INAPP\",\"playId\":\"coins\"}");
        JSONObject data = last().getJSONObject("result");
        String token = data.getString("purchaseToken");
        assertNotNull(token);
        assertNotNull(data.getString("signature"));
        assertEquals("coins", data.getJSONObject("googlePlayJsonBean").getString("productId"));
        assertEquals(token, data.getJSONObject("googlePlayJsonBean").getString("purchaseToken"));

        // The last purchase is handed over only once: the second read answers the string "nul".
        send("json-1", "{\"playType\":\"GETPLAYJSON\"}");
        assertEquals(token, last().getJSONObject("result").getString("purchaseToken"));
        send("json-2", "{\"playType\":\"GETPLAYJSON\"}");
        assertEquals("nul", last().get("result"));

        // This SUBS flow also pays, yet the query answers with only the INAPP purchase, one entry
        // carrying the earlier token.
        send("subs-1", "{\"playType\":\"SUBS\",\"playId\":\"vip_month\"}");
        send("owned-1", "{\"playType\":\"QUERYPURCHASES\"}");
        assertEquals(1, last().getJSONArray("result").size());
        assertEquals(token, last().getJSONArray("result").getJSONObject(0).getString("purchaseToken"));

        // Consumption removes the token from the store's owned purchases, so consuming the same
        // token again answers ERROR (ITEM_NOT_OWNED in the store).
        send("use-1", "{\"playType\":\"CONSUMPTION\",\"playToken\":\"" + token + "\"}");
        send("use-2", "{\"playType\":\"CONSUMPTION\",\"playToken\":\"" + token + "\"}");
        // Only the last two answers are compared, one for each consumption.
        assertEquals(List.of("SUCESSFUL", "ERROR"), results().subList(results().size() - 2, results().size()));
    }

    @Test
    public void hostSideHandlePurchaseConsumesAndOnDetaDisconnects() {
        BillingClient.setTestStorePays(true);
        List<Purchase> delivered = new ArrayList<>();
        PlayInterface playInterface = new PlayInterface() {
            @Override
            public void fail(int code, String msg) {
            }

            @Override
            public void succ(Purchase purchase) {
                delivered.add(purchase);
            }
        };
        GooglePlayUtils.googlePlay(activity, "gems", GooglePlayUtils.INAPP, playInterface);
        GooglePlayUtils.googlePlay(activity, "gems", GooglePlayUtils.INAPP, playInterface);
        // Each paid flow delivers its purchase to succ once.
        assertEquals(2, delivered.size());

        GooglePlayUtils.handlePurchase(delivered.get(0));
        // handlePurchase delivers the first purchase to succ a third time. The game's later
        // attempt to consume it answers ERROR, which shows the purchase was already consumed.
        assertEquals(3, delivered.size());
        send("use-1", "{\"playType\":\"CONSUMPTION\",\"playToken\":\"" + delivered.get(0).getPurchaseToken() + "\"}");
        GooglePlayUtils.onDeta();
        // The second token was never consumed, yet after onDeta its consumption also answers
        // ERROR.
        send("use-2", "{\"playType\":\"CONSUMPTION\",\"playToken\":\"" + delivered.get(1).getPurchaseToken() + "\"}");
        assertEquals(List.of("ERROR", "ERROR"), results());
    }

    /**
     * Wraps a result object in a PLAY request that carries the given identifier.
     */
    private void send(String identifier, String result) {
        InteractiveManager.InteractiveManager("{\"identifier\":\"" + identifier + "\",\"type\":\"PLAY\",\"result\":" + result + "}");
    }

    /**
     * Throws IndexOutOfBoundsException if no answer has arrived yet.
     */
    private JSONObject last() {
        return answers.get(answers.size() - 1);
    }

    /**
     * Collects each answer's result field in arrival order.
     */
    private List<Object> results() {
        List<Object> results = new ArrayList<>();
        answers.forEach(answer -> results.add(answer.get("result")));
        return results;
    }
}
