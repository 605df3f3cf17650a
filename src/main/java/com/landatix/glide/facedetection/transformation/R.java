package com.landatix.glide.facedetection.transformation;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130968646;
        public static final int circleCrop = 2130968659;
        public static final int colorScheme = 2130968676;
        public static final int imageAspectRatio = 2130968751;
        public static final int imageAspectRatioAdjust = 2130968752;
        public static final int scopeUris = 2130969041;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099725;
        public static final int common_google_signin_btn_text_dark_default = 2131099726;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099727;
        public static final int common_google_signin_btn_text_dark_focused = 2131099728;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099729;
        public static final int common_google_signin_btn_text_light = 2131099730;
        public static final int common_google_signin_btn_text_light_default = 2131099731;
        public static final int common_google_signin_btn_text_light_disabled = 2131099732;
        public static final int common_google_signin_btn_text_light_focused = 2131099733;
        public static final int common_google_signin_btn_text_light_pressed = 2131099734;
        public static final int common_plus_signin_btn_text_dark = 2131099735;
        public static final int common_plus_signin_btn_text_dark_default = 2131099736;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131099737;
        public static final int common_plus_signin_btn_text_dark_focused = 2131099738;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131099739;
        public static final int common_plus_signin_btn_text_light = 2131099740;
        public static final int common_plus_signin_btn_text_light_default = 2131099741;
        public static final int common_plus_signin_btn_text_light_disabled = 2131099742;
        public static final int common_plus_signin_btn_text_light_focused = 2131099743;
        public static final int common_plus_signin_btn_text_light_pressed = 2131099744;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230915;
        public static final int common_google_signin_btn_icon_dark = 2131230916;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131230917;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230918;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230919;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131230920;
        public static final int common_google_signin_btn_icon_light = 2131230921;
        public static final int common_google_signin_btn_icon_light_disabled = 2131230922;
        public static final int common_google_signin_btn_icon_light_focused = 2131230923;
        public static final int common_google_signin_btn_icon_light_normal = 2131230924;
        public static final int common_google_signin_btn_icon_light_pressed = 2131230925;
        public static final int common_google_signin_btn_text_dark = 2131230926;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230927;
        public static final int common_google_signin_btn_text_dark_focused = 2131230928;
        public static final int common_google_signin_btn_text_dark_normal = 2131230929;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230930;
        public static final int common_google_signin_btn_text_light = 2131230931;
        public static final int common_google_signin_btn_text_light_disabled = 2131230932;
        public static final int common_google_signin_btn_text_light_focused = 2131230933;
        public static final int common_google_signin_btn_text_light_normal = 2131230934;
        public static final int common_google_signin_btn_text_light_pressed = 2131230935;
        public static final int common_ic_googleplayservices = 2131230936;
        public static final int common_plus_signin_btn_icon_dark = 2131230937;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131230938;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131230939;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131230940;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131230941;
        public static final int common_plus_signin_btn_icon_light = 2131230942;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131230943;
        public static final int common_plus_signin_btn_icon_light_focused = 2131230944;
        public static final int common_plus_signin_btn_icon_light_normal = 2131230945;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131230946;
        public static final int common_plus_signin_btn_text_dark = 2131230947;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131230948;
        public static final int common_plus_signin_btn_text_dark_focused = 2131230949;
        public static final int common_plus_signin_btn_text_dark_normal = 2131230950;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131230951;
        public static final int common_plus_signin_btn_text_light = 2131230952;
        public static final int common_plus_signin_btn_text_light_disabled = 2131230953;
        public static final int common_plus_signin_btn_text_light_focused = 2131230954;
        public static final int common_plus_signin_btn_text_light_normal = 2131230955;
        public static final int common_plus_signin_btn_text_light_pressed = 2131230956;
    }

    public static final class id {
        public static final int adjust_height = 2131296302;
        public static final int adjust_width = 2131296303;
        public static final int auto = 2131296340;
        public static final int dark = 2131296451;
        public static final int icon_only = 2131296614;
        public static final int light = 2131296783;
        public static final int none = 2131296939;
        public static final int standard = 2131297164;
        public static final int wide = 2131297363;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361799;
    }

    public static final class string {
        public static final int app_name = 2131689510;
        public static final int common_google_play_services_enable_button = 2131689569;
        public static final int common_google_play_services_enable_text = 2131689570;
        public static final int common_google_play_services_enable_title = 2131689571;
        public static final int common_google_play_services_install_button = 2131689572;
        public static final int common_google_play_services_install_text_phone = 2131689573;
        public static final int common_google_play_services_install_text_tablet = 2131689574;
        public static final int common_google_play_services_install_title = 2131689575;
        public static final int common_google_play_services_notification_ticker = 2131689576;
        public static final int common_google_play_services_unknown_issue = 2131689577;
        public static final int common_google_play_services_unsupported_text = 2131689578;
        public static final int common_google_play_services_unsupported_title = 2131689579;
        public static final int common_google_play_services_update_button = 2131689580;
        public static final int common_google_play_services_update_text = 2131689581;
        public static final int common_google_play_services_update_title = 2131689582;
        public static final int common_google_play_services_updating_text = 2131689583;
        public static final int common_google_play_services_updating_title = 2131689584;
        public static final int common_google_play_services_wear_update_text = 2131689585;
        public static final int common_open_on_phone = 2131689586;
        public static final int common_signin_button_text = 2131689587;
        public static final int common_signin_button_text_long = 2131689588;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = { 2130968659, 2130968751, 2130968752 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = { 2130968646, 2130968676, 2130969041 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
