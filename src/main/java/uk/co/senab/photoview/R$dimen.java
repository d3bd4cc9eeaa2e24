/*
 * Holds int identifiers, one per public static field, each beginning with 0x7f08, so the values
 * differ only in the low 16-bit entry index, which spans 0x0000 to 0x003b here. An ID is not a
 * measurement: to get a size it must be resolved through an Android Resources lookup such as
 * getDimensionPixelSize, which converts the stored dimension for the current display.
 */
package uk.co.senab.photoview;

/**
 * Only the class is final; its fields stay assignable and are not compile-time constants, so a
 * reassignment here is seen by every reader.
 */
public final class R$dimen {
    public static int abc_action_bar_default_height = 0x7f080002;
    public static int abc_action_bar_icon_vertical_padding = 0x7f080003;
    public static int abc_action_bar_progress_bar_size = 0x7f08000a;
    public static int abc_action_bar_stacked_max_height = 0x7f080009;
    public static int abc_action_bar_stacked_tab_max_width = 0x7f080001;
    public static int abc_action_bar_subtitle_bottom_margin = 0x7f080007;
    public static int abc_action_bar_subtitle_text_size = 0x7f080005;
    public static int abc_action_bar_subtitle_top_margin = 0x7f080006;
    public static int abc_action_bar_title_text_size = 0x7f080004;
    public static int abc_action_button_min_width = 0x7f080008;
    /**
     * The lowest entry index, 0x0000, belongs to this field rather than to the first field
     * alphabetically, which has 0x0002.
     */
    public static int abc_config_prefDialogWidth = 0x7f080000;
    public static int abc_dropdownitem_icon_width = 0x7f080010;
    public static int abc_dropdownitem_text_padding_left = 0x7f08000e;
    public static int abc_dropdownitem_text_padding_right = 0x7f08000f;
    public static int abc_panel_menu_list_width = 0x7f08000b;
    public static int abc_search_view_preferred_width = 0x7f08000d;
    public static int abc_search_view_text_min_width = 0x7f08000c;
    public static int activity_horizontal_margin = 0x7f08001a;
    public static int activity_vertical_margin = 0x7f08001b;
    public static int calendar_day_headers_paddingbottom = 0x7f080024;
    public static int calendar_month_title_bottommargin = 0x7f080026;
    public static int calendar_month_topmargin = 0x7f080025;
    public static int calendar_text_medium = 0x7f080027;
    public static int calendar_text_small = 0x7f080028;
    public static int com_sina_weibo_sdk_loginview_compound_drawable_padding = 0x7f080022;
    public static int com_sina_weibo_sdk_loginview_padding = 0x7f08001d;
    public static int com_sina_weibo_sdk_loginview_padding_bottom = 0x7f080021;
    public static int com_sina_weibo_sdk_loginview_padding_left = 0x7f08001e;
    public static int com_sina_weibo_sdk_loginview_padding_right = 0x7f08001f;
    public static int com_sina_weibo_sdk_loginview_padding_top = 0x7f080020;
    public static int com_sina_weibo_sdk_loginview_text_size = 0x7f08001c;
    public static int crop__bar_height = 0x7f080023;
    public static int dialog_fixed_height_major = 0x7f080013;
    public static int dialog_fixed_height_minor = 0x7f080014;
    public static int dialog_fixed_width_major = 0x7f080011;
    public static int dialog_fixed_width_minor = 0x7f080012;
    public static int header_footer_left_right_padding = 0x7f080018;
    public static int header_footer_top_bottom_padding = 0x7f080019;
    public static int indicator_corner_radius = 0x7f080016;
    public static int indicator_internal_padding = 0x7f080017;
    public static int indicator_right_padding = 0x7f080015;
    /**
     * Entry index 0x003b, which is 59, is the highest in the class.
     */
    public static int kuangren_pic_width = 0x7f08003b;
    public static int list_padding = 0x7f08002a;
    public static int lvDividerHeight = 0x7f080031;
    public static int lvDividerMargin = 0x7f080032;
    public static int lvDividerWidth = 0x7f080034;
    public static int lvHdrItemHeight = 0x7f080035;
    public static int lvHeadingPaddingLeft = 0x7f080038;
    public static int lvHeadingTextSize = 0x7f080039;
    public static int lvItemHeight = 0x7f080036;
    public static int lvSectionDividerMargin = 0x7f080033;
    public static int lvSectionDividerMarginTop = 0x7f080037;
    public static int shadow_width = 0x7f08002b;
    public static int slidingmenu_offset = 0x7f080029;
    public static int stadium_detail_pic_Size = 0x7f08003a;
    /**
     * Digits in these names belong only to the name. For example, text_size_12_5 has ID
     * 0x7f08002f, whose entry index 0x2f is 47, and neither number is the text size, which comes
     * only from the resource lookup.
     */
    public static int text_size_10 = 0x7f08002d;
    public static int text_size_12_5 = 0x7f08002f;
    public static int text_size_15 = 0x7f08002c;
    public static int text_size_18_5 = 0x7f080030;
    public static int text_size_22 = 0x7f08002e;
}
