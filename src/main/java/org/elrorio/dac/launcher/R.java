package org.elrorio.dac.launcher;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int darker_gray = 0x7f070007;
        public static final int gray = 0x7f070006;
        public static final int lighter_gray = 0x7f070008;
        public static final int smart_watch_2_text_color_grey = 0x7f070003;
        public static final int smart_watch_2_text_color_orange = 0x7f070004;
        public static final int smart_watch_2_text_color_white = 0x7f070005;
        public static final int smart_watch_text_color_grey = 0x7f070000;
        public static final int smart_watch_text_color_orange = 0x7f070001;
        public static final int smart_watch_text_color_white = 0x7f070002;
    }
    public static final class dimen {
        public static final int headset_pro_control_height = 0x7f060002;
        public static final int headset_pro_control_width = 0x7f060001;
        public static final int headset_pro_text_size = 0x7f060000;
        public static final int smart_watch_2_control_height = 0x7f060012;
        public static final int smart_watch_2_control_width = 0x7f060011;
        public static final int smart_watch_2_statusbar_height = 0x7f060013;
        public static final int smart_watch_2_text_size_large = 0x7f060016;
        public static final int smart_watch_2_text_size_medium = 0x7f060017;
        public static final int smart_watch_2_text_size_small = 0x7f060018;
        public static final int smart_watch_2_widget_height = 0x7f060015;
        public static final int smart_watch_2_widget_width = 0x7f060014;
        public static final int smart_watch_control_height = 0x7f060004;
        public static final int smart_watch_control_width = 0x7f060003;
        public static final int smart_watch_text_size_normal = 0x7f06000b;
        public static final int smart_watch_text_size_small = 0x7f06000c;
        public static final int smart_watch_text_size_widget_badge = 0x7f060010;
        public static final int smart_watch_text_size_widget_name = 0x7f06000d;
        public static final int smart_watch_text_size_widget_text = 0x7f06000f;
        public static final int smart_watch_text_size_widget_time = 0x7f06000e;
        public static final int smart_watch_widget_height_inner = 0x7f060008;
        public static final int smart_watch_widget_height_outer = 0x7f060006;
        public static final int smart_watch_widget_text_background_height = 0x7f06000a;
        public static final int smart_watch_widget_text_background_width = 0x7f060009;
        public static final int smart_watch_widget_width_inner = 0x7f060007;
        public static final int smart_watch_widget_width_outer = 0x7f060005;
    }
    public static final class drawable {
        public static final int badge_counter = 0x7f020000;
        public static final int headset_pro_cancel_icn = 0x7f020001;
        public static final int headset_pro_focus_xs_icn = 0x7f020002;
        public static final int headset_pro_ok_icn = 0x7f020003;
        public static final int icon = 0x7f020004;
        public static final int text_bg = 0x7f020005;
        public static final int widget_frame = 0x7f020006;
    }
    public static final class id {
        public static final int body = 0x7f080003;
        public static final int content_container = 0x7f080000;
        public static final int header = 0x7f080005;
        public static final int listView = 0x7f080006;
        public static final int row1 = 0x7f080004;
        public static final int smart_watch_notification_widget_background = 0x7f080007;
        public static final int smart_watch_notification_widget_text_background = 0x7f080008;
        public static final int smart_watch_notification_widget_text_name = 0x7f08000b;
        public static final int smart_watch_notification_widget_text_time = 0x7f080009;
        public static final int smart_watch_notification_widget_text_title = 0x7f08000a;
        public static final int smart_watch_widget_custom_image = 0x7f08000c;
        public static final int smart_watch_widget_custom_text_view = 0x7f08000d;
        public static final int smart_watch_widget_event_counter_badge = 0x7f08000f;
        public static final int smart_watch_widget_event_counter_text = 0x7f080010;
        public static final int smart_watch_widget_icon = 0x7f08000e;
        public static final int thumbnail = 0x7f080001;
        public static final int title = 0x7f080002;
    }
    public static final class layout {
        public static final int item_list = 0x7f030000;
        public static final int layout_list = 0x7f030001;
        public static final int layout_message = 0x7f030002;
        public static final int smart_watch_notification_widget = 0x7f030003;
        public static final int smart_watch_widget = 0x7f030004;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int configuration_text = 0x7f050003;
        public static final int extension_name = 0x7f050002;
        public static final int header_text = 0x7f050004;
        public static final int message_text = 0x7f050005;
        public static final int preference_activity_title = 0x7f050001;
    }
    public static final class xml {
        public static final int preference = 0x7f040000;
    }
}
