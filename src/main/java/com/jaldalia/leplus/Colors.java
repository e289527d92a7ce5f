/*
 * Defines a fixed table of 150 named int constants in one final class, with no methods, instances
 * or mutable state, so callers only read Colors.NAME. Every value is distinct. Most fields take
 * consecutive values from 2131623936 to 2131624069 in the order they appear. Sixteen fields
 * instead take a second consecutive run, from 2131624070 to 2131624085, also rising in field
 * order. Each field is a compile-time constant, so the Java compiler copies its value into every
 * class that reads it, and a changed value only reaches those callers once they are recompiled as
 * well.
 */
package com.jaldalia.leplus;

/**
 * Being final, the class cannot be subclassed. Java supplies a public no-argument constructor
 * because none is declared, but an instance carries nothing, since every member is static.
 */
public final class Colors {
    /**
     * Java names are case-sensitive, so Light_gray here and light_gray further down are separate
     * constants with different values (2131623936 versus 2131624008). Picking the wrong case
     * compiles without warning and yields the other value.
     */
    public static final int Light_gray = 2131623936;
    /**
     * This is the first field of the second run. From here the values 2131624070 through
     * 2131624085 go, in field order, to the sixteen fields that use that run. The fields between
     * them keep counting up the first run: for example abc_input_method_navigation_guard, three
     * lines down, resumes it at 2131623937.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131624070;
    public static final int abc_background_cache_hint_selector_material_light = 2131624071;
    public static final int abc_color_highlight_material = 2131624072;
    public static final int abc_input_method_navigation_guard = 2131623937;
    public static final int abc_primary_text_disable_only_material_dark = 2131624073;
    public static final int abc_primary_text_disable_only_material_light = 2131624074;
    public static final int abc_primary_text_material_dark = 2131624075;
    public static final int abc_primary_text_material_light = 2131624076;
    public static final int abc_search_url_text = 2131624077;
    /**
     * The three abc_search_url_text_* fields take 2131623938 to 2131623940, whereas the plain
     * abc_search_url_text above lies in the second run at 2131624077, so a shared name prefix does
     * not tell which run a field belongs to.
     */
    public static final int abc_search_url_text_normal = 2131623938;
    public static final int abc_search_url_text_pressed = 2131623939;
    public static final int abc_search_url_text_selected = 2131623940;
    public static final int abc_secondary_text_material_dark = 2131624078;
    public static final int abc_secondary_text_material_light = 2131624079;
    /**
     * Fields appear sorted by name in character-code order, which is why uppercase-initial
     * Light_gray comes first and why material_grey_50 sits after material_grey_300. Because both
     * runs are gap-free, a field inserted by name cannot join either run without renumbering every
     * field after it.
     */
    public static final int accent_material_dark = 2131623941;
    public static final int accent_material_light = 2131623942;
    public static final int advertising_content_color = 2131623943;
    public static final int advertising_title_color = 2131623944;
    public static final int background = 2131623945;
    public static final int background_floating_material_dark = 2131623946;
    public static final int background_floating_material_light = 2131623947;
    public static final int background_gray1 = 2131623948;
    public static final int background_gray2 = 2131623949;
    public static final int background_gray3 = 2131623950;
    public static final int background_gray4 = 2131623951;
    public static final int background_gray5 = 2131623952;
    public static final int background_material_dark = 2131623953;
    public static final int background_material_light = 2131623954;
    /**
     * All fields are plain int, so the type checker cannot tell a Colors constant from a Dimens or
     * Integers one; passing black where a Dimens value is expected still compiles.
     */
    public static final int black = 2131623955;
    public static final int black_color_g = 2131623956;
    public static final int bright_foreground_disabled_material_dark = 2131623957;
    public static final int bright_foreground_disabled_material_light = 2131623958;
    public static final int bright_foreground_inverse_material_dark = 2131623959;
    public static final int bright_foreground_inverse_material_light = 2131623960;
    public static final int bright_foreground_material_dark = 2131623961;
    public static final int bright_foreground_material_light = 2131623962;
    public static final int btn_blue = 2131623963;
    public static final int btn_blue_hover = 2131623964;
    public static final int btn_red = 2131623965;
    public static final int btn_red_hover = 2131623966;
    public static final int btn_text = 2131623967;
    public static final int btn_text_hover = 2131623968;
    /**
     * btn_text_selector sits in the second run at 2131624080, between btn_text_hover (2131623968)
     * and button_material_dark (2131623969), so neighbours by name need not be neighbours by
     * value.
     */
    public static final int btn_text_selector = 2131624080;
    public static final int button_material_dark = 2131623969;
    public static final int button_material_light = 2131623970;
    public static final int cardview_dark_background = 2131623971;
    public static final int cardview_light_background = 2131623972;
    public static final int cardview_shadow_end_color = 2131623973;
    public static final int cardview_shadow_start_color = 2131623974;
    public static final int colorAccent = 2131623975;
    public static final int colorMask = 2131623976;
    public static final int colorPrimary = 2131623977;
    public static final int colorPrimaryDark = 2131623978;
    public static final int colorTextG1 = 2131623979;
    public static final int colorTextG2 = 2131623980;
    public static final int colorTextG3 = 2131623981;
    public static final int colorTitleB = 2131623982;
    public static final int custom_dark_666666 = 2131623983;
    public static final int custom_yellow_ffb004 = 2131623984;
    public static final int deep_gray = 2131623985;
    /**
     * default_text_color and folder_text_color (2131624081 and 2131624082) also belong to the
     * second run, while the dialog and dim_foreground fields around them continue the first.
     */
    public static final int default_text_color = 2131624081;
    public static final int dialog_btn_pressed_color = 2131623986;
    public static final int dim_foreground_disabled_material_dark = 2131623987;
    public static final int dim_foreground_disabled_material_light = 2131623988;
    public static final int dim_foreground_material_dark = 2131623989;
    public static final int dim_foreground_material_light = 2131623990;
    public static final int folder_text_color = 2131624082;
    public static final int foreground_material_dark = 2131623991;
    public static final int foreground_material_light = 2131623992;
    public static final int gray = 2131623993;
    public static final int gray_qian = 2131623994;
    public static final int grey_black_3 = 2131623995;
    /**
     * grey_black_6 and grey_black_six are two separate constants, 2131623996 and 2131623998, not
     * two names for one value.
     */
    public static final int grey_black_6 = 2131623996;
    public static final int grey_black_9 = 2131623997;
    public static final int grey_black_six = 2131623998;
    public static final int half_transparent = 2131623999;
    public static final int highlighted_text_material_dark = 2131624000;
    public static final int highlighted_text_material_light = 2131624001;
    public static final int hint_foreground_material_dark = 2131624002;
    public static final int hint_foreground_material_light = 2131624003;
    /**
     * No value repeats anywhere in the class, and each field is a compile-time constant, so any
     * set of these fields can serve together as case labels in one switch without a
     * duplicate-label error.
     */
    public static final int hotpink = 2131624004;
    public static final int leplus_yellow = 2131624005;
    public static final int light_black = 2131624006;
    public static final int light_blue = 2131624007;
    public static final int light_gray = 2131624008;
    public static final int light_green = 2131624009;
    public static final int light_white = 2131624010;
    public static final int line = 2131624011;
    public static final int line_btn = 2131624012;
    public static final int main_bg_color = 2131624013;
    public static final int main_button_text = 2131624014;
    public static final int material_blue = 2131624015;
    public static final int material_blue_grey_800 = 2131624016;
    public static final int material_blue_grey_900 = 2131624017;
    public static final int material_blue_grey_950 = 2131624018;
    public static final int material_deep_teal_200 = 2131624019;
    public static final int material_deep_teal_500 = 2131624020;
    public static final int material_green = 2131624021;
    public static final int material_grey_100 = 2131624022;
    public static final int material_grey_300 = 2131624023;
    public static final int material_grey_50 = 2131624024;
    public static final int material_grey_600 = 2131624025;
    public static final int material_grey_800 = 2131624026;
    public static final int material_grey_850 = 2131624027;
    public static final int material_grey_900 = 2131624028;
    public static final int material_red = 2131624029;
    public static final int material_yellow = 2131624030;
    public static final int panel_black = 2131624031;
    public static final int pink = 2131624032;
    public static final int primary_dark_material_dark = 2131624033;
    public static final int primary_dark_material_light = 2131624034;
    public static final int primary_material_dark = 2131624035;
    public static final int primary_material_light = 2131624036;
    public static final int primary_text_default_material_dark = 2131624037;
    public static final int primary_text_default_material_light = 2131624038;
    public static final int primary_text_disabled_material_dark = 2131624039;
    public static final int primary_text_disabled_material_light = 2131624040;
    public static final int red = 2131624041;
    public static final int ripple_material_dark = 2131624042;
    public static final int ripple_material_light = 2131624043;
    public static final int screen_sharing_cancel = 2131624044;
    public static final int search_btn_bg = 2131624045;
    public static final int secondary_text_default_material_dark = 2131624046;
    public static final int secondary_text_default_material_light = 2131624047;
    public static final int secondary_text_disabled_material_dark = 2131624048;
    public static final int secondary_text_disabled_material_light = 2131624049;
    public static final int select_city_red = 2131624050;
    public static final int switch_thumb_disabled_material_dark = 2131624051;
    public static final int switch_thumb_disabled_material_light = 2131624052;
    /**
     * switch_thumb_material_dark and switch_thumb_material_light take 2131624083 and 2131624084
     * from the second run, while the _disabled and _normal variants around them stay in the first
     * run.
     */
    public static final int switch_thumb_material_dark = 2131624083;
    public static final int switch_thumb_material_light = 2131624084;
    public static final int switch_thumb_normal_material_dark = 2131624053;
    public static final int switch_thumb_normal_material_light = 2131624054;
    public static final int text_blue1 = 2131624055;
    public static final int text_blue2 = 2131624056;
    /**
     * text_btn, at 2131624085, is the highest value in the class and the last member of the second
     * run.
     */
    public static final int text_btn = 2131624085;
    public static final int text_gray = 2131624057;
    public static final int text_gray1 = 2131624058;
    public static final int text_gray2 = 2131624059;
    public static final int textcolor = 2131624060;
    public static final int title_bg = 2131624061;
    public static final int translucent_bg = 2131624062;
    /**
     * transparent, transparent0, transparent2, transparent5, transparent7 and transparent9 are six
     * separate constants with consecutive values 2131624063 to 2131624068; the digit in a name is
     * not its value.
     */
    public static final int transparent = 2131624063;
    public static final int transparent0 = 2131624064;
    public static final int transparent2 = 2131624065;
    public static final int transparent5 = 2131624066;
    public static final int transparent7 = 2131624067;
    public static final int transparent9 = 2131624068;
    /**
     * white, at 2131624069, closes the first run. The next number, 2131624070, already belongs to
     * abc_background_cache_hint_selector_material_dark, so a new first-run field cannot take it
     * without clashing.
     */
    public static final int white = 2131624069;
}
