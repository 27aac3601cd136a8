/*
 * Callback for one purchase attempt: succ gets the finished purchase, and fail gets a code and a
 * message.
 */
package com.galtetec.googleplaysdk.callback;

import com.android.billingclient.api.Purchase;

public interface PlayInterface {
    void fail(int code, String msg);

    void succ(Purchase purchase);
}
