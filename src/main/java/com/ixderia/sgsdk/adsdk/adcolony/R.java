package com.ixderia.sgsdk.adsdk.adcolony;

public final class R {
    public static final class attr {
        public static final int buttonSize = 0x7f010018;  /// <java.lang.Integer>
        public static final int circleCrop = 0x7f010006;  /// <java.lang.Integer>
        public static final int colorScheme = 0x7f010019;  /// <java.lang.Integer>
        public static final int imageAspectRatio = 0x7f010005;  /// <java.lang.Integer>
        public static final int imageAspectRatioAdjust = 0x7f010004;  /// <java.lang.Integer>
        public static final int scopeUris = 0x7f01001a;  /// <java.lang.Integer>
    }


    public static final class color {
        public static final int common_google_signin_btn_text_dark = 0x7f090036;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_dark_default = 0x7f09000e;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f09000f;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_dark_focused = 0x7f090010;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f090011;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_light = 0x7f090037;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_light_default = 0x7f090012;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_light_disabled = 0x7f090013;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_light_focused = 0x7f090014;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_light_pressed = 0x7f090015;  /// <java.lang.Integer>
    }


    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f02001f;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_icon_dark = 0x7f020020;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f020021;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020022;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_icon_light = 0x7f020025;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020026;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020027;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_dark = 0x7f020029;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_dark_focused = 0x7f02002a;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02002b;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_light = 0x7f02002e;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_light_focused = 0x7f02002f;  /// <java.lang.Integer>
        public static final int common_google_signin_btn_text_light_normal = 0x7f020030;  /// <java.lang.Integer>
    }


    public static final class id {
        public static final int adjust_height = 0x7f0a0003;  /// <java.lang.Integer>
        public static final int adjust_width = 0x7f0a0004;  /// <java.lang.Integer>
        public static final int auto = 0x7f0a000c;  /// <java.lang.Integer>
        public static final int dark = 0x7f0a000d;  /// <java.lang.Integer>
        public static final int icon_only = 0x7f0a0009;  /// <java.lang.Integer>
        public static final int light = 0x7f0a000e;  /// <java.lang.Integer>
        public static final int none = 0x7f0a0001;  /// <java.lang.Integer>
        public static final int standard = 0x7f0a000a;  /// <java.lang.Integer>
        public static final int wide = 0x7f0a000b;  /// <java.lang.Integer>
    }


    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0000;  /// <java.lang.Integer>
    }


    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f070015;  /// <java.lang.Integer>
        public static final int common_google_play_services_enable_text = 0x7f070016;  /// <java.lang.Integer>
        public static final int common_google_play_services_enable_title = 0x7f070017;  /// <java.lang.Integer>
        public static final int common_google_play_services_install_button = 0x7f070019;  /// <java.lang.Integer>
        public static final int common_google_play_services_install_text = 0x7f07001a;  /// <java.lang.Integer>
        public static final int common_google_play_services_install_title = 0x7f07001d;  /// <java.lang.Integer>
        public static final int common_google_play_services_notification_ticker = 0x7f070024;  /// <java.lang.Integer>
        public static final int common_google_play_services_unknown_issue = 0x7f070027;  /// <java.lang.Integer>
        public static final int common_google_play_services_unsupported_text = 0x7f070028;  /// <java.lang.Integer>
        public static final int common_google_play_services_update_button = 0x7f07002a;  /// <java.lang.Integer>
        public static final int common_google_play_services_update_text = 0x7f07002b;  /// <java.lang.Integer>
        public static final int common_google_play_services_update_title = 0x7f07002c;  /// <java.lang.Integer>
        public static final int common_google_play_services_updating_text = 0x7f07002d;  /// <java.lang.Integer>
        public static final int common_google_play_services_wear_update_text = 0x7f07002f;  /// <java.lang.Integer>
        public static final int common_open_on_phone = 0x7f070030;  /// <java.lang.Integer>
        public static final int common_signin_button_text = 0x7f070031;  /// <java.lang.Integer>
        public static final int common_signin_button_text_long = 0x7f070032;  /// <java.lang.Integer>
    }


    public static final class styleable {
        public static final int[] LoadingImageView = new int[]{0x7f010004, 0x7f010005, 0x7f010006};  /// <[Ljava.lang.Integer;>
        public static final int LoadingImageView_circleCrop = 0x00000002;  /// <java.lang.Integer>
        public static final int LoadingImageView_imageAspectRatio = 0x00000001;  /// <java.lang.Integer>
        public static final int LoadingImageView_imageAspectRatioAdjust = 0x00000000;  /// <java.lang.Integer>
        public static final int[] SignInButton = new int[]{0x7f010018, 0x7f010019, 0x7f01001a};  /// <[Ljava.lang.Integer;>
        public static final int SignInButton_buttonSize = 0x00000000;  /// <java.lang.Integer>
        public static final int SignInButton_colorScheme = 0x00000001;  /// <java.lang.Integer>
        public static final int SignInButton_scopeUris = 0x00000002;  /// <java.lang.Integer>
    }

}
