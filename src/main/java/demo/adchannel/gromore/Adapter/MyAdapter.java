/*
 * Renders one native express ad from the ad SDK into the express container held by ViewMgr.
 * getView classifies the ad through getItemViewType, which also stores it in the shared _ad field.
 * Only an express ad goes on to getExpressAdView, which attaches the dislike, render and video
 * listeners and then calls render(). The render-success callback sizes the SDK's view and swaps it
 * into the container, replacing whatever was there. close() destroys the stored ad and empties the
 * same container, so the shared instance holds at most one ad at a time.
 */
package demo.adchannel.gromore.Adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;

import demo.adchannel.AdChannelMgr;
import demo.utils.Utils;
import demo.view.ViewMgr;

import org.cocos2dx.javascript.AppActivity;

public class MyAdapter {
     /**
      * Created lazily by getInst and then reused, so every caller works on the same _ad.
      */
     private static MyAdapter _inst ;
     /**
      * Set by getItemViewType on each getView call and read by getExpressAdView, its callbacks and
      * close; close sets it back to null.
      */
     private GMNativeAd _ad ;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;//视频
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;//三图
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;//左图右文
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;//上图下文
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 7;//竖版视频
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private static final int ITEM_VIEW_TYPE_EXPRESS_AD = 6;//模板
    private static final int ITEM_VIEW_TYPE_NORMAL = 0;
    public static MyAdapter getInst(){
        if(_inst==null){
            _inst=new MyAdapter();
        }
        return _inst;
    }
    /**
     * Maps the ad to a view type, and express ads win over any image mode. A null ad returns
     * ITEM_VIEW_TYPE_NORMAL without the error log. An image mode outside 2, 3, 4, 5, 15 and 16
     * falls through to the error log and also returns ITEM_VIEW_TYPE_NORMAL. For example, a
     * non-express ad with mode 15 returns 7.
     */
    private int getItemViewType(GMNativeAd _ad) {
        // Storing the ad here is what gives getExpressAdView and close something to work on, so
        // getView must call this before anything else.
        this._ad=_ad;
        Log.e("GMExpressAd","自定义适配器---getItemViewType"+(_ad != null ? _ad.getAdImageMode() : ""));
        if (_ad != null && _ad.isExpressAd()) {//是否为模板广告
            Log.e("GMExpressAd","广告类型模板");
            return ITEM_VIEW_TYPE_EXPRESS_AD;
        } else if (_ad == null){
            return ITEM_VIEW_TYPE_NORMAL;
        } else {
            int imageMode = _ad.getAdImageMode();
            if (imageMode == 2) {
                Log.e("GMExpressAd","广告类型1");
                return ITEM_VIEW_TYPE_SMALL_PIC_AD;
            } else if (imageMode == 3) {
                Log.e("GMExpressAd","广告类型2");
                return ITEM_VIEW_TYPE_LARGE_PIC_AD;
            } else if (imageMode == 4) {
                Log.e("GMExpressAd","广告类型3");
                return ITEM_VIEW_TYPE_GROUP_PIC_AD;
            } else if (imageMode == 5) {
                Log.e("GMExpressAd","广告类型4");
                return ITEM_VIEW_TYPE_VIDEO;
            } else if (imageMode == 16) {
                Log.e("GMExpressAd","广告类型5");
                return ITEM_VIEW_TYPE_VERTICAL_IMG;
            } else if (imageMode == 15) {
                Log.e("GMExpressAd","广告类型6");
                return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
            }
        }
        showToast("图片展示样式错误");
        Log.e("GMExpressAd","图片展示样式错误");
        return ITEM_VIEW_TYPE_NORMAL;
    }
    /**
     * Entry point for showing an ad; every type other than express is only logged, and nothing is
     * rendered for it.
     */
    public void getView(GMNativeAd _ad) {
        Log.e("GMExpressAd","自定义适配器---getView");
        int type = getItemViewType(_ad);
            if (type == ITEM_VIEW_TYPE_EXPRESS_AD) {
            Log.e("GMExpressAd","自定义适配器---ITEM_VIEW_TYPE_EXPRESS_AD");
            getExpressAdView();
            } else {
                Log.e("GMExpressAd","没有找到广告类型");
            }
    }
    /**
     * Relies on _ad having just been set to a non-null express ad, which holds because getView
     * reaches here only for ITEM_VIEW_TYPE_EXPRESS_AD. render() is called last, after all
     * listeners are attached.
     */
    private void getExpressAdView() {
        Log.e("GMExpressAd","自定义适配器---getExpressAdView");
        // The dislike callback is attached only when the ad reports dislike support; picking an
        // option asks AdChannelMgr to close the express ad, while cancelling only logs.
        if (_ad.hasDislike()){
            _ad.setDislikeCallback( AppActivity.Inst,new GMDislikeCallback(){
                @Override
                public void onSelected(int position, String value) {
                    showToast("点击 " + value);
                    AdChannelMgr.getInst().closeExpressAd("","");
                }
                @Override
                public void onShow() {
                }
                @Override
                public void onCancel() {
                    showToast("dislike 点击了取消");
                    Log.d("GMExpressAd", "dislike 点击了取消");
                }
                @Override
                public void onRefuse() {
                }
            });
        }
        Log.e("GMExpressAd","自定义适配器---getExpressAdView----1");

        _ad.setNativeAdListener(new GMNativeExpressAdListener() {

            @Override
            public void onAdShow() {
                Log.d("GMExpressAd", "onAdShow");
                //广告展示回调
                showToast("模板广告show");
            }

            @Override
            public void onAdClick() {
                //广告点击回调
                Log.d("GMExpressAd", "onAdClick");
                showToast("模板广告被点击");
            }

            @Override
            public void onRenderSuccess(float sWidth, float sHeight) {
                Log.e("GMExpressAd", "onRenderSuccess");
                Log.e("GMExpressAd", "width=" + sWidth + ",height=" + sHeight);
                //广告渲染成功
                View expressView = _ad.getExpressView();
                boolean isAdaptiveSize = false;
                int w = 0;
                int h = 0;
                // -1 / -2 表示宽高自适应
                if (sWidth == -1.0F && sHeight == -2.0F) {
                    isAdaptiveSize = true;
                    w = ViewGroup.LayoutParams.MATCH_PARENT;
                    h = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    w = UIUtils.getScreenWidth(AppActivity.Inst);
                    // Otherwise the height keeps the ad's aspect ratio at full screen width: a
                    // 1080 px screen with sWidth 640 and sHeight 320 gives h = 1080 * 320 / 640 =
                    // 540.
                    h = (int) (w * sHeight / sWidth);
                }
                // A null express view skips all layout work, so the container keeps what it had.
                if (expressView != null) {
                    Log.e("GMExpressAd","sWidth:"+expressView.getMeasuredWidth() + "sHeight"+expressView.getMeasuredHeight());
                    // 先移除view 再添加view，避免重复添加
                    if(expressView != null) {
                        // ViewGroup.addView throws IllegalStateException when the child still has
                        // a parent, which is the case if this view is still attached from an
                        // earlier render.
                        ViewParent vp = expressView.getParent();
                        if (vp instanceof ViewGroup) {
                            ViewGroup parent = (ViewGroup) vp;
                            parent.removeView(expressView); //移除
                        }
                    }
                    Log.e("GMExpressAd","广告来源"+isAdaptiveSize);
                    Utils.dp2px(AppActivity.Inst,sWidth);
                    Utils.dp2px(AppActivity.Inst,sHeight);
                    // The params start from w and h, but both branches then overwrite the width.
                    // Adaptive mode uses 700 with WRAP_CONTENT height. The fixed case uses 910
                    // with a -170 left margin and keeps the scaled h, such as 540 from the example
                    // above.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w,h);
                    if (isAdaptiveSize){
                        layoutParams.width = 700;
                    }else{
                        layoutParams.setMargins(-170,0,0,0);
                        layoutParams.width = 910;
                    }
                    // Clearing the container first leaves the new express view as its only child.
                    ViewMgr.getInst().getExpressContainer().removeAllViews();
                    ViewMgr.getInst().getExpressContainer().addView(expressView, layoutParams);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure only logs its code and message; the container is left
                // unchanged.
                showToast("模板广告渲染失败code=" + code + ",msg=" + msg);
                Log.e("GMExpressAd", "onRenderFail   code=" + code + ",msg=" + msg);
            }
        });

        // The video events only log; none of them touches _ad or the container.
        _ad.setVideoListener(new GMVideoListener() {
            @Override
            public void onVideoStart() {
                showToast("模板广告视频开始播放");
                Log.d("GMExpressAd", "onVideoStart");
            }

            @Override
            public void onVideoPause() {
                showToast("模板广告视频暂停");
                Log.d("GMExpressAd", "onVideoPause");
            }

            @Override
            public void onVideoResume() {
                showToast("模板广告视频继续播放");
                Log.d("GMExpressAd", "onVideoResume");
            }

            @Override
            public void onVideoCompleted() {
                showToast("模板播放完成");
                Log.d("GMExpressAd", "onVideoCompleted");
            }

            @Override
            public void onVideoError(AdError adError) {
                showToast("模板广告视频播放出错");
                Log.d("GMExpressAd", "onVideoError");
            }
        });
        _ad.render();
    }

    private void showToast(String content){
    }
    /**
     * Destroys the stored ad at most once, because _ad is nulled afterwards. A repeat call, or a
     * call when no ad was ever set, only clears the container.
     */
    public void close() {
        Log.d("GMFullVideo", "GMFullVideo -- close");
        if (_ad != null) {
            _ad.destroy();
            _ad = null;
        }
        ViewMgr.getInst().getExpressContainer().removeAllViews();
    }
}
