package com.ixderia.sgsdk.adsdk.adcolony;

public final class R {
    public static final class attr {
        public static final int buttonSize = 0x7f010018;
        public static final int circleCrop = 0x7f010006;
        public static final int colorScheme = 0x7f010019;
        public static final int imageAspectRatio = 0x7f010005;
        public static final int imageAspectRatioAdjust = 0x7f010004;
        public static final int scopeUris = 0x7f01001a;
    }


    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f090036;
        public static final int common_google_signin_btn_text_dark_default = 0x7f09000e;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f09000f;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f090010;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f090011;
        public static final int common_google_signin_btn_text_light = 0x7f090037;
        public static final int common_google_signin_btn_text_light_default = 0x7f090012;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f090013;
        public static final int common_google_signin_btn_text_light_focused = 0x7f090014;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f090015;
    }


    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f02001f;
        public static final int common_google_signin_btn_icon_dark = 0x7f020020;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020021;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020022;
        public static final int common_google_signin_btn_icon_light = 0x7f020025;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020026;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020027;
        public static final int common_google_signin_btn_text_dark = 0x7f020029;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02002a;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02002b;
        public static final int common_google_signin_btn_text_light = 0x7f02002e;
        public static final int common_google_signin_btn_text_light_focused = 0x7f02002f;
        public static final int common_google_signin_btn_text_light_normal = 0x7f020030;
    }


    public static final class id {
        public static final int adjust_height = 0x7f0a0003;
        public static final int adjust_width = 0x7f0a0004;
        public static final int auto = 0x7f0a000c;
        public static final int dark = 0x7f0a000d;
        public static final int icon_only = 0x7f0a0009;
        public static final int light = 0x7f0a000e;
        public static final int none = 0x7f0a0001;
        public static final int standard = 0x7f0a000a;
        public static final int wide = 0x7f0a000b;
    }


    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0000;
    }


    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f070015;
        public static final int common_google_play_services_enable_text = 0x7f070016;
        public static final int common_google_play_services_enable_title = 0x7f070017;
        public static final int common_google_play_services_install_button = 0x7f070019;
        public static final int common_google_play_services_install_text = 0x7f07001a;
        public static final int common_google_play_services_install_title = 0x7f07001d;
        public static final int common_google_play_services_notification_ticker = 0x7f070024;
        public static final int common_google_play_services_unknown_issue = 0x7f070027;
        public static final int common_google_play_services_unsupported_text = 0x7f070028;
        public static final int common_google_play_services_update_button = 0x7f07002a;
        public static final int common_google_play_services_update_text = 0x7f07002b;
        public static final int common_google_play_services_update_title = 0x7f07002c;
        public static final int common_google_play_services_updating_text = 0x7f07002d;
        public static final int common_google_play_services_wear_update_text = 0x7f07002f;
        public static final int common_open_on_phone = 0x7f070030;
        public static final int common_signin_button_text = 0x7f070031;
        public static final int common_signin_button_text_long = 0x7f070032;
    }


    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{0x7f010004, 0x7f010005, 0x7f010006};
        public static final int LoadingImageView_circleCrop = 0x00000002;
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000000;
        public static final int[] SignInButton = new int[]{0x7f010018, 0x7f010019, 0x7f01001a};
        public static final int SignInButton_buttonSize = 0x00000000;
        public static final int SignInButton_colorScheme = 0x00000001;
        public static final int SignInButton_scopeUris = 0x00000002;
    }

}
