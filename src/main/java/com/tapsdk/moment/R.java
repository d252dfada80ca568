package com.tapsdk.moment;

public final class R {

	private R() {

	}

	public static final class id {
		public static final int fl_toast_loading = 2131099694;
		public static final int tv_bottom_cancel = 2131100006;
		public static final int preLoadingLinearLayout = 2131099733;
		public static final int refreshAreaLinearLayout = 2131099736;
		public static final int refreshMessageTextView = 2131099737;
		public static final int tv_toast_message = 2131100015;
		public static final int iv_toast_loading = 2131099709;
		public static final int ll_container = 2131099714;
		public static final int loading = 2131099717;
		public static final int ll_root = 2131099716;
		public static final int tds_common_tag_unhandled_key_event_manager = 2131099754;
		public static final int tds_common_tag_unhandled_key_listeners = 2131099755;
		public static final int moment_fg_container = 2131099721;
		public static final int moment_container = 2131099720;
		public static final int root = 2131099742;
		public static final int v_divider = 2131100016;
		/** alert_dialog */
		public static final int tv_alert_button_container = 2131099996;
		public static final int webview = 2131100019;
		public static final int tv_alert_title = 2131100000;
		public static final int tv_alert_content = 2131099997;
		public static final int iv_alert_close = 2131099704;
		public static final int tv_alert_negative = 2131099998;
		public static final int tv_alert_positive = 2131099999;

		public static final int tv_positive = 2131100014;
		public static final int tv_negative = 2131100009;
		
		public static final int rl_permission_top = 2131099741;
		public static final int iv_permission_close = 2131099707;
		public static final int tv_permission_title = 2131100013;
		public static final int tv_permission_content = 2131100010;
		public static final int tv_permission_setting = 2131100012;
		
		public static final int close = 2131099670;

		private id() {}
	}

	public static final class layout {
		public static final int ttos_moment_activity_container = 2131230829;
		public static final int ttos_moment_dialog_alert = 2131230830;
		public static final int ttos_moment_dialog_bottom_sheet = 2131230831;
		public static final int ttos_moment_fragment_moment = 2131230832;
		public static final int tds_common_permission_forward_setting = 2131230740;
		public static final int tds_common_view_alert = 2131230741;
		public static final int tds_common_view_preloading = 2131230742;
		public static final int tds_common_view_refresh_area = 2131230743;
		public static final int tds_common_view_toast = 2131230744;
		public static final int tds_common_view_toast_message = 2131230745;

		private layout() {}
	}

	public static final class style {
		public static final int BottomSheetStyle = 2131427329;
		public static final int dialog_fragment_animation = 2131427351;
		public static final int dialog = 2131427350;
		public static final int AlertDialogStyle = 2131427328;
		public static final int Theme_Tap_Light_NoActionBar = 2131427346;
		public static final int tds_common_DialogTheme = 2131427353;
		public static final int tds_common_animation_slideSheetDialog_landscape = 2131427354;
		public static final int tds_common_animation_slideSheetDialog_portrait = 2131427355;
		public static final int tds_common_permission_dialog = 2131427356;

		private style() {}
	}

	public static final class drawable {
		public static final int tds_common_btn_close = 2131034196;
		public static final int tds_common_alert_negative_gray_bg = 2131034191;
		public static final int tds_common_alert_positive_bg = 2131034192;
		public static final int tds_common_bg_gray_radius_8dp = 2131034193;
		public static final int tds_common_bg_toast = 2131034194;
		public static final int tds_common_bg_white_radius_8dp = 2131034195;
		public static final int tds_common_ic_avatar_default = 2131034197;
		public static final int tds_common_ic_preloading_avatar = 2131034198;
		public static final int tds_common_ic_refresh = 2131034199;
		public static final int tds_common_loading_toast = 2131034200;
		public static final int tds_common_permission_alert_bg = 2131034201;
		public static final int tds_common_permission_close = 2131034202;
		public static final int tds_common_permission_positive_bg = 2131034203;
		public static final int tds_common_permission_top = 2131034204;
		public static final int ttos_moment_action_sheet = 2131034344;
		public static final int ttos_moment_alert_bg = 2131034345;
		public static final int ttos_moment_alert_close = 2131034346;
		public static final int ttos_moment_alert_negative_bg = 2131034347;
		public static final int ttos_moment_alert_positive_bg = 2131034348;
		public static final int ttos_moment_back = 2131034349;
		public static final int ttos_moment_close = 2131034350;
		public static final int ttos_moment_close_normal = 2131034351;
		public static final int ttos_moment_close_pressed = 2131034352;
		public static final int ttos_moment_download = 2131034353;
		public static final int ttos_moment_indicator_bg = 2131034354;
		public static final int ttos_moment_loading = 2131034355;
		public static final int ttos_moment_permission_close = 2131034356;
		public static final int ttos_moment_permission_top = 2131034357;
		public static final int ic_refresh = 2131034175;
		public static final int network_error = 2131034178;
		public static final int error_background = 2131034117;

		private drawable() {}
	}

	public static final class color {
		public static final int tapMomentBlack = 2130903049;
		public static final int ttos_moment_black = 2130903120;
		public static final int ttos_moment_font = 2130903121;
		public static final int ttos_moment_primary_color = 2130903122;
		public static final int ttos_moment_white = 2130903123;

		private color() {}
	}

	public static final class anim {
		public static final int ttos_moment_in_bottom = 2130771977;
		public static final int ttos_moment_out_bottom = 2130771978;
		public static final int tds_common_anim_loading = 2130771970;
		public static final int tds_common_slide_sheet_land_slide_in = 2130771971;
		public static final int tds_common_slide_sheet_land_slide_out = 2130771972;
		public static final int tds_common_slide_sheet_port_slide_in = 2130771973;
		public static final int tds_common_slide_sheet_port_slide_out = 2130771974;

		private anim() {}
	}
}
