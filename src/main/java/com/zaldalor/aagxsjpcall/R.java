package com.zaldalor.aagxsjpcall;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f050021;

    public static int light_blue = 0x7f050061;

    public static int white = 0x7f05035d;

    private color() {}
  }

  public static final class drawable {
    public static int avatar_placeholder = 0x7f070088;

    public static int bg_button_gradient_purple = 0x7f07008b;

    public static int bg_check_in_card = 0x7f07008c;

    public static int bg_dialog_rounded_white = 0x7f07008d;

    public static int btn_style = 0x7f070099;

    public static int check_in_banner = 0x7f07009a;

    public static int check_in_banner_01 = 0x7f07009b;

    public static int ic_alipay = 0x7f0700a7;

    public static int ic_check = 0x7f0700af;

    public static int ic_checked = 0x7f0700b0;

    public static int ic_copy = 0x7f0700b3;

    public static int ic_dialog_hourglass = 0x7f0700b4;

    public static int ic_ear_monitoring = 0x7f0700b5;

    public static int ic_ear_off = 0x7f0700b6;

    public static int ic_ear_open = 0x7f0700b7;

    public static int ic_edit_tag = 0x7f0700b8;

    public static int ic_hang_up = 0x7f0700b9;

    public static int ic_hangup = 0x7f0700ba;

    public static int ic_hangup_selector = 0x7f0700bb;

    public static int ic_launcher_background = 0x7f0700bd;

    public static int ic_launcher_foreground = 0x7f0700be;

    public static int ic_mic_off = 0x7f0700c2;

    public static int ic_mic_on = 0x7f0700c3;

    public static int ic_mute = 0x7f0700c8;

    public static int ic_mute_hover = 0x7f0700c9;

    public static int ic_mute_selector = 0x7f0700ca;

    public static int ic_my_vip_tag = 0x7f0700cb;

    public static int ic_phone_android = 0x7f0700cc;

    public static int ic_profile_about = 0x7f0700cd;

    public static int ic_profile_checkin = 0x7f0700ce;

    public static int ic_profile_feedback = 0x7f0700cf;

    public static int ic_profile_game = 0x7f0700d0;

    public static int ic_profile_invite = 0x7f0700d1;

    public static int ic_profile_service = 0x7f0700d2;

    public static int ic_profile_settings = 0x7f0700d3;

    public static int ic_refresh = 0x7f0700d4;

    public static int ic_screen_share_off = 0x7f0700d5;

    public static int ic_screen_share_on = 0x7f0700d6;

    public static int ic_speaker_off = 0x7f0700d8;

    public static int ic_speaker_on = 0x7f0700d9;

    public static int ic_system_audio_off = 0x7f0700da;

    public static int ic_system_audio_on = 0x7f0700db;

    public static int ic_tab_devices = 0x7f0700dc;

    public static int ic_tab_devices_selected = 0x7f0700dd;

    public static int ic_tab_profile = 0x7f0700de;

    public static int ic_tab_profile_selected = 0x7f0700df;

    public static int ic_tab_remote = 0x7f0700e0;

    public static int ic_tab_remote_selected = 0x7f0700e1;

    public static int ic_vip_bg = 0x7f0700e2;

    public static int ic_vip_purchase_tag = 0x7f0700e3;

    public static int ic_wechat = 0x7f0700e4;

    public static int ic_wechat_timeline = 0x7f0700e5;

    public static int icon_check_in_tag = 0x7f0700e6;

    public static int icon_main_bg = 0x7f0700e7;

    public static int icon_mobile_type = 0x7f0700e8;

    public static int icon_my_bg = 0x7f0700e9;

    public static int icon_qrcode = 0x7f0700eb;

    public static int icon_remote_bg = 0x7f0700ec;

    public static int icon_scane = 0x7f0700ed;

    public static int icon_share_qrcode_tag = 0x7f0700ee;

    public static int icon_share_tag = 0x7f0700ef;

    public static int qr_code_placeholder = 0x7f07013f;

    public static int splash_background = 0x7f070144;

    public static int vip_background = 0x7f0701fb;

    private drawable() {}
  }

  public static final class id {
    public static int btn_action = 0x7f08009a;

    public static int btn_dialog_confirm = 0x7f08009b;

    public static int btn_dialog_dismiss = 0x7f08009c;

    public static int btn_join_room = 0x7f08009d;

    public static int btn_login = 0x7f0800a1;

    public static int btn_reload_success = 0x7f0800a2;

    public static int btn_retry = 0x7f0800a3;

    public static int btn_toggle_mic = 0x7f0800a4;

    public static int btn_toggle_speaker = 0x7f0800a5;

    public static int btn_toggle_system_audio = 0x7f0800a6;

    public static int cl_video1 = 0x7f0800bf;

    public static int cl_video2 = 0x7f0800c0;

    public static int cl_video3 = 0x7f0800c1;

    public static int cl_video4 = 0x7f0800c2;

    public static int cl_videos = 0x7f0800c3;

    public static int control_action_layout = 0x7f0800dc;

    public static int control_mic_layout = 0x7f0800dd;

    public static int control_speaker_layout = 0x7f0800de;

    public static int control_system_audio_layout = 0x7f0800df;

    public static int desktop_share = 0x7f0800f6;

    public static int error_layout = 0x7f080118;

    public static int et_room_number = 0x7f08011b;

    public static int et_userId = 0x7f08011c;

    public static int fl_remote_screen_share_container = 0x7f08012d;

    public static int fl_video0 = 0x7f08012e;

    public static int fl_video1 = 0x7f08012f;

    public static int fl_video2 = 0x7f080130;

    public static int fl_video3 = 0x7f080131;

    public static int gl_horizontal = 0x7f08013a;

    public static int gl_vertical = 0x7f08013b;

    public static int iv_dialog_icon = 0x7f080166;

    public static int iv_ear_monitoring = 0x7f080167;

    public static int iv_hangup = 0x7f080168;

    public static int iv_mute = 0x7f080172;

    public static int ll_bottom_controls = 0x7f080185;

    public static int ll_waiting_view = 0x7f080187;

    public static int progress_bar = 0x7f080214;

    public static int splash_ad_container = 0x7f08027e;

    public static int success_layout = 0x7f080294;

    public static int tv_action_label = 0x7f0802ea;

    public static int tv_config_info = 0x7f0802f0;

    public static int tv_dialog_message = 0x7f0802f2;

    public static int tv_dialog_title = 0x7f0802f3;

    public static int tv_error_message = 0x7f0802f5;

    public static int tv_error_title = 0x7f0802f6;

    public static int tv_explain = 0x7f0802f7;

    public static int tv_input_room_id = 0x7f0802f9;

    public static int tv_inputid = 0x7f0802fa;

    public static int tv_other_login = 0x7f0802fe;

    public static int tv_rongcloud = 0x7f080301;

    public static int tv_title = 0x7f080303;

    public static int tv_waiting_status = 0x7f080304;

    private id() {}
  }

  public static final class layout {
    public static int activity_desktop_sharing = 0x7f0b001c;

    public static int activity_login = 0x7f0b001f;

    public static int activity_main = 0x7f0b0020;

    public static int activity_meeting = 0x7f0b0021;

    public static int activity_screen_share = 0x7f0b0023;

    public static int custom_full_port = 0x7f0b002b;

    public static int dialog_custom_prompt = 0x7f0b003e;

    public static int dialog_keep_alive = 0x7f0b003f;

    public static int layout_loading = 0x7f0b0045;

    public static int layout_meeting_full_screen = 0x7f0b0046;

    public static int layout_meeting_video1 = 0x7f0b0047;

    public static int layout_meeting_video2 = 0x7f0b0048;

    public static int layout_meeting_video3 = 0x7f0b0049;

    public static int layout_meeting_video4 = 0x7f0b004a;

    public static int layout_meeting_videos = 0x7f0b004b;

    private layout() {}
  }

  public static final class menu {
    public static int desktop_sharing_menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class mipmap {
    public static int app_logo = 0x7f0e0000;

    public static int ic_launcher = 0x7f0e0001;

    public static int ic_launcher_round = 0x7f0e0002;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f11001c;

    public static int login_hint_user_id = 0x7f11004f;

    public static int login_text_user_id = 0x7f110050;

    public static int logout = 0x7f110051;

    public static int meeting = 0x7f1100b0;

    public static int meeting_1v1 = 0x7f1100b1;

    public static int permission_rationale_camera_and_mic = 0x7f1100f9;

    public static int permission_rationale_camera_only = 0x7f1100fa;

    public static int permission_rationale_mic_only = 0x7f1100fb;

    private string() {}
  }

  public static final class style {
    public static int Base_Theme_ShareScreen = 0x7f120079;

    public static int Theme_ShareScreen = 0x7f120295;

    public static int TransparentDialog = 0x7f120308;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    public static int pangle_file_paths = 0x7f140002;

    private xml() {}
  }
}
