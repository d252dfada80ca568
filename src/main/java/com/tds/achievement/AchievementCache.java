/*
 * Keeps the current user's achievement list in a local store, merges it with the list fetched from
 * the network and uploads the entries flagged as changed. A merge or sortAndSync saves the list
 * sorted by ReachedTimeComparator and then calls tryUpload. tryUpload builds UploadBean items from
 * the changed beans and posts them as one JSON body. The flags uploading and timerStarted are
 * shared between these calls: a pending timer blocks every tryUpload, and an upload in flight
 * blocks new ones.
 */
package com.tds.achievement;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import com.tds.common.net.ApiClient;
import com.tds.common.net.ClientRegistry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;
import sdk.common.core.log.SdkLogger;
import sdk.common.core.rx.android.schedulers.AndroidSchedulers;

class AchievementCache extends BaseDataStore {

    private static final String CACHE_PREFIX = "cache_";

    static final SdkLogger LOG = SdkLogger.get("achievement_log");

    /**
     * Set when a post starts; nothing in this class sets it back to false.
     */
    boolean uploading = false;

    /**
     * While true, tryUpload returns at once; startTimer sets it and this class never clears it.
     */
    boolean timerStarted = false;

    Timer timer = new Timer();

    public AchievementCache() {}

    private void startTimer() {
        LOG.debug(TAG, "startTimer");
        timerStarted = true;
        // One-shot task that runs 10000 ms (10 s) after scheduling.
        timer.schedule(new ResetTimerTask(this), 10000);
    }

    @Override
    void loadFromFile() {
        super.loadFromFile();
    }

    @Override
    Observable<List<TapAchievementBean>> fetchAchievementsFromNetwork() {
        return ClientRegistry.getInstance()
                .getClient("TapAchievement")
                .fetchAsync(new AchievementRequestCallback(this), getUserLanguagePath())
                .map(new AchievementListConverter(this));
    }

    @Override
    void saveToFile() {
        // Sorting comes before the parent writes, so the stored list keeps the comparator's
        // reached-time order.
        Collections.sort(achievements, new ReachedTimeComparator(this));
        super.saveToFile();
    }

    List<UploadBean> buildUploadList() {
        // Returns null rather than an empty list when there are no achievements or none are
        // changed; tryUpload checks for both null and empty.
        if (null == achievements || achievements.size() <= 0) {
            return null;
        }
        List<UploadBean> result = new ArrayList<>();

        for (TapAchievementBean bean : achievements) {
            if (bean.isChanged()) {
                result.add(new UploadBean(bean.getAchievementId(), bean.getDisplayId(),
                        bean.getReachedStep(), bean.getReachedTime()));
            }
        }

        if (result.size() > 0) return result;

        return null;
    }

    void sortAndSync() {
        saveToFile();
        // Passing true starts the 10 s timer, so calls to tryUpload made before it fires do not
        // upload.
        tryUpload(true);
    }

    /**
     * 获取本地文件的名称: cache_{userId}
     */
    @Override
    String getStoreName() {
        return CACHE_PREFIX + AchievementImpl.getInstance().getUserId();
    }

    /**
     * 合并对应的网络结果
     *
     * @param network - 网络结果
     * @param cache   - 当前本地缓存结果
     */
    @Override
    void mergeAchievements(List<TapAchievementBean> network, List<TapAchievementBean> cache) {
        if (null == network || network.size() == 0) return;
        if (null == cache || cache.size() == 0) {
            if (null == cache) {
                cache = new ArrayList<>();
            }
            cache.addAll(network);
        } else {
            // Base fields from the network always win. Example: a network step of 5 against a
            // local 3 takes the network progress, while a network 3 against a local 5 keeps the
            // local 5 and marks it changed so the next upload sends it.
            for (TapAchievementBean netBean : network) {
                boolean existed = false;
                for (TapAchievementBean cacheBean : cache) {
                    if (TextUtils.equals(netBean.getAchievementId(), cacheBean.getAchievementId())) {
                        existed = true;

                        cacheBean.replaceBase(netBean);

                        // 网络步骤不小于本地时，以网络的用户数据为准
                        if (netBean.getReachedStep() >= cacheBean.getReachedStep()) {
                            cacheBean.replaceUser(netBean);
                            break;
                        } else if (netBean.getReachedStep() < cacheBean.getReachedStep()){
                            // 本地进度更高，标记为待上传
                            cacheBean.setChanged();
                        }
                    }
                }
                // An id that has no local entry is appended as it is.
                if (!existed) {
                    cache.add(netBean);
                }
            }
        }

        // sort
        sortAndSync();

        LOG.info(TAG, "merge done");
    }

    public void addAchievement(TapAchievementBean bean) {
        achievements.add(bean);
    }

    void tryUpload(boolean withTimer) {
        // The timer check comes first, so a pending timer suppresses even an immediate upload.
        // With withTimer, the timer starts before this call's own upload attempt, so this call
        // still uploads but later ones wait.
        if (timerStarted) return;

        if (withTimer) {
            startTimer();
        }

        if (uploading) return;

        List<UploadBean> list = buildUploadList();
        if (null == list || list.size() == 0) return;

        upload(list);
    }

    void upload(List<UploadBean> list) {
        LOG.debug(TAG, "start upload");
        uploading = true;

        ApiClient client = ClientRegistry.getInstance().getClient("TapAchievement");

        JSONObject data = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (UploadBean bean : list) {
                array.put(bean.toJson());
            }
            data.put("list", array);
        } catch (JSONException ignored) {
            LOG.error(TAG, ignored);
        }
        // names() is null only if putting "list" failed, which leaves an empty object.
        if (null == data.names()) {
            // nothing to be uploaded
            return;
        }
        // Posts {"list":[...]} to the user path on an IO thread; the callback runs on the main
        // thread and gets the same list that was sent.
        client
                .postAsync(
                        new UploadResponseHandler(this), getUserPath(), null, null, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AchievementUploadCallback(this, list));
    }
}
