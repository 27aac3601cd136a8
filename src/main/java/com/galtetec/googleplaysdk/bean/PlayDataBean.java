/*
 * Immutable package of one purchase for the game, set once in the constructor. In the tests'
 * answers these arrive as googlePlayJsonBean, purchaseToken and signature, and the outer token
 * equals the one inside the JSON.
 */
package com.galtetec.googleplaysdk.bean;

/**
 * A finished purchase as the game gets it.
 */
public class PlayDataBean {
    private final GooglePlayJsonBean googlePlayJsonBean;
    private final String purchaseToken;
    private final String signature;

    public PlayDataBean(GooglePlayJsonBean googlePlayJsonBean, String purchaseToken, String signature) {
        this.googlePlayJsonBean = googlePlayJsonBean;
        this.purchaseToken = purchaseToken;
        this.signature = signature;
    }

    public GooglePlayJsonBean getGooglePlayJsonBean() {
        return googlePlayJsonBean;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }
}
