/*
 * Holds the full achievement list for the current locale in the file named "cache". A merge
 * replaces the local list with the network response and writes it to disk.
 */
package com.tds.achievement;

import com.tds.common.net.ClientRegistry;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class AchievementCache2 extends BaseDataStore{

    public AchievementCache2() {
    }

    @Override
    void mergeAchievements(List<TapAchievementBean> response, List<TapAchievementBean> localstore) {
        // A null or empty response leaves both the stored list and the file as they are.
        if (response == null || response.size() == 0) {
            return;
        }
        if (localstore == null) {
            localstore = new ArrayList<TapAchievementBean>();
        }

        // Clearing and refilling in place keeps the caller's list object, which is the store's own
        // achievements list.
        localstore.clear();
        localstore.addAll(response);
        saveToFile();
    }

    @Override
    Observable<List<TapAchievementBean>> fetchAchievementsFromNetwork() {
        return ClientRegistry.getInstance()
                .getClient(AchievementImpl.SDK_NAME)
                .fetchAsync(new AchievementListRequestCallback(this), this.getLanguagePath())
                .map(new AchievementListMapper(this));
    }

    @Override
    String getStoreName() {
        return "cache";
    }
}
