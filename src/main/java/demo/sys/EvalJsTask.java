package demo.sys;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class EvalJsTask implements Runnable {
    final String jsstr;

    EvalJsTask(String jsstr) {
        this.jsstr = jsstr;
    }

    @Override
    public void run() {
        // Runs on the GL thread and evaluates the script given to SysMgr.runJS for this task.
        Cocos2dxJavascriptJavaBridge.evalString(jsstr);
    }
}
