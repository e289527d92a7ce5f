/*
 * Defines 137 named int constants in one final class with no methods or state. Together they use
 * every value from 2131361792 to 2131361928 exactly once. Twenty fields scattered through the list
 * hold the lowest values, 2131361792 to 2131361811. Every other field, taken in the order listed,
 * holds the next value upward from 2131361812. As compile-time constants, the values are copied
 * into each class that reads them, so callers must be recompiled to see a change.
 */
package com.jaldalia.leplus;

/**
 * The class is final and has only static members, so subclassing is barred and any instance
 * carries no data.
 */
public final class Dimens {
    /**
     * abc_action_bar_content_inset_material is one of the low twenty, at 2131361806. It is
     * therefore larger than abc_action_bar_default_height_material on the next line (2131361793),
     * even though it comes first by name.
     */
    public static final int abc_action_bar_content_inset_material = 2131361806;
    public static final int abc_action_bar_default_height_material = 2131361793;
    public static final int abc_action_bar_default_padding_end_material = 2131361807;
    public static final int abc_action_bar_default_padding_start_material = 2131361808;
    /**
     * abc_action_bar_icon_vertical_padding_material starts the ascending run at 2131361812. Below
     * it, each field that is not one of the low twenty is exactly one higher than the previous
     * such field.
     */
    public static final int abc_action_bar_icon_vertical_padding_material = 2131361812;
    public static final int abc_action_bar_overflow_padding_end_material = 2131361813;
    public static final int abc_action_bar_overflow_padding_start_material = 2131361814;
    public static final int abc_action_bar_progress_bar_size = 2131361794;
    public static final int abc_action_bar_stacked_max_height = 2131361815;
    public static final int abc_action_bar_stacked_tab_max_width = 2131361816;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131361817;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131361818;
    public static final int abc_action_button_min_height_material = 2131361819;
    public static final int abc_action_button_min_width_material = 2131361820;
    public static final int abc_action_button_min_width_overflow_material = 2131361821;
    /**
     * abc_alert_dialog_button_bar_height holds 2131361792, the smallest value in the class. Among
     * the low twenty, 2131361806 to 2131361811 fall in field order, whereas 2131361792 to
     * 2131361805 do not.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131361792;
    public static final int abc_button_inset_horizontal_material = 2131361822;
    public static final int abc_button_inset_vertical_material = 2131361823;
    public static final int abc_button_padding_horizontal_material = 2131361824;
    public static final int abc_button_padding_vertical_material = 2131361825;
    /**
     * abc_config_prefDialogWidth (2131361798) and the dialog size fields after it, down to
     * abc_dialog_min_width_minor (2131361804), hold low values.
     * abc_dialog_list_padding_vertical_material, between them, stays in the ascending run at
     * 2131361829.
     */
    public static final int abc_config_prefDialogWidth = 2131361798;
    public static final int abc_control_corner_material = 2131361826;
    public static final int abc_control_inset_material = 2131361827;
    public static final int abc_control_padding_material = 2131361828;
    public static final int abc_dialog_fixed_height_major = 2131361799;
    public static final int abc_dialog_fixed_height_minor = 2131361800;
    public static final int abc_dialog_fixed_width_major = 2131361801;
    public static final int abc_dialog_fixed_width_minor = 2131361802;
    public static final int abc_dialog_list_padding_vertical_material = 2131361829;
    public static final int abc_dialog_min_width_major = 2131361803;
    public static final int abc_dialog_min_width_minor = 2131361804;
    public static final int abc_dialog_padding_material = 2131361830;
    public static final int abc_dialog_padding_top_material = 2131361831;
    public static final int abc_disabled_alpha_material_dark = 2131361832;
    public static final int abc_disabled_alpha_material_light = 2131361833;
    public static final int abc_dropdownitem_icon_width = 2131361834;
    public static final int abc_dropdownitem_text_padding_left = 2131361835;
    public static final int abc_dropdownitem_text_padding_right = 2131361836;
    public static final int abc_edit_text_inset_bottom_material = 2131361837;
    public static final int abc_edit_text_inset_horizontal_material = 2131361838;
    public static final int abc_edit_text_inset_top_material = 2131361839;
    public static final int abc_floating_window_z = 2131361840;
    public static final int abc_list_item_padding_horizontal_material = 2131361841;
    public static final int abc_panel_menu_list_width = 2131361842;
    public static final int abc_search_view_preferred_width = 2131361843;
    /**
     * abc_search_view_text_min_width, at 2131361805, is the last of the first fourteen low values.
     * Its neighbours abc_search_view_preferred_width (2131361843) and
     * abc_seekbar_track_background_height_material (2131361844) continue the ascending run.
     */
    public static final int abc_search_view_text_min_width = 2131361805;
    public static final int abc_seekbar_track_background_height_material = 2131361844;
    public static final int abc_seekbar_track_progress_height_material = 2131361845;
    public static final int abc_select_dialog_padding_start_material = 2131361846;
    public static final int abc_switch_padding = 2131361809;
    public static final int abc_text_size_body_1_material = 2131361847;
    public static final int abc_text_size_body_2_material = 2131361848;
    public static final int abc_text_size_button_material = 2131361849;
    public static final int abc_text_size_caption_material = 2131361850;
    public static final int abc_text_size_display_1_material = 2131361851;
    public static final int abc_text_size_display_2_material = 2131361852;
    public static final int abc_text_size_display_3_material = 2131361853;
    public static final int abc_text_size_display_4_material = 2131361854;
    public static final int abc_text_size_headline_material = 2131361855;
    public static final int abc_text_size_large_material = 2131361856;
    public static final int abc_text_size_medium_material = 2131361857;
    public static final int abc_text_size_menu_material = 2131361858;
    public static final int abc_text_size_small_material = 2131361859;
    public static final int abc_text_size_subhead_material = 2131361860;
    /**
     * abc_text_size_subtitle_material_toolbar and abc_text_size_title_material_toolbar hold the
     * low values 2131361795 and 2131361796. The ascending run skips them, so
     * abc_text_size_title_material, between them, is 2131361861.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131361795;
    public static final int abc_text_size_title_material = 2131361861;
    public static final int abc_text_size_title_material_toolbar = 2131361796;
    public static final int activity_horizontal_margin = 2131361810;
    public static final int activity_vertical_margin = 2131361862;
    public static final int avatarSize = 2131361863;
    public static final int bigtitle = 2131361864;
    public static final int body = 2131361865;
    public static final int buttom_actionbar_height = 2131361866;
    public static final int cardview_compat_inset_shadow = 2131361867;
    public static final int cardview_default_elevation = 2131361868;
    public static final int cardview_default_radius = 2131361869;
    public static final int def_height = 2131361870;
    public static final int disabled_alpha_material_dark = 2131361871;
    public static final int disabled_alpha_material_light = 2131361872;
    /**
     * Names such as dp_10 or sp_14 are only identifiers. The stored int comes from the same run as
     * every other field, not from the number in the name: dp_10 is 2131361874.
     */
    public static final int dp_066 = 2131361873;
    public static final int dp_10 = 2131361874;
    public static final int dp_14 = 2131361875;
    public static final int dp_22 = 2131361876;
    public static final int dp_36 = 2131361877;
    public static final int dp_4 = 2131361878;
    public static final int dp_40 = 2131361879;
    public static final int dp_60 = 2131361880;
    public static final int dp_72 = 2131361881;
    public static final int fab_icon_size = 2131361882;
    public static final int fab_margin = 2131361883;
    public static final int fab_shadow_offset = 2131361884;
    public static final int fab_shadow_radius = 2131361885;
    public static final int fab_size_normal = 2131361886;
    public static final int fab_stroke_width = 2131361887;
    public static final int folder_cover_size = 2131361888;
    /**
     * font_22, font_Eighteen and font_Sixteen are separate constants whose mixed-case spelling
     * must be matched exactly, since Java names are case-sensitive and font_sixteen would not
     * resolve.
     */
    public static final int font_22 = 2131361889;
    public static final int font_Eighteen = 2131361890;
    public static final int font_Sixteen = 2131361891;
    public static final int font_Twenty = 2131361892;
    public static final int font_TwentyFour = 2131361893;
    public static final int font_fourteen = 2131361894;
    public static final int font_ten = 2131361895;
    public static final int font_twelve = 2131361896;
    /**
     * gf_title_bar_height takes the low value 2131361797, while global_dialog_padding right after
     * it continues the run at 2131361897.
     */
    public static final int gf_title_bar_height = 2131361797;
    public static final int global_dialog_padding = 2131361897;
    public static final int highlight_alpha_material_colored = 2131361898;
    public static final int highlight_alpha_material_dark = 2131361899;
    public static final int highlight_alpha_material_light = 2131361900;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361901;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131361902;
    public static final int item_touch_helper_swipe_escape_velocity = 2131361903;
    public static final int list_item_height = 2131361904;
    /**
     * login_content holds 2131361811, the top of the low twenty.
     */
    public static final int login_content = 2131361811;
    public static final int margin_huge = 2131361905;
    public static final int margin_large = 2131361906;
    public static final int margin_medium = 2131361907;
    public static final int margin_small = 2131361908;
    public static final int margin_tiny = 2131361909;
    public static final int notification_large_icon_height = 2131361910;
    public static final int notification_large_icon_width = 2131361911;
    public static final int notification_subtext_size = 2131361912;
    public static final int recyclerview_fast_scroller_width = 2131361913;
    public static final int shadow_width = 2131361914;
    public static final int slidingmenu_offset = 2131361915;
    public static final int smallSpace = 2131361916;
    public static final int snappingstepper_padding_button = 2131361917;
    public static final int snappingstepper_textSize = 2131361918;
    public static final int snappingstepper_width_button = 2131361919;
    /**
     * Since every field is an int, the compiler accepts any of them wherever another class's
     * constant or a plain number is expected. Only the name ties a Dimens value to the code that
     * reads it.
     */
    public static final int sp_12 = 2131361920;
    public static final int sp_14 = 2131361921;
    public static final int sp_16 = 2131361922;
    public static final int space_8 = 2131361923;
    public static final int subbody = 2131361924;
    public static final int super_title = 2131361925;
    public static final int text_margin = 2131361926;
    public static final int title = 2131361927;
    /**
     * top_actionbar_height ends the run at 2131361928, the highest value. A new field placed
     * elsewhere by name would need a number above that, or a shift of the fields after it, to keep
     * every value unique.
     */
    public static final int top_actionbar_height = 2131361928;
}
