package demo.adchannel;

import android.app.Activity;

import demo.adchannel.interfaces.IFullScreenAD;

/**
 * Template for full-screen video ads, as BaseRewardVideo is for reward videos.
 */
public abstract class BaseFullVideo implements IFullScreenAD {
    protected String TAG;
    protected String _id;
    protected Activity _context;

    /**
     * 0 means idle or failed, 1 loading, 2 loaded.
     */
    protected int _loadstate; //1：加载中 2:加载完成
    protected int _playstate;
    protected boolean _waitplay;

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

    protected abstract void _load();

    protected abstract void _show();

    @Override
    public void loadAd() {
        this._load();
    }
}
