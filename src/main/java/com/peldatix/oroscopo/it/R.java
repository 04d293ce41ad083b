package com.peldatix.oroscopo.it;

public final class R {
    public static final class anim {
        public static final int pull_out_to_bottom = 0x7f040000;
        public static final int pull_up_from_bottom = 0x7f040001;
        public static final int push_left_in = 0x7f040002;
        public static final int push_left_out = 0x7f040003;
        public static final int push_right_in = 0x7f040004;
        public static final int push_right_out = 0x7f040005;
    }
    public static final class array {
        public static final int segniArray = 0x7f0b0000;
    }
    public static final class attr {
        public static final int confirm_logout = 0x7f01000c;
        public static final int done_button_background = 0x7f010006;
        public static final int done_button_text = 0x7f010004;
        public static final int extra_fields = 0x7f010001;
        public static final int fetch_user_info = 0x7f01000d;
        /**  The title to display within the LoginView button when logged out. 
          <p>May be string value</p>
         */
        public static final int login_text = 0x7f01000e;
        /**  The title to display within the LoginView button when logged in. 
          <p>May be string value</p>
         */
        public static final int logout_text = 0x7f01000f;
        public static final int multi_select = 0x7f010007;
        public static final int radius_in_meters = 0x7f010008;
        public static final int results_limit = 0x7f010009;
        public static final int search_text = 0x7f01000a;
        public static final int show_pictures = 0x7f010000;
        public static final int show_search_box = 0x7f01000b;
        public static final int show_title_bar = 0x7f010002;
        public static final int title_bar_background = 0x7f010005;
        public static final int title_text = 0x7f010003;
        public static final int is_cropped = 0x7f010011;
        /**  Allows the user to set the preset size of a picture. Acceptable values are: small,
         *       normal and large.
         *     
          <p>May be enum value</p>
         */
        public static final int preset_size = 0x7f010010;
    }
    public static final class bool {
        public static final int isTablet = 0x7f0a0000;
    }
    public static final class color {
        public static final int com_facebook_blue = 0x7f070002;
        public static final int com_facebook_loginview_text_color = 0x7f070006;
        public static final int com_facebook_picker_search_bar_background = 0x7f070000;
        public static final int com_facebook_picker_search_bar_text = 0x7f070001;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f070004;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f070003;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f070005;
    }
    public static final class dimen {
        public static final int com_facebook_loginview_compound_drawable_padding = 0x7f060008;
        public static final int com_facebook_loginview_padding_bottom = 0x7f060007;
        public static final int com_facebook_loginview_padding_left = 0x7f060004;
        public static final int com_facebook_loginview_padding_right = 0x7f060005;
        public static final int com_facebook_loginview_padding_top = 0x7f060006;
        public static final int com_facebook_loginview_text_size = 0x7f060009;
        public static final int com_facebook_picker_divider_width = 0x7f060001;
        public static final int com_facebook_picker_place_image_size = 0x7f060000;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f06000c;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f06000b;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f06000a;
        public static final int com_facebook_tooltip_horizontal_padding = 0x7f06000d;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f060003;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f060002;
        public static final int activity_horizontal_margin = 0x7f06000e;
        public static final int activity_vertical_margin = 0x7f06000f;
    }
    public static final class drawable {
        public static final int acquario = 0x7f020000;
        public static final int amore = 0x7f020001;
        public static final int ariete = 0x7f020002;
        public static final int background_affinita = 0x7f020003;
        public static final int background_ascendente = 0x7f020004;
        public static final int bilancia = 0x7f020005;
        public static final int cancro = 0x7f020006;
        public static final int capricorno = 0x7f020007;
        public static final int com_facebook_button_blue = 0x7f020008;
        public static final int com_facebook_button_blue_focused = 0x7f020009;
        public static final int com_facebook_button_blue_normal = 0x7f02000a;
        public static final int com_facebook_button_blue_pressed = 0x7f02000b;
        public static final int com_facebook_button_check = 0x7f02000c;
        public static final int com_facebook_button_check_off = 0x7f02000d;
        public static final int com_facebook_button_check_on = 0x7f02000e;
        public static final int com_facebook_button_grey_focused = 0x7f02000f;
        public static final int com_facebook_button_grey_normal = 0x7f020010;
        public static final int com_facebook_button_grey_pressed = 0x7f020011;
        public static final int com_facebook_close = 0x7f020012;
        public static final int com_facebook_inverse_icon = 0x7f020013;
        public static final int com_facebook_list_divider = 0x7f020014;
        public static final int com_facebook_list_section_header_background = 0x7f020015;
        public static final int com_facebook_loginbutton_silver = 0x7f020016;
        public static final int com_facebook_logo = 0x7f020017;
        public static final int com_facebook_picker_default_separator_color = 0x7f02004a;
        public static final int com_facebook_picker_item_background = 0x7f020018;
        public static final int com_facebook_picker_list_focused = 0x7f020019;
        public static final int com_facebook_picker_list_longpressed = 0x7f02001a;
        public static final int com_facebook_picker_list_pressed = 0x7f02001b;
        public static final int com_facebook_picker_list_selector = 0x7f02001c;
        public static final int com_facebook_picker_list_selector_background_transition = 0x7f02001d;
        public static final int com_facebook_picker_list_selector_disabled = 0x7f02001e;
        public static final int com_facebook_picker_magnifier = 0x7f02001f;
        public static final int com_facebook_picker_top_button = 0x7f020020;
        public static final int com_facebook_place_default_icon = 0x7f020021;
        public static final int com_facebook_profile_default_icon = 0x7f020022;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020023;
        public static final int com_facebook_profile_picture_blank_square = 0x7f020024;
        public static final int com_facebook_tooltip_black_background = 0x7f020025;
        public static final int com_facebook_tooltip_black_bottomnub = 0x7f020026;
        public static final int com_facebook_tooltip_black_topnub = 0x7f020027;
        public static final int com_facebook_tooltip_black_xout = 0x7f020028;
        public static final int com_facebook_tooltip_blue_background = 0x7f020029;
        public static final int com_facebook_tooltip_blue_bottomnub = 0x7f02002a;
        public static final int com_facebook_tooltip_blue_topnub = 0x7f02002b;
        public static final int com_facebook_tooltip_blue_xout = 0x7f02002c;
        public static final int com_facebook_top_background = 0x7f02002d;
        public static final int com_facebook_top_button = 0x7f02002e;
        public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02002f;
        public static final int content_discard = 0x7f020030;
        public static final int content_new = 0x7f020031;
        public static final int drawer_shadow = 0x7f020032;
        public static final int facebook_icon = 0x7f020033;
        public static final int gemelli = 0x7f020034;
        public static final int giorno = 0x7f020035;
        public static final int ic_action_group = 0x7f020036;
        public static final int ic_action_new = 0x7f020037;
        public static final int ic_action_person = 0x7f020038;
        public static final int ic_drawer = 0x7f020039;
        public static final int ic_launcher = 0x7f02003a;
        public static final int lavoro = 0x7f02003b;
        public static final int leone = 0x7f02003c;
        public static final int logo = 0x7f02003d;
        public static final int logo_oroscopo = 0x7f02003e;
        public static final int logo_splash = 0x7f02003f;
        public static final int logo_splash500 = 0x7f020040;
        public static final int notification = 0x7f020041;
        public static final int occhio = 0x7f020042;
        public static final int pesci = 0x7f020043;
        public static final int sagittario = 0x7f020044;
        public static final int scorpione = 0x7f020045;
        public static final int social_share = 0x7f020046;
        public static final int toro = 0x7f020047;
        public static final int tutti = 0x7f020048;
        public static final int vergine = 0x7f020049;
    }
    public static final class id {
        public static final int LinearLayout1 = 0x7f0d0006;
        public static final int action_about = 0x7f0d0038;
        public static final int action_amici = 0x7f0d0037;
        public static final int action_home = 0x7f0d0036;
        public static final int add_friend = 0x7f0d003b;
        public static final int authButton = 0x7f0d0031;
        public static final int btnAffinita = 0x7f0d0025;
        public static final int btnAscendente = 0x7f0d0026;
        public static final int btnCalcolaAscendente = 0x7f0d0007;
        public static final int cittaNascita = 0x7f0d0005;
        public static final int com_facebook_body_frame = 0x7f0d001a;
        public static final int com_facebook_button_xout = 0x7f0d001c;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0d000a;
        public static final int com_facebook_picker_activity_circle = 0x7f0d0009;
        public static final int com_facebook_picker_checkbox = 0x7f0d000c;
        public static final int com_facebook_picker_checkbox_stub = 0x7f0d0010;
        public static final int com_facebook_picker_divider = 0x7f0d0014;
        public static final int com_facebook_picker_done_button = 0x7f0d0013;
        public static final int com_facebook_picker_image = 0x7f0d000d;
        public static final int com_facebook_picker_list_section_header = 0x7f0d0011;
        public static final int com_facebook_picker_list_view = 0x7f0d0008;
        public static final int com_facebook_picker_profile_pic_stub = 0x7f0d000e;
        public static final int com_facebook_picker_row_activity_circle = 0x7f0d000b;
        public static final int com_facebook_picker_search_text = 0x7f0d0019;
        public static final int com_facebook_picker_title = 0x7f0d000f;
        public static final int com_facebook_picker_title_bar = 0x7f0d0016;
        public static final int com_facebook_picker_title_bar_stub = 0x7f0d0015;
        public static final int com_facebook_picker_top_bar = 0x7f0d0012;
        public static final int com_facebook_search_bar_view = 0x7f0d0018;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0d001e;
        public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0d001d;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0d001b;
        public static final int com_facebook_usersettingsfragment_login_button = 0x7f0d0021;
        public static final int com_facebook_usersettingsfragment_logo_image = 0x7f0d001f;
        public static final int com_facebook_usersettingsfragment_profile_name = 0x7f0d0020;
        public static final int date = 0x7f0d0003;
        public static final int dateHour = 0x7f0d0004;
        public static final int delete_friend = 0x7f0d003a;
        public static final int drawer_layout = 0x7f0d002a;
        public static final int drawer_view = 0x7f0d002c;
        public static final int friend_name = 0x7f0d0027;
        public static final int imageItemView = 0x7f0d002f;
        public static final int imageView = 0x7f0d0033;
        public static final int imageView1 = 0x7f0d0022;
        public static final int large = 0x7f0d0000;
        public static final int left_drawer = 0x7f0d002e;
        public static final int listView1 = 0x7f0d0032;
        public static final int list_header_title = 0x7f0d0028;
        public static final int list_item_title = 0x7f0d0029;
        public static final int logo_splash500 = 0x7f0d0035;
        public static final int mainDrawerImg = 0x7f0d002d;
        public static final int normal = 0x7f0d0001;
        public static final int picker_subtitle = 0x7f0d0017;
        public static final int small = 0x7f0d0002;
        public static final int social_share = 0x7f0d0039;
        public static final int textItemView = 0x7f0d0030;
        public static final int textView1 = 0x7f0d0023;
        public static final int textViewList = 0x7f0d0034;
        public static final int titleUsername = 0x7f0d0024;
        public static final int webFragmentFrag = 0x7f0d002b;
    }
    public static final class layout {
        public static final int ascendente_view = 0x7f030000;
        public static final int com_facebook_friendpickerfragment = 0x7f030001;
        public static final int com_facebook_login_activity_layout = 0x7f030002;
        public static final int com_facebook_picker_activity_circle_row = 0x7f030003;
        public static final int com_facebook_picker_checkbox = 0x7f030004;
        public static final int com_facebook_picker_image = 0x7f030005;
        public static final int com_facebook_picker_list_row = 0x7f030006;
        public static final int com_facebook_picker_list_section_header = 0x7f030007;
        public static final int com_facebook_picker_search_box = 0x7f030008;
        public static final int com_facebook_picker_title_bar = 0x7f030009;
        public static final int com_facebook_picker_title_bar_stub = 0x7f03000a;
        public static final int com_facebook_placepickerfragment = 0x7f03000b;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f03000c;
        public static final int com_facebook_search_bar_layout = 0x7f03000d;
        public static final int com_facebook_tooltip_bubble = 0x7f03000e;
        public static final int com_facebook_usersettingsfragment = 0x7f03000f;
        public static final int custom_loader = 0x7f030010;
        public static final int friend_details_main = 0x7f030011;
        public static final int list_headers = 0x7f030012;
        public static final int list_item = 0x7f030013;
        public static final int main_web_fragment = 0x7f030014;
        public static final int menu_item_row = 0x7f030015;
        public static final int my_oroscopo_main = 0x7f030016;
        public static final int oroscopofriends_main = 0x7f030017;
        public static final int oroscopofriends_row = 0x7f030018;
        public static final int segni_row = 0x7f030019;
        public static final int select_segni_main = 0x7f03001a;
        public static final int splashscreen = 0x7f03001b;
    }
    public static final class menu {
        public static final int main = 0x7f0c0000;
        public static final int main_web_menu = 0x7f0c0001;
        public static final int user_detail_menu = 0x7f0c0002;
        public static final int user_menu = 0x7f0c0003;
    }
    public static final class string {
        public static final int action_settings = 0x7f08002f;
        public static final int app_name = 0x7f08002e;
        public static final int app_id = 0x7f080033;
        public static final int btn = 0x7f080032;
        public static final int affinita_con_tuo_segno = 0x7f08003a;
        public static final int btnCalcolaAffinita = 0x7f080034;
        public static final int btnCalcolaAscendente = 0x7f080037;
        public static final int calcola_suo_ascendente = 0x7f080039;
        public static final int citta_di_nascita = 0x7f080038;
        public static final int com_facebook_choose_friends = 0x7f080023;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f080000;
        public static final int com_facebook_internet_permission_error_message = 0x7f080027;
        public static final int com_facebook_internet_permission_error_title = 0x7f080026;
        public static final int com_facebook_loginview_cancel_action = 0x7f080006;
        public static final int com_facebook_loginview_log_in_button = 0x7f080002;
        public static final int com_facebook_loginview_log_out_action = 0x7f080005;
        public static final int com_facebook_loginview_log_out_button = 0x7f080001;
        public static final int com_facebook_loginview_logged_in_as = 0x7f080003;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f080004;
        public static final int com_facebook_logo_content_description = 0x7f080007;
        public static final int com_facebook_nearby = 0x7f080024;
        public static final int com_facebook_picker_done_button_text = 0x7f080022;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f08000c;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f08000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f08000d;
        public static final int com_facebook_requesterror_password_changed = 0x7f080016;
        public static final int com_facebook_requesterror_permissions = 0x7f080018;
        public static final int com_facebook_requesterror_reconnect = 0x7f080017;
        public static final int com_facebook_requesterror_relogin = 0x7f080015;
        public static final int com_facebook_requesterror_web_login = 0x7f080014;
        public static final int com_facebook_tooltip_default = 0x7f080019;
        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f080008;
        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f080009;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f08000a;
        public static final int com_facebook_loading = 0x7f080025;
        public static final int data_di_nascita = 0x7f080035;
        public static final int hello_world = 0x7f080030;
        public static final int img = 0x7f08003b;
        public static final int ora_di_nascita = 0x7f080036;
        public static final int segni = 0x7f080031;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f090003;
        public static final int AppTheme = 0x7f090004;
        public static final int com_facebook_loginview_default_style = 0x7f090000;
        public static final int com_facebook_loginview_silver_style = 0x7f090001;
        public static final int tooltip_bubble_text = 0x7f090002;
    }
    public static final class styleable {
        public static final int[] com_facebook_friend_picker_fragment = { 0x7f010007 };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0x00000000;
        public static final int[] com_facebook_login_view = { 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006 };
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int[] com_facebook_place_picker_fragment = { 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view = { 0x7f010010, 0x7f010011 };
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
    }
    public static final class xml {
        public static final int friend_detail_preferences = 0x7f050000;
        public static final int user_preferences = 0x7f050001;
    }
}
