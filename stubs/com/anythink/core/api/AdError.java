// Stand-in for the TopOn (AnyThink) ad SDK: why an ad failed.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String platformMSG;

    public AdError(String code, String platformMSG) {
        this.code = code;
        this.platformMSG = platformMSG;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }
}
