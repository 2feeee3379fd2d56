package com.dravator.lx;

public final class R {
    public static final class attr {
        public static final int allow_content_access = 0x7f0100ea;
        public static final int allow_file_access = 0x7f0100eb;
        public static final int allow_file_access_from_file_urls = 0x7f0100ec;
        public static final int allow_universal_access_from_file_urls = 0x7f0100ed;
        public static final int app_cache_enabled = 0x7f0100ee;
        public static final int block_network_image = 0x7f0100ef;
        public static final int block_network_loads = 0x7f0100f0;
        public static final int built_in_zoom_controls = 0x7f0100fc;
        public static final int cache_mode = 0x7f0100fa;
        public static final int database_enabled = 0x7f0100f8;
        public static final int display_zoom_controls = 0x7f0100fd;
        public static final int dom_storage_enabled = 0x7f0100f7;
        public static final int geolocation_enabled = 0x7f0100f1;
        public static final int java_script_can_open_windows_automatically = 0x7f0100f2;
        public static final int java_script_enabled = 0x7f0100f6;
        public static final int load_with_overview_mode = 0x7f010100;
        public static final int loads_images_automatically = 0x7f0100f3;
        public static final int media_playback_requires_user_gesture = 0x7f0100f4;
        public static final int need_initial_focus = 0x7f0100fb;
        public static final int save_form_data = 0x7f0100f9;
        public static final int scroll_bar_style = 0x7f010101;
        public static final int support_multiple_windows = 0x7f0100f5;
        public static final int support_zoom = 0x7f0100fe;
        public static final int use_wide_view_port = 0x7f0100ff;
    }
    public static final class id {
        public static final int error_description = 0x7f0d012b;
        public static final int error_title = 0x7f0d012a;
        public static final int error_view = 0x7f0d0129;
        public static final int load_default = 0x7f0d003e;
        public static final int progress_bar = 0x7f0d0128;
        public static final int reload_button = 0x7f0d012c;
        public static final int scrollbars_inside_overlay = 0x7f0d003f;
        public static final int web_view = 0x7f0d0127;
    }
    public static final class layout {
        public static final int view_lx_web_container = 0x7f040061;
    }
    public static final class string {
        public static final int app_name = 0x7f0600ab;
        public static final int error_description = 0x7f0600c7;
        public static final int error_title = 0x7f0600c8;
        public static final int reload_message = 0x7f0600c9;
    }
    public static final class styleable {
        public static final int Lx_allow_content_access = 0;
        public static final int Lx_allow_file_access = 1;
        public static final int Lx_allow_file_access_from_file_urls = 2;
        public static final int Lx_allow_universal_access_from_file_urls = 3;
        public static final int Lx_app_cache_enabled = 4;
        public static final int Lx_block_network_image = 5;
        public static final int Lx_block_network_loads = 6;
        public static final int Lx_built_in_zoom_controls = 18;
        public static final int Lx_cache_mode = 16;
        public static final int Lx_database_enabled = 14;
        public static final int Lx_display_zoom_controls = 19;
        public static final int Lx_dom_storage_enabled = 13;
        public static final int Lx_geolocation_enabled = 7;
        public static final int Lx_java_script_can_open_windows_automatically = 8;
        public static final int Lx_java_script_enabled = 12;
        public static final int Lx_load_with_overview_mode = 22;
        public static final int Lx_loads_images_automatically = 9;
        public static final int Lx_media_playback_requires_user_gesture = 10;
        public static final int Lx_need_initial_focus = 17;
        public static final int Lx_save_form_data = 15;
        public static final int Lx_scroll_bar_style = 23;
        public static final int Lx_support_multiple_windows = 11;
        public static final int Lx_support_zoom = 20;
        public static final int Lx_use_wide_view_port = 21;
        public static final int[] Lx;

        static {
            Lx = new int[]{0x7f0100ea, 0x7f0100eb, 0x7f0100ec, 0x7f0100ed, 0x7f0100ee, 0x7f0100ef, 0x7f0100f0, 0x7f0100f1, 0x7f0100f2, 0x7f0100f3, 0x7f0100f4, 0x7f0100f5, 0x7f0100f6, 0x7f0100f7, 0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 0x7f0100fb, 0x7f0100fc, 0x7f0100fd, 0x7f0100fe, 0x7f0100ff, 0x7f010100, 0x7f010101};
        }
    }
}
