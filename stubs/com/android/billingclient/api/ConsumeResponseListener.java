// Stand-in for Google Play Billing (the 3.x API), which no registry here serves: consume callback.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
