package com.obdera.analysis;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020015;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0124;
        public static final int base_content=0x7f0a009e;
        public static final int base_title=0x7f0a009d;
    }
    public static final class layout {
        public static final int activity_base=0x7f040000;
    }
    public static final class menu {
        public static final int main=0x7f0c0000;
    }
    public static final class string {
        public static final int about_error_not_found_file=0x7f0b0000;
        public static final int about_title=0x7f0b0004;
        public static final int action_settings=0x7f0b0006;
        public static final int app_name=0x7f0b0007;
        public static final int cancel=0x7f0b000d;
        public static final int download_no_space=0x7f0b0015;
        public static final int feedback_error=0x7f0b001a;
        public static final int feedback_success=0x7f0b001b;
        public static final int feedback_title=0x7f0b001c;
        public static final int file_notexists=0x7f0b001d;
        public static final int generic_error=0x7f0b0021;
        public static final int generic_server_down=0x7f0b0022;
        public static final int global_error_params=0x7f0b0023;
        public static final int global_no_space=0x7f0b0026;
        public static final int global_play_use_wifi=0x7f0b0028;
        public static final int global_please_insert_sdcard=0x7f0b0029;
        public static final int global_please_use_wifi=0x7f0b002a;
        public static final int global_uploading=0x7f0b002b;
        public static final int hello_world=0x7f0b002c;
        public static final int mp4file_notexists=0x7f0b0048;
        public static final int no_internet=0x7f0b004c;
        public static final int read_error=0x7f0b008d;
        public static final int recommand_title=0x7f0b008e;
        public static final int update=0x7f0b00b2;
        public static final int update_force=0x7f0b00b3;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080005;
        public static final int LoadingDialogStyle=0x7f080009;
    }
}
