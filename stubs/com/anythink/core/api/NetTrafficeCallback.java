// Stand-in for the TopOn (AnyThink) ad SDK: the EU traffic check's callback.
package com.anythink.core.api;

public interface NetTrafficeCallback {
    void onResultCallback(boolean isEu);

    void onErrorCallback(String message);
}
