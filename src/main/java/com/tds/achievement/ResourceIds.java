/*
 * Holds int constants grouped into six nested classes, reached as ResourceIds.<group>.<name>;
 * nothing here computes or changes a value. Every field is a static final int set from a literal,
 * so each is a compile-time constant that Java copies into any class reading it, and a changed
 * value only reaches those classes once they are recompiled. The private constructors on the outer
 * class and on each nested class keep code outside them from creating instances, so the groups act
 * only as namespaces.
 */
package com.tds.achievement;

public final class ResourceIds {
    /**
     * With no other constructor declared, this private one is the only way to instantiate the
     * class, and it is never called here.
     */
    private ResourceIds() {}

    /**
     * Lowercase nested class names are legal Java; references read as ResourceIds.style.<name>,
     * and since names are case-sensitive, the string group does not clash with java.lang.String.
     */
    public static final class style {
        private style() {}

        public static final int tds_common_DialogTheme = 2131427353;
        public static final int tds_common_animation_slideSheetDialog_landscape = 2131427354;
        public static final int tds_common_animation_slideSheetDialog_portrait = 2131427355;
        public static final int tds_common_permission_dialog = 2131427356;
    }

    public static final class string {
        private string() {}

        public static final int tds_achievement_string_dialog_earned_date = 2131361807;
        public static final int tds_achievement_string_dialog_percent = 2131361808;
        public static final int tds_achievement_string_dialog_percent_low = 2131361809;
        public static final int tds_achievement_string_dialog_status = 2131361810;
        public static final int tds_achievement_string_invisible_subtitle = 2131361811;
        public static final int tds_achievement_string_invisible_title = 2131361812;
        public static final int tds_achievement_string_locked = 2131361813;
        public static final int tds_achievement_string_pop_title = 2131361814;
        public static final int tds_achievement_string_rarity_common = 2131361815;
        public static final int tds_achievement_string_rarity_rare = 2131361816;
        public static final int tds_achievement_string_rarity_ultra_rare = 2131361817;
        public static final int tds_achievement_string_rarity_uncommon = 2131361818;
        public static final int tds_achievement_string_unlocked = 2131361819;
    }

    public static final class layout {
        private layout() {}

        public static final int tds_common_permission_forward_setting = 2131230740;
        public static final int tds_common_view_alert = 2131230741;
        public static final int tds_common_view_preloading = 2131230742;
        public static final int tds_common_view_refresh_area = 2131230743;
        public static final int tds_common_view_toast = 2131230744;
        public static final int tds_common_view_toast_message = 2131230745;
    }

    public static final class id {
        private id() {}

        public static final int fl_toast_loading = 2131099694;
        public static final int iv_permission_close = 2131099707;
        public static final int iv_toast_loading = 2131099709;
        public static final int preLoadingLinearLayout = 2131099733;
        public static final int refreshAreaLinearLayout = 2131099736;
        public static final int refreshMessageTextView = 2131099737;
        public static final int rl_permission_top = 2131099741;
        public static final int tds_common_tag_unhandled_key_event_manager = 2131099754;
        public static final int tds_common_tag_unhandled_key_listeners = 2131099755;
        public static final int tv_alert_button_container = 2131099996;
        public static final int tv_alert_negative = 2131099998;
        public static final int tv_alert_positive = 2131099999;
        public static final int tv_permission_content = 2131100010;
        public static final int tv_permission_setting = 2131100012;
        public static final int tv_permission_title = 2131100013;
        public static final int tv_toast_message = 2131100015;
        public static final int v_divider = 2131100016;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ic_achievement_card_bg = 2131034146;
        public static final int ic_achievement_card_placeholder_icon = 2131034147;
        /**
         * AchievementDialogManager does not read this constant; it resolves the close icon by its
         * name string through ResUtils.getDrawableId at runtime, so that lookup depends on the
         * name, not on this value.
         */
        public static final int ic_achievement_close = 2131034148;
        public static final int ic_achievement_full_crown = 2131034149;
        public static final int ic_achievement_icon_hexagon_cover = 2131034150;
        public static final int ic_achievement_icon_highlight_cover = 2131034151;
        public static final int ic_achievement_icon_invisible = 2131034152;
        public static final int ic_achievement_icon_placeholder = 2131034153;
        public static final int ic_achievement_icon_round_cover = 2131034154;
        public static final int ic_achievement_landing_icon = 2131034155;
        public static final int ic_achievement_leaves = 2131034156;
        public static final int ic_achievement_leaves_detail = 2131034157;
        public static final int ic_achievement_level_common = 2131034158;
        public static final int ic_achievement_level_rare = 2131034159;
        public static final int ic_achievement_level_ultra_rare = 2131034160;
        public static final int ic_achievement_level_uncommon = 2131034161;
        public static final int ic_achievement_not_reach = 2131034162;
        public static final int ic_achievement_pop_logo = 2131034163;
        public static final int ic_achievement_progress_bubble = 2131034164;
        /**
         * Left and right entries come in pairs under the same four rarity names that the rarity
         * entries in the string group use, so adding a rarity means adding both sides here.
         */
        public static final int ic_achievement_rarity_common_left = 2131034165;
        public static final int ic_achievement_rarity_common_right = 2131034166;
        public static final int ic_achievement_rarity_rare_left = 2131034167;
        public static final int ic_achievement_rarity_rare_right = 2131034168;
        public static final int ic_achievement_rarity_ultrarare_left = 2131034169;
        public static final int ic_achievement_rarity_ultrarare_right = 2131034170;
        public static final int ic_achievement_rarity_uncommon_left = 2131034171;
        public static final int ic_achievement_rarity_uncommon_right = 2131034172;
        public static final int ic_achievement_reach = 2131034173;
        public static final int tds_common_alert_negative_gray_bg = 2131034191;
        public static final int tds_common_alert_positive_bg = 2131034192;
        public static final int tds_common_bg_gray_radius_8dp = 2131034193;
        public static final int tds_common_bg_toast = 2131034194;
        public static final int tds_common_bg_white_radius_8dp = 2131034195;
        public static final int tds_common_btn_close = 2131034196;
        public static final int tds_common_ic_avatar_default = 2131034197;
        public static final int tds_common_ic_preloading_avatar = 2131034198;
        public static final int tds_common_ic_refresh = 2131034199;
        public static final int tds_common_loading_toast = 2131034200;
        public static final int tds_common_permission_alert_bg = 2131034201;
        public static final int tds_common_permission_close = 2131034202;
        public static final int tds_common_permission_positive_bg = 2131034203;
        public static final int tds_common_permission_top = 2131034204;
    }

    public static final class anim {
        private anim() {}

        public static final int tds_common_anim_loading = 2130771970;
        public static final int tds_common_slide_sheet_land_slide_in = 2130771971;
        public static final int tds_common_slide_sheet_land_slide_out = 2130771972;
        public static final int tds_common_slide_sheet_port_slide_in = 2130771973;
        public static final int tds_common_slide_sheet_port_slide_out = 2130771974;
    }
}
