/*
 * Forwards NoticeManager results to the TapMoment listener as notice success or failure callbacks,
 * passing the count string or the error text. Does nothing while no listener is set.
 */
package com.tapsdk.moment;

final class MomentNoticeListener implements NoticeManager.NoticeListener {

    @Override
    public void onError(String msg) {
        if (TapMoment.tapMomentListener != null) {
            TapMoment.tapMomentListener.onCallback(TapMoment.CALLBACK_CODE_GET_NOTICE_FAIL, msg);
        }
    }

    @Override
    public void onNotice(String msgNum) {
        if (TapMoment.tapMomentListener != null) {
            TapMoment.tapMomentListener.onCallback(TapMoment.CALLBACK_CODE_GET_NOTICE_SUCCESS, msgNum);
        }
    }

}
