package demo.sys;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class EvalJsTask implements Runnable {
    final SysMgr sysMgr;

    EvalJsTask(SysMgr sysMgr) {
        this.sysMgr = sysMgr;
    }

    @Override
    public void run() {
        // Runs on the GL thread and evaluates the script last stored by SysMgr.runJS.
        Cocos2dxJavascriptJavaBridge.evalString(SysMgr.getInst().jsstr);
    }
}
