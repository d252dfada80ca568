package com.tds.common.bridge;

/** Carries a bridge method's answer, as JSON text, back to the engine. */
public interface BridgeCallback {
    void onResult(String result);
}
