/*
 * Holds a flat table of public static final int identifiers, one per named entry, with no methods
 * or mutable state; callers read a field by name and pass its number on. Most fields are
 * initialized inline with constant expressions, so javac copies their values into any class that
 * reads them. The other twelve are blank finals filled by the static block at the end, so they are
 * read from this class at run time, and that read triggers the class's initialization. Across both
 * groups the values rise in declaration order with no repeats.
 */
package app.resources;

public final class DimenIds
{

    /**
     * This inline initializer makes the field a compile-time constant, like every other field
     * written with an equals sign. A class compiled against it keeps its own copy of the number,
     * so a changed value here has no effect on such callers until they are recompiled. The field
     * may also serve as a switch case label or an annotation argument.
     */
    public static final int abc_action_bar_content_inset_material = 2131165188;
    public static final int abc_action_bar_content_inset_with_nav = 2131165189;
    public static final int abc_action_bar_default_height_material = 2131165190;
    public static final int abc_action_bar_default_padding_end_material = 2131165191;
    public static final int abc_action_bar_default_padding_start_material = 2131165192;
    public static final int abc_action_bar_elevation_material = 2131165193;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
    /**
     * Declared without an initializer, so Java's blank-final rules require the static block to
     * assign it exactly once, and the compiler rejects the class if that assignment is missing or
     * repeated. It is not a compile-time constant, so callers fetch it from this class at run time
     * and cannot use it as a case label.
     */
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
    public static final int abc_action_button_min_height_material = 2131165201;
    public static final int abc_action_button_min_width_material = 2131165202;
    public static final int abc_action_button_min_width_overflow_material = 2131165203;
    public static final int abc_alert_dialog_button_bar_height = 2131165204;
    public static final int abc_alert_dialog_button_dimen = 2131165205;
    public static final int abc_button_inset_horizontal_material = 2131165206;
    public static final int abc_button_inset_vertical_material = 2131165207;
    public static final int abc_button_padding_horizontal_material = 2131165208;
    public static final int abc_button_padding_vertical_material = 2131165209;
    /**
     * Another pair of blank finals: the static block sets them to 2131165210 and 2131165211. Those
     * values fill the gap between 2131165209 above and 2131165212 below, so the ascending order
     * holds even though the assignments sit elsewhere.
     */
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    public static final int abc_control_corner_material = 2131165212;
    public static final int abc_control_inset_material = 2131165213;
    public static final int abc_control_padding_material = 2131165214;
    public static final int abc_dialog_corner_radius_material = 2131165215;
    public static final int abc_dialog_fixed_height_major = 2131165216;
    public static final int abc_dialog_fixed_height_minor = 2131165217;
    public static final int abc_dialog_fixed_width_major = 2131165218;
    public static final int abc_dialog_fixed_width_minor = 2131165219;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
    public static final int abc_dialog_list_padding_top_no_title = 2131165221;
    public static final int abc_dialog_min_width_major = 2131165222;
    public static final int abc_dialog_min_width_minor = 2131165223;
    public static final int abc_dialog_padding_material = 2131165224;
    public static final int abc_dialog_padding_top_material = 2131165225;
    public static final int abc_dialog_title_divider_material = 2131165226;
    public static final int abc_disabled_alpha_material_dark = 2131165227;
    public static final int abc_disabled_alpha_material_light = 2131165228;
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right = 2131165231;
    public static final int abc_edit_text_inset_bottom_material = 2131165232;
    public static final int abc_edit_text_inset_horizontal_material = 2131165233;
    public static final int abc_edit_text_inset_top_material = 2131165234;
    public static final int abc_floating_window_z = 2131165235;
    public static final int abc_list_item_height_large_material = 2131165236;
    public static final int abc_list_item_height_material = 2131165237;
    public static final int abc_list_item_height_small_material = 2131165238;
    public static final int abc_list_item_padding_horizontal_material = 2131165239;
    public static final int abc_panel_menu_list_width = 2131165240;
    public static final int abc_progress_bar_height_material = 2131165241;
    /**
     * Assigned 2131165242 and 2131165243 by the static block, continuing the run from 2131165241
     * above to 2131165244 below.
     */
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    public static final int abc_seekbar_track_background_height_material = 2131165244;
    public static final int abc_seekbar_track_progress_height_material = 2131165245;
    public static final int abc_select_dialog_padding_start_material = 2131165246;
    public static final int abc_switch_padding = 2131165247;
    public static final int abc_text_size_body_1_material = 2131165248;
    public static final int abc_text_size_body_2_material = 2131165249;
    public static final int abc_text_size_button_material = 2131165250;
    public static final int abc_text_size_caption_material = 2131165251;
    public static final int abc_text_size_display_1_material = 2131165252;
    public static final int abc_text_size_display_2_material = 2131165253;
    public static final int abc_text_size_display_3_material = 2131165254;
    public static final int abc_text_size_display_4_material = 2131165255;
    public static final int abc_text_size_headline_material = 2131165256;
    public static final int abc_text_size_large_material = 2131165257;
    public static final int abc_text_size_medium_material = 2131165258;
    public static final int abc_text_size_menu_header_material = 2131165259;
    public static final int abc_text_size_menu_material = 2131165260;
    public static final int abc_text_size_small_material = 2131165261;
    public static final int abc_text_size_subhead_material = 2131165262;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165263;
    public static final int abc_text_size_title_material = 2131165264;
    public static final int abc_text_size_title_material_toolbar = 2131165265;
    /**
     * The numbering jumps here from 2131165265 to 2131165275, so values are unique and ascending
     * but not contiguous. Stepping from one field's value to another's by adding 1 would reach
     * numbers that no field in this class holds.
     */
    public static final int compat_button_inset_horizontal_material = 2131165275;
    public static final int compat_button_inset_vertical_material = 2131165276;
    public static final int compat_button_padding_horizontal_material = 2131165277;
    public static final int compat_button_padding_vertical_material = 2131165278;
    public static final int compat_control_corner_material = 2131165279;
    public static final int compat_notification_large_icon_max_height = 2131165280;
    public static final int compat_notification_large_icon_max_width = 2131165281;
    /**
     * Further gaps follow between groups, such as 2131165331 to 2131165363 and 2131165369 to
     * 2131165604.
     */
    public static final int disabled_alpha_material_dark = 2131165330;
    public static final int disabled_alpha_material_light = 2131165331;
    public static final int highlight_alpha_material_colored = 2131165363;
    public static final int highlight_alpha_material_dark = 2131165364;
    public static final int highlight_alpha_material_light = 2131165365;
    public static final int hint_alpha_material_dark = 2131165366;
    public static final int hint_alpha_material_light = 2131165367;
    public static final int hint_pressed_alpha_material_dark = 2131165368;
    public static final int hint_pressed_alpha_material_light = 2131165369;
    public static final int notification_action_icon_size = 2131165604;
    public static final int notification_action_text_size = 2131165605;
    public static final int notification_big_circle_margin = 2131165606;
    public static final int notification_content_margin_start = 2131165607;
    public static final int notification_large_icon_height = 2131165608;
    public static final int notification_large_icon_width = 2131165609;
    public static final int notification_main_column_padding_top = 2131165610;
    public static final int notification_media_narrow_margin = 2131165611;
    public static final int notification_right_icon_size = 2131165612;
    public static final int notification_right_side_padding_top = 2131165613;
    public static final int notification_small_icon_background_padding = 2131165614;
    public static final int notification_small_icon_size_as_large = 2131165615;
    public static final int notification_subtext_size = 2131165616;
    public static final int notification_top_pad = 2131165617;
    public static final int notification_top_pad_large_text = 2131165618;
    public static final int tooltip_corner_radius = 2131165647;
    public static final int tooltip_horizontal_padding = 2131165648;
    public static final int tooltip_margin = 2131165649;
    /**
     * The last four blank finals are spread among the inline constants. The inline 2131165652 two
     * lines below sits between 2131165651 and 2131165653, which the static block gives to its
     * neighbours.
     */
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding = 2131165652;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    /**
     * Runs once, when the class is initialized, which happens on the first read of any blank-final
     * field. Reads of only the inline constants from other classes do not load it, because javac
     * has copied those numbers into the reader. Until it completes, the twelve fields assigned
     * here hold the default 0.
     */
    static
    {
	abc_action_bar_stacked_max_height = 2131165197;
	abc_action_bar_stacked_tab_max_width = 2131165198;
	abc_cascading_menus_min_smallest_width = 2131165210;
	abc_config_prefDialogWidth = 2131165211;
	abc_dropdownitem_icon_width = 2131165229;
	abc_dropdownitem_text_padding_left = 2131165230;
	abc_search_view_preferred_height = 2131165242;
	abc_search_view_preferred_width = 2131165243;
	tooltip_precise_anchor_extra_offset = 2131165650;
	tooltip_precise_anchor_threshold = 2131165651;
	tooltip_y_offset_non_touch = 2131165653;
	tooltip_y_offset_touch = 2131165654;
    }
}
