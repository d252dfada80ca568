package com.bytedance.msdk.api.v2.ad.fullvideo;

import com.bytedance.msdk.api.AdError;

/** Stand-in for GroMore's full-screen video load callback (stubs/). */
public interface GMFullVideoAdLoadCallback {
    void onFullVideoCached();

    void onFullVideoLoadFail(AdError adError);

    void onFullVideoAdLoad();
}
