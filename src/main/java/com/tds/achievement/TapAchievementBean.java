/*
 * Represents one achievement: server-defined fields (id, texts, icon, required step count, stats,
 * type) plus the user's progress and a dirty flag. makeSteps, growSteps and reach only move
 * progress forward, cap it at step and set isChanged, which AchievementCache uses to choose what
 * to upload. replaceBase and replaceUser let a merge take server fields and server progress
 * separately. toJson and the JSON constructor use the same keys, and writeToParcel and the Parcel
 * constructor use the same field order, so each pair round-trips.
 */
package com.tds.achievement;

import androidx.annotation.Keep;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TapAchievementBean implements Parcelable {

    /**
     * The value is stored from the "is_hide" key, so 0 means shown and 1 means hidden.
     */
    public static final int VISIBLE_TRUE = 0;
    public static final int VISIBLE_FALSE = 1;

    /**
     * 成就的唯一标识
     */
    private String achievementId;
    /**
     * 成就的公开 ID
     */
    private String displayId;
    /**
     * 成就是否隐藏，接口返回数字，0: 显示； 1:: 隐藏
     */
    private int visible;
    /**
     * 成就标题
     */
    private String title;
    /**
     * 成就描述
     */
    private String subTitle;
    /**
     * 成就图片，返回图片地址
     */
    private String achieveIcon;
    /**
     * 达成该成就需要的步数
     */
    private int step;
    /**
     * 稀有度
     */
    private AchievementStats stats;
    /**
     * 成就分类
     */
    private int type;
    /**
     * 达成状态
     */
    private boolean fullReached;
    /**
     * 当前已经到达了的步数（用户）
     */
    private int reachedStep;
    /**
     * 到达时间（用户）
     */
    private long reachedTime;
    /**
     * 用以证明当前的数据是否是脏的。如果脏，那么需要与服务器同步
     */
    private boolean isChanged = false;

    /**
     * Strings are shared because they are immutable, while stats gets its own copy, so the result
     * can be changed without touching this bean.
     */
    TapAchievementBean deepCopy() {
        TapAchievementBean bean = new TapAchievementBean();
        bean.achievementId = achievementId;
        bean.displayId = displayId;

        bean.visible = visible;
        bean.title = title;
        bean.subTitle = subTitle;
        bean.achieveIcon = achieveIcon;
        bean.step = step;

        bean.stats = stats.deepCopy();

        bean.type = type;

        bean.fullReached = fullReached;
        bean.reachedStep = reachedStep;
        bean.reachedTime = reachedTime;
        bean.isChanged = isChanged;
        return bean;
    }

    /**
     * 获取成就图片，返回图片地址
     */
    public String getAchieveIcon() {
        return achieveIcon;
    }

    /**
     * 获取用于游戏中的 ID
     */
    public String getAchievementId() {
        return achievementId;
    }

    /**
     * 获取成就的公开 ID
     */
    public String getDisplayId() {
        return displayId;
    }

    /**
     * 获取用户目前达成项的步骤
     */
    public int getReachedStep() {
        return reachedStep;
    }

    /**
     * 获取达成时间戳
     */
    public long getReachedTime() {
        return reachedTime;
    }

    /**
     * 获取成就稀有度
     */
    @SuppressWarnings("NullableProblems")
    public AchievementStats getStats() {
        // A missing stats yields a fresh empty object on each call that is not stored, so changes
        // made to it are lost.
        if (null == stats) {
            return new AchievementStats();
        } else {
            return stats;
        }
    }

    /**
     * 完成成就所需要的步骤
     */
    public int getStep() {
        return step;
    }

    /**
     * 返回成就的描述
     */
    public String getSubTitle() {
        return subTitle;
    }

    /**
     * 返回成就的标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 返回成就的类别
     */
    public int getType() {
        return type;
    }

    void growSteps(int growSteps) {
        // Example: with reachedStep 100, growSteps(100) calls makeSteps(200), and the cap and
        // dirty-flag rules of makeSteps then apply.
        makeSteps(reachedStep + growSteps);
    }

    boolean isChanged(){
        return isChanged;
    }

    /**
     * 返回是否是完整成就
     */
    public boolean isFullAchievement() {
        return type == 99;
    }

    /**
     * 返回用户是否达成该任务
     */
    public boolean isFullReached() {
        return fullReached;
    }

    /**
     * 返回该成就是否可见
     */
    public boolean isVisible() {
        return visible == VISIBLE_TRUE;
    }

    void makeSteps(int gotProgress) {
        // A finished achievement is never changed again, and values not above the current progress
        // are ignored, so progress never moves back.
        if (fullReached) return;
        if (gotProgress <= reachedStep) return;
        reachedStep = gotProgress;
        // Example: with step 500 and reachedStep 100, makeSteps(700) stores 500 and sets
        // fullReached, while makeSteps(300) stores 300 and leaves it unfinished.
        if (reachedStep >= step) {
            fullReached = true;
            reachedStep = step;
        }

        // The time is refreshed on every forward move, not only on completion.
        reachedTime = System.currentTimeMillis();

        isChanged = true;
    }

    void reach() {
        // Unlike makeSteps, this jumps straight to full progress whatever the current step is.
        if (fullReached) return;
        fullReached = true;
        reachedStep = step;
        reachedTime = System.currentTimeMillis();
        isChanged = true;
    }

    /**
     * Copies server configuration but not the ids or user progress; stats is shared by reference
     * with netBean, not copied.
     */
    void replaceBase(TapAchievementBean netBean) {
        visible = netBean.visible;
        title = netBean.title;
        subTitle = netBean.subTitle;
        achieveIcon = netBean.achieveIcon;
        step = netBean.step;
        stats = netBean.stats;
        type = netBean.type;
    }

    /**
     * Takes netBean's dirty flag too, so a pending local change is cleared when netBean's flag is
     * false.
     */
    void replaceUser(TapAchievementBean netBean) {
        fullReached = netBean.fullReached;
        reachedStep = netBean.reachedStep;
        reachedTime = netBean.reachedTime;
        isChanged = netBean.isChanged;
    }

    void setChanged() {
        isChanged = true;
    }

    void setNotChanged() {
        isChanged = false;
    }

    /**
     * Includes isChanged, which the JSON constructor reads back, so the dirty flag survives a
     * round-trip through JSON.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("achievement_id", achievementId);
        object.put("achievement_open_id", displayId);

        object.put("is_hide", visible);
        object.put("count_step", step);

        object.put("achievement_type", type);

        JSONObject config = new JSONObject();
        {
            config.put("achievement_title", title);
            config.put("achievement_sub_title", subTitle);
            config.put("achievement_icon", achieveIcon);
        }
        object.put("achievement_config_out_dto", config);

        // stats is left out when null, and the JSON constructor then creates an empty one.
        if (null != stats) object.put("achievement_rarity", stats.toJson());

        object.put("full_completed", fullReached);
        object.put("completed_step", reachedStep);
        object.put("complete_time", reachedTime);

        object.put("isChanged", isChanged);

        return object;
    }

    public TapAchievementBean() {}

    /**
     * Only displayId is set; every other field keeps its default.
     */
    public TapAchievementBean(String displayId) {
        this.displayId = displayId;
    }

    public TapAchievementBean(JSONObject object) {
        achievementId = object.optString("achievement_id");
        displayId = object.optString("achievement_open_id");

        // Under org.json, missing keys yield 0, or an empty string for text; type instead defaults
        // to 1.
        visible = object.optInt("is_hide");
        step = object.optInt("count_step");

        type = object.optInt("achievement_type", 1);

        JSONObject config = object.optJSONObject("achievement_config_out_dto");
        // Without a config object, title, subTitle and achieveIcon stay null.
        if (null != config) {
            title = config.optString("achievement_title");
            subTitle = config.optString("achievement_sub_title");
            achieveIcon = config.optString("achievement_icon");
        }

        JSONObject rarity = object.optJSONObject("achievement_rarity");
        // stats is never null after this constructor.
        if (null != rarity) {
            stats = new AchievementStats(rarity);
        } else {
            stats = new AchievementStats();
        }

        fullReached = object.optBoolean("full_completed", false);
        reachedStep = object.optInt("completed_step");
        reachedTime = object.optLong("complete_time");
        isChanged = object.optBoolean("isChanged", false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.achievementId);
        dest.writeString(this.displayId);

        dest.writeInt(this.visible);

        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.achieveIcon);
        dest.writeInt(this.step);
        // Must match the reading order in the Parcel constructor, field for field.
        dest.writeParcelable(this.stats, flags);

        dest.writeInt(this.type);

        dest.writeInt(this.fullReached ? 1 : 0);
        dest.writeInt(this.reachedStep);
        dest.writeLong(this.reachedTime);
        dest.writeInt(this.isChanged ? 1 : 0);
    }

    /**
     * Booleans come back as ints compared with 1; the order here mirrors writeToParcel.
     */
    protected TapAchievementBean(Parcel in) {
        this.achievementId = in.readString();
        this.displayId = in.readString();

        this.visible = in.readInt();

        this.title = in.readString();
        this.subTitle = in.readString();
        this.achieveIcon = in.readString();
        this.step = in.readInt();
        this.stats = in.readParcelable(AchievementStats.class.getClassLoader());

        this.type = in.readInt();

        this.fullReached = in.readInt() == 1;
        this.reachedStep = in.readInt();
        this.reachedTime = in.readLong();
        this.isChanged = in.readInt() == 1;
    }

    public static final Creator<TapAchievementBean> CREATOR =
            new TapAchievementBeanCreator();

}
