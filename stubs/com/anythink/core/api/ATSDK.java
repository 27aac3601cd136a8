// Stand-in for the TopOn (AnyThink) ad SDK, which no registry here serves: no ad network is
// reached. It keeps whether init ran, answers the EU check and the GDPR level from flags that only
// a test sets, and posts every listener call to the main looper, as the SDK calls back later.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ATSDK {
    private static boolean initialized;
    private static boolean euTraffic;
    private static int gdprDataLevel;
    private static boolean gdprAuthShown;

    public static void init(Context context, String appId, String appKey) {
        initialized = true;
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        post(() -> callback.onResultCallback(euTraffic));
    }

    public static int getGDPRDataLevel(Context context) {
        return gdprDataLevel;
    }

    public static void showGdprAuth(Context context) {
        gdprAuthShown = true;
    }

    /** For tests: the traffic the EU check reports and the GDPR level it finds. */
    public static void setTestTraffic(boolean isEu, int level) {
        euTraffic = isEu;
        gdprDataLevel = level;
        gdprAuthShown = false;
    }

    public static boolean isGdprAuthShown() {
        return gdprAuthShown;
    }

    /** Runs a listener call later on the main looper. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Null when a load of this unit can succeed, else why it fails: before init or with an empty id. */
    public static AdError loadError(String unitId) {
        if (!initialized) {
            return new AdError("2002", "SDK not initialized");
        }
        return unitId == null || unitId.isEmpty() ? new AdError("2001", "empty unit id") : null;
    }
}
