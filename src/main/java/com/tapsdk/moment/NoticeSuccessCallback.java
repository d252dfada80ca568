/*
 * Rx success handler for the notice request. A successful response with data stores the sum of the
 * app and user notice counts and reports it. Anything else clears the cached flag and reports "no
 * data".
 */
package com.tapsdk.moment;

import com.tapsdk.moment.entities.NoticeInfo;
import com.tds.common.net.ResponseBean;

import rx.functions.Action1;

class NoticeSuccessCallback implements Action1<ResponseBean<NoticeInfo>> {

    final NoticeManager manager;

    NoticeSuccessCallback(NoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void call(ResponseBean<NoticeInfo> bean) {
        if (bean.success && bean.data != null) {
            // For example, 2 app notices and 3 user notices are reported as "5".
            manager.noticeCount = bean.data.appNoticeNum + bean.data.userNoticeNum;
            manager.hasNotice = true;
            manager.listener.onNotice("" + manager.noticeCount);
        }else{
            manager.hasNotice = false;
            manager.listener.onError("no data");
        }
    }

}
