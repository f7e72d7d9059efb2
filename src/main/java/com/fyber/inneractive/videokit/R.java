package com.fyber.inneractive.videokit;

public final class R {
    public static final class color {
        public static final int ia_endcard_background = 0x7f0a003c;
        public static final int ia_endcard_gray = 0x7f0a003d;
        public static final int ia_fullscreen_background = 0x7f0a003e;
        public static final int ia_mraid_expanded_dimmed_bk = 0x7f0a003f;
        public static final int ia_overlay_bg_color = 0x7f0a0040;
        public static final int ia_overlay_stroke_color = 0x7f0a0041;
        public static final int ia_video_background_color = 0x7f0a0042;

        public static final int ia_video_overlay_stroke = 0x7f0a0043;
        public static final int ia_video_overlay_text = 0x7f0a0044;
        public static final int ia_video_overlay_text_background = 0x7f0a0045;
        public static final int ia_video_overlay_text_background_pressed = 0x7f0a0046;
        public static final int ia_video_overlay_text_shadow = 0x7f0a0047;
        public static final int ia_video_progressbar = 0x7f0a0048;
        public static final int ia_video_progressbar_background = 0x7f0a0049;
        public static final int ia_video_transparent_overlay = 0x7f0a004a;
    }

    public static final class dimen {

        public static final int ia_bg_corner_radius = 0x7f070075;
        public static final int ia_button_padding_lateral = 0x7f070076;
        public static final int ia_endcard_button_padding_vertical = 0x7f070077;
        public static final int ia_image_control_padding = 0x7f070078;
        public static final int ia_image_control_size = 0x7f070079;
        public static final int ia_inner_drawable_padding = 0x7f07007a;
        public static final int ia_overlay_control_margin = 0x7f07007b;
        public static final int ia_overlay_stroke_width = 0x7f07007c;
        public static final int ia_play_button_size = 0x7f07007d;
        public static final int ia_progress_bar_height = 0x7f07007e;
        public static final int ia_round_control_padding = 0x7f07007f;
        public static final int ia_round_control_size = 0x7f070080;
        public static final int ia_video_control_margin = 0x7f070081;
        public static final int ia_video_overlay_button_width = 0x7f070082;
        public static final int ia_video_overlay_text_large = 0x7f070083;
        public static final int ia_video_overlay_text_small = 0x7f070084;
        public static final int ia_video_text_padding = 0x7f070085;
    }

    public static final class drawable {
        
        public static final int bg_circle_overlay = 0x7f020056;
        public static final int bg_gray = 0x7f020057;
        public static final int bg_text_overlay = 0x7f020058;

        public static final int ia_close = 0x7f020088;
        public static final int ia_collapse = 0x7f020089;
        public static final int ia_expand = 0x7f02008a;
        public static final int ia_heart = 0x7f02008b;
        public static final int ia_ib_background = 0x7f02008c;
        public static final int ia_ib_close = 0x7f02008d;
        public static final int ia_ib_left_arrow = 0x7f02008e;
        public static final int ia_ib_refresh = 0x7f02008f;
        public static final int ia_ib_right_arrow = 0x7f020090;
        public static final int ia_ib_unleft_arrow = 0x7f020091;
        public static final int ia_ib_unright_arrow = 0x7f020092;
        public static final int ia_ic_error = 0x7f020093;
        public static final int ia_mute = 0x7f020094;
        public static final int ia_play = 0x7f020095;
        public static final int ia_progress_bar_drawable = 0x7f020096;
        public static final int ia_round_overlay_bg = 0x7f020097;
        public static final int ia_sel_expand_collapse = 0x7f020098;
        public static final int ia_sel_mute = 0x7f020099;
        public static final int ia_unmute = 0x7f02009a;
    }

    public static final class id {
        public static final int inneractive_webview_internal_browser = 0x7f0b0006;
        public static final int inneractive_webview_mraid = 0x7f0b0007;
        public static final int inneractive_webview_vast_vpaid = 0x7f0b0009;

        public static final int ia_default_endcard_video_overlay = 0x7f0b00a2;
        public static final int ia_endcard_video_overlay = 0x7f0b00a3;
        public static final int ia_paused_video_overlay = 0x7f0b00a0;

        public static final int ia_b_end_card_call_to_action = 0x7f0b0098;
        public static final int ia_iv_end_card_play_button = 0x7f0b0099;
        public static final int inneractive_vast_endcard_static = 0x7f0b0005;
        public static final int inneractive_webview_vast_endcard = 0x7f0b0008;
        public static final int ia_ad_content = 0x7f0b009a;
        public static final int ia_iv_close_button = 0x7f0b009b;
        public static final int ia_iv_last_frame = 0x7f0b009d;
        public static final int ia_iv_mute_button = 0x7f0b009e;
        public static final int ia_iv_play_button = 0x7f0b00a1;
        public static final int ia_texture_view_host  = 0x7f0b009c;
        public static final int ia_tv_remaining_time = 0x7f0b009f;
        public static final int ia_tv_skip = 0x7f0b00a7;
        public static final int ia_video_progressbar = 0x7f0b00a8;
        public static final int ia_error_overlay = 0x7f0b00a9;
        public static final int ia_buffering_overlay = 0x7f0b00a4;
        public static final int ia_iv_expand_collapse_button = 0x7f0b00a6;
        public static final int ia_tv_call_to_action = 0x7f0b00a5;
    }

    public static final class integer {
        public static final int ia_ib_button_size_dp = 0x7f0c0005;
        public static final int ia_ib_toolbar_height_dp = 0x7f0c0006;
    }

    public static final class layout {
        public static final int ia_buffering_overlay = 0x7f030025;
        public static final int ia_default_video_end_card = 0x7f030026;
        public static final int ia_error_overlay = 0x7f030027;
        public static final int ia_fullscreen_activity = 0x7f030028;
        public static final int ia_video_view = 0x7f030029;
    }

    public static final class string {
        public static final int ia_default_video_cta_text = 0x7f060057;
        public static final int ia_str_video_error = 0x7f060058;
        public static final int ia_video_before_skip_format = 0x7f060059;
        public static final int ia_video_replay_text = 0x7f06005a;
        public static final int ia_video_skip_text = 0x7f06005b;
  
    }

    public static final class style {
        public static final int InneractiveAppTheme_Home = 2131230850;
        public static final int ia_bottom_left_overlay = 2131231118;
        public static final int ia_bottom_right_overlay = 2131231119;
        public static final int ia_expand_collapse_button_style = 2131231120;
        public static final int ia_mute_button_style = 2131231121;
        public static final int ia_play_button_style = 2131231122;
        public static final int ia_top_left_overlay = 2131231123;
        public static final int ia_top_right_overlay = 2131231124;
        public static final int ia_tv_call_to_action_style = 2131231125;
        public static final int ia_tv_remaining_time_style = 2131231126;
        public static final int ia_tv_skip_style = 2131231127;
        public static final int ia_video_overlay_text_view = 2131231128;
        public static final int ia_video_progressbar_style = 2131231129;
    }
}
