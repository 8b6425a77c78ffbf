package com.zenranex.moregame;

public final class R
{
    public static final class layout
    {
        public final static int more_game_get_ad_show = 0x7f040018;        
        
        public final static int item_upload_view = 0x7f04000c;
        
        public final static int item_new_guide_image = 0x7f04000b;
        
    }
    
    public static final class id
    {
        public final static int start_vp = 0x7f0a0087;
        
        public final static int ad_layout = 0x7f0a0088; 
        
        public final static int ad_logo = 0x7f0a0089;
        
        public final static int ad_text_layout = 0x7f0a008a;
        
        public final static int ad_text_view = 0x7f0a008b;
        
        public final static int play_now = 0x7f0a008c;
        
        public final static int vp_contener_rl = 0x7f0a0086;
        
        public final static int sheet_btn = 0x7f0a008d;
        
        public final static int new_guide_image = 0x7f0a004d;
        
        public final static int start_scan = 0x7f0a008f;
        
        public static final int previous = 0x7f0a008e;
        
        public static final int next = 0x7f0a0090;
        
        public final static int imageView_close = 0x7f0a0091;
    }
    
    public static final class drawable
    {
        public static final int img_btn_s = 0x7f020060;
        
        public final static int close = 0x7f02000c;

        public final static int btn1_03 = 0x7f020006;

        public final static int load_fail = 0x7f020063;
        
        public final static int ad_img = 0x7f020000;
        
        public final static int notask = 0x7f020097;
        
        public final static int s3_03 = 0x7f02009b;
        
        public final static int s3_06 = 0x7f02009c;
        
        public final static int s3_09 = 0x7f02009d;

        public final static int icon = 0x7f02005e;
        
        public final static int bg_white = 0x7f020003;
        
        public final static int bgborde = 0x7f020004;
        
        public final static int bg_1 = 0x7f020001;
        public final static int bg_2 = 0x7f020002;
        
        public final static int left_to = 0x7f020061;
        
        public final static int right_to = 0x7f02009a;
        public static final int ic_launcher = 0x7f020059;
        public static final int sign_close = 0x7f02009e;
    }
    
    /**
     * style
     */
    public static final class style
    {
        public static final int AppBaseTheme = 0x7f0c0000;
        public static final int AppTheme = 0x7f0c0001;
        public static final int CustomDialog = 0x7f0c0002;
    }
    
    public static final class string
    {
        public static final int app_name = 0x7f07003e;
    }
}
