// Stand-in for Google Play Billing (the 3.x API), which no registry here serves: acknowledge callback.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
