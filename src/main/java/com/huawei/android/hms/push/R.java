package com.huawei.android.hms.push;

public final class R {
    public static final class color {
        public static final int upsdk_black = 0x7f05010b;
        public static final int upsdk_blue_text_007dff = 0x7f05010c;
        public static final int upsdk_category_button_select_pressed = 0x7f05010d;
        public static final int upsdk_category_button_select_stroke = 0x7f05010e;
        public static final int upsdk_white = 0x7f05010f;
    }
    public static final class dimen {
        public static final int upsdk_dialog_content_size = 0x7f06011c;
        public static final int upsdk_dialog_subtitle_size = 0x7f06011d;
    }
    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 0x7f070194;
        public static final int upsdk_cancel_normal = 0x7f070195;
        public static final int upsdk_cancel_pressed = 0x7f070196;
        public static final int upsdk_third_download_bg = 0x7f070197;
        public static final int upsdk_update_all_button = 0x7f070198;
    }
    public static final class id {
        public static final int action = 0x7f09000f;
        public static final int appsize_textview = 0x7f09002b;
        public static final int big_pic = 0x7f090034;
        public static final int cancel_imageview = 0x7f090052;
        public static final int content_layout = 0x7f090062;
        public static final int content_textview = 0x7f090063;
        public static final int divider = 0x7f090075;
        public static final int download_info_progress = 0x7f090076;
        public static final int hms_message_text = 0x7f0900b1;
        public static final int hms_progress_bar = 0x7f0900b2;
        public static final int hms_progress_text = 0x7f0900b3;
        public static final int icon = 0x7f0900b8;
        public static final int line1 = 0x7f09010a;
        public static final int line3 = 0x7f09010b;
        public static final int linear_buttons = 0x7f09010c;
        public static final int linear_icons = 0x7f09010d;
        public static final int name = 0x7f090163;
        public static final int name_layout = 0x7f090164;
        public static final int name_textview = 0x7f090165;
        public static final int right_btn = 0x7f0901aa;
        public static final int size = 0x7f0901d7;
        public static final int size_layout = 0x7f0901d8;
        public static final int small_btn = 0x7f0901da;
        public static final int smallicon = 0x7f0901db;
        public static final int status_bar_latest_event_content = 0x7f0901eb;
        public static final int text = 0x7f0901f7;
        public static final int third_app_dl_progress_text = 0x7f090201;
        public static final int third_app_dl_progressbar = 0x7f090202;
        public static final int third_app_warn_text = 0x7f090203;
        public static final int title = 0x7f090206;
        public static final int version = 0x7f09029d;
        public static final int version_layout = 0x7f09029e;
        public static final int version_textview = 0x7f09029f;
    }
    public static final class layout {
        public static final int hms_download_progress = 0x7f0b0059;
        public static final int hwpush_buttons_layout = 0x7f0b005f;
        public static final int hwpush_icons_layout = 0x7f0b0060;
        public static final int hwpush_layout2 = 0x7f0b0061;
        public static final int hwpush_layout4 = 0x7f0b0062;
        public static final int hwpush_layout7 = 0x7f0b0063;
        public static final int hwpush_layout8 = 0x7f0b0064;
        public static final int upsdk_app_dl_progress_dialog = 0x7f0b00be;
        public static final int upsdk_ota_update_view = 0x7f0b00bf;
    }
    public static final class string {
        public static final int connect_server_fail_prompt_toast = 0x7f0d002e;
        public static final int getting_message_fail_prompt_toast = 0x7f0d0039;
        public static final int hms_abort = 0x7f0d003a;
        public static final int hms_abort_message = 0x7f0d003b;
        public static final int hms_bindfaildlg_message = 0x7f0d003c;
        public static final int hms_bindfaildlg_title = 0x7f0d003d;
        public static final int hms_cancel = 0x7f0d003e;
        public static final int hms_check_failure = 0x7f0d003f;
        public static final int hms_check_no_update = 0x7f0d0040;
        public static final int hms_checking = 0x7f0d0041;
        public static final int hms_confirm = 0x7f0d0042;
        public static final int hms_download_failure = 0x7f0d0043;
        public static final int hms_download_no_space = 0x7f0d0044;
        public static final int hms_download_retry = 0x7f0d0045;
        public static final int hms_downloading = 0x7f0d0046;
        public static final int hms_downloading_loading = 0x7f0d0047;
        public static final int hms_downloading_new = 0x7f0d0048;
        public static final int hms_gamebox_name = 0x7f0d0049;
        public static final int hms_install = 0x7f0d004a;
        public static final int hms_install_message = 0x7f0d004b;
        public static final int hms_push_channel = 0x7f0d004c;
        public static final int hms_retry = 0x7f0d004d;
        public static final int hms_update = 0x7f0d004e;
        public static final int hms_update_message = 0x7f0d004f;
        public static final int hms_update_message_new = 0x7f0d0050;
        public static final int hms_update_title = 0x7f0d0051;
        public static final int no_available_network_prompt_toast = 0x7f0d0055;
        public static final int third_app_dl_cancel_download_prompt_ex = 0x7f0d009a;
        public static final int third_app_dl_install_failed = 0x7f0d009b;
        public static final int third_app_dl_sure_cancel_download = 0x7f0d009c;
        public static final int upsdk_app_dl_installing = 0x7f0d009e;
        public static final int upsdk_app_download_info_new = 0x7f0d009f;
        public static final int upsdk_app_size = 0x7f0d00a0;
        public static final int upsdk_app_version = 0x7f0d00a1;
        public static final int upsdk_cancel = 0x7f0d00a2;
        public static final int upsdk_checking_update_prompt = 0x7f0d00a3;
        public static final int upsdk_choice_update = 0x7f0d00a4;
        public static final int upsdk_detail = 0x7f0d00a5;
        public static final int upsdk_install = 0x7f0d00a6;
        public static final int upsdk_ota_app_name = 0x7f0d00a7;
        public static final int upsdk_ota_cancel = 0x7f0d00a8;
        public static final int upsdk_ota_force_cancel_new = 0x7f0d00a9;
        public static final int upsdk_ota_notify_updatebtn = 0x7f0d00aa;
        public static final int upsdk_ota_title = 0x7f0d00ab;
        public static final int upsdk_update_check_no_new_version = 0x7f0d00ac;
        public static final int upsdk_updating = 0x7f0d00ad;
    }
    public static final class style {
        public static final int upsdkDlDialog = 0x7f0e021d;
    }
}
