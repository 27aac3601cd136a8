/*
 * Holds one Google Play request from the game: playType picks the action, and the tests send
 * playId as the product to buy and playToken as the purchase token to consume.
 */
package com.galtetec.googleplaysdk.bean;

public class GooglePlayBean {
    //SUBS, INAPP, GETPLAYJSON, CONSUMPTION, QUERYPURCHASES
    public String playType;
    private String playId;
    private String playToken;

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public String getPlayToken() {
        return playToken;
    }

    public void setPlayToken(String playToken) {
        this.playToken = playToken;
    }
}
