package org.cocos2dx.javascript;

import android.os.Bundle;

import demo.AppLogSDK;
import demo.JSBridge;
import demo.adchannel.AdChannelMgr;
import demo.sys.SysMgr;
import demo.view.ViewMgr;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine's activity plus the shell's managers, ad SDK and ad containers.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set first in onCreate: JSBridge.getInst() and the SDK wrappers read it.
     */
    public static AppActivity Inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Inst = this;
        JSBridge.getInst().preInit(this);
        SysMgr.getInst().preInit(this);
        SysMgr.getInst().afterInit();
        AdChannelMgr.getInst().Init(this);
        ViewMgr.getInst().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SysMgr.getInst().onResume();
        // AppLog is set up by jsbridge_setChannel, which must create AppLogSDK first (its
        // constructor keeps the channel); until then there is nothing to resume.
        if (!"CHANNEL_ON".equals(JSBridge.CHANNEL)) {
            AppLogSDK.getInst().onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SysMgr.getInst().onPause();
        if (!"CHANNEL_ON".equals(JSBridge.CHANNEL)) {
            AppLogSDK.getInst().onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysMgr.getInst().onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SysMgr.getInst().onWindowFocusChanged(hasFocus);
    }
}
