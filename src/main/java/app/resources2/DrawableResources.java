/*
 * Maps drawable resource names to int ids as static fields of an abstract class that code reads
 * only through its class name. Each id has 0x7f in the top byte, 0x08 in the next byte and an
 * entry index in the low 16 bits. The indexes rise with the alphabetical order of the names from
 * the first field to the last, across 188 fields in two groups. The first group of 79 is one
 * unbroken run. The second group of 109 jumps over index ranges that no field here uses.
 */
package app.resources2;

/**
 * Drawable ids of the libraries' resources (AppCompat, Material and the like), as in the app's R.
 * <p>
 * These names are not pinned in public.xml.
 */
public abstract class DrawableResources {

    /**
     * Like every field below, this one is non-final. Its value is assigned once when the class
     * initializes and is read from the field rather than inlined by the compiler. It cannot be a
     * switch case label, and any code can replace it at run time, which changes what every later
     * reader gets.
     */
    public static int abc_ab_share_pack_mtrl_alpha= 0x7f080032;
    /**
     * The group from the field above through abc_vector_test has no gaps. It starts at index 0x32
     * (50) and ends at 0x80 (128), which gives 128 - 50 + 1 = 79 ids for exactly 79 fields. Within
     * this group, an id equals 0x7f080032 plus the field's zero-based position in the group.
     */
    public static int abc_action_bar_item_background_material= 0x7f080033;
    public static int abc_btn_borderless_material= 0x7f080034;
    public static int abc_btn_check_material= 0x7f080035;
    public static int abc_btn_check_material_anim= 0x7f080036;
    public static int abc_btn_check_to_on_mtrl_000= 0x7f080037;
    public static int abc_btn_check_to_on_mtrl_015= 0x7f080038;
    public static int abc_btn_colored_material= 0x7f080039;
    public static int abc_btn_default_mtrl_shape= 0x7f08003a;
    public static int abc_btn_radio_material= 0x7f08003b;
    public static int abc_btn_radio_material_anim= 0x7f08003c;
    public static int abc_btn_radio_to_on_mtrl_000= 0x7f08003d;
    public static int abc_btn_radio_to_on_mtrl_015= 0x7f08003e;
    public static int abc_btn_switch_to_on_mtrl_00001= 0x7f08003f;
    public static int abc_btn_switch_to_on_mtrl_00012= 0x7f080040;
    public static int abc_cab_background_internal_bg= 0x7f080041;
    public static int abc_cab_background_top_material= 0x7f080042;
    public static int abc_cab_background_top_mtrl_alpha= 0x7f080043;
    public static int abc_control_background_material= 0x7f080044;
    public static int abc_dialog_material_background= 0x7f080045;
    public static int abc_edit_text_material= 0x7f080046;
    public static int abc_ic_ab_back_material= 0x7f080047;
    public static int abc_ic_arrow_drop_right_black_24dp= 0x7f080048;
    public static int abc_ic_clear_material= 0x7f080049;
    public static int abc_ic_commit_search_api_mtrl_alpha= 0x7f08004a;
    public static int abc_ic_go_search_api_material= 0x7f08004b;
    public static int abc_ic_menu_copy_mtrl_am_alpha= 0x7f08004c;
    public static int abc_ic_menu_cut_mtrl_alpha= 0x7f08004d;
    public static int abc_ic_menu_overflow_material= 0x7f08004e;
    public static int abc_ic_menu_paste_mtrl_am_alpha= 0x7f08004f;
    public static int abc_ic_menu_selectall_mtrl_alpha= 0x7f080050;
    public static int abc_ic_menu_share_mtrl_alpha= 0x7f080051;
    public static int abc_ic_search_api_material= 0x7f080052;
    public static int abc_ic_voice_search_api_material= 0x7f080053;
    public static int abc_item_background_holo_dark= 0x7f080054;
    public static int abc_item_background_holo_light= 0x7f080055;
    public static int abc_list_divider_material= 0x7f080056;
    public static int abc_list_divider_mtrl_alpha= 0x7f080057;
    public static int abc_list_focused_holo= 0x7f080058;
    public static int abc_list_longpressed_holo= 0x7f080059;
    public static int abc_list_pressed_holo_dark= 0x7f08005a;
    public static int abc_list_pressed_holo_light= 0x7f08005b;
    public static int abc_list_selector_background_transition_holo_dark= 0x7f08005c;
    public static int abc_list_selector_background_transition_holo_light= 0x7f08005d;
    public static int abc_list_selector_disabled_holo_dark= 0x7f08005e;
    public static int abc_list_selector_disabled_holo_light= 0x7f08005f;
    public static int abc_list_selector_holo_dark= 0x7f080060;
    public static int abc_list_selector_holo_light= 0x7f080061;
    public static int abc_menu_hardkey_panel_mtrl_mult= 0x7f080062;
    public static int abc_popup_background_mtrl_mult= 0x7f080063;
    public static int abc_ratingbar_indicator_material= 0x7f080064;
    public static int abc_ratingbar_material= 0x7f080065;
    public static int abc_ratingbar_small_material= 0x7f080066;
    public static int abc_scrubber_control_off_mtrl_alpha= 0x7f080067;
    public static int abc_scrubber_control_to_pressed_mtrl_000= 0x7f080068;
    public static int abc_scrubber_control_to_pressed_mtrl_005= 0x7f080069;
    public static int abc_scrubber_primary_mtrl_alpha= 0x7f08006a;
    public static int abc_scrubber_track_mtrl_alpha= 0x7f08006b;
    public static int abc_seekbar_thumb_material= 0x7f08006c;
    public static int abc_seekbar_tick_mark_material= 0x7f08006d;
    public static int abc_seekbar_track_material= 0x7f08006e;
    public static int abc_spinner_mtrl_am_alpha= 0x7f08006f;
    public static int abc_spinner_textfield_background_material= 0x7f080070;
    public static int abc_star_black_48dp= 0x7f080071;
    public static int abc_star_half_black_48dp= 0x7f080072;
    public static int abc_switch_thumb_material= 0x7f080073;
    public static int abc_switch_track_mtrl_alpha= 0x7f080074;
    public static int abc_tab_indicator_material= 0x7f080075;
    public static int abc_tab_indicator_mtrl_alpha= 0x7f080076;
    public static int abc_text_cursor_material= 0x7f080077;
    public static int abc_text_select_handle_left_mtrl= 0x7f080078;
    public static int abc_text_select_handle_middle_mtrl= 0x7f080079;
    public static int abc_text_select_handle_right_mtrl= 0x7f08007a;
    public static int abc_textfield_activated_mtrl_alpha= 0x7f08007b;
    public static int abc_textfield_default_mtrl_alpha= 0x7f08007c;
    public static int abc_textfield_search_activated_mtrl_alpha= 0x7f08007d;
    public static int abc_textfield_search_default_mtrl_alpha= 0x7f08007e;
    public static int abc_textfield_search_material= 0x7f08007f;
    /**
     * Index 0x80 closes the first group. The next field jumps to 0xb7 (183), so no id from
     * 0x7f080081 to 0x7f0800b6 belongs to any field in this class.
     */
    public static int abc_vector_test= 0x7f080080;

    /**
     * From here the indexes still climb with the names but skip in places, so neighbouring fields
     * can differ by more than one. No id may be found by adding an offset to another. These two
     * fields are adjacent at 0xb7 and 0xb8.
     */
    public static int avd_hide_password= 0x7f0800b7;
    public static int avd_show_password= 0x7f0800b8;
    /**
     * 0xbb to 0xbe cover the four checkbox fields. After 0xbf and 0xc0 are passed over, 0xc1 to
     * 0xc4 cover the four radio fields.
     */
    public static int btn_checkbox_checked_mtrl= 0x7f0800bb;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation= 0x7f0800bc;
    public static int btn_checkbox_unchecked_mtrl= 0x7f0800bd;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation= 0x7f0800be;
    public static int btn_radio_off_mtrl= 0x7f0800c1;
    public static int btn_radio_off_to_on_mtrl_animation= 0x7f0800c2;
    public static int btn_radio_on_mtrl= 0x7f0800c3;
    public static int btn_radio_on_to_off_mtrl_animation= 0x7f0800c4;
    /**
     * The five design_ entries take 0xfa through 0xfe with no gap among them.
     */
    public static int design_fab_background= 0x7f0800fa;
    public static int design_ic_visibility= 0x7f0800fb;
    public static int design_ic_visibility_off= 0x7f0800fc;
    public static int design_password_eye= 0x7f0800fd;
    public static int design_snackbar_background= 0x7f0800fe;
    /**
     * After 0xfe the index leaps to 0x170 (368). The next field starts at 0x172, so no field here
     * has 0x171.
     */
    public static int ic_arrow_back_black_24= 0x7f080170;
    /**
     * From ic_call_answer to ic_mtrl_chip_close_circle the ids are contiguous, 0x172 through
     * 0x181, which is 16 values for the 16 fields.
     */
    public static int ic_call_answer= 0x7f080172;
    public static int ic_call_answer_low= 0x7f080173;
    public static int ic_call_answer_video= 0x7f080174;
    public static int ic_call_answer_video_low= 0x7f080175;
    public static int ic_call_decline= 0x7f080176;
    public static int ic_call_decline_low= 0x7f080177;
    public static int ic_clear_black_24= 0x7f080178;
    public static int ic_clock_black_24dp= 0x7f080179;
    public static int ic_keyboard_black_24dp= 0x7f08017a;
    public static int ic_m3_chip_check= 0x7f08017b;
    public static int ic_m3_chip_checked_circle= 0x7f08017c;
    public static int ic_m3_chip_close= 0x7f08017d;
    public static int ic_mtrl_checked_circle= 0x7f08017e;
    public static int ic_mtrl_chip_checked_black= 0x7f08017f;
    public static int ic_mtrl_chip_checked_circle= 0x7f080180;
    public static int ic_mtrl_chip_close_circle= 0x7f080181;
    /**
     * These two ids stand alone: 0x186 and then 0x198 each follow a jump from the field before.
     */
    public static int ic_search_black_24= 0x7f080186;
    public static int indeterminate_static= 0x7f080198;
    /**
     * The run from m3_avd_hide_password to material_ic_menu_arrow_up_black_24dp is contiguous,
     * 0x19b to 0x1af, giving 21 ids for 21 fields.
     */
    public static int m3_avd_hide_password= 0x7f08019b;
    public static int m3_avd_show_password= 0x7f08019c;
    public static int m3_bottom_sheet_drag_handle= 0x7f08019d;
    public static int m3_password_eye= 0x7f08019e;
    public static int m3_popupmenu_background_overlay= 0x7f08019f;
    public static int m3_radiobutton_ripple= 0x7f0801a0;
    public static int m3_selection_control_ripple= 0x7f0801a1;
    public static int m3_tabs_background= 0x7f0801a2;
    public static int m3_tabs_line_indicator= 0x7f0801a3;
    public static int m3_tabs_rounded_line_indicator= 0x7f0801a4;
    public static int m3_tabs_transparent_background= 0x7f0801a5;
    public static int material_cursor_drawable= 0x7f0801a6;
    public static int material_ic_calendar_black_24dp= 0x7f0801a7;
    public static int material_ic_clear_black_24dp= 0x7f0801a8;
    public static int material_ic_edit_black_24dp= 0x7f0801a9;
    public static int material_ic_keyboard_arrow_left_black_24dp= 0x7f0801aa;
    public static int material_ic_keyboard_arrow_next_black_24dp= 0x7f0801ab;
    public static int material_ic_keyboard_arrow_previous_black_24dp= 0x7f0801ac;
    public static int material_ic_keyboard_arrow_right_black_24dp= 0x7f0801ad;
    public static int material_ic_menu_arrow_down_black_24dp= 0x7f0801ae;
    public static int material_ic_menu_arrow_up_black_24dp= 0x7f0801af;
    /**
     * Another contiguous run starts here at 0x1b9 and ends at notify_panel_notification_icon_bg
     * with 0x1eb. That is 51 ids for 51 fields, spanning the mtrl_, navigation_, notification_ and
     * notify_ names.
     */
    public static int mtrl_bottomsheet_drag_handle= 0x7f0801b9;
    public static int mtrl_checkbox_button= 0x7f0801ba;
    public static int mtrl_checkbox_button_checked_unchecked= 0x7f0801bb;
    public static int mtrl_checkbox_button_icon= 0x7f0801bc;
    public static int mtrl_checkbox_button_icon_checked_indeterminate= 0x7f0801bd;
    public static int mtrl_checkbox_button_icon_checked_unchecked= 0x7f0801be;
    public static int mtrl_checkbox_button_icon_indeterminate_checked= 0x7f0801bf;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked= 0x7f0801c0;
    public static int mtrl_checkbox_button_icon_unchecked_checked= 0x7f0801c1;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate= 0x7f0801c2;
    public static int mtrl_checkbox_button_unchecked_checked= 0x7f0801c3;
    public static int mtrl_dialog_background= 0x7f0801c4;
    public static int mtrl_dropdown_arrow= 0x7f0801c5;
    public static int mtrl_ic_arrow_drop_down= 0x7f0801c6;
    public static int mtrl_ic_arrow_drop_up= 0x7f0801c7;
    public static int mtrl_ic_cancel= 0x7f0801c8;
    public static int mtrl_ic_check_mark= 0x7f0801c9;
    public static int mtrl_ic_checkbox_checked= 0x7f0801ca;
    public static int mtrl_ic_checkbox_unchecked= 0x7f0801cb;
    public static int mtrl_ic_error= 0x7f0801cc;
    public static int mtrl_ic_indeterminate= 0x7f0801cd;
    public static int mtrl_navigation_bar_item_background= 0x7f0801ce;
    public static int mtrl_popupmenu_background= 0x7f0801cf;
    public static int mtrl_popupmenu_background_overlay= 0x7f0801d0;
    public static int mtrl_switch_thumb= 0x7f0801d1;
    public static int mtrl_switch_thumb_checked= 0x7f0801d2;
    public static int mtrl_switch_thumb_checked_pressed= 0x7f0801d3;
    public static int mtrl_switch_thumb_checked_unchecked= 0x7f0801d4;
    public static int mtrl_switch_thumb_pressed= 0x7f0801d5;
    public static int mtrl_switch_thumb_pressed_checked= 0x7f0801d6;
    public static int mtrl_switch_thumb_pressed_unchecked= 0x7f0801d7;
    public static int mtrl_switch_thumb_unchecked= 0x7f0801d8;
    public static int mtrl_switch_thumb_unchecked_checked= 0x7f0801d9;
    public static int mtrl_switch_thumb_unchecked_pressed= 0x7f0801da;
    public static int mtrl_switch_track= 0x7f0801db;
    public static int mtrl_switch_track_decoration= 0x7f0801dc;
    public static int mtrl_tabs_default_indicator= 0x7f0801dd;
    public static int navigation_empty_icon= 0x7f0801de;
    public static int notification_action_background= 0x7f0801df;
    public static int notification_bg= 0x7f0801e0;
    public static int notification_bg_low= 0x7f0801e1;
    public static int notification_bg_low_normal= 0x7f0801e2;
    public static int notification_bg_low_pressed= 0x7f0801e3;
    public static int notification_bg_normal= 0x7f0801e4;
    public static int notification_bg_normal_pressed= 0x7f0801e5;
    public static int notification_icon_background= 0x7f0801e6;
    public static int notification_oversize_large_icon_bg= 0x7f0801e7;
    public static int notification_template_icon_bg= 0x7f0801e8;
    public static int notification_template_icon_low_bg= 0x7f0801e9;
    public static int notification_tile_bg= 0x7f0801ea;
    public static int notify_panel_notification_icon_bg= 0x7f0801eb;
    /**
     * The final three fields jump from 0x1eb to 0x21e and then run without a gap to 0x220 (544),
     * the largest index in the class.
     */
    public static int test_level_drawable= 0x7f08021e;
    public static int tooltip_frame_dark= 0x7f08021f;
    public static int tooltip_frame_light= 0x7f080220;
}
