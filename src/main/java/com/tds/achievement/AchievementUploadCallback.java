/*
 * Receives the result of uploading local achievement progress and writes its effects back into the
 * shared AchievementCache. Each of onCompleted, onError and onNext clears the cache's uploading
 * flag. On a successful response it silently reaches any platinum achievement the server returns,
 * then marks the local records covered by this upload as unchanged and saves the cache to file if
 * any record was marked. On an ApiException it parses the response body: the default status and
 * error pair triggers syncAndMerge, and an unauthorized status is reported through the app's
 * callback before the cache timer is cancelled.
 */
package com.tds.achievement;

import android.text.TextUtils;

import com.tds.common.net.ResponseBean;
import com.tds.common.net.exception.ApiException;

import rx.Subscriber;

import java.util.Iterator;
import java.util.List;

class AchievementUploadCallback extends Subscriber<ResponseBean<PlatinumAchievementResponse>> {
    AchievementUploadCallback(AchievementCache cache, List<UploadBean> uploads) {
        this.cache = cache;
        this.uploads = uploads;
    }

    @Override
    public void onCompleted() {
        AchievementCache.LOG.info(BaseDataStore.TAG, "Achievement upload success");
        cache.uploading = false;
    }

    final AchievementCache cache;
    final List<UploadBean> uploads;

    @Override
    public void onError(Throwable e) {
        AchievementCache.LOG.error(BaseDataStore.TAG, e);
        cache.uploading = false;
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException)e;
            AchievementException2 exp = AchievementException2.fromJson(apiException.responseBody);
            // Any ApiException whose status matches neither branch is only logged, and errors of
            // other types are only logged as well.
            if (exp.serverCode == AchievementException2.DEFAULT_STATUS && TextUtils.equals(exp.error, AchievementException2.DEFAULT_ERROR_CODE)) {
                cache.syncAndMerge(null);
            } else if (exp.serverCode == AchievementException.UNAUTHORIZED) {
                AchievementCallback callback = AchievementImpl.getInstance().getCallback();
                if (callback != null) {
                    callback.onAchievementStatusUpdate(null, new AchievementException(exp));
                }
                cache.timer.cancel();
            }
        }
    }

    @Override
    public void onNext(ResponseBean<PlatinumAchievementResponse> bean) {
        cache.uploading = false;
        // Returning here, before any record is marked, leaves every local record in its changed
        // state.
        if (!bean.success) {
            return;
        }
        if (bean.data != null
                && bean.data.platinum != null
                && !TextUtils.isEmpty(bean.data.platinum.getDisplayId())) {
            AchievementImpl.getInstance().reachSilently(bean.data.platinum.getDisplayId());
        }
        // Mark local records that the server has now accepted
        boolean changed = false;
        Iterator<UploadBean> uploadIterator = uploads.iterator();
        while (uploadIterator.hasNext()) {
            UploadBean upload = uploadIterator.next();
            Iterator<TapAchievementBean> recordIterator = cache.achievements.iterator();
            while (recordIterator.hasNext()) {
                TapAchievementBean record = recordIterator.next();
                // A record is marked when its id equals the upload's numeric id as a string and
                // the uploaded step is at least its reached step; e.g. an upload of step 5 marks a
                // record at step 3 or 5 but not one that has since reached step 6.
                if (TextUtils.equals(String.valueOf(upload.achievementId),
                        record.getAchievementId())
                        && upload.step >= record.getReachedStep()) {
                    record.setNotChanged();
                    changed = true;
                }
            }
        }

        // The file is written only when at least one record was marked.
        if (changed) {
            cache.saveToFile();
        }
    }
}
