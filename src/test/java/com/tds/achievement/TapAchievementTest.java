/*
 * Runs the achievement SDK against StubServer and AchievementApiStub, whose PROGRESS map holds
 * each user's progress on the server side. setUp clears three singleton instance fields by
 * reflection and signs in a new user per test through UserSession. The callback records init
 * results and status updates as strings, and await drains the main looper until a condition holds.
 * Tests cover init with its cache file, error codes, reaching and stepping with toasts and
 * uploads, fetching lists, a restart, an unreadable key file, popups, the achievement page and the
 * bridge's JSON answers.
 */
package com.tds.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.android.internal.widget.RecyclerView;
import com.tds.achievement.wrapper.TDSAchievementServiceImpl;
import com.tds.common.bridge.BridgeCallback;
import com.tds.common.wrapper.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import apphost.AchievementApiStub;
import apphost.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TapAchievementTest {
    /**
     * Config string in the form the bridge's init takes: client id, client token and region flag.
     */
    static final String CONFIG = "{\"clientID\":\"YOUR_TAPTAP_CLIENT_ID\",\"clientToken\":\"YOUR_TAPTAP_CLIENT_TOKEN\",\"isCN\":true}";
    final List<String> events = new ArrayList<>();
    final List<String> answers = new ArrayList<>();
    /**
     * Each event becomes "initFail code", "initSuccess", "displayId step" on success or "displayId
     * code" on error, with "null" as the id when no bean is given.
     */
    final AchievementCallback callback = new AchievementCallback() {
        public void onAchievementSDKInitFail(AchievementException e) {
            events.add("initFail " + e.errorCode);
        }

        public void onAchievementSDKInitSuccess() {
            events.add("initSuccess");
        }

        public void onAchievementStatusUpdate(TapAchievementBean bean, AchievementException e) {
            events.add((bean == null ? null : bean.getDisplayId()) + " " + (e == null ? bean.getReachedStep() : e.errorCode));
        }
    };
    Activity activity;
    String user;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Each class keeps a static instance, which would otherwise carry state from an earlier
        // test.
        for (String name : new String[]{"com.tds.achievement.AchievementImpl", "com.tds.achievement.popup.AchievementDialogManager",
                "com.tds.achievement.popup.AchievementPopManager"}) {
            Field instance = Class.forName(name).getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh user per test keeps PROGRESS entries and cache files apart, since both are keyed
        // by user.
        user = "u" + System.nanoTime();
        UserSession.INSTANCE.setValue("objectId", user);
        UserSession.INSTANCE.setValue("sessionToken", "s" + user);
    }

    /** Progress the server already holds for the user, by achievement id. */
    void serverHas(String id, int step, boolean done) throws Exception {
        // Each entry holds completed_step, complete_time and full_completed, keyed by achievement
        // id under the user.
        AchievementApiStub.PROGRESS.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(id,
                new JSONObject().put("completed_step", step).put("complete_time", 1L).put("full_completed", done));
    }

    void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 20 seconds, and the failure message lists the events seen so far.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out, events " + events, System.currentTimeMillis() < end);
            // Idling and then sleeping gives background threads time to post, and lets the looper
            // deliver what they posted.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** As the bridge does it: init with the session's account provider, then initData. */
    void init() throws Exception {
        new TDSAchievementServiceImpl().init(activity, CONFIG);
        TapAchievement.registerCallback(callback);
        TapAchievement.initData();
        // Waits for either initSuccess or initFail, since both begin with "init".
        await(() -> events.stream().anyMatch(e -> e.startsWith("init")));
    }

    TapAchievementBean userBean(String displayId) {
        for (TapAchievementBean bean : TapAchievement.getLocalUserAchievementList()) {
            if (bean.getDisplayId().equals(displayId)) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void initFetchesMergesAndSavesEncrypted() throws Exception {
        serverHas("3", 40, false);
        init();
        assertEquals("[initSuccess]", events.toString());
        assertEquals(6, TapAchievement.getLocalAllAchievementList().size());
        // Server id "3" appears locally as the bean with display id builder, carrying its 40
        // steps.
        assertEquals(40, userBean("builder").getReachedStep());
        File saved = new File(activity.getFilesDir(), "tdscache/cache_" + user);
        String text = new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8");
        // The cache file holds a "[i]" marker and no plain display id, so the data is not stored
        // as readable text.
        assertTrue(text.contains("[i]"));
        assertFalse(text.contains("builder"));
    }

    @Test
    public void initFailsWhenTheServerAnswersAnError() throws Exception {
        // Clearing the session drops sessionToken and only objectId is set again; the server then
        // answers 401, which init reports as its failure.
        UserSession.INSTANCE.clear();
        UserSession.INSTANCE.setValue("objectId", user);
        init();
        assertEquals("[initFail 401]", events.toString());
    }

    @Test
    public void reachMakeAndGrowStepsAreSavedUploadedAndReported() throws Exception {
        TapAchievement.registerCallback(callback);
        TapAchievement.reach("first_win");
        // Before init, reach fails with code 9001 and no bean.
        assertEquals("[null 9001]", events.toString());
        init();
        events.clear();
        TapAchievement.reach("first_win");
        TapAchievement.makeSteps("ten_wins", 4);
        TapAchievement.growSteps("ten_wins", 3);
        TapAchievement.reach("no_such_id");
        // first_win is reached in one step; makeSteps sets ten_wins to 4 and growSteps adds 3,
        // giving 7; an unknown id reports 9002.
        assertEquals("[first_win 1, ten_wins 4, ten_wins 7, no_such_id 9002]", events.toString());
        await(() -> {
            // The achievement toast is shown as a popup window on the application.
            PopupWindow toast = shadowOf(activity.getApplication()).getLatestPopupWindow();
            return toast != null && toast.isShowing();
        });
        // the first change goes up at once, the later ones when the 10 s debounce ends
        await(() -> AchievementApiStub.PROGRESS.containsKey(user) && AchievementApiStub.PROGRESS.get(user).containsKey("1"));
        await(() -> AchievementApiStub.PROGRESS.get(user).containsKey("2")
                && AchievementApiStub.PROGRESS.get(user).get("2").optInt("completed_step") == 7);
        // isChanged must end false, so no step change is left pending after the uploads.
        await(() -> !userBean("ten_wins").isChanged());
    }

    @Test
    public void noToastWhenSetShowToastFalse() throws Exception {
        init();
        TapAchievement.setShowToast(false);
        TapAchievement.reach("first_win");
        // Waits and drains the looper so that any toast would have been posted before the check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(userBean("first_win").isFullReached());
        assertNull(shadowOf(activity.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void fetchListsAnswerCatalogAndUserList() throws Exception {
        serverHas("3", 40, false);
        init();
        List<String> lists = new ArrayList<>();
        TapAchievement.fetchAllAchievementList((list, e) -> lists.add("all " + list.size()));
        TapAchievement.fetchUserAchievementList((list, e) -> lists.add("user " + list.get(0).getDisplayId()));
        await(() -> lists.size() == 2);
        // The user list holds only the server's achievement 3, shown as builder, while the catalog
        // has six.
        assertTrue(lists.contains("all 6") && lists.contains("user builder"));
        assertEquals(6, TapAchievement.getLocalAllAchievementList().size());
        assertEquals(1, TapAchievement.getLocalUserAchievementList().size());
    }

    @Test
    public void restartOnTheSameDataKeepsReached() throws Exception {
        serverHas("3", 40, false);
        init();
        TapAchievement.reach("first_win");
        // Right after reach nothing has reached the server, so after the restart the reached state
        // can only come from local data.
        assertFalse(AchievementApiStub.PROGRESS.get(user).containsKey("1"));
        setUpAgain();
        init();
        assertTrue(userBean("first_win").isFullReached());
    }

    @Test
    public void aKeyFileThatCannotBeReadLeavesTheCacheButNotTheStore() throws Exception {
        File crypto = new File(activity.getFilesDir(), "crypto");
        // A file at the key store's path whose content is not a keystore.
        java.nio.file.Files.write(crypto.toPath(), "not a keystore".getBytes("UTF-8"));
        File saved = new File(activity.getFilesDir(), "tdscache/cache_" + user);
        saved.getParentFile().mkdirs();
        // An old cache carrying the "[i]" marker, which the unreadable key cannot open.
        java.nio.file.Files.write(saved.toPath(), "old[i]0123456789abcdef".getBytes("UTF-8"));
        serverHas("3", 40, false);
        init();
        // Init still succeeds and server progress still loads, and later reaches still work.
        assertEquals("[initSuccess]", events.toString());
        assertEquals(40, userBean("builder").getReachedStep());
        TapAchievement.reach("first_win");
        assertTrue(userBean("first_win").isFullReached());
    }

    @Test
    public void popupIsBuiltOnTheActivityItShowsOn() throws Exception {
        TapAchievementBean bean = new TapAchievementBean(new JSONObject("{\"achievement_open_id\":\"first_win\",\"count_step\":1}"));
        org.robolectric.android.controller.ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The first popup is built on a separate activity, which is then destroyed.
        com.tds.achievement.popup.AchievementDialogManager.getInstance().showDetail(first.get(), bean);
        PopupWindow toast = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // After four seconds the first toast has been dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertFalse(toast.isShowing());
        first.pause().stop().destroy();
        com.tds.achievement.popup.AchievementDialogManager.getInstance().showDetail(activity, bean);
        // The next popup's content view uses the activity passed to showDetail, not the destroyed
        // one.
        assertEquals(activity, shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().getContext());
    }

    void setUpAgain() throws Exception {
        // Only AchievementImpl's instance is reset, so the popup managers keep theirs across the
        // restart.
        Field instance = AchievementImpl.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        events.clear();
    }

    @Test
    public void achievementPageShowsSheetCardsAndDetail() throws Exception {
        // One achievement fully reached on the server gives one reached card on the page.
        serverHas("1", 1, true);
        init();
        TapAchievement.showAchievementPage();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        List<View> views = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), views);
        Map<String, View> byType = new HashMap<>();
        RecyclerView grid = null;
        for (View view : views) {
            // Keeps the first view of each class name, and the last RecyclerView found.
            byType.putIfAbsent(view.getClass().getSimpleName(), view);
            grid = view instanceof RecyclerView ? (RecyclerView) view : grid;
        }
        // header, 6 cards, a filler after the one reached card, the locked divider, a filler after 5 locked cards
        assertEquals(10, grid.getAdapter().getItemCount());
        for (String type : new String[]{"AchievementHeadView", "AchievementCardView", "LockedAchievementView", "PlaceholderCardView"}) {
            assertNotNull(type, byType.get(type));
        }
        // Clicking a card opens a second dialog with its detail.
        byType.get("AchievementCardView").performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertNotEquals(sheet, detail);
        assertTrue(detail.isShowing());
        clickClose(detail);
        assertFalse(detail.isShowing());
        clickClose(sheet);
        assertFalse(sheet.isShowing());
    }

    static void clickClose(Dialog dialog) {
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        for (View view : views) {
            // The close control is found as a plain ImageView with a click listener; any other
            // view of that kind would be clicked too.
            if (view.getClass() == android.widget.ImageView.class && view.hasOnClickListeners()) {
                view.performClick();
            }
        }
    }

    static void collect(View view, List<View> out) {
        // Collects depth-first, each parent before its children.
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void bridgeLinesAnswerJson() throws Exception {
        TDSAchievementServiceImpl service = new TDSAchievementServiceImpl();
        // Every bridge answer lands in answers, in arrival order.
        BridgeCallback bridge = answers::add;
        service.registerCallback(bridge);
        service.init(activity, CONFIG);
        service.initData();
        await(() -> answers.size() == 1);
        // The first answer is the init result.
        assertEquals(new JSONObject("{\"initCallback\":true}").toString(), answers.get(0));
        service.reach("first_win");
        // reach answers synchronously with the updated model, so the second answer is read without
        // waiting.
        JSONObject update = new JSONObject(answers.get(1));
        assertTrue(update.getJSONObject("achievementModel").getBoolean("full_completed"));
        service.getLocalUserAchievementList(bridge);
        // The local user list now starts with first_win, from the reach above.
        assertEquals("first_win", new JSONObject(answers.get(2)).getJSONArray("list").getJSONObject(0).getString("achievement_open_id"));
        service.fetchAllAchievementList(bridge);
        await(() -> answers.size() == 4);
        JSONObject all = new JSONObject(answers.get(3));
        // A JSON null error marks a successful fetch, and the list holds all six catalog entries.
        assertTrue(all.isNull("error"));
        JSONArray list = all.getJSONArray("list");
        assertEquals(6, list.length());
    }
}
