package com.obdera.baseplayer;

/**
 * 功能：BasePlayer内部类
 */
public final class R {
	public static final class attr {
		public static final int border_width = 0x7f010000;
		public static final int border_color = 0x7f010001;
		public static final int unselectedAlpha = 0x7f010002;
		public static final int unselectedSaturation = 0x7f010003;
		public static final int unselectedScale = 0x7f010004;
		public static final int maxRotation = 0x7f010005;
		public static final int scaleDownGravity = 0x7f010006;
		public static final int actionDistance = 0x7f010007;
		public static final int scale = 0x7f010008;
		public static final int gif = 0x7f010009;
	}

	public static final class layout {
		public static final int activity_base = 0x7f040000;
		public static final int activity_baseweb_layout = 0x7f040001;
		public static final int base_activity_layout = 0x7f040004;
		public static final int exitdialog_view = 0x7f040009;
		public static final int fragment_baseweb_layout = 0x7f04000a;
		public static final int image_pager_layout = 0x7f04000b;
		public static final int update_layout = 0x7f040015;
		public static final int xlistview_footer = 0x7f04001d;
		public static final int xlistview_header = 0x7f04001e;
	}

	public static final class string {
		public static final int app_name = 0x7f0b0007;
		public static final int player_error_paper = 0x7f0b006a;
		public static final int player_error_new_paper = 0x7f0b0065;
		public static final int no_internet = 0x7f0b004c;
		public static final int global_uploading = 0x7f0b002b;

		public static final int global_please_insert_sdcard = 0x7f0b0029;
		public static final int global_no_space = 0x7f0b0026;
		public static final int global_play_use_wifi = 0x7f0b0028;
		public static final int global_please_use_wifi = 0x7f0b002a;

		public static final int generic_error = 0x7f0b0021;
		public static final int generic_server_down = 0x7f0b0022;
		public static final int global_error_params = 0x7f0b0023;

		public static final int download_no_space = 0x7f0b0015;

		public static final int player_load_net_check = 0x7f0b0076;
		public static final int player_load_timeou = 0x7f0b0078;

		/** 更新 */
		public static final int update = 0x7f0b00b2;
		public static final int cancel = 0x7f0b000d;
		public static final int update_force = 0x7f0b00b3;

		// 专家问答解密错误
		public static final int player_error_decrypt = 0x7f0b005e;
		public static final int player_error_decrypt_paper = 0x7f0b005f;
		public static final int player_error_not_found_paper = 0x7f0b0068;
		public static final int player_error_not_found_file = 0x7f0b0067;
		public static final int player_error_old_paper = 0x7f0b0069;

		public static final int player_error_timelist = 0x7f0b006e;
		public static final int player_error_timelist_parse = 0x7f0b006f;

		public static final int file_notexists = 0x7f0b001d;
		public static final int mp4file_notexists = 0x7f0b0048;
		public static final int read_error = 0x7f0b008d;
		public static final int about_title = 0x7f0b0004;
		public static final int about_error_not_found_file = 0x7f0b0000;

		public static final int recommand_title = 0x7f0b008e;
		public static final int feedback_title = 0x7f0b001c;
		public static final int feedback_success = 0x7f0b001b;
		public static final int feedback_error = 0x7f0b001a;

		public static final int player_load_rtsp = 0x7f0b0077;
		public static final int player_load_audio=0x7f0b0074;

		public static final int player_min_font = 0x7f0b007a;
		public static final int player_max_font = 0x7f0b0079;

		public static final int xlistview_header_hint_normal = 0x7f0b00c2;
		public static final int xlistview_header_hint_ready = 0x7f0b00c3;
		public static final int xlistview_header_hint_loading = 0x7f0b00c1;

		public static final int xlistview_footer_hint_normal = 0x7f0b00bf;
		public static final int xlistview_footer_hint_ready = 0x7f0b00c0;
		
		public static final int xlistview_header_last_time = 0x7f0b00c4;
		public static final int xlistview_time_error = 0x7f0b00c6;
		public static final int xlistview_not_updated_yet = 0x7f0b00c5;
		public static final int xlistview_updated_at = 0x7f0b00c7;
		public static final int xlistview_updated_just_now = 0x7f0b00c8;
		
	}

	public static final class style {
		/**
		 * Base application theme, dependent on API level. This theme is replaced
		 * by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
		 */
		public static final int AppBaseTheme = 0x7f080000;

		/**
		 * Application theme. All customizations that are NOT specific to a
		 * particular API-level can go here.
		 */
		public static final int AppTheme = 0x7f080005;

		public static final int LoadingDialogStyle = 0x7f080009;
		public static final int MyDialogStyle = 0x7f08000a;

		/** 播放器 */
		public static final int mProgress_circle = 0x7f080010;

		public static final int titlebar_button_text = 0x7f080014;
		public static final int titlebar_text = 0x7f080015;
	}

	public static final class dimen {
		/**
		 * Default screen margins, per the Android Design guidelines.
		 * 
		 * Customize dimensions originally defined in res/values/dimens.xml (such
		 * as screen margins) for sw720dp devices (e.g. 10" tablets) in landscape
		 * here.
		 */
		public static final int activity_horizontal_margin = 0x7f070000;

		public static final int update_at_textsize = 0x7f070012;
		public static final int progress_size = 0x7f07000e;
		public static final int progressbar_margin_left = 0x7f07000f;
		public static final int arrow_margin_left = 0x7f070002;
		public static final int header_hint_textsize = 0x7f070003;

		public static final int jpush_msg_bottom_padding = 0x7f070004;
		public static final int jpush_msg_content_padding = 0x7f070005;
		public static final int jpush_msg_item_padding = 0x7f070006;
		public static final int jpush_msg_point_padding = 0x7f070007;
		public static final int jpush_msg_time_size = 0x7f070008;
		public static final int jpush_msg_title_margin = 0x7f070009;
		public static final int jpush_msg_title_padding = 0x7f07000a;
		public static final int jpush_msg_title_size = 0x7f07000b;
		public static final int jpush_msg_top_padding = 0x7f07000c;
		public static final int jpush_msg_type_padding = 0x7f07000d;
	}

	public static final class drawable {
		public static final int ic_launcher = 0x7f020015;
		public static final int loading_background = 0x7f020029;
		public static final int common_load = 0x7f020005;
		public static final int load_err = 0x7f020028;
		public static final int sx_refresh = 0x7f02006f;
		public static final int sx_refresh_pulldown = 0x7f020070;
		public static final int sx_refresh_pullup = 0x7f020071;

		public static final int image_loading = 0x7f020021;
		public static final int image_dote_blue = 0x7f02001f;
		public static final int image_dote_white = 0x7f020020;
		public static final int image_pager_loading = 0x7f020022;
		public static final int image = 0x7f02001e;

		// 更新
		public static final int update_btn_bg = 0x7f020086;
		public static final int update_version_bg = 0x7f020087;

		// 扫描
		public static final int qr_scan_line = 0x7f020060;

		// 分享
		public static final int ic_wechat_normal = 0x7f020019;
		public static final int ic_wechat_high = 0x7f020018;
		public static final int ic_qq_normal = 0x7f020016;
		public static final int ic_qqzone_normal = 0x7f020017;
		public static final int ic_friend_normal = 0x7f020014;

		// 按钮
		public static final int public_btn_normal = 0x7f02005e;
		public static final int public_btn_pressed = 0x7f02005f;
		public static final int pubic_btn_back_highlight = 0x7f02005c;
		public static final int pubic_btn_back_normal = 0x7f02005d;
		public static final int blue_btn_background = 0x7f020000;
		public static final int yellow_btn_background = 0x7f020090;
		public static final int retry_background_selector = 0x7f020063;

		// 播放器
		public static final int progress_blue = 0x7f020058;
		public static final int progressbar_bg = 0x7f02005b;

		// 标题栏
		public static final int navigationbar_back_selector = 0x7f020035;
		public static final int navigationbar_share_selector = 0x7f020037;
		public static final int title_btn_share_normal = 0x7f02007b;
		public static final int title_btn_share_pressed = 0x7f02007c;

		// 沈机
		public static final int shenji_bg_top = 0x7f02006c;
		public static final int shenji_bg_bottom = 0x7f02006b;
		public static final int shenji_btn_closed = 0x7f02006d;

		// 通用listview
		public static final int xlistview_arrow = 0x7f02008f;
		public static final int progress_xlistview = 0x7f02005a;
		public static final int drop_down_list_arrow = 0x7f020007;
		public static final int jpush_icon_clock = 0x7f020025;
		public static final int jpush_icon_new = 0x7f020026;
		public static final int jpush_icon_none_data = 0x7f020027;
		public static final int icon_jpush_category_hot = 0x7f02001c;
		public static final int icon_arrow = 0x7f02001b;
		public static final int icon_new = 0x7f02001d;

		public static final int dialog_loading = 0x7f020006;
		public static final int exit_dialog_background = 0x7f020010;
	}

	public static final class id {

		/** baseweb */
		public static final int base_web_title_view = 0x7f0a009f;
		public static final int base_web_wenView = 0x7f0a00a8;
		public static final int top_layout = 0x7f0a0105;
		public static final int backButton = 0x7f0a000b;
		public static final int titlebarTextView = 0x7f0a0083;
		public static final int iv_right = 0x7f0a00a3;

		/** base activity */
		public static final int base_title = 0x7f0a009d;
		public static final int base_content = 0x7f0a009e;

		// 播放器工具栏按钮
		public static final int previousButton = 0x7f0a005e;
		public static final int playButton = 0x7f0a005a;
		public static final int nextButton = 0x7f0a004f;
		public static final int speedButton = 0x7f0a0072;

		public static final int progressTextView = 0x7f0a005f;
		public static final int titleTextView = 0x7f0a0082;

		// 滑动条
		public static final int trackSeekbar = 0x7f0a0088;
		public static final int showToolButton = 0x7f0a0070;
		public static final int player_txt_biger = 0x7f0a005b;
		public static final int player_txt_smaller = 0x7f0a005c;

		/** 扫描二维码 */
		public static final int leftButton = 0x7f0a003e;
		public static final int rightButton = 0x7f0a006b;
		public static final int launch_product_query = 0x7f0a003c;

		/** 扫描二维码 */
		public static final int return_scan_result = 0x7f0a006a;
		public static final int decode = 0x7f0a0014;
		public static final int quit = 0x7f0a0064;
		public static final int restart_preview = 0x7f0a0069;
		public static final int auto = 0x7f0a009c;
		public static final int auto_focus = 0x7f0a0009;
		public static final int decode_failed = 0x7f0a0015;
		public static final int decode_succeeded = 0x7f0a0016;
		public static final int encode_failed = 0x7f0a0022;
		public static final int encode_succeeded = 0x7f0a0023;
		public static final int search_book_contents_failed = 0x7f0a006c;
		public static final int search_book_contents_succeeded = 0x7f0a006d;

		/** 反馈 */
		public static final int feedback_contact = 0x7f0a002a;
		public static final int feedback_content = 0x7f0a002b;
		public static final int feedback_btn_commit = 0x7f0a0029;

		/** 对话框 */
		public static final int dialog_title = 0x7f0a00b1;
		public static final int dialog_msg = 0x7f0a00b2;
		public static final int dialog_lin = 0x7f0a00b0;
		public static final int dialog_line = 0x7f0a00b3;
		public static final int dialog_buttom = 0x7f0a00b4;
		public static final int dilog_left = 0x7f0a00b5;
		public static final int dilog_right = 0x7f0a00b6;

		/** 图片pager */
		public static final int image_viewpager = 0x7f0a00b7;
		public static final int image_doteroot = 0x7f0a00b8;

		public static final int about_app_icon = 0x7f0a0002;
		public static final int about_app_name = 0x7f0a0003;
		public static final int about_app_version = 0x7f0a0004;
		public static final int about_app_content = 0x7f0a0001;

		/** 静态页 */
		public static final int webview = 0x7f0a009b;

		public static final int web_bar_title = 0x7f0a00a0;
		public static final int web_bar_left = 0x7f0a00a1;
		public static final int web_bar_right = 0x7f0a00a2;

		// 添加错误页面，统一
		public static final int web_error_layout = 0x7f0a00a4;
		public static final int web_error_msg = 0x7f0a00a5;
		public static final int web_error_retry = 0x7f0a00a6;

		public static final int web_progressBar = 0x7f0a00a7;

		/** 更新 */
		public static final int update_close = 0x7f0a0106;
		public static final int update_version = 0x7f0a0107;
		public static final int update_message = 0x7f0a0108;
		public static final int update_btn = 0x7f0a0109;

		public static final int xlistview_footer_content = 0x7f0a011a;
		public static final int xlistview_footer_progressbar = 0x7f0a011b;
		public static final int xlistview_footer_hint_textview = 0x7f0a011c;

		public static final int xlistview_header_content = 0x7f0a011e;
		public static final int xlistview_header_userinfo = 0x7f0a011d;
		public static final int xlistview_header_hint_textview = 0x7f0a011f;
		public static final int xlistview_header_arrow = 0x7f0a0120;
		public static final int xlistview_header_progressbar = 0x7f0a0121;
		public static final int xlistview_header_text = 0x7f0a0122;
		public static final int xlistview_header_time = 0x7f0a0123;
	}
	
	public static final class color {
		/** 分享 */
		public static final int share_view = 0x7f090032;
		public static final int share_text = 0x7f090031;

		public static final int title_bar_bg_color = 0x7f090037;

		public static final int status_view = 0x7f090035;
		public static final int status_text = 0x7f090034;

		public static final int black = 0x7f090000;
		public static final int white = 0x7f09003f;

		public static final int transparent = 0x7f09003a;

		public static final int even_line = 0x7f09000e;
		public static final int odd_line = 0x7f09001f;

		// 扫描二维码
		public static final int viewfinder_mask = 0x7f09003e;
		public static final int result_view = 0x7f090029;
		public static final int viewfinder_frame = 0x7f09003c;
		public static final int viewfinder_laser = 0x7f09003d;

		public static final int contents_text = 0x7f09000b;
		public static final int possible_result_points = 0x7f090023;
		public static final int result_points = 0x7f090027;

		public static final int result_image_border = 0x7f090025;

		public static final int result_minor_text = 0x7f090026;
		public static final int result_text = 0x7f090028;
		public static final int help_view = 0x7f090011;
		public static final int help_button_view = 0x7f090010;
		public static final int encode_view = 0x7f09000d;
		public static final int navy = 0x7f09001e;

		/** 反馈 */
		public static final int list_driver_color = 0x7f09001b;

		// 通用界面
		public static final int message_list_item_black = 0x7f09001c;
		public static final int message_list_item_gray = 0x7f09001d;

		// 沈机文库
		public static final int sbc_header_view = 0x7f09002b;
		public static final int sbc_header_text = 0x7f09002a;
		public static final int sbc_page_number_text = 0x7f09002e;
		public static final int sbc_snippet_text = 0x7f09002f;
		public static final int sbc_layout_view = 0x7f09002c;
		public static final int sbc_list_item = 0x7f09002d;

		public static final int jpush_item_background = 0x7f090015;
		public static final int jpush_msg_time_color = 0x7f090016;
		public static final int jpush_msg_title_color = 0x7f090017;
		public static final int jpush_msg_view_back = 0x7f090018;

	}

	public static final class anim {

		public static final int tutorail_rotate = 0x7f05000d;
		public static final int in_from_down = 0x7f050004;
		public static final int out_to_down = 0x7f050005;
	}

	public static final class styleable {
		public static final int[] CircleImageView = { 0x7f010000, 0x7f010001 };
		public static final int CircleImageView_border_width = 0;
		public static final int CircleImageView_border_color = 1;

		public static final int[] FancyCoverFlow = { 0x7f010002, 0x7f010003,
				0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };
		public static final int FancyCoverFlow_unselectedAlpha = 0;
		public static final int FancyCoverFlow_unselectedSaturation = 1;
		public static final int FancyCoverFlow_unselectedScale = 2;
		public static final int FancyCoverFlow_maxRotation = 3;
		public static final int FancyCoverFlow_scaleDownGravity = 4;
		public static final int FancyCoverFlow_actionDistance = 5;

		public static final int[] GifView = { 0x7f010008, 0x7f010009 };
		public static final int GifView_scale = 0;
		public static final int GifView_gif = 1;
	};
}
