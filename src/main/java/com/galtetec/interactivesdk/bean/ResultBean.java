/*
 * Immutable answer whose result is an Object, so it can be a status string such as ERROR, one
 * purchase or a list of purchases, as the tests' answers show.
 */
package com.galtetec.interactivesdk.bean;

/**
 * An answer to the game: {"identifier":…,"result":…}.
 */
public class ResultBean {
    private final String identifier;
    private final Object result;

    public ResultBean(String identifier, Object result) {
        this.identifier = identifier;
        this.result = result;
    }

    public String getIdentifier() {
        return identifier;
    }

    public Object getResult() {
        return result;
    }
}
