package com.obdera.jianshe.gujiashi;

/**
 * 自动生成的资源ID索引类
 */
public final class R {

    /** 自定义属性ID */
    public static final class styleable {
        /**
         * 圆形图片控件属性
         */
        public static final int[] CircleImageView = { // 圆形图片控件的属性
                0x7f010000, 0x7f010001 };
        /**
         * 控件: 圆形图片控件边框颜色
         */
        public static final int CircleImageView_border_color = 0x00000001;
        /**
         * 控件: 圆形图片控件边框宽度
         */
        public static final int CircleImageView_border_width = 0x00000000;
        /**
         * CoverFlow控件属性
         */
        public static final int[] FancyCoverFlow = { 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };
        /**
         * 控件: CoverFlow控件作用距离
         */
        public static final int FancyCoverFlow_actionDistance = 0x00000005;
        /**
         * 控件: CoverFlow控件最大旋转角度
         */
        public static final int FancyCoverFlow_maxRotation = 0x00000003;
        /**
         * 控件: CoverFlow控件缩小时的重心
         */
        public static final int FancyCoverFlow_scaleDownGravity = 0x00000004;
        /**
         * 控件: CoverFlow控件未选中的Alpha值
         */
        public static final int FancyCoverFlow_unselectedAlpha = 0x00000000;
        /**
         * 控件: CoverFlow控件未选中的饱和度
         */
        public static final int FancyCoverFlow_unselectedSaturation = 0x00000001;
        /**
         * 控件: CoverFlow控件未选中的Scale值
         */
        public static final int FancyCoverFlow_unselectedScale = 0x00000002;
        /**
         * Gif显示控件属性
         */
        public static final int[] GifView = { 0x7f010008, 0x7f010009 };
        /**
         * 控件: Gif控件图片
         */
        public static final int GifView_gif = 0x00000001;
        /**
         * 控件: Gif控件缩放率
         */
        public static final int GifView_scale = 0x00000000;
    }

    /** xml资源文件ID */
    public static final class xml {
        public static final int file_paths = 0x7f060000;
    }

    /** 样式ID */
    public static final class style {
        public static final int AnimBottom = 0x7f080001;
        public static final int AnimationPreview = 0x7f080002;
        public static final int AnimationPreview1 = 0x7f080003;
        public static final int AnimationPreview2 = 0x7f080004;
        public static final int AppBaseTheme = 0x7f080000;
        public static final int AppTheme = 0x7f080005;
        public static final int AppTheme2 = 0x7f080006;
        public static final int Global = 0x7f080007;
        public static final int IProgress_Dialog = 0x7f080008;
        public static final int LoadingDialogStyle = 0x7f080009;
        public static final int MyDialogStyle = 0x7f08000a;
        public static final int Player = 0x7f08000b;
        public static final int SeekBar = 0x7f08000c;
        public static final int Splash = 0x7f08000d;
        public static final int group_text = 0x7f08000e;
        public static final int listview_base = 0x7f08000f;
        public static final int mProgress_circle = 0x7f080010;
        public static final int news_checkbox = 0x7f080011;
        public static final int player_time_text = 0x7f080012;
        public static final int player_title_text = 0x7f080013;
        public static final int titlebar_button_text = 0x7f080014;
        public static final int titlebar_text = 0x7f080015;
    }

    /** 字符串资源ID */
    public static final class string {
        public static final int about_error_not_found_file = 0x7f0b0000;
        public static final int about_suggest1 = 0x7f0b0001;
        public static final int about_suggest2 = 0x7f0b0002;
        public static final int about_suggest3 = 0x7f0b0003;
        public static final int about_title = 0x7f0b0004;
        public static final int about_version = 0x7f0b0005;
        public static final int action_settings = 0x7f0b0006;
        public static final int app_name = 0x7f0b0007;
        public static final int audio_paper = 0x7f0b0008;
        public static final int back = 0x7f0b0009;
        public static final int bright = 0x7f0b000a;
        public static final int bright_title = 0x7f0b000b;
        public static final int camera_remind = 0x7f0b000c;
        public static final int cancel = 0x7f0b000d;
        public static final int change2audio = 0x7f0b000e;
        public static final int change2video = 0x7f0b000f;
        public static final int cmwap_warning = 0x7f0b0010;
        public static final int continue_sudy = 0x7f0b0011;
        public static final int customer_phone_num1 = 0x7f0b0012;
        public static final int customer_phone_num2 = 0x7f0b0013;
        public static final int delete = 0x7f0b0014;
        public static final int download_no_space = 0x7f0b0015;
        public static final int exam_question_analysis = 0x7f0b0016;
        public static final int exam_question_answer = 0x7f0b0017;
        public static final int exam_question_right = 0x7f0b0018;
        public static final int exit = 0x7f0b0019;
        public static final int feedback_error = 0x7f0b001a;
        public static final int feedback_success = 0x7f0b001b;
        public static final int feedback_title = 0x7f0b001c;
        public static final int file_notexists = 0x7f0b001d;
        public static final int font = 0x7f0b001e;
        public static final int font_title = 0x7f0b001f;
        public static final int free_hot_line = 0x7f0b0020;
        public static final int generic_error = 0x7f0b0021;
        public static final int generic_server_down = 0x7f0b0022;
        public static final int global_error_params = 0x7f0b0023;
        public static final int global_loading = 0x7f0b0024;
        public static final int global_no_internet = 0x7f0b0025;
        public static final int global_no_space = 0x7f0b0026;
        public static final int global_open_only_wifi = 0x7f0b0027;
        public static final int global_play_use_wifi = 0x7f0b0028;
        public static final int global_please_insert_sdcard = 0x7f0b0029;
        public static final int global_please_use_wifi = 0x7f0b002a;
        public static final int global_uploading = 0x7f0b002b;
        public static final int hello_world = 0x7f0b002c;
        public static final int history_tab = 0x7f0b002d;
        public static final int history_user_name = 0x7f0b002e;
        public static final int import_text_cover = 0x7f0b002f;
        public static final int import_tip = 0x7f0b0030;
        public static final int init_db_fault = 0x7f0b0031;
        public static final int init_db_no_space = 0x7f0b0032;
        public static final int init_db_sqlite = 0x7f0b0033;
        public static final int load_http_player = 0x7f0b0034;
        public static final int load_rtsp_player = 0x7f0b0035;
        public static final int loading_app_message = 0x7f0b0036;
        public static final int loading_error = 0x7f0b0037;
        public static final int loading_message = 0x7f0b0038;
        public static final int login = 0x7f0b0039;
        public static final int login_auto = 0x7f0b003a;
        public static final int login_error = 0x7f0b003b;
        public static final int login_error_auth = 0x7f0b003c;
        public static final int login_error_domain = 0x7f0b003d;
        public static final int login_error_exist = 0x7f0b003e;
        public static final int login_error_nouser = 0x7f0b003f;
        public static final int login_error_param = 0x7f0b0040;
        public static final int login_error_third_device = 0x7f0b0041;
        public static final int login_error_user_offline = 0x7f0b0042;
        public static final int login_storage = 0x7f0b0043;
        public static final int login_success = 0x7f0b0044;
        public static final int logout_error = 0x7f0b0045;
        public static final int logout_success = 0x7f0b0046;
        public static final int main_title = 0x7f0b0047;
        public static final int mp4file_notexists = 0x7f0b0048;
        public static final int mySubject_tab = 0x7f0b0049;
        public static final int mycware_warning_notopen = 0x7f0b004a;
        public static final int network_warning = 0x7f0b004b;
        public static final int no_internet = 0x7f0b004c;
        public static final int notif_server_starting = 0x7f0b004d;
        public static final int notif_text = 0x7f0b004e;
        public static final int notif_title = 0x7f0b004f;
        public static final int nsd_servername_postfix = 0x7f0b0050;
        public static final int ok = 0x7f0b0051;
        public static final int path_invalid = 0x7f0b0052;
        public static final int path_no_space = 0x7f0b0053;
        public static final int path_tab = 0x7f0b0054;
        public static final int play = 0x7f0b0055;
        public static final int playCamera = 0x7f0b0056;
        public static final int player_device_not_support_speed = 0x7f0b0057;
        public static final int player_download_speed_addon = 0x7f0b0058;
        public static final int player_download_speed_off = 0x7f0b0059;
        public static final int player_download_speed_on = 0x7f0b005a;
        public static final int player_error = 0x7f0b005b;
        public static final int player_error_argument = 0x7f0b005c;
        public static final int player_error_connection = 0x7f0b005d;
        public static final int player_error_decrypt = 0x7f0b005e;
        public static final int player_error_decrypt_paper = 0x7f0b005f;
        public static final int player_error_eof = 0x7f0b0060;
        public static final int player_error_file = 0x7f0b0061;
        public static final int player_error_file_not_found = 0x7f0b0062;
        public static final int player_error_invalid = 0x7f0b0063;
        public static final int player_error_io = 0x7f0b0064;
        public static final int player_error_new_paper = 0x7f0b0065;
        public static final int player_error_not_found_decrypt_file = 0x7f0b0066;
        public static final int player_error_not_found_file = 0x7f0b0067;
        public static final int player_error_not_found_paper = 0x7f0b0068;
        public static final int player_error_old_paper = 0x7f0b0069;
        public static final int player_error_paper = 0x7f0b006a;
        public static final int player_error_security = 0x7f0b006b;
        public static final int player_error_server_died = 0x7f0b006c;
        public static final int player_error_state = 0x7f0b006d;
        public static final int player_error_timelist = 0x7f0b006e;
        public static final int player_error_timelist_parse = 0x7f0b006f;
        public static final int player_error_unknown = 0x7f0b0070;
        public static final int player_file_notexists = 0x7f0b0071;
        public static final int player_first_video = 0x7f0b0072;
        public static final int player_last_video = 0x7f0b0073;
        public static final int player_load_audio = 0x7f0b0074;
        public static final int player_load_course_suc = 0x7f0b0075;
        public static final int player_load_net_check = 0x7f0b0076;
        public static final int player_load_rtsp = 0x7f0b0077;
        public static final int player_load_timeou = 0x7f0b0078;
        public static final int player_max_font = 0x7f0b0079;
        public static final int player_min_font = 0x7f0b007a;
        public static final int player_not_change_effect = 0x7f0b007b;
        public static final int player_not_support_speed = 0x7f0b007c;
        public static final int player_sdcard_notexists = 0x7f0b007d;
        public static final int player_setup_speed_addon = 0x7f0b007e;
        public static final int player_tip_audio = 0x7f0b007f;
        public static final int player_tip_fault = 0x7f0b0080;
        public static final int player_tip_font = 0x7f0b0081;
        public static final int player_tip_lastposition = 0x7f0b0082;
        public static final int player_tip_local = 0x7f0b0083;
        public static final int player_tip_online = 0x7f0b0084;
        public static final int player_tip_playnow = 0x7f0b0085;
        public static final int player_tip_pull_out = 0x7f0b0086;
        public static final int player_tip_push_in = 0x7f0b0087;
        public static final int player_tip_start = 0x7f0b0088;
        public static final int player_tip_switch = 0x7f0b0089;
        public static final int player_tip_timeout = 0x7f0b008a;
        public static final int progress_tv = 0x7f0b008b;
        public static final int psw = 0x7f0b008c;
        public static final int read_error = 0x7f0b008d;
        public static final int recommand_title = 0x7f0b008e;
        public static final int register = 0x7f0b008f;
        public static final int register_error = 0x7f0b0090;
        public static final int register_success = 0x7f0b0091;
        public static final int reset_playCamera = 0x7f0b0092;
        public static final int retry = 0x7f0b0093;
        public static final int sdcard_warning = 0x7f0b0094;
        public static final int select_path = 0x7f0b0095;
        public static final int setting_account = 0x7f0b0096;
        public static final int setting_account_edit = 0x7f0b0097;
        public static final int setting_auto_login = 0x7f0b0098;
        public static final int setting_download = 0x7f0b0099;
        public static final int setting_download_3g = 0x7f0b009a;
        public static final int setting_download_audio = 0x7f0b009b;
        public static final int setting_download_effect = 0x7f0b009c;
        public static final int setting_download_error = 0x7f0b009d;
        public static final int setting_download_free_space = 0x7f0b009e;
        public static final int setting_download_path = 0x7f0b009f;
        public static final int setting_download_video = 0x7f0b00a0;
        public static final int setting_edit = 0x7f0b00a1;
        public static final int setting_import = 0x7f0b00a2;
        public static final int setting_import_path = 0x7f0b00a3;
        public static final int setting_play = 0x7f0b00a4;
        public static final int setting_play_3g = 0x7f0b00a5;
        public static final int setting_play_effect = 0x7f0b00a6;
        public static final int setting_save_psw = 0x7f0b00a7;
        public static final int setting_tab = 0x7f0b00a8;
        public static final int setting_title_account = 0x7f0b00a9;
        public static final int setting_update = 0x7f0b00aa;
        public static final int setting_update_error = 0x7f0b00ab;
        public static final int setting_update_version = 0x7f0b00ac;
        public static final int shopping_prompt_content3 = 0x7f0b00ad;
        public static final int shopping_prompt_content4 = 0x7f0b00ae;
        public static final int storage_warning = 0x7f0b00af;
        public static final int submit_success = 0x7f0b00b0;
        public static final int upPicture = 0x7f0b00b1;
        public static final int update = 0x7f0b00b2;
        public static final int update_force = 0x7f0b00b3;
        public static final int update_message = 0x7f0b00b4;
        public static final int update_title = 0x7f0b00b5;
        public static final int updating_db_message = 0x7f0b00b6;
        public static final int upload_success_continue_sudy = 0x7f0b00b7;
        public static final int username = 0x7f0b00b8;
        public static final int version_update_intro = 0x7f0b00b9;
        public static final int video = 0x7f0b00ba;
        public static final int video_all = 0x7f0b00bb;
        public static final int video_paper = 0x7f0b00bc;
        public static final int video_title = 0x7f0b00bd;
        public static final int welcome = 0x7f0b00be;
        public static final int xlistview_footer_hint_normal = 0x7f0b00bf;
        public static final int xlistview_footer_hint_ready = 0x7f0b00c0;
        public static final int xlistview_header_hint_loading = 0x7f0b00c1;
        public static final int xlistview_header_hint_normal = 0x7f0b00c2;
        public static final int xlistview_header_hint_ready = 0x7f0b00c3;
        public static final int xlistview_header_last_time = 0x7f0b00c4;
        public static final int xlistview_not_updated_yet = 0x7f0b00c5;
        public static final int xlistview_time_error = 0x7f0b00c6;
        public static final int xlistview_updated_at = 0x7f0b00c7;
        public static final int xlistview_updated_just_now = 0x7f0b00c8;
        public static final int zixun_tip = 0x7f0b00c9;
    }

    /** 布局文件ID */
    public static final class layout {
        public static final int activity_base = 0x7f040000; // 基本的界面布局
        public static final int activity_baseweb_layout = 0x7f040001;
        public static final int activity_chat_layout = 0x7f040002; // 聊天界面
        public static final int app_title_view_line = 0x7f040003;
        public static final int base_activity_layout = 0x7f040004;
        public static final int base_x5web_layout = 0x7f040005; // X5的基本布局
        public static final int dialog_upload_layout = 0x7f040006; // 上传对话框
        public static final int exam_help_dialog = 0x7f040007; // 答题帮助对话框
        public static final int exam_opions_help_item = 0x7f040008;
        public static final int exitdialog_view = 0x7f040009; // 退出
        public static final int fragment_baseweb_layout = 0x7f04000a;
        public static final int image_pager_layout = 0x7f04000b; // 图片布局
        public static final int notifi_layout = 0x7f04000c; // 通知布局
        public static final int personal_item = 0x7f04000d;
        public static final int phone_view_titlebar = 0x7f04000e; // 通用标题栏
        public static final int play_camera_layout = 0x7f04000f;
        public static final int player_exam = 0x7f040010; // 答题布局
        public static final int player_layout = 0x7f040011; // 播放器界面
        public static final int player_setting_layout = 0x7f040012; // 播放器设置界面
        public static final int popup_exit_player = 0x7f040013; // 播放器退出选择
        public static final int splash_layout = 0x7f040014; // 闪屏布局
        public static final int update_layout = 0x7f040015; // 升级布局
        public static final int upload_progress_dialog = 0x7f040016; // 上传的进度
        public static final int web_main_layout = 0x7f040017;
        public static final int x5_loadingview = 0x7f040018;
        public static final int x5web_js_layou_activtity = 0x7f040019;
        public static final int x5web_js_layout = 0x7f04001a;
        public static final int x5web_layout = 0x7f04001b; // 基本的web界面布局
        public static final int x5web_refresh_layout = 0x7f04001c;
        public static final int xlistview_footer = 0x7f04001d;
        public static final int xlistview_header = 0x7f04001e;
    }

    /** 图片资源的ID */
    public static final class mipmap {
        public static final int image_wwn = 0x7f030000;
    }

    /** 菜单资源ID */
    public static final class menu {
        public static final int main = 0x7f0c0000;
    }

    /** 控件ID */
    public static final class id {
        public static final int Button_Submit = 0x7f0a00d5; // 提交答案按钮
        public static final int Button_again = 0x7f0a00d6; // 重新答题按钮
        public static final int Button_back = 0x7f0a00d8; // 返回按钮
        public static final int Button_continue = 0x7f0a00d7; // 继续按钮
        public static final int Exam = 0x7f0a00ce;
        public static final int RelativeLayout_Bottom = 0x7f0a00d4; // 底部按钮布局
        public static final int RelativeLayout_Top = 0x7f0a00cf;
        public static final int about = 0x7f0a0000;
        public static final int about_app_content = 0x7f0a0001;
        public static final int about_app_icon = 0x7f0a0002;
        public static final int about_app_name = 0x7f0a0003;
        public static final int about_app_version = 0x7f0a0004;
        public static final int action_settings = 0x7f0a0124;
        public static final int agreementCheckBox = 0x7f0a0005;
        public static final int audioEffectButton = 0x7f0a0006;
        public static final int audio_radio = 0x7f0a0007;
        public static final int auto = 0x7f0a009c;
        public static final int autoLoginCheckBox = 0x7f0a0008;
        public static final int auto_focus = 0x7f0a0009;
        public static final int auto_login_checkbox = 0x7f0a000a;
        public static final int backButton = 0x7f0a000b;
        public static final int bar_left_btn = 0x7f0a00c1;
        public static final int bar_right_btn = 0x7f0a00c5;
        public static final int bar_title = 0x7f0a00c4;
        public static final int base_content = 0x7f0a009e;
        public static final int base_title = 0x7f0a009d;
        public static final int base_web_progressBar = 0x7f0a0114;
        public static final int base_web_title = 0x7f0a010d;
        public static final int base_web_title_view = 0x7f0a009f;
        public static final int base_web_wenView = 0x7f0a00a8;
        public static final int basex5_layout = 0x7f0a0115;
        public static final int basex5_refresh = 0x7f0a010c;
        public static final int basex5_web = 0x7f0a010e;
        public static final int brightButton = 0x7f0a000c;
        public static final int brightListView = 0x7f0a000d;
        public static final int brightPopupLayout = 0x7f0a000e;
        public static final int bt_cancel = 0x7f0a0103;
        public static final int bt_exit = 0x7f0a0102;
        public static final int btn_help = 0x7f0a00d9;
        public static final int btn_help_show = 0x7f0a00de;
        public static final int btn_setting = 0x7f0a00e3;
        public static final int camera_Relative_result = 0x7f0a00ca;
        public static final int camera_continue_sudy = 0x7f0a00cd;
        public static final int cancelButton = 0x7f0a000f;
        public static final int changeEffect = 0x7f0a0010;
        public static final int close = 0x7f0a0011;
        public static final int contentLayout = 0x7f0a00ae;
        public static final int context = 0x7f0a00ac;
        public static final int controlLayout = 0x7f0a00e4;
        public static final int cwareListView = 0x7f0a0012;
        public static final int cwareTextView = 0x7f0a0013;
        public static final int decode = 0x7f0a0014;
        public static final int decode_failed = 0x7f0a0015;
        public static final int decode_succeeded = 0x7f0a0016;
        public static final int deleteButton = 0x7f0a0017;
        public static final int delete_account = 0x7f0a0018;
        public static final int dialog_buttom = 0x7f0a00b4;
        public static final int dialog_lin = 0x7f0a00b0;
        public static final int dialog_line = 0x7f0a00b3;
        public static final int dialog_msg = 0x7f0a00b2;
        public static final int dialog_title = 0x7f0a00b1;
        public static final int dialog_upload_layout = 0x7f0a00aa;
        public static final int dilog_left = 0x7f0a00b5;
        public static final int dilog_right = 0x7f0a00b6;
        public static final int downloadButton = 0x7f0a0019;
        public static final int downloadListView = 0x7f0a001a;
        public static final int downloadTextView = 0x7f0a001b;
        public static final int download_audio_radio = 0x7f0a001c;
        public static final int download_btn = 0x7f0a00ee;
        public static final int download_textview = 0x7f0a001d;
        public static final int download_video_radio = 0x7f0a001e;
        public static final int downloadradiogroup = 0x7f0a001f;
        public static final int durationTextView = 0x7f0a0020;
        public static final int effectListView = 0x7f0a0021;
        public static final int encode_failed = 0x7f0a0022;
        public static final int encode_succeeded = 0x7f0a0023;
        public static final int examWebRelativeLayout = 0x7f0a00fa;
        public static final int exam_btn = 0x7f0a00ec;
        public static final int exam_opions_list = 0x7f0a00ad;
        public static final int exitButton = 0x7f0a0024;
        public static final int faq_btn = 0x7f0a00ed;
        public static final int fast_textview = 0x7f0a00f5;
        public static final int feedbackButton = 0x7f0a0025;
        public static final int feedbackConfirmButton = 0x7f0a0026;
        public static final int feedbackEmailEditText = 0x7f0a0027;
        public static final int feedbackMessageEditText = 0x7f0a0028;
        public static final int feedback_btn_commit = 0x7f0a0029;
        public static final int feedback_contact = 0x7f0a002a;
        public static final int feedback_content = 0x7f0a002b;
        public static final int fl_player_layout = 0x7f0a00df;
        public static final int flipper = 0x7f0a002c;
        public static final int folderItemTextView = 0x7f0a002d;
        public static final int folderListView = 0x7f0a002e;
        public static final int fontButton = 0x7f0a002f;
        public static final int fontListView = 0x7f0a0030;
        public static final int fontPopupLayout = 0x7f0a0031;
        public static final int frame = 0x7f0a0032;
        public static final int help = 0x7f0a0033;
        public static final int helpImageView = 0x7f0a00f9;
        public static final int help_dialog = 0x7f0a00dd;
        public static final int image_doteroot = 0x7f0a00b8;
        public static final int image_viewpager = 0x7f0a00b7;
        public static final int import1 = 0x7f0a0034;
        public static final int importAll = 0x7f0a0035;
        public static final int importButton = 0x7f0a0036;
        public static final int importListView = 0x7f0a0037;
        public static final int import_cover = 0x7f0a0038;
        public static final int import_textview = 0x7f0a0039;
        public static final int isImportTextView = 0x7f0a003a;
        public static final int item_name = 0x7f0a00bd;
        public static final int ivPoint = 0x7f0a00c7;
        public static final int iv_arrow = 0x7f0a00be;
        public static final int iv_close_btn = 0x7f0a00c3;
        public static final int iv_error_logo = 0x7f0a0110;
        public static final int iv_picture = 0x7f0a00c8;
        public static final int iv_right = 0x7f0a00a3;
        public static final int iv_right_btn = 0x7f0a00c6;
        public static final int iv_text = 0x7f0a00bf;
        public static final int jiansheicon = 0x7f0a003b;
        public static final int launch_product_query = 0x7f0a003c;
        public static final int layout = 0x7f0a003d;
        public static final int leftButton = 0x7f0a003e;
        public static final int line = 0x7f0a00c0;
        public static final int lineView = 0x7f0a00da;
        public static final int list = 0x7f0a00ea;
        public static final int ll_base_web_error = 0x7f0a010f;
        public static final int ll_zixun = 0x7f0a010a;
        public static final int loading_view = 0x7f0a00fb;
        public static final int logView1 = 0x7f0a0113;
        public static final int login = 0x7f0a003f;
        public static final int loginLayout = 0x7f0a0040;
        public static final int logoImageView = 0x7f0a0041;
        public static final int logout = 0x7f0a0042;
        public static final int logoutButton = 0x7f0a0043;
        public static final int low_memory = 0x7f0a0044;
        public static final int memory_download = 0x7f0a0045;
        public static final int memory_import = 0x7f0a0046;
        public static final int modify_account = 0x7f0a0047;
        public static final int modify_import = 0x7f0a0048;
        public static final int moreButton = 0x7f0a0049;
        public static final int moreListView = 0x7f0a004a;
        public static final int moreUserButton = 0x7f0a004b;
        public static final int msg_textView = 0x7f0a00bb;
        public static final int myDownloadListView = 0x7f0a004c;
        public static final int myHistoryListView = 0x7f0a004d;
        public static final int mySubjectListView = 0x7f0a004e;
        public static final int nextButton = 0x7f0a004f;
        public static final int noteRelative = 0x7f0a00f2;
        public static final int note_btn = 0x7f0a00e5;
        public static final int notify_imageView = 0x7f0a00ba;
        public static final int notify_progressBar = 0x7f0a00b9;
        public static final int notify_textView = 0x7f0a00bc;
        public static final int numTextView = 0x7f0a0050;
        public static final int okButton = 0x7f0a0051;
        public static final int operation_bg = 0x7f0a00f4;
        public static final int operation_volume_brightness = 0x7f0a00f3;
        public static final int pack_up = 0x7f0a00ef;
        public static final int paperLayout = 0x7f0a0052;
        public static final int paperPartNameTextView = 0x7f0a00d3;
        public static final int paperView = 0x7f0a00e0;
        public static final int paper_btn = 0x7f0a00e7;
        public static final int pathTextView = 0x7f0a0053;
        public static final int pb = 0x7f0a0054;
        public static final int percentProgressBar = 0x7f0a0055;
        public static final int percentTextView = 0x7f0a0056;
        public static final int phoneButton = 0x7f0a0057;
        public static final int phoneEditText = 0x7f0a0058;
        public static final int phoneTextView = 0x7f0a0059;
        public static final int phone_error_textview = 0x7f0a0111;
        public static final int playButton = 0x7f0a005a;
        public static final int playCameraButton = 0x7f0a00c9;
        public static final int player_operation_volume_brightness = 0x7f0a00f6;
        public static final int player_setting_layout = 0x7f0a00fd;
        public static final int player_show_tool = 0x7f0a00e1;
        public static final int player_txt_biger = 0x7f0a005b;
        public static final int player_txt_info = 0x7f0a00f7;
        public static final int player_txt_smaller = 0x7f0a005c;
        public static final int player_txt_value = 0x7f0a00f8;
        public static final int playradiogroup = 0x7f0a005d;
        public static final int pop_layout = 0x7f0a0101;
        public static final int previousButton = 0x7f0a005e;
        public static final int progressBar = 0x7f0a00f1;
        public static final int progressTextView = 0x7f0a005f;
        public static final int progress_bar = 0x7f0a00ab;
        public static final int pswConfirmEditText = 0x7f0a0060;
        public static final int pswConfirmTextView = 0x7f0a0061;
        public static final int pswEditText = 0x7f0a0062;
        public static final int pswTextView = 0x7f0a0063;
        public static final int questionResolveTextView = 0x7f0a00dc;
        public static final int questionTopicTextView = 0x7f0a00db;
        public static final int quit = 0x7f0a0064;
        public static final int re_btj = 0x7f0a0112;
        public static final int refreshButton = 0x7f0a0065;
        public static final int refreshPool = 0x7f0a0118;
        public static final int refreshText = 0x7f0a0119;
        public static final int register = 0x7f0a0066;
        public static final int registerButton = 0x7f0a0067;
        public static final int remember_psw_checkbox = 0x7f0a0068;
        public static final int reset_playCameraButton = 0x7f0a00cb;
        public static final int restart_preview = 0x7f0a0069;
        public static final int return_scan_result = 0x7f0a006a;
        public static final int rightButton = 0x7f0a006b;
        public static final int scrollview = 0x7f0a00d1;
        public static final int search_book_contents_failed = 0x7f0a006c;
        public static final int search_book_contents_succeeded = 0x7f0a006d;
        public static final int setting = 0x7f0a006e;
        public static final int settingButton = 0x7f0a006f;
        public static final int setting_layout = 0x7f0a00fc;
        public static final int showToolButton = 0x7f0a0070;
        public static final int soundButton = 0x7f0a0071;
        public static final int speedButton = 0x7f0a0072;
        public static final int speed_btn = 0x7f0a00e6;
        public static final int storageCheckBox = 0x7f0a0073;
        public static final int storageTextView = 0x7f0a0074;
        public static final int subjectListView = 0x7f0a0075;
        public static final int subjectTextView = 0x7f0a0076;
        public static final int submitButton = 0x7f0a0077;
        public static final int surfaceView = 0x7f0a0078;
        public static final int tabTextView = 0x7f0a0079;
        public static final int tab_cware = 0x7f0a007a;
        public static final int tab_download = 0x7f0a007b;
        public static final int tab_front_bg = 0x7f0a007c;
        public static final int tab_history = 0x7f0a007d;
        public static final int tab_myschool = 0x7f0a007e;
        public static final int tab_subject = 0x7f0a007f;
        public static final int tabhost = 0x7f0a0080;
        public static final int timeTextView = 0x7f0a0081;
        public static final int titleLayout = 0x7f0a00d2;
        public static final int titleTextView = 0x7f0a0082;
        public static final int title_layout = 0x7f0a00e2;
        public static final int titlebarTextView = 0x7f0a0083;
        public static final int toogleButton = 0x7f0a0084;
        public static final int toolbarBottom = 0x7f0a0085;
        public static final int toolbarRight = 0x7f0a0086;
        public static final int toolbarTop = 0x7f0a0087;
        public static final int tools_layout = 0x7f0a00e9;
        public static final int top_layout = 0x7f0a0105;
        public static final int trackSeekbar = 0x7f0a0088;
        public static final int translucentButton = 0x7f0a00e8;
        public static final int tv_left_text = 0x7f0a00c2;
        public static final int upPicture = 0x7f0a00cc;
        public static final int updateTimeTextView = 0x7f0a0089;
        public static final int update_btn = 0x7f0a0109;
        public static final int update_button = 0x7f0a008a;
        public static final int update_close = 0x7f0a0106;
        public static final int update_message = 0x7f0a0108;
        public static final int update_textview = 0x7f0a008b;
        public static final int update_version = 0x7f0a0107;
        public static final int use_3g_checkbox = 0x7f0a008c;
        public static final int use_3g_play_checkbox = 0x7f0a008d;
        public static final int use_player_proxy = 0x7f0a00ff;
        public static final int use_player_proxy_layout = 0x7f0a00fe;
        public static final int use_proxy_player = 0x7f0a0100;
        public static final int userListView = 0x7f0a008e;
        public static final int userNameEditText = 0x7f0a008f;
        public static final int userNameTextView = 0x7f0a0090;
        public static final int valueTextView = 0x7f0a00af;
        public static final int versionText = 0x7f0a0104;
        public static final int versionTextView = 0x7f0a0091;
        public static final int videoButton = 0x7f0a0092;
        public static final int videoEffectButton = 0x7f0a0093;
        public static final int videoListLayout = 0x7f0a00f0;
        public static final int videoListView = 0x7f0a0094;
        public static final int videoPopupLayout = 0x7f0a0095;
        public static final int videoTextView = 0x7f0a0096;
        public static final int videoView = 0x7f0a0097;
        public static final int video_radio = 0x7f0a0098;
        public static final int videolist_btn = 0x7f0a00eb;
        public static final int viewUseTime = 0x7f0a00d0;
        public static final int volumeSeekBar = 0x7f0a0099;
        public static final int webView = 0x7f0a009a;
        public static final int web_bar_left = 0x7f0a00a1;
        public static final int web_bar_right = 0x7f0a00a2;
        public static final int web_bar_title = 0x7f0a00a0;
        public static final int web_discription = 0x7f0a0116;
        public static final int web_error_layout = 0x7f0a00a4;
        public static final int web_error_msg = 0x7f0a00a5;
        public static final int web_error_retry = 0x7f0a00a6;
        public static final int web_filechooser = 0x7f0a0117;
        public static final int web_progressBar = 0x7f0a00a7;
        public static final int webview = 0x7f0a009b;
        public static final int x5_shoploading_view = 0x7f0a010b;
        public static final int x5web_view = 0x7f0a00a9;
        public static final int xlistview_footer_content = 0x7f0a011a;
        public static final int xlistview_footer_hint_textview = 0x7f0a011c;
        public static final int xlistview_footer_progressbar = 0x7f0a011b;
        public static final int xlistview_header_arrow = 0x7f0a0120;
        public static final int xlistview_header_content = 0x7f0a011e;
        public static final int xlistview_header_hint_textview = 0x7f0a011f;
        public static final int xlistview_header_progressbar = 0x7f0a0121;
        public static final int xlistview_header_text = 0x7f0a0122;
        public static final int xlistview_header_time = 0x7f0a0123;
        public static final int xlistview_header_userinfo = 0x7f0a011d;
    }

    /** 图片资源ID */
    public static final class drawable {
        /** 蓝色按钮背景图片 */
        public static final int blue_btn_background = 0x7f020000;
        /** 购买框背景图片(蓝色框) */
        public static final int book_city_buy_bule_shape = 0x7f020001;
        /** 调节亮度和声音的背景图片 */
        public static final int bright_volume_bg = 0x7f020002;
        /** 收起视频列表按钮点击显示图片 */
        public static final int btn_video_retract_click = 0x7f020003;
        /** 收起视频列表按钮Normal显示图片 */
        public static final int btn_video_retract_normal = 0x7f020004;
        public static final int common_load = 0x7f020005;
        /** Dialog加载图片 */
        public static final int dialog_loading = 0x7f020006;
        /** 下拉列表箭头图片 */
        public static final int drop_down_list_arrow = 0x7f020007;
        /** 答题按钮背景图片 */
        public static final int exam_answer_btn = 0x7f020008;
        /** 答题帮助背景图片 */
        public static final int exam_help_bg = 0x7f020009;
        /** 答题帮助显示按钮图片 */
        public static final int exam_help_button_show = 0x7f02000a;
        /** 答题页面点击后状态答案显示图片 */
        public static final int exam_icon_answer_highlight = 0x7f02000b;
        /** 答题页面默认状态答案显示图片 */
        public static final int exam_icon_answer_normal = 0x7f02000c;
        /** 答题完成页面返回按钮 */
        public static final int exam_return_btn = 0x7f02000d;
        /** 继续学习按钮 */
        public static final int exam_study_btn = 0x7f02000e;
        /** 继续答题按钮 */
        public static final int exam_test_btn = 0x7f02000f;
        /** 退出界面背景图片 */
        public static final int exit_dialog_background = 0x7f020010;
        public static final int exit_dialog_bg = 0x7f020011;
        /** 快进按钮点击显示图片 */
        public static final int fast_foward = 0x7f020012;
        /** 快退按钮点击显示图片 */
        public static final int fast_rewind = 0x7f020013;
        public static final int ic_friend_normal = 0x7f020014;
        /** 应用程序图标 */
        public static final int ic_launcher = 0x7f020015;
        public static final int ic_qq_normal = 0x7f020016;
        public static final int ic_qqzone_normal = 0x7f020017;
        public static final int ic_wechat_high = 0x7f020018;
        public static final int ic_wechat_normal = 0x7f020019;
        public static final int icn_loading_indicator = 0x7f02001a;
        public static final int icon_arrow = 0x7f02001b;
        public static final int icon_jpush_category_hot = 0x7f02001c;
        public static final int icon_new = 0x7f02001d;
        public static final int image = 0x7f02001e;
        public static final int image_dote_blue = 0x7f02001f;
        public static final int image_dote_white = 0x7f020020;
        public static final int image_loading = 0x7f020021;
        public static final int image_pager_loading = 0x7f020022;
        public static final int image_type_bg = 0x7f020023;
        public static final int initialize_background = 0x7f020024;
        public static final int jpush_icon_clock = 0x7f020025;
        public static final int jpush_icon_new = 0x7f020026;
        public static final int jpush_icon_none_data = 0x7f020027;
        public static final int load_err = 0x7f020028;
        public static final int loading_background = 0x7f020029;
        public static final int login_btn_highlight = 0x7f02002a;
        public static final int login_btn_normal = 0x7f02002b;
        public static final int main_class_line = 0x7f02002c;
        public static final int mfx_btn_zx_n = 0x7f02002d;
        public static final int mfx_btn_zx_p = 0x7f02002e;
        public static final int mfx_zixun_selecter = 0x7f02002f;
        public static final int more_normal = 0x7f020030;
        public static final int nav_btn_back_n = 0x7f020031;
        public static final int nav_btn_back_p = 0x7f020032;
        public static final int nav_btn_close_n = 0x7f020033;
        public static final int nav_btn_close_p = 0x7f020034;
        public static final int navigationbar_back_selector = 0x7f020035;
        public static final int navigationbar_phone_selector = 0x7f020036;
        public static final int navigationbar_share_selector = 0x7f020037;
        public static final int news_check_boxbtn = 0x7f020038;
        public static final int next_button = 0x7f020039;
        public static final int next_button_down = 0x7f02003a;
        public static final int next_button_up = 0x7f02003b;
        /** 收起按钮图片 */
        public static final int pack_up_button = 0x7f02003c;
        public static final int pause_button = 0x7f02003d;
        public static final int pause_button_down = 0x7f02003e;
        public static final int pause_button_up = 0x7f02003f;
        public static final int personal_item_selector = 0x7f020040;
        public static final int photo = 0x7f020041;
        public static final int pic = 0x7f020042;
        public static final int play_button = 0x7f020043;
        public static final int play_button_down = 0x7f020044;
        public static final int play_button_up = 0x7f020045;
        public static final int player_back_button = 0x7f020046;
        public static final int player_btn = 0x7f020047;
        public static final int player_btn_normal = 0x7f020048;
        public static final int player_btn_press = 0x7f020049;
        public static final int player_btn_settings_normal = 0x7f02004a;
        public static final int player_btn_settings_pressed = 0x7f02004b;
        public static final int player_btn_txtsize_biger = 0x7f02004c;
        public static final int player_btn_txtsize_smaller = 0x7f02004d;
        public static final int player_setting_btn = 0x7f02004e;
        public static final int player_show_tool = 0x7f02004f;
        public static final int player_show_tool_icon_highlight = 0x7f020050;
        public static final int player_show_tool_icon_normal = 0x7f020051;
        public static final int player_tool_bg = 0x7f020052;
        public static final int player_tool_line = 0x7f020053;
        public static final int previous_button = 0x7f020054;
        public static final int previous_button_down = 0x7f020055;
        public static final int previous_button_up = 0x7f020056;
        public static final int progress = 0x7f020057;
        public static final int progress_blue = 0x7f020058;
        public static final int progress_dialog_bg = 0x7f020059;
        public static final int progress_xlistview = 0x7f02005a;
        public static final int progressbar_bg = 0x7f02005b;
        public static final int pubic_btn_back_highlight = 0x7f02005c;
        public static final int pubic_btn_back_normal = 0x7f02005d;
        public static final int public_btn_normal = 0x7f02005e;
        public static final int public_btn_pressed = 0x7f02005f;
        public static final int qr_scan_line = 0x7f020060;
        public static final int refresh_circle = 0x7f020061;
        public static final int refresh_logo = 0x7f020062;
        public static final int retry_background_selector = 0x7f020063;
        public static final int return_answer_icon = 0x7f020064;
        public static final int return_answer_icon_highlight = 0x7f020065;
        public static final int return_study_icon = 0x7f020066;
        public static final int return_study_icon_highlight = 0x7f020067;
        public static final int return_test_icon = 0x7f020068;
        public static final int return_test_icon_highlight = 0x7f020069;
        public static final int shape_blue_circle = 0x7f02006a;
        public static final int shenji_bg_bottom = 0x7f02006b;
        public static final int shenji_bg_top = 0x7f02006c;
        public static final int shenji_btn_closed = 0x7f02006d;
        public static final int startpage = 0x7f02006e;
        public static final int sx_refresh = 0x7f02006f;
        public static final int sx_refresh_pulldown = 0x7f020070;
        public static final int sx_refresh_pullup = 0x7f020071;
        public static final int tab_btn_zx_n = 0x7f020072;
        public static final int tab_btn_zx_p = 0x7f020073;
        public static final int tab_btn_zx_select = 0x7f020074;
        public static final int thumb = 0x7f020075;
        public static final int time = 0x7f020076;
        public static final int title_btn_back_selector = 0x7f020077;
        public static final int title_btn_close_selector = 0x7f020078;
        public static final int title_btn_dianhua_normal = 0x7f020079;
        public static final int title_btn_dianhua_pressed = 0x7f02007a;
        public static final int title_btn_share_normal = 0x7f02007b;
        public static final int title_btn_share_pressed = 0x7f02007c;
        public static final int title_button_text_color_selector = 0x7f02007d;
        public static final int title_close_normal = 0x7f02007e;
        public static final int title_custom_selector = 0x7f02007f;
        public static final int title_customerservicecenter_normal = 0x7f020080;
        public static final int title_customerservicecenter_pressed = 0x7f020081;
        public static final int title_left_highlight = 0x7f020082;
        public static final int title_new_message = 0x7f020083;
        public static final int toggle_off = 0x7f020084;
        public static final int toggle_on = 0x7f020085;
        public static final int update_btn_bg = 0x7f020086;
        public static final int update_version_bg = 0x7f020087;
        public static final int video_back_highlight = 0x7f020088;
        public static final int video_back_normal = 0x7f020089;
        public static final int video_btn_zj_highlight = 0x7f02008a;
        public static final int video_btn_zj_normal = 0x7f02008b;
        public static final int video_btn_zs_highlight = 0x7f02008c;
        public static final int video_btn_zs_normal = 0x7f02008d;
        public static final int x5web_progress_bg = 0x7f02008e;
        public static final int xlistview_arrow = 0x7f02008f;
        public static final int yellow_btn_background = 0x7f020090;
        public static final int zixun_bg_shape = 0x7f020091;
    }

    /** 所有布局中使用的尺寸值 */
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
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
        public static final int progress_size = 0x7f07000e;
        public static final int progressbar_margin_left = 0x7f07000f;
        public static final int text_bar_button_text_size = 0x7f070010;
        public static final int text_bar_title_size = 0x7f070011;
        public static final int update_at_textsize = 0x7f070012;
    }

    /** 所有布局中调用的颜色值 */
    public static final class color {
        public static final int black = 0x7f090000;
        public static final int blue_bg = 0x7f090001;
        public static final int blue_light = 0x7f090002;
        public static final int blue_light1 = 0x7f090003;
        public static final int blue_text = 0x7f090004;
        public static final int colorSkyBule = 0x7f090005;
        public static final int common_title_view_background = 0x7f090006;
        public static final int common_title_view_background_night = 0x7f090007;
        public static final int common_title_view_left_right_text_color = 0x7f090008;
        public static final int common_title_view_left_right_text_color40 = 0x7f090009;
        public static final int common_title_view_text_color = 0x7f09000a;
        public static final int contents_text = 0x7f09000b;
        public static final int course_group = 0x7f09000c;
        public static final int encode_view = 0x7f09000d;
        public static final int even_line = 0x7f09000e;
        public static final int gray = 0x7f09000f;
        public static final int help_button_view = 0x7f090010;
        public static final int help_view = 0x7f090011;
        public static final int indicator_center = 0x7f090012;
        public static final int indicator_end = 0x7f090013;
        public static final int indicator_start = 0x7f090014;
        public static final int jpush_item_background = 0x7f090015;
        public static final int jpush_msg_time_color = 0x7f090016;
        public static final int jpush_msg_title_color = 0x7f090017;
        public static final int jpush_msg_view_back = 0x7f090018;
        public static final int light_white = 0x7f090019;
        public static final int list_black = 0x7f09001a;
        public static final int list_driver_color = 0x7f09001b;
        public static final int message_list_item_black = 0x7f09001c;
        public static final int message_list_item_gray = 0x7f09001d;
        public static final int navy = 0x7f09001e;
        public static final int odd_line = 0x7f09001f;
        public static final int page_black = 0x7f090020;
        public static final int player_paper_time_text = 0x7f090021;
        public static final int player_time_text = 0x7f090022;
        public static final int possible_result_points = 0x7f090023;
        public static final int red = 0x7f090024;
        public static final int result_image_border = 0x7f090025;
        public static final int result_minor_text = 0x7f090026;
        public static final int result_points = 0x7f090027;
        public static final int result_text = 0x7f090028;
        public static final int result_view = 0x7f090029;
        public static final int sbc_header_text = 0x7f09002a;
        public static final int sbc_header_view = 0x7f09002b;
        public static final int sbc_layout_view = 0x7f09002c;
        public static final int sbc_list_item = 0x7f09002d;
        public static final int sbc_page_number_text = 0x7f09002e;
        public static final int sbc_snippet_text = 0x7f09002f;
        public static final int setting_line = 0x7f090030;
        public static final int share_text = 0x7f090031;
        public static final int share_view = 0x7f090032;
        public static final int splash_bg = 0x7f090033;
        public static final int status_text = 0x7f090034;
        public static final int status_view = 0x7f090035;
        public static final int text = 0x7f090036;
        public static final int title_bar_bg_color = 0x7f090037;
        public static final int trans = 0x7f090038;
        public static final int trans_half = 0x7f090039;
        public static final int transparent = 0x7f09003a;
        public static final int version_code_color = 0x7f09003b;
        public static final int viewfinder_frame = 0x7f09003c;
        public static final int viewfinder_laser = 0x7f09003d;
        public static final int viewfinder_mask = 0x7f09003e;
        public static final int white = 0x7f09003f;
        public static final int zixun_bg_color = 0x7f090040;
        public static final int zixun_tv_bg_color = 0x7f090041;
    }

    /** 所有布局中调用的属性 */
    public static final class attr {
        /** 作用距离 */
        public static final int actionDistance = 0x7f010007;
        /** Circle View边框颜色 */
        public static final int border_color = 0x7f010001;
        /** Circle View边框宽度 */
        public static final int border_width = 0x7f010000;
        /** Gif图片 */
        public static final int gif = 0x7f010009;
        /** 最大旋转角度 */
        public static final int maxRotation = 0x7f010005;
        /** Gif缩放率 */
        public static final int scale = 0x7f010008;
        /** 缩小时的重心 */
        public static final int scaleDownGravity = 0x7f010006;
        /** 没有选中的Alpha值 */
        public static final int unselectedAlpha = 0x7f010002;
        /** 没有选中的饱和度 */
        public static final int unselectedSaturation = 0x7f010003;
        /** 没有选中的缩放值 */
        public static final int unselectedScale = 0x7f010004;
    }

    /** 所有布局中调用的动画 */
    public static final class anim {
        /** 渐变淡入动画 */
        public static final int fade_in = 0x7f050000;
        /** 渐变淡出动画 */
        public static final int fade_out = 0x7f050001;
        public static final int faq_grid_alpha = 0x7f050002;
        public static final int faq_grid_anim = 0x7f050003;
        /** 底部进入动画 */
        public static final int in_from_down = 0x7f050004;
        /** 底部退出动画 */
        public static final int out_to_down = 0x7f050005;
        /** 从底部进入的动画 */
        public static final int push_bottom_in = 0x7f050006;
        /** 从底部退出的动画 */
        public static final int push_bottom_out = 0x7f050007;
        public static final int rotate_loading_circle = 0x7f050008;
        /** 左侧进入动画 */
        public static final int slide_left_in = 0x7f050009;
        /** 左侧退出动画 */
        public static final int slide_left_out = 0x7f05000a;
        public static final int slide_up_in = 0x7f05000b;
        public static final int slide_up_out = 0x7f05000c;
        /** 旋转动画 */
        public static final int tutorail_rotate = 0x7f05000d;
    }
}
