/*
 * Page kinds with fixed integer codes. The static helpers take a raw code and tell whether it is
 * the moment or video editor. They also map the code to a page name, with COMMON and unknown codes
 * giving an empty string.
 */
package com.tapsdk.moment;

public enum PageType {
    COMMON(0),
    MOMENT(1),
    VIDEO(2),
    USER(3),
    SCENE(4);

    public final int code;

    PageType(int code) {
        this.code = code;
    }

    public static boolean isEditorType(int pageType) {
        return pageType == VIDEO.code || pageType == MOMENT.code;
    }

    public static String getPageName(int pageType) {
        if (pageType == MOMENT.code) {
            return "moment-editor";
        }else if (pageType == VIDEO.code) {
            return "video-editor";
        }else if (pageType == USER.code) {
            return "user";
        }else if (pageType == SCENE.code) {
            return "entry";
        }
        return "";
    }

}
