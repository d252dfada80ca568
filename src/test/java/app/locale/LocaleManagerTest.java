/*
 * Checks LocaleManager's locale override and its per-language string stores under Robolectric. One
 * test sets a locale id and expects the locale name to change and exactly one LocaleChangedEvent
 * carrying that id. The other registers a store of strings keyed by language and reads it under
 * different default locales. tearDown puts the locale back to id 0 so an override does not carry
 * into the next test.
 */
package app.locale;

import static org.junit.Assert.assertEquals;

import app.event.publish.EventPublisher;
import app.locale.event.LocaleChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleManagerTest {

    @After
    public void tearDown() {
        LocaleManager.setLocale(0);
    }

    @Test
    public void setLocaleOverridesTheNameAndPublishesTheChange() {
        LocaleManager.registerStore("test", new JSONObject(), true);
        assertEquals("zh_CN", LocaleManager.getLocaleName());
        List<Integer> events = new ArrayList<>();
        EventPublisher.Listener<LocaleChangedEvent> listener = event -> events.add(event.localeId);
        LocaleManager.getLocaleEvents().subscribe(listener);
        LocaleManager.setLocale(4);
        assertEquals("ja_JP", LocaleManager.getLocaleName());
        assertEquals(List.of(4), events);
    }

    @Test
    public void storeAnswersForTheDeviceLanguageWithItsFallback() throws Exception {
        LocaleManager.registerStore("test", new JSONObject("{\"en\":{\"k\":\"hello\"},\"ko\":{\"k\":\"annyeong\"}}"), false);
        Locale.setDefault(Locale.KOREA);
        assertEquals("annyeong", LocaleManager.getStore("test").getString("k"));
        Locale.setDefault(Locale.JAPAN);
        // The store has no "ja" entry, so a Japanese device falls back to the "en" strings.
        assertEquals("hello", LocaleManager.getStore("test").getString("k"));
        // An unknown key yields an empty string, not null or an exception.
        assertEquals("", LocaleManager.getStore("test").getString("missing"));
    }
}
