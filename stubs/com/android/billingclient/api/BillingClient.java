// Stand-in for Google Play Billing (the 3.x API), which no registry here serves: a local store
// that answers unpaid. Every id asked for is a product of the asked type; a billing flow ends
// USER_CANCELED with no purchase, unless a test's own call to setTestStorePays(true) has set the
// store to pay: then it makes a purchase with a new token and keeps it as owned. Listeners are
// called before the call returns.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private static boolean storePays;

    /** For tests only: whether the store pays for the next billing flows. */
    public static void setTestStorePays(boolean pays) {
        storePays = pays;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    /**
     * Owned purchases live in this client instance, so a new client starts with none, while the
     * Play store keeps an account's purchases across clients.
     */
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private boolean connected;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing here; in the library this call is required, and build throws without it.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        connected = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (sku != null && !sku.isEmpty()) {
                details.add(new SkuDetails(sku, params.getSkuType()));
            }
        }
        detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!storePays) {
            BillingResult canceled = new BillingResult(BillingResponseCode.USER_CANCELED, "user canceled");
            listener.onPurchasesUpdated(canceled, null);
            return canceled;
        }
        SkuDetails sku = params.getSkuDetails();
        String token = UUID.randomUUID().toString();
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA." + token.substring(0, 8))
                    .put("packageName", context.getPackageName())
                    .put("productId", sku.getSku())
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", token)
                    .put("acknowledged", false);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String originalJson = json.toString();
        // Unlike Play, the signature is only the JSON's hash code in hex, not a real signature of
        // it.
        Purchase purchase = new Purchase(originalJson, Integer.toHexString(originalJson.hashCode()), sku.getType());
        owned.put(token, purchase);
        BillingResult ok = new BillingResult(BillingResponseCode.OK, "");
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        listener.onPurchasesUpdated(ok, purchases);
        return ok;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        ackListener.onAcknowledgePurchaseResponse(ownedResult(params.getPurchaseToken()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        String token = params.getPurchaseToken();
        // Only consumption checks the connection here. The library answers SERVICE_DISCONNECTED to
        // acknowledge, query and billing flow calls too, while this stub's versions of those
        // ignore it.
        BillingResult result = connected ? ownedResult(token)
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        if (result.getResponseCode() == BillingResponseCode.OK) {
            owned.remove(token);
        }
        consumeListener.onConsumeResponse(result, token);
    }

    private BillingResult ownedResult(String token) {
        return owned.containsKey(token) ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "item not owned");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned.values()) {
            if (purchase.getSkuType().equals(skuType)) {
                list.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, list.isEmpty() ? "no purchases" : ""), list);
    }
}
