package com.galtetec.interactivesdk.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class DeviceUtils {

    /**
     * Blocks while the advertising id is read, so call it off the main thread.
     */
    public static String getGoogleAdId(Context context) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
