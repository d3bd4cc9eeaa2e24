/*
 * Maps style names to integer style identifiers, one public static int field per style, for lookup
 * by name in Java code. The class has no methods and no instance state, so every read goes
 * straight to a shared static field. The fields are not final, so the Java compiler does not
 * inline them as constants; each use reads the field at run time, and any assignment is seen by
 * every later reader in the process. The fields are in alphabetical order by name, not in numeric
 * order by value. Code that sorts by value must not assume the two orders match.
 */
package uk.co.senab.photoview;

/**
 * Holds only static int fields, so the class is read as a lookup table and needs no instance. A
 * value from it can be passed wherever an Android API takes a style resource id, such as
 * Context.setTheme or a theme argument. Two names are linked only when they hold the same number,
 * so a name alone does not tie a field to any other field.
 */
public final class R$style {
	/**
	 * The fields ending in _Lele hold nearby values, but they do not follow name order. For
	 * example, ActionBar_Solid_Lele is 0x7f0c00a2 and ActionBar_Transparent_Lele is 0x7f0c00a3,
	 * which differ by one. ActionBarTabStyle_Lele is 0x7f0c00a6, three further on, because
	 * PopupMenu_Lele and DropDownListView_Lele hold 0x7f0c00a4 and 0x7f0c00a5.
	 */
	public static int ActionBar_Solid_Lele = 0x7f0c00a2;
	public static int ActionBar_Transparent_Lele = 0x7f0c00a3;
	public static int ActionBarTabStyle_Lele = 0x7f0c00a6;
	public static int ActionButton_CloseMode_Lele = 0x7f0c00a9;
	public static int AnimBottom = 0x7f0c009c;
	public static int AnimationActivity = 0x7f0c009b;
	/**
	 * AppBaseTheme and AppTheme are separate fields with adjacent values, 0x7f0c008c and
	 * 0x7f0c008d. Passing one where the other is expected selects a different style, with no
	 * error.
	 */
	public static int AppBaseTheme = 0x7f0c008c;
	public static int AppTheme = 0x7f0c008d;
	public static int AppTheme_Light_TranslucentActionBar = 0x7f0c00b2;
	public static int AppTheme_TranslucentActionBar = 0x7f0c00b1;
	/**
	 * The calendar fields run 0x7f0c0096 to 0x7f0c0099 in the order CalendarTitle, CalendarCell,
	 * CalendarCell_DayHeader, CalendarCell_CalendarDate. Sorted by name, CalendarCell comes first
	 * instead, so value order and name order disagree here.
	 */
	public static int CalendarCell = 0x7f0c0097;
	public static int CalendarCell_CalendarDate = 0x7f0c0099;
	public static int CalendarCell_DayHeader = 0x7f0c0098;
	public static int CalendarTitle = 0x7f0c0096;
	/**
	 * The six Crop fields hold the consecutive values 0x7f0c0090 to 0x7f0c0095.
	 * Crop_ActionButtonText_Done (0x7f0c0094) comes before Crop_ActionButtonText_Cancel
	 * (0x7f0c0095) by value, although Cancel sorts first by name.
	 */
	public static int Crop = 0x7f0c0090;
	public static int Crop_ActionButton = 0x7f0c0092;
	public static int Crop_ActionButtonText = 0x7f0c0093;
	public static int Crop_ActionButtonText_Cancel = 0x7f0c0095;
	public static int Crop_ActionButtonText_Done = 0x7f0c0094;
	public static int Crop_DoneCancelBar = 0x7f0c0091;
	public static int CustomCheckboxTheme = 0x7f0c009f;
	public static int DropDownListView_Lele = 0x7f0c00a5;
	public static int DropDownNav_Lele = 0x7f0c00a7;
	/**
	 * MyDialogStyleBottom and MyDialogStyleBottom2 are distinct values, 0x7f0c009d and 0x7f0c009e.
	 * Code that picks one by building a name string must match the exact field name.
	 */
	public static int MyDialogStyleBottom = 0x7f0c009d;
	public static int MyDialogStyleBottom2 = 0x7f0c009e;
	public static int PLAAppTheme = 0x7f0c008b;
	public static int PopupMenu_Lele = 0x7f0c00a4;
	public static int ProgressBar_Lele = 0x7f0c00a8;
	/**
	 * Each Base and non-Base TextAppearance field holds its own number. For example,
	 * TextAppearance_AppCompat_Widget_ActionBar_Title is 0x7f0c0005, while its Base counterpart is
	 * 0x7f0c0055. A lookup keyed on one value will not find the other.
	 */
	public static int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0c0063;
	public static int TextAppearance_AppCompat_Base_SearchResult = 0x7f0c006d;
	public static int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0c006f;
	public static int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0c006e;
	public static int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0c0069;
	public static int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0c006a;
	public static int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0c0070;
	public static int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0c0072;
	public static int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0c0071;
	public static int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0c006b;
	public static int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0c006c;
	public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0c0035;
	public static int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0c0034;
	public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0c0030;
	public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0c0031;
	public static int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0c0033;
	public static int TextAppearance_AppCompat_SearchResult_Title = 0x7f0c0032;
	/**
	 * TextAppearance_AppCompat_Widget_ActionBar_Menu is listed above the Subtitle and Title fields
	 * by name, yet its value 0x7f0c001a is higher than theirs (0x7f0c0005 to 0x7f0c0008).
	 */
	public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0c001a;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0c0006;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0c0008;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0c0005;
	public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0c0007;
	public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0c001e;
	public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0c0020;
	public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0c001d;
	public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0c001f;
	public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0c0054;
	public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0c0056;
	public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0c0058;
	public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0c0055;
	public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0c0057;
	public static int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0c0051;
	public static int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0c0053;
	public static int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0c0050;
	public static int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0c0052;
	public static int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0c0061;
	public static int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0c0021;
	public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0c002e;
	public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0c002f;
	public static int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0c0062;
	public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0c0028;
	/**
	 * The Theme_ fields span 0x7f0c0077 to 0x7f0c008a. Theme_AppCompat (0x7f0c0077) and
	 * Theme_Base_AppCompat (0x7f0c0080) are separate entries, so applying one does not select the
	 * other.
	 */
	public static int Theme_AppCompat = 0x7f0c0077;
	public static int Theme_AppCompat_Base_CompactMenu = 0x7f0c0083;
	public static int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0c0084;
	public static int Theme_AppCompat_CompactMenu = 0x7f0c007c;
	public static int Theme_AppCompat_CompactMenu_Dialog = 0x7f0c007d;
	public static int Theme_AppCompat_DialogWhenLarge = 0x7f0c007a;
	public static int Theme_AppCompat_Light = 0x7f0c0078;
	public static int Theme_AppCompat_Light_DarkActionBar = 0x7f0c0079;
	public static int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0c007b;
	public static int Theme_Base = 0x7f0c007e;
	public static int Theme_Base_AppCompat = 0x7f0c0080;
	public static int Theme_Base_AppCompat_Dialog_FixedSize = 0x7f0c0087;
	public static int Theme_Base_AppCompat_Dialog_Light_FixedSize = 0x7f0c0088;
	public static int Theme_Base_AppCompat_DialogWhenLarge = 0x7f0c0085;
	public static int Theme_Base_AppCompat_DialogWhenLarge_Base = 0x7f0c0089;
	public static int Theme_Base_AppCompat_Light = 0x7f0c0081;
	public static int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0c0082;
	public static int Theme_Base_AppCompat_Light_DialogWhenLarge = 0x7f0c0086;
	public static int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 0x7f0c008a;
	public static int Theme_Base_Light = 0x7f0c007f;
	/**
	 * Theme_Lele and Theme_LeleActionBarTrans hold 0x7f0c00a0 and 0x7f0c00a1, while
	 * Theme_Lele_Widget sits apart at 0x7f0c00aa. Name order places Theme_Lele_Widget second;
	 * value order places it last of the three.
	 */
	public static int Theme_Lele = 0x7f0c00a0;
	public static int Theme_Lele_Widget = 0x7f0c00aa;
	public static int Theme_LeleActionBarTrans = 0x7f0c00a1;
	/**
	 * Widget, Widget_ActionBar and the Light and Transparent variants hold the highest values in
	 * the list apart from the two AppTheme translucent fields. They run from 0x7f0c00ab to
	 * 0x7f0c00b0.
	 */
	public static int Widget = 0x7f0c00ab;
	public static int Widget_ActionBar = 0x7f0c00ac;
	public static int Widget_ActionBar_Transparent = 0x7f0c00af;
	/**
	 * Widget_AppCompat_ActionBar holds 0x7f0c0000, the lowest value in the class. Code that treats
	 * zero-based low bits as "unset" would still see the full value, because the high part is
	 * non-zero.
	 */
	public static int Widget_AppCompat_ActionBar = 0x7f0c0000;
	public static int Widget_AppCompat_ActionBar_Solid = 0x7f0c0002;
	public static int Widget_AppCompat_ActionBar_TabBar = 0x7f0c0011;
	public static int Widget_AppCompat_ActionBar_TabText = 0x7f0c0017;
	public static int Widget_AppCompat_ActionBar_TabView = 0x7f0c0014;
	public static int Widget_AppCompat_ActionButton = 0x7f0c000b;
	public static int Widget_AppCompat_ActionButton_CloseMode = 0x7f0c000d;
	public static int Widget_AppCompat_ActionButton_Overflow = 0x7f0c000f;
	public static int Widget_AppCompat_ActionMode = 0x7f0c001b;
	public static int Widget_AppCompat_ActivityChooserView = 0x7f0c0038;
	public static int Widget_AppCompat_AutoCompleteTextView = 0x7f0c0036;
	public static int Widget_AppCompat_Base_ActionBar = 0x7f0c003a;
	public static int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0c003c;
	public static int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0c0045;
	public static int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0c004b;
	public static int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0c0048;
	public static int Widget_AppCompat_Base_ActionButton = 0x7f0c003f;
	public static int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0c0041;
	public static int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0c0043;
	public static int Widget_AppCompat_Base_ActionMode = 0x7f0c004e;
	public static int Widget_AppCompat_Base_ActivityChooserView = 0x7f0c0075;
	public static int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0c0073;
	public static int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0c005d;
	public static int Widget_AppCompat_Base_ListPopupWindow = 0x7f0c0065;
	public static int Widget_AppCompat_Base_ListView_DropDown = 0x7f0c005f;
	public static int Widget_AppCompat_Base_ListView_Menu = 0x7f0c0064;
	public static int Widget_AppCompat_Base_PopupMenu = 0x7f0c0067;
	public static int Widget_AppCompat_Base_ProgressBar = 0x7f0c005a;
	public static int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0c0059;
	public static int Widget_AppCompat_Base_Spinner = 0x7f0c005b;
	public static int Widget_AppCompat_DropDownItem_Spinner = 0x7f0c0024;
	/**
	 * The Light and Light_..._Inverse widget fields sit next to their plain counterparts by value.
	 * For example, Widget_AppCompat_ActionBar_Solid is 0x7f0c0002,
	 * Widget_AppCompat_Light_ActionBar_Solid is 0x7f0c0003, and
	 * Widget_AppCompat_Light_ActionBar_Solid_Inverse is 0x7f0c0004.
	 */
	public static int Widget_AppCompat_Light_ActionBar = 0x7f0c0001;
	public static int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0c0003;
	public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0c0004;
	public static int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0c0012;
	public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0c0013;
	public static int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0c0018;
	public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0c0019;
	public static int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0c0015;
	public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0c0016;
	public static int Widget_AppCompat_Light_ActionButton = 0x7f0c000c;
	public static int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0c000e;
	public static int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0c0010;
	public static int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0c001c;
	public static int Widget_AppCompat_Light_ActivityChooserView = 0x7f0c0039;
	public static int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0c0037;
	public static int Widget_AppCompat_Light_Base_ActionBar = 0x7f0c003b;
	public static int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0c003d;
	public static int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0c003e;
	public static int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0c0046;
	public static int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0c0047;
	public static int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0c004c;
	public static int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0c004d;
	public static int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0c0049;
	public static int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0c004a;
	public static int Widget_AppCompat_Light_Base_ActionButton = 0x7f0c0040;
	public static int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 0x7f0c0042;
	public static int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0c0044;
	public static int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0c004f;
	public static int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0c0076;
	public static int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0c0074;
	public static int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0c005e;
	public static int Widget_AppCompat_Light_Base_ListPopupWindow = 0x7f0c0066;
	public static int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0c0060;
	public static int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0c0068;
	public static int Widget_AppCompat_Light_Base_Spinner = 0x7f0c005c;
	public static int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0c0025;
	public static int Widget_AppCompat_Light_ListPopupWindow = 0x7f0c002a;
	public static int Widget_AppCompat_Light_ListView_DropDown = 0x7f0c0027;
	public static int Widget_AppCompat_Light_PopupMenu = 0x7f0c002c;
	/**
	 * Widget_AppCompat_Light_Spinner_DropDown_ActionBar (0x7f0c0023) is one above its non-Light
	 * counterpart Widget_AppCompat_Spinner_DropDown_ActionBar (0x7f0c0022). Their places in the
	 * name-sorted list are far apart.
	 */
	public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0c0023;
	public static int Widget_AppCompat_ListPopupWindow = 0x7f0c0029;
	public static int Widget_AppCompat_ListView_DropDown = 0x7f0c0026;
	public static int Widget_AppCompat_ListView_Menu = 0x7f0c002d;
	public static int Widget_AppCompat_PopupMenu = 0x7f0c002b;
	public static int Widget_AppCompat_ProgressBar = 0x7f0c000a;
	public static int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0c0009;
	public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0c0022;
	public static int Widget_Light = 0x7f0c00ad;
	public static int Widget_Light_ActionBar = 0x7f0c00ae;
	public static int Widget_Light_ActionBar_Transparent = 0x7f0c00b0;
	/**
	 * These two lower-case fields follow the same rule as the rest: the Java name must match
	 * exactly, including case, for a reference to compile. Their values are 0x7f0c008e and
	 * 0x7f0c008f, between PLAAppTheme and the Crop block.
	 */
	public static int com_sina_weibo_sdk_loginview_default_style = 0x7f0c008e;
	public static int com_sina_weibo_sdk_loginview_silver_style = 0x7f0c008f;
	/**
	 * theme_customer_progress_dialog holds 0x7f0c009a. That places it by value after
	 * CalendarCell_CalendarDate (0x7f0c0099) and before AnimationActivity (0x7f0c009b), although
	 * it sorts last by name.
	 */
	public static int theme_customer_progress_dialog = 0x7f0c009a;
}
