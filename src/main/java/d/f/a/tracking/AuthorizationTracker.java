/*
 * Reports each step of the authorization and login flow as an event to the type-0 tracker, and
 * tags every event with the current id of session 1. trackAuthorizationStart resets and opens that
 * session; cancel, fail, tdsLoginFail and tdsLoginSuccess close it. The expected order is
 * therefore start, then the steps, then one closing event. trackAuthorizationOpen remembers the
 * authorization type, which trackTdsLoginSuccess later reports unless the login was automatic. All
 * methods are static and synchronized on the class, so events are built and sent one at a time and
 * the remembered type is read and written under that lock.
 */
package d.f.a.tracking;

import c.a.G;

import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.tracker.event.AuthorizationBackEvent;
import com.taptap.sdk.tracker.event.AuthorizationOpenEvent;

import d.f.a.util.Logger;
import sdk.common.core.tracker.Tracker;
import sdk.common.core.tracker.annotation.TrackerAnnotations;
import sdk.common.core.tracker.model.TrackerAction;
import sdk.common.core.tracker.model.TrackerPage;
import sdk.common.core.tracker.model.TrackerUser;
import sdk.common.core.tracker.session.SessionManager;

public class AuthorizationTracker {

    /**
     * Set by trackAuthorizationOpen and read by trackTdsLoginSuccess. It stays empty until an open
     * event arrives.
     */
    private static String lastAuthorizationType = "";

    public static synchronized void trackTdsLoginSuccess(boolean isAuto) {
        Logger.debug("track tdsLogin success");
        // An automatic login reports the type "auto". Otherwise the type of the last opened
        // authorization is reported, for example "webview" after an open event of that type.
        String type = isAuto ? "auto" : lastAuthorizationType;
        Profile profile = TapLoginHelper.getCurrentProfile();
        // With no profile, openId and userName are sent as empty strings. With no current user,
        // userId is left unset.
        String openId = profile != null ? profile.getOpenid() : "";
        TrackerUser extraInfo = new TrackerUser();
        G currentUser = TDSUser.currentUser();
        if (currentUser != null) {
            extraInfo.userId = currentUser.getObjectId();
        }
        extraInfo.openId = openId;
        extraInfo.userName = profile != null ? profile.getName() : "";
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction()
                        .type(type)
                        .name("tds_login_success")
                        .sessionId(SessionManager.getInstance().getSessionId(1))
                )
                .user(extraInfo)
        ).send();
        // The session is closed only after sending, so the success event still carries the id of
        // the session it ends.
        SessionManager.getInstance().clearSession(1);
    }

    /**
     * Starts no session; it uses whatever session 1 currently holds.
     */
    public static synchronized void trackTdsLoginStart() {
        Logger.debug("track tdsLogin start");
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction().name("tds_login_start").sessionId(SessionManager.getInstance().getSessionId(1)))
        ).send();
    }

    /**
     * The error text travels in the action, and the session is closed after sending, which ends
     * the flow.
     */
    public static synchronized void trackTdsLoginFail(String error) {
        Logger.debug("track tdsLogin fail");
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction().name("tds_login_fail").sessionId(SessionManager.getInstance().getSessionId(1)).error(error))
        ).send();
        SessionManager.getInstance().clearSession(1);
    }

    /**
     * Profile, token and success steps keep session 1 open, so the later steps of the same flow
     * share its id.
     */
    public static synchronized void trackAuthorizationProfile() {
        Logger.debug("track authorization profile");
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction().name("taptap_authorization_profile").sessionId(SessionManager.getInstance().getSessionId(1)))
        ).send();
    }

    public static synchronized void trackAuthorizationToken() {
        Logger.debug("track authorization token");
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction().name("taptap_authorization_token").sessionId(SessionManager.getInstance().getSessionId(1)))
        ).send();
    }

    /**
     * Cancel is a closing step, so the session is cleared after the event is sent.
     */
    public static synchronized void trackAuthorizationCancel() {
        Logger.debug("track authorization cancel");
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction().name("taptap_authorization_cancel").sessionId(SessionManager.getInstance().getSessionId(1)))
        ).send();
        SessionManager.getInstance().clearSession(1);
    }

    public static synchronized void trackAuthorizationSuccess() {
        Logger.debug("track authorization success");
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction().name("taptap_authorization_success").sessionId(SessionManager.getInstance().getSessionId(1)))
        ).send();
    }

    /**
     * Also logs the error text, then closes the session after sending.
     */
    public static synchronized void trackAuthorizationFail(String error) {
        Logger.debug("track authorization fail " + error);
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction().name("taptap_authorization_fail")
                        .sessionId(SessionManager.getInstance().getSessionId(1))
                        .error(error)
                )
        ).send();
        SessionManager.getInstance().clearSession(1);
    }

    /**
     * The type is stored before the event is built. An unsupported type is therefore still
     * remembered, even though getPageId throws and the event is dropped with only an error log.
     */
    public static synchronized void trackAuthorizationOpen(AuthorizationOpenEvent event) {
        Logger.debug("track authorizationOpen " + event.getAuthorizationType());
        lastAuthorizationType = event.getAuthorizationType();
        try {
            Tracker.getInstance().forType(0).add(
                new Tracker.TrackerEvent()
                    .page(new TrackerPage().id(getPageId(event.getAuthorizationType())).name(getPageTitle(event.getAuthorizationType())).state("appear"))
                    .action(new TrackerAction().type(event.getAuthorizationType()).name("taptap_authorization_open").sessionId(SessionManager.getInstance().getSessionId(1)))
            ).send();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Uses the same page lookup as the open event, but with page state "disappear". An unsupported
     * type is logged and no event is sent, and lastAuthorizationType is left unchanged.
     */
    public static synchronized void trackAuthorizationBack(AuthorizationBackEvent event) {
        Logger.debug("track authorizationBack " + event.getAuthorizationType());
        try {
            Tracker.getInstance().forType(0).add(
                new Tracker.TrackerEvent()
                    .page(new TrackerPage().id(getPageId(event.getAuthorizationType())).name(getPageTitle(event.getAuthorizationType())).state("disappear"))
                    .action(new TrackerAction().type(event.getAuthorizationType()).name("taptap_authorization_back").sessionId(SessionManager.getInstance().getSessionId(1)))
            ).send();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public static synchronized void trackAuthorizationStart() {
        // Clearing before starting discards any unfinished earlier session, so each flow begins
        // with a fresh id that the start event already carries.
        SessionManager.getInstance().clearSession(1);
        SessionManager.getInstance().startSession(1);
        Logger.debug("track authorization start");
        Tracker.getInstance().forType(0).add(
            new Tracker.TrackerEvent()
                .page(new TrackerPage().id("page_game").name("游戏"))
                .action(new TrackerAction().name("taptap_authorization_start").sessionId(SessionManager.getInstance().getSessionId(1)))
        ).send();
    }

    /**
     * Maps the three known authorization types to page ids. Any other value throws, and a null
     * value throws NullPointerException from the string switch.
     */
    @TrackerAnnotations.StringID
    private static String getPageId(String authorizationType) throws Exception {
        switch (authorizationType) {
            case "cloud_play":
                return "taptap_authorization_cloud_play";
            case "taptap":
                return "page_taptap_authorization_taptap_client";
            case "webview":
                return "page_taptap_authorization_web";
            default:
                throw new Exception("not support pageId");
        }
    }

    /**
     * Titles match getPageId case for case and throw the same way for other types, so an event
     * gets both a page id and a title or neither.
     */
    @TrackerAnnotations.StringName
    private static String getPageTitle(String authorizationType) throws Exception {
        switch (authorizationType) {
            case "cloud_play":
                return "云玩";
            case "taptap":
                return "TapTap客户端";
            case "webview":
                return "TapTap网页授权";
            default:
                throw new Exception("not support pageId");
        }
    }
}
