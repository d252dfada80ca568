/*
 * Type token for a ResponseBean wrapping NoticeInfo, handed to fetchAsync so the client can parse
 * the body into that generic type.
 */
package com.tapsdk.moment;

import com.tapsdk.moment.entities.NoticeInfo;
import com.tds.common.net.ResponseBean;
import com.tds.common.net.json.TypeToken;

class NoticeRequestCallback extends TypeToken<ResponseBean<NoticeInfo>> {

    final NoticeManager manager;

    NoticeRequestCallback(NoticeManager manager) {
        this.manager = manager;
    }

}
