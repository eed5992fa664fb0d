/*
 * Holds fixed integer IDs for drawable resources as public static final int constants, so other
 * code can name a drawable by number without computing anything. There are no methods and no
 * mutable state. Each value is a compile-time constant, so javac copies it into every class that
 * reads it. Changing a number here therefore has no effect on already compiled callers until they
 * are rebuilt. The values run from 2130837504 to 2130838103, in hexadecimal 0x7F020000 to
 * 0x7F020257, so only the low 16 bits differ. They mostly rise by one in the text order of the
 * names, with a few entries near the end placed out of that order.
 */
package com.example.trafficmanager3;

/**
 * 
 * 类说明： 返回drawable资源ID
 */
public final class DrawableIds {

	/**
	 * Lowest value in the class, 2130837504, and the start of the run the following names count up
	 * from. It sorts before every abs__ name because names are ordered character by character and
	 * '_' (code 95) is below 'b' (code 98), so "a_" precedes "ab". Because these are constant
	 * ints, they can serve as case labels in a switch, which compiles only while the labels used
	 * together have different values.
	 */
	public static final int a_jdcwfcx = 2130837504;

	/**
	 * The abs__ names take 112 consecutive values, 2130837505 through 2130837616. Where a
	 * _holo_dark and _holo_light pair has no other name sorting between them, the light value is
	 * the dark value plus one, for example 2130837523 and 2130837524 for btn_cab_done_default.
	 * This does not hold here: the inverse name lands between the dark and light forms, so
	 * ab_bottom_solid_light_holo is dark plus two.
	 */
	public static final int abs__ab_bottom_solid_dark_holo = 2130837505;
	public static final int abs__ab_bottom_solid_inverse_holo = 2130837506;
	public static final int abs__ab_bottom_solid_light_holo = 2130837507;
	public static final int abs__ab_bottom_transparent_dark_holo = 2130837508;
	public static final int abs__ab_bottom_transparent_light_holo = 2130837509;
	public static final int abs__ab_share_pack_holo_dark = 2130837510;
	public static final int abs__ab_share_pack_holo_light = 2130837511;
	public static final int abs__ab_solid_dark_holo = 2130837512;
	public static final int abs__ab_solid_light_holo = 2130837513;
	public static final int abs__ab_solid_shadow_holo = 2130837514;
	public static final int abs__ab_stacked_solid_dark_holo = 2130837515;
	public static final int abs__ab_stacked_solid_light_holo = 2130837516;
	public static final int abs__ab_stacked_transparent_dark_holo = 2130837517;
	public static final int abs__ab_stacked_transparent_light_holo = 2130837518;
	public static final int abs__ab_transparent_dark_holo = 2130837519;
	public static final int abs__ab_transparent_light_holo = 2130837520;
	public static final int abs__activated_background_holo_dark = 2130837521;
	public static final int abs__activated_background_holo_light = 2130837522;
	public static final int abs__btn_cab_done_default_holo_dark = 2130837523;
	public static final int abs__btn_cab_done_default_holo_light = 2130837524;
	public static final int abs__btn_cab_done_focused_holo_dark = 2130837525;
	public static final int abs__btn_cab_done_focused_holo_light = 2130837526;
	public static final int abs__btn_cab_done_holo_dark = 2130837527;
	public static final int abs__btn_cab_done_holo_light = 2130837528;
	public static final int abs__btn_cab_done_pressed_holo_dark = 2130837529;
	public static final int abs__btn_cab_done_pressed_holo_light = 2130837530;
	public static final int abs__cab_background_bottom_holo_dark = 2130837531;
	public static final int abs__cab_background_bottom_holo_light = 2130837532;
	public static final int abs__cab_background_top_holo_dark = 2130837533;
	public static final int abs__cab_background_top_holo_light = 2130837534;
	public static final int abs__ic_ab_back_holo_dark = 2130837535;
	public static final int abs__ic_ab_back_holo_light = 2130837536;
	public static final int abs__ic_cab_done_holo_dark = 2130837537;
	public static final int abs__ic_cab_done_holo_light = 2130837538;
	/**
	 * A name that is a prefix of a longer one sorts first. So abs__ic_clear (2130837539) comes
	 * directly before abs__ic_clear_disabled (2130837540), and abs__ic_clear_holo_light and
	 * abs__ic_clear_normal follow at 2130837541 and 2130837542.
	 */
	public static final int abs__ic_clear = 2130837539;
	public static final int abs__ic_clear_disabled = 2130837540;
	public static final int abs__ic_clear_holo_light = 2130837541;
	public static final int abs__ic_clear_normal = 2130837542;
	public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837543;
	public static final int abs__ic_clear_search_api_holo_light = 2130837544;
	public static final int abs__ic_commit_search_api_holo_dark = 2130837545;
	public static final int abs__ic_commit_search_api_holo_light = 2130837546;
	public static final int abs__ic_go = 2130837547;
	public static final int abs__ic_go_search_api_holo_light = 2130837548;
	public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837549;
	public static final int abs__ic_menu_moreoverflow_holo_light = 2130837550;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837551;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837552;
	public static final int abs__ic_menu_share_holo_dark = 2130837553;
	public static final int abs__ic_menu_share_holo_light = 2130837554;
	public static final int abs__ic_search = 2130837555;
	public static final int abs__ic_search_api_holo_light = 2130837556;
	public static final int abs__ic_voice_search = 2130837557;
	public static final int abs__ic_voice_search_api_holo_light = 2130837558;
	public static final int abs__item_background_holo_dark = 2130837559;
	public static final int abs__item_background_holo_light = 2130837560;
	public static final int abs__list_activated_holo = 2130837561;
	public static final int abs__list_divider_holo_dark = 2130837562;
	public static final int abs__list_divider_holo_light = 2130837563;
	public static final int abs__list_focused_holo = 2130837564;
	public static final int abs__list_longpressed_holo = 2130837565;
	public static final int abs__list_pressed_holo_dark = 2130837566;
	public static final int abs__list_pressed_holo_light = 2130837567;
	public static final int abs__list_selector_background_transition_holo_dark = 2130837568;
	public static final int abs__list_selector_background_transition_holo_light = 2130837569;
	public static final int abs__list_selector_disabled_holo_dark = 2130837570;
	public static final int abs__list_selector_disabled_holo_light = 2130837571;
	public static final int abs__list_selector_holo_dark = 2130837572;
	public static final int abs__list_selector_holo_light = 2130837573;
	public static final int abs__menu_dropdown_panel_holo_dark = 2130837574;
	public static final int abs__menu_dropdown_panel_holo_light = 2130837575;
	public static final int abs__progress_bg_holo_dark = 2130837576;
	public static final int abs__progress_bg_holo_light = 2130837577;
	public static final int abs__progress_horizontal_holo_dark = 2130837578;
	public static final int abs__progress_horizontal_holo_light = 2130837579;
	public static final int abs__progress_medium_holo = 2130837580;
	public static final int abs__progress_primary_holo_dark = 2130837581;
	public static final int abs__progress_primary_holo_light = 2130837582;
	public static final int abs__progress_secondary_holo_dark = 2130837583;
	public static final int abs__progress_secondary_holo_light = 2130837584;
	public static final int abs__search_dropdown_dark = 2130837585;
	public static final int abs__search_dropdown_light = 2130837586;
	public static final int abs__spinner_48_inner_holo = 2130837587;
	public static final int abs__spinner_48_outer_holo = 2130837588;
	public static final int abs__spinner_ab_default_holo_dark = 2130837589;
	public static final int abs__spinner_ab_default_holo_light = 2130837590;
	public static final int abs__spinner_ab_disabled_holo_dark = 2130837591;
	public static final int abs__spinner_ab_disabled_holo_light = 2130837592;
	public static final int abs__spinner_ab_focused_holo_dark = 2130837593;
	public static final int abs__spinner_ab_focused_holo_light = 2130837594;
	public static final int abs__spinner_ab_holo_dark = 2130837595;
	public static final int abs__spinner_ab_holo_light = 2130837596;
	public static final int abs__spinner_ab_pressed_holo_dark = 2130837597;
	public static final int abs__spinner_ab_pressed_holo_light = 2130837598;
	public static final int abs__tab_indicator_ab_holo = 2130837599;
	public static final int abs__tab_selected_focused_holo = 2130837600;
	public static final int abs__tab_selected_holo = 2130837601;
	public static final int abs__tab_selected_pressed_holo = 2130837602;
	public static final int abs__tab_unselected_pressed_holo = 2130837603;
	public static final int abs__textfield_search_default_holo_dark = 2130837604;
	public static final int abs__textfield_search_default_holo_light = 2130837605;
	public static final int abs__textfield_search_right_default_holo_dark = 2130837606;
	public static final int abs__textfield_search_right_default_holo_light = 2130837607;
	public static final int abs__textfield_search_right_selected_holo_dark = 2130837608;
	public static final int abs__textfield_search_right_selected_holo_light = 2130837609;
	public static final int abs__textfield_search_selected_holo_dark = 2130837610;
	public static final int abs__textfield_search_selected_holo_light = 2130837611;
	public static final int abs__textfield_searchview_holo_dark = 2130837612;
	public static final int abs__textfield_searchview_holo_light = 2130837613;
	public static final int abs__textfield_searchview_right_holo_dark = 2130837614;
	public static final int abs__textfield_searchview_right_holo_light = 2130837615;
	/**
	 * Last abs__ entry at 2130837616; the very next value, 2130837617, starts the names beginning
	 * with "ac".
	 */
	public static final int abs__toast_frame = 2130837616;
	public static final int accept_explain_content_selector = 2130837617;
	public static final int activity_basic_2_rturn = 2130837618;
	public static final int activity_bg = 2130837619;
	public static final int activity_restrict_sun_title_left = 2130837620;
	public static final int activity_restrict_sun_title_right = 2130837621;
	public static final int activity_start = 2130837622;
	public static final int activity_start_yx = 2130837623;
	public static final int activity_traffic_car_illegal_query = 2130837624;
	public static final int activity_traffic_driver_illegal_query = 2130837625;
	public static final int alter = 2130837626;
	public static final int back = 2130837627;
	public static final int back_image_selector = 2130837628;
	public static final int background_list_item_1 = 2130837629;
	public static final int background_login = 2130837630;
	public static final int bg_blue = 2130837631;
	public static final int bg_blue_gray_selector = 2130837632;
	public static final int bg_gray = 2130837633;
	public static final int bg_title = 2130837634;
	public static final int bg_white = 2130837635;
	/**
	 * bg_white_9_gray_selector (2130837636) comes before bg_white_gray_selector (2130837637)
	 * because the digit '9' (code 57) sorts below the letter 'g'. Digits in a name do not push it
	 * after its lettered neighbours.
	 */
	public static final int bg_white_9_gray_selector = 2130837636;
	public static final int bg_white_gray_selector = 2130837637;
	public static final int big_circle = 2130837638;
	public static final int blue_line = 2130837639;
	public static final int btn_index_bottom = 2130837640;
	public static final int btn_translucence = 2130837641;
	/**
	 * btn_white_normal (2130837642) is followed by btn_white_normal_9_to_white_pressed_9_selector
	 * (2130837643) under the prefix rule. So btn_white_pressed lands at 2130837644, two above
	 * btn_white_normal rather than one.
	 */
	public static final int btn_white_normal = 2130837642;
	public static final int btn_white_normal_9_to_white_pressed_9_selector = 2130837643;
	public static final int btn_white_pressed = 2130837644;
	public static final int btn_white_to_blue_selector = 2130837645;
	/**
	 * bus_start (2130837647) sorts before bus_step_bus_icon (2130837648) because "sta" is below
	 * "ste". So the bus_end/bus_start pair sits at 2130837646 and 2130837647, ahead of all the
	 * bus_step_ values from 2130837648 to 2130837653.
	 */
	public static final int bus_end = 2130837646;
	public static final int bus_start = 2130837647;
	public static final int bus_step_bus_icon = 2130837648;
	public static final int bus_step_center = 2130837649;
	public static final int bus_step_end = 2130837650;
	public static final int bus_step_foot_icon = 2130837651;
	public static final int bus_step_start = 2130837652;
	public static final int bus_step_train_icon = 2130837653;
	public static final int button1_background = 2130837654;
	public static final int button2_background = 2130837655;
	public static final int button_down = 2130837656;
	public static final int button_on = 2130837657;
	public static final int button_style = 2130837658;
	public static final int car_hint = 2130837659;
	/**
	 * checkbox_checked, checkbox_no_checked and checkbox_selector take 2130837660, 2130837661 and
	 * 2130837662 in text order ('c' < 'n' < 's').
	 */
	public static final int checkbox_checked = 2130837660;
	public static final int checkbox_no_checked = 2130837661;
	public static final int checkbox_selector = 2130837662;
	public static final int cloth = 2130837663;
	public static final int cloth2 = 2130837664;
	public static final int d1 = 2130837665;
	public static final int d2 = 2130837666;
	public static final int dark_dot = 2130837667;
	public static final int default_busline_bubble_timebus = 2130837668;
	public static final int default_icon = 2130837669;
	public static final int default_icon_background = 2130837670;
	public static final int default_ptr_flip_bottom = 2130837671;
	/**
	 * del_button_background (2130837672) precedes dela (2130837673) because '_' (95) is below 'a'
	 * (97). dela and delb then differ by exactly one, 2130837673 and 2130837674.
	 */
	public static final int del_button_background = 2130837672;
	public static final int dela = 2130837673;
	public static final int delb = 2130837674;
	public static final int device = 2130837675;
	public static final int divide = 2130837676;
	public static final int driver_licence_hint = 2130837677;
	public static final int edit_text_bg_selector = 2130837678;
	public static final int edit_translucence_text_bg_selector = 2130837679;
	public static final int edittext_selector = 2130837680;
	public static final int grid_bg_gv = 2130837681;
	public static final int guide = 2130837682;
	public static final int head_default = 2130837683;
	public static final int head_login = 2130837684;
	public static final int home = 2130837685;
	public static final int home_adj_cfd = 2130837686;
	public static final int home_adj_fine = 2130837687;
	public static final int home_adj_house = 2130837688;
	public static final int home_award_quiz = 2130837689;
	/**
	 * Each _default_sun name directly follows its base name under the prefix rule. Across the nine
	 * such pairs in the home_ block, the variant is always the base value plus one. For example,
	 * home_current_news is 2130837690 and home_current_news_default_sun is 2130837691.
	 */
	public static final int home_current_news = 2130837690;
	public static final int home_current_news_default_sun = 2130837691;
	public static final int home_konw_all = 2130837692;
	public static final int home_more = 2130837693;
	public static final int home_more_function = 2130837694;
	public static final int home_more_function_default_sun = 2130837695;
	public static final int home_move_car_help = 2130837696;
	public static final int home_move_car_help_default_sun = 2130837697;
	public static final int home_my_licence = 2130837698;
	public static final int home_online_manage_car = 2130837699;
	public static final int home_online_manage_car_default_sun = 2130837700;
	public static final int home_pay = 2130837701;
	public static final int home_pay_default_sun = 2130837702;
	public static final int home_query_circuit = 2130837703;
	public static final int home_query_circuit_status = 2130837704;
	/**
	 * home_query_intelligent_nav (2130837705) and home_query_intelligent_navi (2130837706) are
	 * adjacent because the shorter name is a prefix of the longer.
	 */
	public static final int home_query_intelligent_nav = 2130837705;
	public static final int home_query_intelligent_navi = 2130837706;
	public static final int home_query_road_surface = 2130837707;
	public static final int home_query_road_surface_default_sun = 2130837708;
	public static final int home_reminder_illegal = 2130837709;
	public static final int home_reminder_illegal2 = 2130837710;
	public static final int home_reminder_move_car = 2130837711;
	public static final int home_reminder_query_road_surface = 2130837712;
	public static final int home_reminder_query_subway = 2130837713;
	public static final int home_restrict_number = 2130837714;
	public static final int home_restrict_number_default_sun = 2130837715;
	public static final int home_road_real_status = 2130837716;
	public static final int home_road_real_status_default_sun = 2130837717;
	public static final int home_trac_illegal = 2130837718;
	public static final int home_trac_illegal_default_sun = 2130837719;
	/**
	 * ic_launcher (2130837720) sorts before icon_back (2130837721) because the third character '_'
	 * is below 'o'. Both follow the last home_ value, 2130837719.
	 */
	public static final int ic_launcher = 2130837720;
	public static final int icon_back = 2130837721;
	public static final int icon_back_pressed = 2130837722;
	public static final int icon_gcoding = 2130837723;
	public static final int icon_jin = 2130837724;
	public static final int image_load_fail = 2130837725;
	public static final int information_register_radio_selector = 2130837726;
	public static final int list_item_bg = 2130837727;
	public static final int list_item_more = 2130837728;
	/**
	 * loading_01 through loading_05 are 2130837729 to 2130837733. The next name is loading_07 at
	 * 2130837734, since the names skip 06 while the values do not. A frame number n therefore maps
	 * to 2130837728 + n only for 1 to 5, and to 2130837727 + n from 7 to 12. For example,
	 * loading_12 is 2130837727 + 12 = 2130837739.
	 */
	public static final int loading_01 = 2130837729;
	public static final int loading_02 = 2130837730;
	public static final int loading_03 = 2130837731;
	public static final int loading_04 = 2130837732;
	public static final int loading_05 = 2130837733;
	public static final int loading_07 = 2130837734;
	public static final int loading_08 = 2130837735;
	public static final int loading_09 = 2130837736;
	public static final int loading_10 = 2130837737;
	public static final int loading_11 = 2130837738;
	public static final int loading_12 = 2130837739;
	public static final int login_app_pic = 2130837740;
	public static final int main_image = 2130837741;
	public static final int mine = 2130837742;
	/**
	 * navi_road_status_error (2130837743) sorts before navigation_button_background (2130837744)
	 * because '_' is below 'g' at the fifth character.
	 */
	public static final int navi_road_status_error = 2130837743;
	public static final int navigation_button_background = 2130837744;
	/**
	 * This entry holds 2130838103, the highest value in the class, while its listed neighbours are
	 * 2130837744 and 2130837745. So navigation_button_background_sun is
	 * navigation_button_background plus one, and this name is not. Its place in the list follows
	 * name order only; its value continues the numbering after weather_icon01.
	 */
	public static final int navigation_button_background_default_drawable = 2130838103;
	public static final int navigation_button_background_sun = 2130837745;
	public static final int navigation_button_home = 2130837746;
	public static final int navigation_button_mine = 2130837747;
	public static final int navigation_button_mine2 = 2130837748;
	public static final int navigation_button_reminder = 2130837749;
	public static final int navigation_button_terminal = 2130837750;
	public static final int no_image = 2130837751;
	public static final int no_road_status_data = 2130837752;
	public static final int online_laws_and_regulations = 2130837753;
	public static final int online_select_number = 2130837754;
	public static final int online_service_guide = 2130837755;
	public static final int online_update_car_information = 2130837756;
	public static final int password = 2130837757;
	public static final int pm25 = 2130837758;
	public static final int position_icon = 2130837759;
	public static final int position_pic = 2130837760;
	public static final int print_btn_bg_selector = 2130837761;
	public static final int print_btn_bg_white_blue_selector = 2130837762;
	public static final int progress_drawable = 2130837763;
	public static final int query_recorder__list_item_icon = 2130837764;
	public static final int refresh_background = 2130837765;
	public static final int refresh_normal = 2130837766;
	public static final int refreshing = 2130837767;
	/**
	 * The region_shape_background_ names fill 2130837768 to 2130837783 in text order, so names
	 * with the same suffix are not adjacent. For _zj, enable_zj is 2130837772, normal_used_zj
	 * 2130837778, pressed_zj 2130837781 and unable_zj 2130837783. No fixed offset leads from one
	 * of these to another.
	 */
	public static final int region_shape_background_enable = 2130837768;
	public static final int region_shape_background_enable_1 = 2130837769;
	public static final int region_shape_background_enable_2 = 2130837770;
	public static final int region_shape_background_enable_rec = 2130837771;
	public static final int region_shape_background_enable_zj = 2130837772;
	public static final int region_shape_background_normal_unused = 2130837773;
	public static final int region_shape_background_normal_unused_sun = 2130837774;
	public static final int region_shape_background_normal_used = 2130837775;
	public static final int region_shape_background_normal_used_1 = 2130837776;
	public static final int region_shape_background_normal_used_2 = 2130837777;
	public static final int region_shape_background_normal_used_zj = 2130837778;
	public static final int region_shape_background_pressed = 2130837779;
	public static final int region_shape_background_pressed_1 = 2130837780;
	public static final int region_shape_background_pressed_zj = 2130837781;
	public static final int region_shape_background_unable = 2130837782;
	public static final int region_shape_background_unable_zj = 2130837783;
	public static final int register_edit_selector = 2130837784;
	public static final int reminder_red_circle_background = 2130837785;
	/**
	 * restrict_number_3_0 through restrict_number_3_9 are consecutive, so a digit d from 0 to 9
	 * maps to 2130837786 + d. For d = 7 that gives 2130837793, the value of restrict_number_3_7.
	 * The formula stops at 9 because the next values belong to the word-suffixed names.
	 */
	public static final int restrict_number_3_0 = 2130837786;
	public static final int restrict_number_3_1 = 2130837787;
	public static final int restrict_number_3_2 = 2130837788;
	public static final int restrict_number_3_3 = 2130837789;
	public static final int restrict_number_3_4 = 2130837790;
	public static final int restrict_number_3_5 = 2130837791;
	public static final int restrict_number_3_6 = 2130837792;
	public static final int restrict_number_3_7 = 2130837793;
	public static final int restrict_number_3_8 = 2130837794;
	public static final int restrict_number_3_9 = 2130837795;
	/**
	 * double, no and single follow the digit names because letters sort after digits. Among
	 * themselves they take the order d, n, s: 2130837796, 2130837797 and 2130837798.
	 */
	public static final int restrict_number_3_double = 2130837796;
	public static final int restrict_number_3_no = 2130837797;
	public static final int restrict_number_3_single = 2130837798;
	public static final int shadow = 2130837799;
	public static final int shadow_down = 2130837800;
	/**
	 * close_button_style sorts between close and close_pressed because 'b' is below 'p'. So
	 * shake_umeng_socialize_close_pressed (2130837803) is close (2130837801) plus two, not plus
	 * one.
	 */
	public static final int shake_umeng_socialize_close = 2130837801;
	public static final int shake_umeng_socialize_close_button_style = 2130837802;
	public static final int shake_umeng_socialize_close_pressed = 2130837803;
	public static final int shake_umeng_socialize_edittext_corner = 2130837804;
	public static final int shake_umeng_socialize_imgview_border = 2130837805;
	public static final int shake_umeng_socialize_preview_edit_corners_style = 2130837806;
	public static final int shake_umeng_socialize_shake_layout_corner = 2130837807;
	public static final int shake_umeng_socialize_share_btn_style = 2130837808;
	public static final int small_circle = 2130837809;
	public static final int tab_radio_button_selector = 2130837810;
	public static final int tb_munion_icon = 2130837811;
	public static final int tb_munion_item_selector = 2130837812;
	public static final int text_view_background = 2130837813;
	public static final int titlebar_person_header = 2130837814;
	public static final int titlebar_person_header_3 = 2130837815;
	public static final int tool_box_fragment_bg_normal = 2130837816;
	public static final int tool_box_fragment_bg_pressed = 2130837817;
	public static final int tool_box_fragment_bg_selected = 2130837818;
	public static final int tool_box_fragment_bg_selector = 2130837819;
	/**
	 * The double underscore after "traffic" puts this name (2130837820) ahead of every traffic_
	 * name with a single underscore, since '_' sorts below any lowercase letter.
	 */
	public static final int traffic__main_car_license = 2130837820;
	public static final int traffic_cjjf_illegal_decision = 2130837821;
	public static final int traffic_cjjf_online_business_hall = 2130837822;
	public static final int traffic_cjjf_pay = 2130837823;
	public static final int traffic_controls_bg = 2130837824;
	public static final int traffic_glfwgg_driving_licence_n = 2130837825;
	public static final int traffic_glfwgg_motor_vehicle_n = 2130837826;
	public static final int traffic_glfwgg_traffic_violation_n = 2130837827;
	public static final int traffic_lk_city_streets = 2130837828;
	public static final int traffic_lk_construct = 2130837829;
	public static final int traffic_lk_live_traffic_status = 2130837830;
	public static final int traffic_lk_motorway = 2130837831;
	public static final int traffic_lk_now_traffic_status = 2130837832;
	public static final int traffic_login = 2130837833;
	public static final int traffic_login_bg = 2130837834;
	public static final int traffic_main_award_payment = 2130837835;
	public static final int traffic_main_contest = 2130837836;
	public static final int traffic_main_limited_number_of_lines = 2130837837;
	public static final int traffic_main_navigation = 2130837838;
	public static final int traffic_main_search = 2130837839;
	public static final int traffic_main_seek_help = 2130837840;
	public static final int traffic_main_study = 2130837841;
	public static final int traffic_main_tip_off = 2130837842;
	public static final int traffic_main_traffic_information = 2130837843;
	public static final int traffic_main_travel_change = 2130837844;
	public static final int traffic_main_trip_caution = 2130837845;
	public static final int traffic_main_vehicle_administrative_office = 2130837846;
	public static final int traffic_notice_blue_arrow = 2130837847;
	public static final int traffic_notice_white_arrow = 2130837848;
	public static final int traffic_register_bg = 2130837849;
	public static final int traffic_reset_password = 2130837850;
	public static final int traffic_set_about_us = 2130837851;
	public static final int traffic_set_feedback = 2130837852;
	public static final int traffic_set_icon = 2130837853;
	public static final int traffic_set_logout = 2130837854;
	public static final int traffic_set_voice = 2130837855;
	/**
	 * traffiv_ names come after all traffic_ names because 'v' sorts above 'c' at the seventh
	 * character. The two values are 2130837856 and 2130837857.
	 */
	public static final int traffiv_online_guide = 2130837856;
	public static final int traffiv_online_law = 2130837857;
	public static final int transparent_background = 2130837858;
	public static final int two_dimension_code = 2130837859;
	/**
	 * The umeng_ names fill 2130837860 through 2130837985 in three prefix groups, taken in text
	 * order. common takes 2130837860 to 2130837862, socialize 2130837863 to 2130837964, and update
	 * 2130837965 to 2130837985.
	 */
	public static final int umeng_common_gradient_green = 2130837860;
	public static final int umeng_common_gradient_orange = 2130837861;
	public static final int umeng_common_gradient_red = 2130837862;
	public static final int umeng_socialize_action_back = 2130837863;
	public static final int umeng_socialize_action_back_normal = 2130837864;
	public static final int umeng_socialize_action_back_selected = 2130837865;
	public static final int umeng_socialize_action_like = 2130837866;
	public static final int umeng_socialize_action_personal_icon = 2130837867;
	public static final int umeng_socialize_action_personal_normal = 2130837868;
	public static final int umeng_socialize_action_personal_selected = 2130837869;
	public static final int umeng_socialize_action_share_icon = 2130837870;
	public static final int umeng_socialize_action_share_normal = 2130837871;
	public static final int umeng_socialize_action_share_selected = 2130837872;
	public static final int umeng_socialize_action_unlike = 2130837873;
	public static final int umeng_socialize_actionbar_bg = 2130837874;
	public static final int umeng_socialize_at_button = 2130837875;
	public static final int umeng_socialize_at_normal = 2130837876;
	public static final int umeng_socialize_at_selected = 2130837877;
	public static final int umeng_socialize_bind_bg = 2130837878;
	public static final int umeng_socialize_button_blue = 2130837879;
	public static final int umeng_socialize_button_grey = 2130837880;
	public static final int umeng_socialize_button_grey_blue = 2130837881;
	public static final int umeng_socialize_button_login = 2130837882;
	public static final int umeng_socialize_button_login_normal = 2130837883;
	public static final int umeng_socialize_button_login_pressed = 2130837884;
	public static final int umeng_socialize_button_red = 2130837885;
	public static final int umeng_socialize_button_red_blue = 2130837886;
	public static final int umeng_socialize_button_white = 2130837887;
	public static final int umeng_socialize_button_white_blue = 2130837888;
	public static final int umeng_socialize_checked = 2130837889;
	public static final int umeng_socialize_comment_bg = 2130837890;
	public static final int umeng_socialize_comment_icon = 2130837891;
	public static final int umeng_socialize_comment_item_bg_shape = 2130837892;
	public static final int umeng_socialize_comment_normal = 2130837893;
	public static final int umeng_socialize_comment_selected = 2130837894;
	public static final int umeng_socialize_commnet_header_bg = 2130837895;
	public static final int umeng_socialize_default_avatar = 2130837896;
	public static final int umeng_socialize_divider_line = 2130837897;
	/**
	 * In every _off/_on pair of the umeng_socialize_ group, _off comes first because 'f' is below
	 * 'n', and _on is _off plus one. For example, douban is 2130837898 and 2130837899, and sina is
	 * 2130837940 and 2130837941.
	 */
	public static final int umeng_socialize_douban_off = 2130837898;
	public static final int umeng_socialize_douban_on = 2130837899;
	public static final int umeng_socialize_facebook = 2130837900;
	public static final int umeng_socialize_fetch_image = 2130837901;
	public static final int umeng_socialize_fetch_location_disabled = 2130837902;
	public static final int umeng_socialize_follow_check = 2130837903;
	public static final int umeng_socialize_follow_off = 2130837904;
	public static final int umeng_socialize_follow_on = 2130837905;
	public static final int umeng_socialize_google = 2130837906;
	public static final int umeng_socialize_light_bar_bg = 2130837907;
	public static final int umeng_socialize_light_bar_bg_pad = 2130837908;
	public static final int umeng_socialize_location_grey = 2130837909;
	public static final int umeng_socialize_location_ic = 2130837910;
	public static final int umeng_socialize_location_mark = 2130837911;
	public static final int umeng_socialize_location_off = 2130837912;
	public static final int umeng_socialize_location_on = 2130837913;
	public static final int umeng_socialize_nav_bar_bg = 2130837914;
	public static final int umeng_socialize_nav_bar_bg_pad = 2130837915;
	public static final int umeng_socialize_oauth_check = 2130837916;
	public static final int umeng_socialize_oauth_check_off = 2130837917;
	public static final int umeng_socialize_oauth_check_on = 2130837918;
	public static final int umeng_socialize_pulltorefresh_arrow = 2130837919;
	public static final int umeng_socialize_pv = 2130837920;
	public static final int umeng_socialize_qq_off = 2130837921;
	public static final int umeng_socialize_qq_on = 2130837922;
	public static final int umeng_socialize_qzone_off = 2130837923;
	public static final int umeng_socialize_qzone_on = 2130837924;
	public static final int umeng_socialize_refersh = 2130837925;
	public static final int umeng_socialize_renren_off = 2130837926;
	public static final int umeng_socialize_renren_on = 2130837927;
	public static final int umeng_socialize_search_icon = 2130837928;
	public static final int umeng_socialize_shape_solid_black = 2130837929;
	public static final int umeng_socialize_shape_solid_grey = 2130837930;
	public static final int umeng_socialize_share_music = 2130837931;
	public static final int umeng_socialize_share_pic = 2130837932;
	public static final int umeng_socialize_share_to_button = 2130837933;
	public static final int umeng_socialize_share_transparent_corner = 2130837934;
	public static final int umeng_socialize_share_video = 2130837935;
	public static final int umeng_socialize_shareboard_item_background = 2130837936;
	public static final int umeng_socialize_sidebar_normal = 2130837937;
	public static final int umeng_socialize_sidebar_selected = 2130837938;
	public static final int umeng_socialize_sidebar_selector = 2130837939;
	public static final int umeng_socialize_sina_off = 2130837940;
	public static final int umeng_socialize_sina_on = 2130837941;
	public static final int umeng_socialize_switchimage_choose = 2130837942;
	public static final int umeng_socialize_switchimage_unchoose = 2130837943;
	public static final int umeng_socialize_title_back_bt = 2130837944;
	public static final int umeng_socialize_title_back_bt_normal = 2130837945;
	public static final int umeng_socialize_title_back_bt_selected = 2130837946;
	public static final int umeng_socialize_title_right_bt = 2130837947;
	public static final int umeng_socialize_title_right_bt_normal = 2130837948;
	public static final int umeng_socialize_title_right_bt_selected = 2130837949;
	public static final int umeng_socialize_title_tab_button_left = 2130837950;
	public static final int umeng_socialize_title_tab_button_right = 2130837951;
	public static final int umeng_socialize_title_tab_left_normal = 2130837952;
	public static final int umeng_socialize_title_tab_left_pressed = 2130837953;
	public static final int umeng_socialize_title_tab_right_normal = 2130837954;
	public static final int umeng_socialize_title_tab_right_pressed = 2130837955;
	public static final int umeng_socialize_twitter = 2130837956;
	public static final int umeng_socialize_tx_off = 2130837957;
	public static final int umeng_socialize_tx_on = 2130837958;
	/**
	 * The _gray forms follow their base names under the prefix rule. wechat and wechat_gray are
	 * 2130837959 and 2130837960, and wxcircle and wxcircle_gray are 2130837962 and 2130837963.
	 */
	public static final int umeng_socialize_wechat = 2130837959;
	public static final int umeng_socialize_wechat_gray = 2130837960;
	public static final int umeng_socialize_window_shadow_pad = 2130837961;
	public static final int umeng_socialize_wxcircle = 2130837962;
	public static final int umeng_socialize_wxcircle_gray = 2130837963;
	public static final int umeng_socialize_x_button = 2130837964;
	/**
	 * The btn_check_ names run off_focused, off, off_pressed, on_focused, on, on_pressed over
	 * 2130837965 to 2130837970. A bare off or on sorts between its _focused and _pressed forms
	 * because 'f' < 'h' < 'p'.
	 */
	public static final int umeng_update_btn_check_off_focused_holo_light = 2130837965;
	public static final int umeng_update_btn_check_off_holo_light = 2130837966;
	public static final int umeng_update_btn_check_off_pressed_holo_light = 2130837967;
	public static final int umeng_update_btn_check_on_focused_holo_light = 2130837968;
	public static final int umeng_update_btn_check_on_holo_light = 2130837969;
	public static final int umeng_update_btn_check_on_pressed_holo_light = 2130837970;
	/**
	 * The cancel_bg names take 2130837971 to 2130837974 in the text order focused, normal,
	 * selector, tap. The ok_bg names repeat the same order at 2130837977 to 2130837980.
	 */
	public static final int umeng_update_button_cancel_bg_focused = 2130837971;
	public static final int umeng_update_button_cancel_bg_normal = 2130837972;
	public static final int umeng_update_button_cancel_bg_selector = 2130837973;
	public static final int umeng_update_button_cancel_bg_tap = 2130837974;
	public static final int umeng_update_button_check_selector = 2130837975;
	public static final int umeng_update_button_close_bg_selector = 2130837976;
	public static final int umeng_update_button_ok_bg_focused = 2130837977;
	public static final int umeng_update_button_ok_bg_normal = 2130837978;
	public static final int umeng_update_button_ok_bg_selector = 2130837979;
	public static final int umeng_update_button_ok_bg_tap = 2130837980;
	public static final int umeng_update_close_bg_normal = 2130837981;
	public static final int umeng_update_close_bg_tap = 2130837982;
	public static final int umeng_update_dialog_bg = 2130837983;
	public static final int umeng_update_title_bg = 2130837984;
	public static final int umeng_update_wifi_disable = 2130837985;
	/**
	 * The umspay_ names in the main run take 2130837986 through 2130838061. Two more, the
	 * myactivity_dialog pair, hold values beyond the run.
	 */
	public static final int umspay_about_tel = 2130837986;
	public static final int umspay_bg = 2130837987;
	public static final int umspay_bg_cardlist = 2130837988;
	public static final int umspay_bg_loading = 2130837989;
	public static final int umspay_bottom_logo = 2130837990;
	public static final int umspay_btn_back = 2130837991;
	public static final int umspay_btn_clear = 2130837992;
	public static final int umspay_btn_obtain = 2130837993;
	public static final int umspay_btn_spread = 2130837994;
	public static final int umspay_btn_supportbank = 2130837995;
	public static final int umspay_btn_unfold = 2130837996;
	public static final int umspay_card_bg = 2130837997;
	public static final int umspay_checkbox = 2130837998;
	public static final int umspay_checkbox_select = 2130837999;
	public static final int umspay_gray_btn_bg = 2130838000;
	public static final int umspay_home_item_bg = 2130838001;
	public static final int umspay_icon_amount = 2130838002;
	public static final int umspay_icon_arrow = 2130838003;
	public static final int umspay_icon_card = 2130838004;
	public static final int umspay_icon_homeuser = 2130838005;
	public static final int umspay_icon_id = 2130838006;
	public static final int umspay_icon_info = 2130838007;
	public static final int umspay_icon_inquiry = 2130838008;
	public static final int umspay_icon_logo2 = 2130838009;
	public static final int umspay_icon_merchants = 2130838010;
	public static final int umspay_icon_message = 2130838011;
	public static final int umspay_icon_number = 2130838012;
	public static final int umspay_icon_payfail = 2130838013;
	public static final int umspay_icon_paysuccessful = 2130838014;
	public static final int umspay_icon_support_bank = 2130838015;
	public static final int umspay_icon_tel = 2130838016;
	public static final int umspay_icon_time = 2130838017;
	public static final int umspay_input_bottom = 2130838018;
	public static final int umspay_input_one = 2130838019;
	public static final int umspay_input_top = 2130838020;
	public static final int umspay_item_bg = 2130838021;
	public static final int umspay_item_center = 2130838022;
	public static final int umspay_keyboard_bg = 2130838023;
	/**
	 * Each umspay_keyboard_ name ending in _on directly follows its counterpart, at one above it.
	 * For example, letter_a1 is 2130838033 and letter_a1_on is 2130838034. Names without an _on
	 * form, such as input_bg (2130838032), break that pattern.
	 */
	public static final int umspay_keyboard_btn1_default = 2130838024;
	public static final int umspay_keyboard_btn1_on = 2130838025;
	public static final int umspay_keyboard_btn_clear_default = 2130838026;
	public static final int umspay_keyboard_btn_clear_on = 2130838027;
	public static final int umspay_keyboard_btn_enter_default = 2130838028;
	public static final int umspay_keyboard_btn_enter_on = 2130838029;
	public static final int umspay_keyboard_fh_bg = 2130838030;
	public static final int umspay_keyboard_fh_bg_on = 2130838031;
	public static final int umspay_keyboard_input_bg = 2130838032;
	public static final int umspay_keyboard_letter_a1 = 2130838033;
	public static final int umspay_keyboard_letter_a1_on = 2130838034;
	public static final int umspay_keyboard_letter_a2 = 2130838035;
	public static final int umspay_keyboard_letter_a2_on = 2130838036;
	public static final int umspay_keyboard_letter_bg = 2130838037;
	public static final int umspay_keyboard_letter_bg_on = 2130838038;
	public static final int umspay_keyboard_letter_clear_bg = 2130838039;
	public static final int umspay_keyboard_letter_clear_bg_on = 2130838040;
	public static final int umspay_keyboard_nav_bg = 2130838041;
	/**
	 * umspay_keyboard_nubmer_clear_bg (2130838042) sorts before umspay_keyboard_number_bg
	 * (2130838044) because its name reads "nub" against "num".
	 */
	public static final int umspay_keyboard_nubmer_clear_bg = 2130838042;
	public static final int umspay_keyboard_nubmer_clear_bg_on = 2130838043;
	public static final int umspay_keyboard_number_bg = 2130838044;
	public static final int umspay_keyboard_number_bg_on = 2130838045;
	public static final int umspay_keyboard_open_bg = 2130838046;
	public static final int umspay_keyboard_pw_bg = 2130838047;
	public static final int umspay_line = 2130838048;
	public static final int umspay_line_vertical = 2130838049;
	public static final int umspay_loading_bg = 2130838050;
	public static final int umspay_loading_gray_bg = 2130838051;
	public static final int umspay_loading_logo = 2130838052;
	public static final int umspay_loading_logo2 = 2130838053;
	public static final int umspay_loading_slogan = 2130838054;
	/**
	 * This pair holds 2130838101 and 2130838102, although by name it falls between
	 * umspay_loading_slogan (2130838054) and umspay_red_btn_bg (2130838055). Those two neighbours
	 * stay consecutive with each other.
	 */
	public static final int umspay_myactivity_dialog = 2130838101;
	public static final int umspay_myactivity_dialog2222 = 2130838102;
	public static final int umspay_red_btn_bg = 2130838055;
	public static final int umspay_select_paytype_bg = 2130838056;
	public static final int umspay_text_xyd = 2130838057;
	public static final int umspay_toast_bg = 2130838058;
	public static final int umspay_top_logo = 2130838059;
	public static final int umspay_topbar_bg = 2130838060;
	public static final int umspay_ums_info_bg = 2130838061;
	/**
	 * The w_ names are ordered as text, not as numbers: w_0, w_1, w_10 to w_19, w_2, w_20 to w_29,
	 * w_3, w_30, w_31, then w_4 to w_9. The 32 values run from 2130838062 to 2130838093, so w_n is
	 * not 2130838062 + n. For example, w_2 is 2130838074 while w_10 is 2130838064.
	 */
	public static final int w_0 = 2130838062;
	public static final int w_1 = 2130838063;
	public static final int w_10 = 2130838064;
	public static final int w_11 = 2130838065;
	public static final int w_12 = 2130838066;
	public static final int w_13 = 2130838067;
	public static final int w_14 = 2130838068;
	public static final int w_15 = 2130838069;
	public static final int w_16 = 2130838070;
	public static final int w_17 = 2130838071;
	public static final int w_18 = 2130838072;
	public static final int w_19 = 2130838073;
	/**
	 * w_2 takes 2130838074, right after w_19 (2130838073), because the text "2" sorts after every
	 * "1x".
	 */
	public static final int w_2 = 2130838074;
	public static final int w_20 = 2130838075;
	public static final int w_21 = 2130838076;
	public static final int w_22 = 2130838077;
	public static final int w_23 = 2130838078;
	public static final int w_24 = 2130838079;
	public static final int w_25 = 2130838080;
	public static final int w_26 = 2130838081;
	public static final int w_27 = 2130838082;
	public static final int w_28 = 2130838083;
	public static final int w_29 = 2130838084;
	public static final int w_3 = 2130838085;
	public static final int w_30 = 2130838086;
	public static final int w_31 = 2130838087;
	/**
	 * From w_4 to w_9 text order matches number order again, so here w_n equals 2130838084 + n.
	 * For example, w_9 gives 2130838093.
	 */
	public static final int w_4 = 2130838088;
	public static final int w_5 = 2130838089;
	public static final int w_6 = 2130838090;
	public static final int w_7 = 2130838091;
	public static final int w_8 = 2130838092;
	public static final int w_9 = 2130838093;
	/**
	 * washcar and washcar2 are adjacent under the prefix rule, at 2130838094 and 2130838095.
	 */
	public static final int washcar = 2130838094;
	public static final int washcar2 = 2130838095;
	/**
	 * weather_icon01 ends the main run at 2130838096. The entries after it take 2130838097 to
	 * 2130838100 in an order that does not follow their names.
	 */
	public static final int weather_icon01 = 2130838096;
	/**
	 * white holds 2130838099, two above white_dot (2130838097). So although white_dot is listed
	 * after white, its value is lower, and lightgray sits between them at 2130838098.
	 */
	public static final int white = 2130838099;
	public static final int white_dot = 2130838097;
	public static final int lightgray = 2130838098;
	/**
	 * translucence takes 2130838100. It sits directly below the myactivity_dialog pair
	 * (2130838101, 2130838102) and navigation_button_background_default_drawable (2130838103), so
	 * the out-of-order entries continue the numbering past weather_icon01 without a gap.
	 */
	public static final int translucence = 2130838100;
}
