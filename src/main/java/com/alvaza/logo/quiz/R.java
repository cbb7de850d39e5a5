package com.alvaza.logo.quiz;

public final class R {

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

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131361792;
        public static final int ga_reportUncaughtExceptions = 2131361793;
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
        public static final int common_signin_btn_text_dark = 2131034123;
        public static final int common_signin_btn_text_light = 2131034124;
        public static final int green = 2131034122;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
        public static final int answer_LR_mar = 2131230767;
        public static final int answer_top_mar = 2131230742;
        public static final int back_button_left_margin = 2131230750;
        public static final int button_reset_marginTop = 2131230769;
        public static final int buttons_marginLR = 2131230768;
        public static final int dummy_height = 2131230731;
        public static final int entry_h = 2131230737;
        public static final int entry_level_margin = 2131230727;
        public static final int entry_level_padding = 2131230726;
        public static final int entry_w = 2131230736;
        public static final int footer_height = 2131230743;
        public static final int g_text_size = 2131230747;
        public static final int grid_logo_horziontal = 2131230728;
        public static final int grid_logo_vertical = 2131230729;
        public static final int grid_padding = 2131230730;
        public static final int grid_padding_bottom = 2131230762;
        public static final int grid_padding_top = 2131230761;
        public static final int header_title = 2131230725;
        public static final int header_top_score_hints_int_size = 2131230749;
        public static final int header_top_score_hints_left_margin = 2131230751;
        public static final int header_top_score_hints_text_size = 2131230748;
        public static final int header_top_score_hints_top_margin = 2131230752;
        public static final int hints_spacing = 2131230732;
        public static final int level_box_text_size = 2131230754;
        public static final int level_box_text_size_lock = 2131230756;
        public static final int level_box_title_text_size = 2131230753;
        public static final int level_box_title_text_size_lock = 2131230755;
        public static final int logo_h = 2131230739;
        public static final int logo_w = 2131230738;
        public static final int menu_bottom = 2131230740;
        public static final int more_top = 2131230734;
        public static final int progress_bar_height = 2131230758;
        public static final int progress_bar_marginLR = 2131230759;
        public static final int progress_bar_margin_top = 2131230760;
        public static final int progress_bar_text_size = 2131230757;
        public static final int question_all_margin_bottom = 2131230770;
        public static final int question_all_margin_top = 2131230763;
        public static final int question_hints_margin_top = 2131230764;
        public static final int reset_bottom = 2131230735;
        public static final int settings_top = 2131230733;
        public static final int size_menu_CP_button_h = 2131230745;
        public static final int size_menu_button_h = 2131230744;
        public static final int text_aswered_button = 2131230741;
        public static final int text_aswered_button_1 = 2131230765;
        public static final int text_aswered_button_2 = 2131230766;
        public static final int text_menu_button = 2131230723;
        public static final int text_progress = 2131230724;
        public static final int top_margin_menu_button = 2131230722;
        public static final int top_margin_menu_title = 2131230746;
    }

    public static final class drawable {
        public static final int ask_fb_twitter = 2130837504;
        public static final int background_levels = 2130837505;
        public static final int background_logos = 2130837506;
        public static final int background_menu = 2130837507;
        public static final int bottom_ad_holder = 2130837508;
        public static final int button_game_close_selector = 2130837509;
        public static final int button_game_next_selector = 2130837510;
        public static final int button_game_prev_selector = 2130837511;
        public static final int button_keyboard_selector = 2130837512;
        public static final int button_menu_hints_selector = 2130837513;
        public static final int button_menu_selector = 2130837514;
        public static final int common_signin_btn_icon_dark = 2130837515;
        public static final int common_signin_btn_icon_disabled_dark = 2130837516;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837517;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837518;
        public static final int common_signin_btn_icon_disabled_light = 2130837519;
        public static final int common_signin_btn_icon_focus_dark = 2130837520;
        public static final int common_signin_btn_icon_focus_light = 2130837521;
        public static final int common_signin_btn_icon_light = 2130837522;
        public static final int common_signin_btn_icon_normal_dark = 2130837523;
        public static final int common_signin_btn_icon_normal_light = 2130837524;
        public static final int common_signin_btn_icon_pressed_dark = 2130837525;
        public static final int common_signin_btn_icon_pressed_light = 2130837526;
        public static final int common_signin_btn_text_dark = 2130837527;
        public static final int common_signin_btn_text_disabled_dark = 2130837528;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837529;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837530;
        public static final int common_signin_btn_text_disabled_light = 2130837531;
        public static final int common_signin_btn_text_focus_dark = 2130837532;
        public static final int common_signin_btn_text_focus_light = 2130837533;
        public static final int common_signin_btn_text_light = 2130837534;
        public static final int common_signin_btn_text_normal_dark = 2130837535;
        public static final int common_signin_btn_text_normal_light = 2130837536;
        public static final int common_signin_btn_text_pressed_dark = 2130837537;
        public static final int common_signin_btn_text_pressed_light = 2130837538;
        public static final int g_icon = 2130837539;
        public static final int g_signin = 2130837540;
        public static final int g_signin0 = 2130837541;
        public static final int game_button_close = 2130837542;
        public static final int game_button_close_pres = 2130837543;
        public static final int game_button_next = 2130837544;
        public static final int game_button_next_pres = 2130837545;
        public static final int game_button_prev = 2130837546;
        public static final int game_button_prev_pres = 2130837547;
        public static final int get_hints_tapjoy = 2130837548;
        public static final int hints_answer_all = 2130837549;
        public static final int hints_answer_all_used = 2130837550;
        public static final int hints_answer_letter = 2130837551;
        public static final int hints_answer_letter_used = 2130837552;
        public static final int hints_remove_letter = 2130837553;
        public static final int hints_remove_letter_used = 2130837554;
        public static final int ic_empty = 2130837555;
        public static final int ic_error = 2130837556;
        public static final int ic_launcher = 2130837557;
        public static final int ic_plusone_medium_off_client = 2130837558;
        public static final int ic_plusone_small_off_client = 2130837559;
        public static final int ic_plusone_standard_off_client = 2130837560;
        public static final int ic_plusone_tall_off_client = 2130837561;
        public static final int ic_stub = 2130837562;
        public static final int letter_answer_holder = 2130837563;
        public static final int letter_options_holder = 2130837564;
        public static final int letter_options_holder_pressed = 2130837565;
        public static final int level_11 = 2130837566;
        public static final int level_12 = 2130837567;
        public static final int level_locked = 2130837568;
        public static final int levelslogos_tr = 2130837569;
        public static final int logo_done = 2130837570;
        public static final int logo_score_1_false = 2130837571;
        public static final int logo_score_1_true = 2130837572;
        public static final int logo_score_2_false = 2130837573;
        public static final int logo_score_2_true = 2130837574;
        public static final int logo_score_3_false = 2130837575;
        public static final int logo_score_3_true = 2130837576;
        public static final int main_tr = 2130837577;
        public static final int menu_button = 2130837578;
        public static final int menu_button_hints = 2130837579;
        public static final int menu_button_hints_pres = 2130837580;
        public static final int menu_button_pressed = 2130837581;
        public static final int menu_title = 2130837582;
        public static final int selector_answer_all = 2130837583;
        public static final int selector_answer_letter = 2130837584;
        public static final int selector_remove_letter = 2130837585;
        public static final int selector_settings_sound = 2130837586;
        public static final int selector_settings_vibrate = 2130837587;
        public static final int settings_sound_off = 2130837588;
        public static final int settings_sound_on = 2130837589;
        public static final int settings_vibr_off = 2130837590;
        public static final int settings_vibr_on = 2130837591;
        public static final int top_back_button = 2130837592;
        public static final int top_bar = 2130837593;
        public static final int top_score_hints_holder = 2130837594;
    }

    public static final class id {
        public static final int action_settings = 2131427390;
        public static final int adView = 2131427384;
        public static final int add = 2131427346;
        public static final int answear_container = 2131427374;
        public static final int answer_all = 2131427371;
        public static final int answer_keyboard = 2131427375;
        public static final int answer_letter = 2131427370;
        public static final int ask_fb_tw = 2131427373;
        public static final int assoc = 2131427329;
        public static final int assocView = 2131427330;
        public static final int back_button = 2131427385;
        public static final int close_button = 2131427379;
        public static final int country = 2131427362;
        public static final int done = 2131427366;
        public static final int dummy = 2131427376;
        public static final int gridview = 2131427341;
        public static final int header = 2131427355;
        public static final int hints = 2131427345;
        public static final int hybrid = 2131427332;
        public static final int leader_button = 2131427353;
        public static final int leader_container = 2131427351;
        public static final int leader_icon = 2131427352;
        public static final int left_hints = 2131427372;
        public static final int level_container = 2131427339;
        public static final int levelslogos_add = 2131427340;
        public static final int logo = 2131427365;
        public static final int maxuse = 2131427331;
        public static final int menu = 2131427342;
        public static final int more_apps = 2131427358;
        public static final int my_score = 2131427388;
        public static final int next_button = 2131427380;
        public static final int none = 2131427333;
        public static final int normal = 2131427334;
        public static final int pointstext = 2131427377;
        public static final int prev_button = 2131427378;
        public static final int progress = 2131427387;
        public static final int questionContainer = 2131427354;
        public static final int quiz_footer = 2131427383;
        public static final int quiz_image = 2131427368;
        public static final int quiz_image_container = 2131427367;
        public static final int rateapp = 2131427338;
        public static final int remove_letter = 2131427369;
        public static final int reset = 2131427359;
        public static final int reset_button = 2131427382;
        public static final int satellite = 2131427335;
        public static final int score = 2131427363;
        public static final int score_bar = 2131427364;
        public static final int settings = 2131427344;
        public static final int sign_icon = 2131427348;
        public static final int sign_in_button = 2131427349;
        public static final int sign_in_container = 2131427347;
        public static final int sign_in_text = 2131427350;
        public static final int sound = 2131427356;
        public static final int start = 2131427343;
        public static final int status = 2131427328;
        public static final int subtitle = 2131427386;
        public static final int tapjoy = 2131427337;
        public static final int terrain = 2131427336;
        public static final int text = 2131427360;
        public static final int text_total = 2131427389;
        public static final int title = 2131427361;
        public static final int vibrate = 2131427357;
        public static final int wrong = 2131427381;
    }

    public static final class integer {
        public static final int ga_dispatchPeriod = 2131165185;
        public static final int google_play_services_version = 2131165184;
    }

    public static final class layout {
        public static final int activity_add = 2130903040;
        public static final int activity_base = 2130903041;
        public static final int activity_level = 2130903042;
        public static final int activity_levels_logos = 2130903043;
        public static final int activity_main = 2130903044;
        public static final int activity_question = 2130903045;
        public static final int activity_settings = 2130903046;
        public static final int buttonanswear = 2130903047;
        public static final int buttonempty = 2130903048;
        public static final int buttonkeyboard = 2130903049;
        public static final int entry_level = 2130903050;
        public static final int entry_level_lock = 2130903051;
        public static final int entry_logo_level = 2130903052;
        public static final int fragment_question = 2130903053;
        public static final int quiz_footer_deprecated = 2130903054;
        public static final int quiz_footer_level = 2130903055;
        public static final int quiz_footer_logolevel = 2130903056;
        public static final int quiz_footer_question = 2130903057;
        public static final int quiz_header = 2130903058;
        public static final int score = 2130903059;
    }

    public static final class menu {
        public static final int add = 2131492864;
        public static final int base = 2131492865;
        public static final int levels_logos = 2131492866;
        public static final int main = 2131492867;
        public static final int question = 2131492868;
        public static final int settings = 2131492869;
    }

    public static final class raw {
        public static final int button_click = 2130968576;
        public static final int correct = 2130968577;
        public static final int wrong = 2130968578;
    }

    public static final class string {
        public static final int achievements_not_available = 2131099709;
        public static final int action_settings = 2131099675;
        public static final int app_id = 2131099712;
        public static final int app_name = 2131099674;
        public static final int auth_client_needs_enabling_title = 2131099669;
        public static final int auth_client_needs_installation_title = 2131099670;
        public static final int auth_client_needs_update_title = 2131099671;
        public static final int auth_client_play_services_err_notification_msg = 2131099672;
        public static final int auth_client_requested_by_msg = 2131099673;
        public static final int auth_client_using_bad_version_title = 2131099668;
        public static final int close = 2131099684;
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
        public static final int correct = 2131099700;
        public static final int ga_trackingId = 2131099677;
        public static final int get_hints = 2131099680;
        public static final int hello_world = 2131099676;
        public static final int hint_remove_letter = 2131099689;
        public static final int hint_show_all = 2131099691;
        public static final int hint_show_letter = 2131099690;
        public static final int hints = 2131099688;
        public static final int hints_gained = 2131099699;
        public static final int leadeboard_id = 2131099713;
        public static final int leaderboard = 2131099704;
        public static final int leaderboards_not_available = 2131099710;
        public static final int levels = 2131099686;
        public static final int more_apps = 2131099695;
        public static final int play = 2131099678;
        public static final int points = 2131099701;
        public static final int quit = 2131099681;
        public static final int reset = 2131099696;
        public static final int reset_warning = 2131099697;
        public static final int score = 2131099687;
        public static final int settings = 2131099679;
        public static final int sign_in = 2131099702;
        public static final int sign_out = 2131099703;
        public static final int signed_out = 2131099711;
        public static final int signed_out_greeting = 2131099708;
        public static final int signing_in = 2131099705;
        public static final int signing_out = 2131099706;
        public static final int sound_on = 2131099693;
        public static final int title_activity_add = 2131099698;
        public static final int title_activity_base = 2131099685;
        public static final int title_activity_levels_logos = 2131099682;
        public static final int title_activity_main = 2131099707;
        public static final int title_activity_question = 2131099683;
        public static final int title_activity_settings = 2131099692;
        public static final int vibrate_on = 2131099694;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296272;
        public static final int Dialog = 2131296270;
        public static final int LevelText = 2131296269;
        public static final int LevelText0 = 2131296268;
        public static final int RatingStar = 2131296267;
        public static final int SettingsDialog = 2131296271;
        public static final int Theme_Transparent = 2131296264;
        public static final int closeButton = 2131296263;
        public static final int headerTitle = 2131296265;
        public static final int hintText = 2131296262;
        public static final int mainMenu = 2131296266;
        public static final int menuButton = 2131296257;
        public static final int menuButtonCP = 2131296259;
        public static final int menuButtonHints = 2131296258;
        public static final int rateText = 2131296260;
        public static final int rateTextX = 2131296261;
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
        public static final int[] AdsAttrs = {2130771968, 2130771969};
        public static final int[] MapAttrs = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
    }
}
