// Stand-in for Google Play services' advertising-id client, which no registry here serves: the
// device's id is one random id for the life of the process.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return new Info(DEVICE_ID);
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
