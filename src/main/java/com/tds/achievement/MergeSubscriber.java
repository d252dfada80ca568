/*
 * Receives syncAndMerge results on the main thread. On data, it loads the file cache, lets the
 * store merge the network list into it, and passes the merged list on. On failure, it logs and
 * reports an AchievementException.
 */
package com.tds.achievement;

import com.tds.common.net.exception.ApiException;

import java.util.List;

import rx.Subscriber;

class MergeSubscriber extends Subscriber<List<TapAchievementBean>> {
    final BaseDataStore cacheStore;
    final BaseDataStore.mergeFinishCallback callback;

    MergeSubscriber(BaseDataStore store, BaseDataStore.mergeFinishCallback callback) {
        this.cacheStore = store;
        this.callback = callback;
    }
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        BaseDataStore.logger.error(BaseDataStore.TAG, e);
        if (callback != null) {
            // An API error carries the server body, which is parsed into AchievementException2 to
            // pass on the server's code and messages; other errors are wrapped directly.
            if (e instanceof ApiException) {
                ApiException ex = (ApiException) e;
                AchievementException2 exception = AchievementException2.fromJson(ex.responseBody);
                callback.onMergeError(new AchievementException(exception));
                return;
            }
            callback.onMergeError(new AchievementException(e));
        }
    }

    @Override
    public void onNext(List<TapAchievementBean> network) {
        // loadFromFile reads only when the list is empty, so the in-memory list is used after the
        // first load.
        cacheStore.loadFromFile();
        cacheStore.mergeAchievements(network, cacheStore.achievements);
        if (callback != null) {
            callback.onMergeSuccess(cacheStore.achievements);
        }
    }
}
