// Stand-in for Google Play Billing (the 3.x API), which no registry here serves: the billing flow's result.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
