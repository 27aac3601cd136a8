/*
 * Holds an ad request's result: adType is the action (LOADREWARDVIDEO or SHOWINTERSTITIAL in the
 * tests) and adId the ad unit.
 */
package com.galtetec.toponsdk.bean;

public class AdDetialiBean {
    private String adType;
    private String adId;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }
}
