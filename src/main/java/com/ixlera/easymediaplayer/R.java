package com.ixlera.easymediaplayer;

public final class R {
    public static final class anim {
        public static final int cassette_animation = 2130968576;
        public static final int fade_in = 2130968577;
        public static final int fade_in_from_top = 2130968578;
        public static final int fade_out = 2130968579;
        public static final int fade_out_from_top = 2130968580;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adUnitId = 2130771969;
        public static final int cameraBearing = 2130771971;
        public static final int cameraTargetLat = 2130771972;
        public static final int cameraTargetLng = 2130771973;
        public static final int cameraTilt = 2130771974;
        public static final int cameraZoom = 2130771975;
        public static final int mapType = 2130771970;
        public static final int uiCompass = 2130771976;
        public static final int uiRotateGestures = 2130771977;
        public static final int uiScrollGestures = 2130771978;
        public static final int uiTiltGestures = 2130771979;
        public static final int uiZoomControls = 2130771980;
        public static final int uiZoomGestures = 2130771981;
        public static final int useViewLifecycle = 2130771982;
        public static final int zOrderOnTop = 2130771983;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131034121;
        public static final int common_signin_btn_dark_text_default = 2131034112;
        public static final int common_signin_btn_dark_text_disabled = 2131034114;
        public static final int common_signin_btn_dark_text_focused = 2131034115;
        public static final int common_signin_btn_dark_text_pressed = 2131034113;
        public static final int common_signin_btn_default_background = 2131034120;
        public static final int common_signin_btn_light_text_default = 2131034116;
        public static final int common_signin_btn_light_text_disabled = 2131034118;
        public static final int common_signin_btn_light_text_focused = 2131034119;
        public static final int common_signin_btn_light_text_pressed = 2131034117;
        public static final int common_signin_btn_text_dark = 2131034126;
        public static final int common_signin_btn_text_light = 2131034127;
        public static final int dark_pressed_color = 2131034123;
        public static final int default_color = 2131034125;
        public static final int light_pressed_color = 2131034122;
        public static final int pressed_color = 2131034124;
    }

    public static final class drawable {
        public static final int barra_navegacion = 2130837504;
        public static final int barra_navegacion_progress = 2130837505;
        public static final int bg_buttons_off = 2130837506;
        public static final int bg_buttons_on = 2130837507;
        public static final int bg_key = 2130837508;
        public static final int bg_testing = 2130837509;
        public static final int bg_three_testing = 2130837510;
        public static final int bg_two_testing = 2130837511;
        public static final int boton_navegacion = 2130837512;
        public static final int common_signin_btn_icon_dark = 2130837513;
        public static final int common_signin_btn_icon_disabled_dark = 2130837514;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837515;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837516;
        public static final int common_signin_btn_icon_disabled_light = 2130837517;
        public static final int common_signin_btn_icon_focus_dark = 2130837518;
        public static final int common_signin_btn_icon_focus_light = 2130837519;
        public static final int common_signin_btn_icon_light = 2130837520;
        public static final int common_signin_btn_icon_normal_dark = 2130837521;
        public static final int common_signin_btn_icon_normal_light = 2130837522;
        public static final int common_signin_btn_icon_pressed_dark = 2130837523;
        public static final int common_signin_btn_icon_pressed_light = 2130837524;
        public static final int common_signin_btn_text_dark = 2130837525;
        public static final int common_signin_btn_text_disabled_dark = 2130837526;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837527;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837528;
        public static final int common_signin_btn_text_disabled_light = 2130837529;
        public static final int common_signin_btn_text_focus_dark = 2130837530;
        public static final int common_signin_btn_text_focus_light = 2130837531;
        public static final int common_signin_btn_text_light = 2130837532;
        public static final int common_signin_btn_text_normal_dark = 2130837533;
        public static final int common_signin_btn_text_normal_light = 2130837534;
        public static final int common_signin_btn_text_pressed_dark = 2130837535;
        public static final int common_signin_btn_text_pressed_light = 2130837536;
        public static final int custom_btn_sandrift = 2130837537;
        public static final int customshape = 2130837538;
        public static final int dialog_body = 2130837539;
        public static final int dialog_footer = 2130837540;
        public static final int dialog_footer_folder_file = 2130837541;
        public static final int dialog_title = 2130837542;
        public static final int directory_icon = 2130837543;
        public static final int directory_select = 2130837544;
        public static final int directory_up = 2130837545;
        public static final int file_icon = 2130837546;
        public static final int folder_off = 2130837547;
        public static final int folder_on = 2130837548;
        public static final int ic_action_remove = 2130837549;
        public static final int ic_action_remove_black = 2130837550;
        public static final int ic_launcher = 2130837551;
        public static final int ic_launcher_web = 2130837552;
        public static final int ic_plusone_medium_off_client = 2130837553;
        public static final int ic_plusone_small_off_client = 2130837554;
        public static final int ic_plusone_standard_off_client = 2130837555;
        public static final int ic_plusone_tall_off_client = 2130837556;
        public static final int ic_stat_name = 2130837557;
        public static final int ic_stat_notifications = 2130837558;
        public static final int ic_stat_notifications_2 = 2130837559;
        public static final int ic_stat_notifications_3 = 2130837560;
        public static final int notification_back_white = 2130837561;
        public static final int notification_close_white = 2130837562;
        public static final int notification_next_white = 2130837563;
        public static final int notification_pause_white = 2130837564;
        public static final int notification_play_white = 2130837565;
        public static final int pause_off = 2130837566;
        public static final int pause_on = 2130837567;
        public static final int play_off = 2130837568;
        public static final int play_on = 2130837569;
        public static final int playlist_off = 2130837570;
        public static final int playlist_on = 2130837571;
        public static final int playlisticonwhite = 2130837572;
        public static final int repeat_off = 2130837573;
        public static final int repeat_on = 2130837574;
        public static final int seekbar_progress = 2130837575;
        public static final int selectable_button_dark = 2130837576;
        public static final int selectable_button_light = 2130837577;
        public static final int selector_drawable_background = 2130837578;
        public static final int selector_drawable_icon_file = 2130837579;
        public static final int selector_drawable_icon_folder = 2130837580;
        public static final int selector_drawable_icon_pause = 2130837581;
        public static final int selector_drawable_icon_play = 2130837582;
        public static final int selector_drawable_icon_playlist = 2130837583;
        public static final int selector_drawable_icon_random = 2130837584;
        public static final int selector_drawable_icon_repeat = 2130837585;
        public static final int selector_drawable_icon_stop = 2130837586;
        public static final int shuffle_off = 2130837587;
        public static final int shuffle_on = 2130837588;
        public static final int song_off = 2130837589;
        public static final int song_on = 2130837590;
        public static final int stop_off = 2130837591;
        public static final int stop_on = 2130837592;
        public static final int strongman_banner = 2130837593;
    }

    public static final class id {
        public static final int ButtonPlayPause = 2131296285;
        public static final int LinearLayout1 = 2131296273;
        public static final int LinearLayout2 = 2131296276;
        public static final int SecondaryProgress = 2131296294;
        public static final int buttonFileExplorer = 2131296289;
        public static final int buttonFolderExplorer = 2131296288;
        public static final int buttonStop = 2131296286;
        public static final int buttonplaylist = 2131296287;
        public static final int dar_close = 2131296264;
        public static final int dar_container = 2131296262;
        public static final int dar_rate_element = 2131296263;
        public static final int framePubli = 2131296293;
        public static final int hybrid = 2131296256;
        public static final int imgClipArt = 2131296266;
        public static final int img_notif_back = 2131296269;
        public static final int img_notif_close = 2131296272;
        public static final int img_notif_next = 2131296271;
        public static final int img_notif_playpause = 2131296270;
        public static final int layout = 2131296265;
        public static final int layoutCassette = 2131296280;
        public static final int listView1 = 2131296292;
        public static final int none = 2131296257;
        public static final int normal = 2131296258;
        public static final int satellite = 2131296259;
        public static final int sbPlaying = 2131296290;
        public static final int terrain = 2131296260;
        public static final int textViewAlertItem = 2131296261;
        public static final int toggleButtonLoop = 2131296284;
        public static final int toggleButtonRandom = 2131296283;
        public static final int tvArtista = 2131296278;
        public static final int tvDuracion = 2131296279;
        public static final int tvItems = 2131296275;
        public static final int tvNotif_Artista = 2131296268;
        public static final int tvNotif_Titulo = 2131296267;
        public static final int tvPLName = 2131296274;
        public static final int tvPlaying = 2131296291;
        public static final int tvTitulo = 2131296277;
        public static final int tvTopArtist = 2131296282;
        public static final int tvTopTitle = 2131296281;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int alertdialog_list_item = 2130903040;
        public static final int app_rate = 2130903041;
        public static final int custom_listdialog = 2130903042;
        public static final int custom_notification = 2130903043;
        public static final int list_row_pl = 2130903044;
        public static final int list_row_posts = 2130903045;
        public static final int media_player_screen = 2130903046;
    }

    public static final class string {
        public static final int app_name = 2131099675;
        public static final int auth_client_needs_enabling_title = 2131099669;
        public static final int auth_client_needs_installation_title = 2131099670;
        public static final int auth_client_needs_update_title = 2131099671;
        public static final int auth_client_play_services_err_notification_msg = 2131099672;
        public static final int auth_client_requested_by_msg = 2131099673;
        public static final int auth_client_using_bad_version_title = 2131099668;
        public static final int choose_folder = 2131099681;
        public static final int choose_folder_file = 2131099683;
        public static final int common_google_play_services_enable_button = 2131099654;
        public static final int common_google_play_services_enable_text = 2131099653;
        public static final int common_google_play_services_enable_title = 2131099652;
        public static final int common_google_play_services_install_button = 2131099651;
        public static final int common_google_play_services_install_text_phone = 2131099649;
        public static final int common_google_play_services_install_text_tablet = 2131099650;
        public static final int common_google_play_services_install_title = 2131099648;
        public static final int common_google_play_services_invalid_account_text = 2131099660;
        public static final int common_google_play_services_invalid_account_title = 2131099659;
        public static final int common_google_play_services_network_error_text = 2131099658;
        public static final int common_google_play_services_network_error_title = 2131099657;
        public static final int common_google_play_services_unknown_issue = 2131099661;
        public static final int common_google_play_services_unsupported_date_text = 2131099664;
        public static final int common_google_play_services_unsupported_text = 2131099663;
        public static final int common_google_play_services_unsupported_title = 2131099662;
        public static final int common_google_play_services_update_button = 2131099665;
        public static final int common_google_play_services_update_text = 2131099656;
        public static final int common_google_play_services_update_title = 2131099655;
        public static final int common_signin_button_text = 2131099666;
        public static final int common_signin_button_text_long = 2131099667;
        public static final int dialog_cancel = 2131099689;
        public static final int dialog_memory = 2131099691;
        public static final int dialog_memory_both = 2131099695;
        public static final int dialog_memory_external = 2131099694;
        public static final int dialog_memory_external_emulated = 2131099696;
        public static final int dialog_memory_internal = 2131099693;
        public static final int dialog_memory_text = 2131099692;
        public static final int dialog_ok = 2131099690;
        public static final int dra_rate_app = 2131099674;
        public static final int drag_notification = 2131099680;
        public static final int file_explorer = 2131099676;
        public static final int folder_explorer = 2131099677;
        public static final int listview_loading = 2131099678;
        public static final int loading_music = 2131099679;
        public static final int longclick_play = 2131099685;
        public static final int longclick_remove = 2131099688;
        public static final int longclick_send = 2131099687;
        public static final int longclick_share = 2131099686;
        public static final int media_error = 2131099710;
        public static final int media_error_io = 2131099711;
        public static final int playlists_clear = 2131099712;
        public static final int playlists_create = 2131099700;
        public static final int playlists_empty = 2131099709;
        public static final int playlists_exists = 2131099707;
        public static final int playlists_name_text = 2131099705;
        public static final int playlists_name_title = 2131099704;
        public static final int playlists_open = 2131099701;
        public static final int playlists_remove = 2131099702;
        public static final int playlists_remove_ask = 2131099703;
        public static final int playlists_save = 2131099698;
        public static final int playlists_save_ask = 2131099699;
        public static final int playlists_send = 2131099706;
        public static final int playlists_sent = 2131099708;
        public static final int playlists_title = 2131099697;
        public static final int select_folder = 2131099682;
        public static final int up_folder = 2131099684;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int MyFileFolderTheme = 2131230729;
        public static final int MyTheme = 2131230728;
        public static final int base = 2131230722;
        public static final int body = 2131230724;
        public static final int dialog = 2131230725;
        public static final int dialogFileFolder = 2131230726;
        public static final int roundedButton = 2131230727;
        public static final int title = 2131230723;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adUnitId = 1;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int[] AdsAttrs = new int[]{2130771968, 2130771969};
        public static final int[] MapAttrs = new int[]{2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
    }
}
