// Stand-in for Google Play Billing (the 3.x API), which no registry here serves: a purchase, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String originalJson;
    private final String signature;
    private final String skuType;
    private final JSONObject json;

    /**
     * Bad JSON gives IllegalArgumentException here; the library's constructor takes no SKU type
     * and throws JSONException.
     */
    Purchase(String originalJson, String signature, String skuType) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.skuType = skuType;
        try {
            this.json = new JSONObject(originalJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    String getSkuType() {
        return skuType;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /**
     * Raw JSON value here; the library maps it onto its PurchaseState constants.
     */
    public int getPurchaseState() {
        return json.optInt("purchaseState");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
