/*
 * Plain holder whose property names match the keys of a purchase's JSON one for one, so a JSON
 * binder can fill it by name. The tests read productId and purchaseToken back from it inside the
 * answer to a paid INAPP request.
 */
package com.galtetec.googleplaysdk.bean;

/**
 * The fields of a purchase's original JSON.
 */
public class GooglePlayJsonBean {
    private String orderId;
    private String packageName;
    private String productId;
    /**
     * Milliseconds since the epoch. Primitive fields stay 0 or false when their key is absent, so
     * a missing time cannot be told apart from time zero.
     */
    private long purchaseTime;
    /**
     * An int state code from Purchase.PurchaseState; the billing store in the tests always writes
     * PURCHASED.
     */
    private int purchaseState;
    private String purchaseToken;
    /**
     * False until the purchase is acknowledged; the tests' store always writes false here.
     */
    private boolean acknowledged;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }
}
