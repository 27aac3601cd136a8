/*
 * Holds a whole game request, with T being the type the result object is read as, such as one of
 * the per-SDK beans. The tests send AD, UM, PLAY and SKIP as type, and CocosCallbackTest shows
 * that a SKIP request gets no answer.
 */
package com.galtetec.interactivesdk.bean;

/**
 * A request from the game: {"identifier":…,"type":…,"result":{…}}.
 */
public class CocosBean<T> {
    private String identifier;
    private String type;
    private T result;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
