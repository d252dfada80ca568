package com.bytedance.msdk.api.v2;

/** Stand-in for GroMore's dislike callback (stubs/). */
public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onShow();

    void onCancel();

    void onRefuse();
}
