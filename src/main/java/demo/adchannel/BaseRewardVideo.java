/*
 * Holds the state fields and JS callbacks shared by reward video ads, leaving subclasses to
 * implement _load and _show. Subclasses call toShow when playback starts, adReward when a reward
 * is earned, and adClose when the ad closes, which notifies JS and immediately starts loading the
 * next ad.
 */
package demo.adchannel;

import demo.adchannel.interfaces.IRewardAD;
import demo.sys.SysMgr;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *定义模板
 */

public abstract class BaseRewardVideo implements IRewardAD {
    protected String TAG;
    protected String _id;
    protected AppActivity _context;
    protected JSONObject _info;
    protected JSONObject _adPkgInfo;
    protected boolean _isclickAd;

    protected int _loadstate; //1：加载中 2:加载完成
    protected int _playstate;
    protected boolean _waitplay;
    protected String _placementid = "";

    @Override
    public String getId() {
        return this._id;
    }

    @Override
    public int getLoadState() {
        return _loadstate;
    }

    @Override
    public int getPlayState() {
        return _playstate;
    }

    @Override
    public boolean getWaitplay() {
        return _waitplay;
    }

    /**
     * Puts both states back to 0 and clears the wait and click flags, the idle state a subclass
     * starts from.
     */
    protected void _initState() {
        this._loadstate = 0;
        this._playstate = 0;
        this._waitplay = false;
        this._isclickAd = false;
    }

    protected abstract void _load();

    protected abstract void _show();

    protected void toShow() {
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Play('start')");
    }

    protected void adClose() {
        SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Close('Close')");
        // Reloading right after the close means the next show can find an ad already loading or
        // loaded.
        this._load();
    }

    protected void adReward(String code) {
        try {
            // put declares JSONException, hence the catch; if it fires, nothing is sent to JS. For
            // code "ok" the JS gets quoted JSON text with cmd "reportreward" and code "ok".
            JSONObject info = new JSONObject();
            info.put("cmd", "reportreward");
            info.put("code", code);
            SysMgr.getInst().runJS("jsbridge_showRewardVideoBack_Reportreward('" + info.toString() + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
