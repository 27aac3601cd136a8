/*
 * Holds an analytics request's result: umType selects the action (UMEVENT in the tests), umKey is
 * the event name and umValue its parameters, which UmengTest expects to reach Umeng as a map.
 */
package com.galtetec.umengsdk.bean;

public class UmEventBean {
    private String umType;
    private String umKey;
    //事件参数，JSON 对象解析为 JSONObject
    private Object umValue;

    public String getUmType() {
        return umType;
    }

    public void setUmType(String umType) {
        this.umType = umType;
    }

    public String getUmKey() {
        return umKey;
    }

    public void setUmKey(String umKey) {
        this.umKey = umKey;
    }

    public Object getUmValue() {
        return umValue;
    }

    public void setUmValue(Object umValue) {
        this.umValue = umValue;
    }
}
