/*
 * Holds process-wide locale state in static fields: named LocaleStore string tables, an optional
 * override locale id, and a flag choosing Chinese or English as the default. Locales are small
 * integer ids 1 to 7, and the static maps translate between language keys such as "zh_hant", those
 * ids, and names like "zh_TW". Callers first register stores through loadStore or registerStore,
 * then fetch them with getStore, which stamps the store with the id from detectLocale before
 * returning it. setLocale changes the override and announces it through the publisher that
 * getLocaleEvents returns.
 */
package app.locale;

import android.content.Context;
import android.text.TextUtils;

import app.event.publish.EventPublisher;
import app.locale.event.LocaleChangedEvent;
import app.util.DeviceUtils;
import app.util.FileUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class LocaleManager {

    /**
     * Keyed by the name given to registerStore; a later registration under the same name replaces
     * the earlier store.
     */
    private static final Map<String, LocaleStore> stores = new HashMap<>();
    /**
     * Zero means no override is set.
     */
    private static int localeOverride = 0;
    private static final EventPublisher<LocaleChangedEvent> localeEvents = EventPublisher.create();
    /**
     * Overwritten by every registerStore call with a non-null table, so the last registered store
     * decides the default for the whole manager; true selects id 1, false id 2.
     */
    private static boolean useChinese = true;

    public static final Set<String> supportedLanguages = new HashSet<>();
    public static final Set<Integer> supportedLocaleIds = new HashSet<>();
    /**
     * These keys are also the top-level JSON keys from which each LocaleStore reads its
     * per-language object.
     */
    public static final Map<String, Integer> localeIdByName = new HashMap<>();
    public static final Map<Integer, String> localeNameById = new HashMap<>();

    static {
        supportedLanguages.addAll(Arrays.asList("zh_hans", "zh_hant", "en", "ja", "ko", "th", "id"));
        supportedLocaleIds.addAll(Arrays.asList(1, 2, 3, 4, 5, 6, 7));
        localeIdByName.put("zh_hans", 1);
        localeIdByName.put("en", 2);
        localeIdByName.put("zh_hant", 3);
        localeIdByName.put("ja", 4);
        localeIdByName.put("ko", 5);
        localeIdByName.put("th", 6);
        localeIdByName.put("id", 7);
        localeNameById.put(1, "zh_CN");
        localeNameById.put(2, "en_US");
        localeNameById.put(3, "zh_TW");
        localeNameById.put(4, "ja_JP");
        localeNameById.put(5, "ko_KR");
        localeNameById.put(6, "th_TH");
        localeNameById.put(7, "id_ID");
    }

    /**
     * set override locale id.
     *
     * @param id locale id
     */
    public static void setLocale(int id) {
        // Any int is stored and published without a check; passing 0 clears the override so
        // detection falls back to the device again.
        localeOverride = id;
        localeEvents.publish(new LocaleChangedEvent(id));
    }

    public static boolean isSupported(String localeName) {
        return supportedLanguages.contains(localeName);
    }

    /**
     * 检测语言信息
     *
     * @return Locale ID
     */
    public static int detectLocale() {
        if (localeOverride != 0) {
            return localeOverride;
        }
        String locale = DeviceUtils.getLocale();
        if (TextUtils.isEmpty(locale)) {
            return useChinese ? 1 : 2;
        }
        if (locale.startsWith("zh")) {
            // Example: "zh_CN" lowercases to "zh_cn", which contains "cn", so it gives 1; "zh_TW",
            // or any other zh value without "cn", gives 3.
            return locale.toLowerCase().contains("cn") ? 1 : 3;
        } else if (locale.startsWith("en")) {
            return 2;
        } else if (locale.startsWith("ja")) {
            return 4;
        } else if (locale.startsWith("ko")) {
            return 5;
        } else if (locale.startsWith("th")) {
            return 6;
        } else if (locale.startsWith("id") || locale.startsWith("in")) {
            return 7;
        }
        // Unrecognised languages, for example "fr_FR", get the store default.
        return useChinese ? 1 : 2;
    }

    public static String getLocaleName() {
        // Unlike detectLocale, this never reads the device locale: with no override and useChinese
        // false, the result is "en_US".
        int id = localeOverride == 0 ? (useChinese ? 1 : 2) : localeOverride;
        // An override outside 1..7, for example 9, falls through to the default name.
        if (supportedLocaleIds.contains(id)) {
            return localeNameById.get(id);
        }
        return useChinese ? localeNameById.get(1)
                : localeNameById.get(2);
    }

    public static EventPublisher<LocaleChangedEvent> getLocaleEvents() {
        return localeEvents;
    }

    public static LocaleStore getStore(String name) {
        LocaleStore store = stores.get(name);
        if (store == null) {
            throw new IllegalStateException("please config localizestore(" + name + ") first");
        }
        // The id is recomputed on every fetch, so the shared store reflects the override or device
        // locale in force at the latest getStore call.
        store.setLocaleId(detectLocale());
        return store;
    }

    /**
     * 将内部 Locale ID 转换为 Java Locale。
     *
     * @param localeId localeId
     * @return Java Locale
     */
    public static Locale toJavaLocale(int localeId) {
        switch (localeId) {
            case 1:/* 中文（大陆） */
                return Locale.CHINA;
            case 2:  /* 英语（美国） */
                return Locale.US;
            case 3:  /* 中文（台湾）  */
                return Locale.TRADITIONAL_CHINESE;
            case 4: /* 日本  */
                return Locale.JAPAN;
            case 5: /* 韩国   */
                return Locale.KOREA;
             case 6: /* 泰国   */
                 // Thai and Indonesian have no Locale constants, so language-only locales are
                 // built here; "in" matches the code that detectLocale also accepts.
                 return new Locale("th");
             case 7: /* 印尼  */
                 return new Locale("in");
            default:
                // Any other id, including 0 and negatives, resolves to the China or US default.
                return getDefaultLocale();
        }
    }

    /**
     * 注册 locale store。
     *
     * @param name           store名称
     * @param defaultToChina 如果指定语言未找到时，是否默认为中文
     */
    public static void registerStore(String name, JSONObject jsonStore, boolean defaultToChina) {
        // A null table, which is what loadStore passes after a read or parse failure, registers
        // nothing and leaves useChinese unchanged.
        if (jsonStore == null) {
            return;
        }
        LocaleStore store = new LocaleStore(jsonStore, defaultToChina);
        stores.put(name, store);
        LocaleManager.useChinese = defaultToChina;
    }

    /**
     * 加载 locale store 文件.
     *
     * @param context        Android Context
     * @param name           store名称
     * @param file           文件名称
     * @param defaultToChina 如果指定语言未找到时，是否默认为中文
     */
    public static void loadStore(String name, Context context, String file, boolean defaultToChina) {
        String text = null;
        JSONObject jsonObject = null;
        try {
            text = FileUtils.readText(context, file);
            jsonObject = new JSONObject(text);
        } catch (Exception e) {
            // On failure jsonObject stays null, so registerStore skips it and a later getStore for
            // this name throws.
            e.printStackTrace();
        }
        registerStore(name, jsonObject, defaultToChina);
    }

    public static Locale getDefaultLocale() {
        return useChinese ? Locale.CHINA : Locale.US;
    }
}
