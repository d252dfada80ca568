/*
 * Base for the achievement stores: an in-memory list, persisted as encrypted JSON in
 * files/tdscache/ plus the store name, and refreshed from the network. syncAndMerge runs the
 * subclass fetch, and MergeSubscriber then calls loadFromFile and the subclass mergeAchievements
 * on the main thread. saveToFile and loadFromFile share cacheFile and the CryptoUtils instance
 * made in the constructor. Construction reads the activity from AchievementImpl, so that singleton
 * must already hold one.
 */
package com.tds.achievement;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import sdk.common.core.io.FileUtil;
import app.locale.LocaleManager;
import sdk.common.core.log.SdkLogger;
import rx.Observable;
import rx.schedulers.Schedulers;
import sdk.common.core.rx.android.schedulers.AndroidSchedulers;

abstract class BaseDataStore {

    static final SdkLogger logger = SdkLogger.get("achievement_log");
    public static final String TAG = BaseDataStore.class.getSimpleName();
    /**
     * Null when CryptoUtils.create failed; saving then does nothing and loading adds no entries.
     */
    private CryptoUtils crypto;
    /**
     * Created on first use by getCacheFile; reset sets it back to null so the next save or load
     * resolves it again.
     */
    File cacheFile;

    private static final String CACHE_DIR  = "tdscache";
    List<TapAchievementBean> achievements = new ArrayList<TapAchievementBean>();

    public BaseDataStore() {
        crypto = CryptoUtils.create(AchievementImpl.getInstance().getActivity());
    }

    abstract void mergeAchievements(List<TapAchievementBean> response, List<TapAchievementBean> localstore);

    abstract Observable<List<TapAchievementBean>> fetchAchievementsFromNetwork();

    abstract  String getStoreName();


    /**
     * The locale is read on every call, so a locale change affects the next fetch.
     */
    public String getLanguagePath() {
        return "achievements" + "/" + "languages" + "/" + LocaleManager.getLocaleName();
    }

    public String getUserPath() {
        // Uses the user ID at call time; a null ID yields the segment "null".
        return "users" + "/" + AchievementImpl.getInstance().getUserId() + "/" + "achievements";
    }

    public String getUserLanguagePath() {
        return "users" + "/" + AchievementImpl.getInstance().getUserId() + "/" + "achievements" + "/" + "languages" + "/" + LocaleManager.getLocaleName();
    }


    /**
     * Drops the in-memory list and file handle without deleting the file.
     */
    public void reset() {
        achievements = new ArrayList<TapAchievementBean>();
        cacheFile = null;
    }

    public TapAchievementBean findById(String achievementId) {
        if (achievements != null) {
            for (TapAchievementBean bean : achievements) {
                if (TextUtils.equals(bean.getAchievementId(), achievementId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan returning the first match. TextUtils.equals treats two nulls as equal, so a null
     * ID matches an entry whose ID is null.
     */
    public TapAchievementBean findByDisplayId(String displayId) {
        if (achievements != null) {
            for (TapAchievementBean bean : achievements) {
                if (TextUtils.equals(bean.getDisplayId(), displayId)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * onMergeSuccess receives the store's own list object, not a copy.
     */
    interface mergeFinishCallback {
        void onMergeSuccess(List<TapAchievementBean> achievements);
        void onMergeError(AchievementException exception);
    }

    /**
     * An empty list is written as an encrypted empty string, which loadFromFile reads back as no
     * entries. If encryption fails, or there is no key, the existing file is left unchanged.
     */
    void saveToFile() {
        String json = toJsonString(achievements);
        CryptoUtils.EncryptData data = crypto == null ? null : crypto.encrypt("tdscache", json);
        if (data == null) {
            return;
        }
        if (cacheFile == null || !cacheFile.exists()) {
            getCacheFile();
        }
        // Stored text is the Base64 cipher text, the "[i]" marker and the IV as Latin-1, which
        // EncryptData's two-argument constructor splits again on load.
        String value = data.toString();
        FileUtil.writeText(cacheFile, value);
    }

    void loadFromFile() {
        // Disk is read only while the list is empty, so entries already in memory take precedence
        // and a second load adds no duplicates.
        if (achievements == null) {
            achievements = new ArrayList<TapAchievementBean>();
        }
        if (achievements.size() == 0) {
            getCacheFile();
            if (cacheFile != null) {
                String encryptDataStr = FileUtil.readText(cacheFile);
                if (TextUtils.isEmpty(encryptDataStr)) {
                    return;
                }
                CryptoUtils.EncryptData data = new CryptoUtils.EncryptData("tdscache", encryptDataStr);
                String json = crypto == null ? null : crypto.decrypt(data);
                if (!TextUtils.isEmpty(json)) {
                    // A JSON error stops the loop and is logged, keeping the entries added before
                    // the bad element.
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        for(int i=0;i<jsonArray.length();i++){
                            achievements.add(new TapAchievementBean(jsonArray.getJSONObject(i)));
                        }
                    } catch (JSONException e) {
                        logger.error(TAG, e);
                    }
                }
            }
        }
    }

    File getCacheFile() {
        // Resolved once per handle: the directory and an empty file are created on the first call.
        // The path is files/tdscache/ plus getStoreName(), e.g. files/tdscache/cache for
        // AchievementCache2.
        if (cacheFile == null) {
            File fileDir = AchievementImpl.getInstance().getActivity().getFilesDir();
            if (fileDir != null) {
                File cacheDir = new File(fileDir, CACHE_DIR);
                if (!cacheDir.exists()) {
                    FileUtil.makeDirs(cacheDir);
                }
                cacheFile = new File(cacheDir, getStoreName());
                if (!cacheFile.exists()) {
                    try {
                        cacheFile.createNewFile();
                    } catch (IOException e) {
                        logger.error(TAG, e);
                    }
                }
            } else {
                logger.error(TAG, "fileDir = null");
            }
        }
        return cacheFile;
    }

    void syncAndMerge(mergeFinishCallback callback) {
        // subscribeOn moves the subscription, and the request work done on subscribe, to the IO
        // scheduler; results arrive on the main thread.
        Observable<List<TapAchievementBean>> achievements = fetchAchievementsFromNetwork();
        achievements
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MergeSubscriber(this, callback));
    }

    private String toJsonString(List<TapAchievementBean> achievements) {
        if (achievements == null ||  achievements.size() == 0) {
            return "";
        }

        JSONArray array = new JSONArray();
        for(TapAchievementBean bean : achievements){
            try {
                // An entry whose toJson fails is logged and left out, so the saved array can be
                // shorter than the list.
                array.put(bean.toJson());
            } catch (JSONException e) {
                logger.error(TAG, e);
            }
        }
        return array.toString();
    }
}
