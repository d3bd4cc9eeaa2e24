/*
 * Holds int resource identifiers, one per public static field, with no methods and no instance
 * state, so the only shared state is these fields, readable from any thread once the class has
 * loaded and needing no order of calls. Every value begins with 0x7f07, so under Android's
 * package, type and entry ID layout they share one package byte and one type byte and differ only
 * in the low 16-bit entry index. Callers read a field and pass its value to Android resource
 * lookups, which resolve the actual resource at run time.
 */
package uk.co.senab.photoview;

/**
 * Marked final so it cannot be subclassed; every member is static, so callers use the class name
 * and never need an instance.
 */
public final class R$color {
    /**
     * The fields are static but not final, so they are not compile-time constants: javac does not
     * inline them into callers, each read fetches the current value, and none can serve as a case
     * label in a switch. Assigning to any field changes it for every reader in the process.
     */
    public static int abc_search_url_text_holo = 0x7f0700c1;
    /**
     * Fields are listed alphabetically but their IDs are not in that order: this one has entry
     * index 0x0000, the lowest in the class, while the field just above has 0x00c1, which is 193.
     * No code may assume that name order tracks ID order.
     */
    public static int abc_search_url_text_normal = 0x7f070000;
    public static int abc_search_url_text_pressed = 0x7f070002;
    public static int abc_search_url_text_selected = 0x7f070001;
    /**
     * Values are still resource IDs, not ARGB colors. Passing 0x7f070047 directly where a color
     * int is expected would read as alpha 0x7f, red 0x07, green 0x00 and blue 0x47 instead of the
     * resource's color, so resolve it through Resources first.
     */
    public static int aliceblue = 0x7f070047;
    public static int antiquewhite = 0x7f07003d;
    public static int aqua = 0x7f070096;
    public static int aquamarine = 0x7f07007b;
    public static int azure = 0x7f070045;
    public static int beige = 0x7f070042;
    public static int bisque = 0x7f070028;
    public static int black = 0x7f0700a5;
    public static int blanchedalmond = 0x7f070026;
    public static int blue = 0x7f0700a1;
    public static int blueviolet = 0x7f070074;
    public static int brown = 0x7f070068;
    public static int btntx_login_forget_passwd = 0x7f0700c2;
    public static int btntx_login_regist = 0x7f0700c3;
    public static int burlywood = 0x7f07004f;
    public static int cadetblue = 0x7f070086;
    /**
     * A shared name prefix does not give a contiguous ID range: these fields mostly fall between
     * 0x0009 and 0x0014, but calendar_text_selector below is 0x00c4.
     */
    public static int calendar_active_month_bg = 0x7f070009;
    public static int calendar_bg = 0x7f07000a;
    public static int calendar_divider = 0x7f07000b;
    public static int calendar_highlighted_day_bg = 0x7f07000e;
    public static int calendar_highlighted_top_day_bg = 0x7f07000f;
    public static int calendar_inactive_month_bg = 0x7f07000c;
    public static int calendar_selected_day_bg = 0x7f07000d;
    public static int calendar_selected_range_bg = 0x7f070010;
    public static int calendar_text_active = 0x7f070012;
    public static int calendar_text_inactive = 0x7f070011;
    public static int calendar_text_selected = 0x7f070013;
    public static int calendar_text_selector = 0x7f0700c4;
    public static int calendar_text_unselectable = 0x7f070014;
    public static int chartreuse = 0x7f07007c;
    public static int chocolate = 0x7f070058;
    public static int com_sina_weibo_sdk_blue = 0x7f070003;
    public static int com_sina_weibo_sdk_loginview_text_color = 0x7f070004;
    public static int coral = 0x7f070032;
    public static int cornflowerblue = 0x7f070085;
    public static int cornsilk = 0x7f070022;
    public static int crimson = 0x7f070052;
    public static int crop__button_bar = 0x7f070005;
    public static int crop__button_text = 0x7f070006;
    public static int crop__selector_focused = 0x7f070008;
    public static int crop__selector_pressed = 0x7f070007;
    public static int cyan = 0x7f070097;
    public static int darkblue = 0x7f0700a3;
    public static int darkcyan = 0x7f07009d;
    public static int darkgoldenrod = 0x7f070060;
    public static int darkgray = 0x7f070067;
    public static int darkgreen = 0x7f0700a0;
    public static int darkkhaki = 0x7f07005d;
    public static int darkmagenta = 0x7f070072;
    public static int darkolivegreen = 0x7f070087;
    public static int darkorange = 0x7f070031;
    public static int darkorchid = 0x7f07006b;
    public static int darkred = 0x7f070073;
    public static int darksalmon = 0x7f07004c;
    public static int darkseagreen = 0x7f070070;
    public static int darkslateblue = 0x7f07008a;
    public static int darkslategray = 0x7f070090;
    public static int darkturquoise = 0x7f07009b;
    public static int darkviolet = 0x7f07006d;
    public static int deeppink = 0x7f070036;
    public static int deepskyblue = 0x7f07009c;
    public static int dimgray = 0x7f070083;
    public static int divGray = 0x7f0700ab;
    public static int divider_line = 0x7f0700b6;
    public static int dodgerblue = 0x7f070094;
    public static int drawer_bg = 0x7f0700b7;
    public static int drawer_bg_click = 0x7f0700b8;
    public static int firebrick = 0x7f070061;
    public static int floralwhite = 0x7f070020;
    public static int forestgreen = 0x7f070092;
    public static int fuchsia = 0x7f070037;
    public static int gainsboro = 0x7f070051;
    public static int ghostwhite = 0x7f07003f;
    public static int gold = 0x7f07002c;
    public static int goldenrod = 0x7f070054;
    public static int gray = 0x7f070077;
    public static int green = 0x7f07009f;
    public static int greenyellow = 0x7f070065;
    public static int half_transparent2_black = 0x7f0700bd;
    public static int half_transparent_black = 0x7f0700bc;
    public static int half_transparent_leleorange = 0x7f0700b4;
    public static int half_transparent_titlebar = 0x7f0700b3;
    public static int header_normal = 0x7f0700be;
    public static int header_pressed = 0x7f0700bf;
    public static int honeydew = 0x7f070046;
    public static int hotpink = 0x7f070033;
    public static int indianred = 0x7f07005a;
    public static int indigo = 0x7f070088;
    public static int invite_hint_text = 0x7f0700c0;
    public static int ivory = 0x7f07001c;
    public static int khaki = 0x7f070048;
    public static int lavender = 0x7f07004d;
    public static int lavenderblush = 0x7f070024;
    public static int lawngreen = 0x7f07007d;
    public static int leleorange = 0x7f0700ae;
    public static int lemonchiffon = 0x7f070021;
    public static int lightblue = 0x7f070066;
    public static int lightcoral = 0x7f070049;
    public static int lightcyan = 0x7f07004e;
    public static int lightgoldenrodyellow = 0x7f07003b;
    public static int lightgreen = 0x7f07006f;
    public static int lightgrey = 0x7f0700a6;
    public static int lightpink = 0x7f07002e;
    public static int lightsalmon = 0x7f070030;
    public static int lightseagreen = 0x7f070093;
    public static int lightskyblue = 0x7f070075;
    public static int lightslategray = 0x7f07007f;
    public static int lightsteelblue = 0x7f070063;
    public static int lightyellow = 0x7f07001d;
    public static int lime = 0x7f070099;
    public static int limegreen = 0x7f07008f;
    /**
     * Names in camelCase and names with underscores both appear; each field is referenced by its
     * exact spelling, so a rename must update every caller.
     */
    public static int lineColor = 0x7f0700a7;
    public static int linen = 0x7f07003c;
    public static int listitem_black = 0x7f070015;
    public static int listitem_gray = 0x7f070016;
    public static int login_next = 0x7f0700b1;
    public static int lvDividerColor = 0x7f070019;
    public static int lvHeaderDividerColor = 0x7f070018;
    public static int lvHeaderTextColor = 0x7f07001a;
    public static int magenta = 0x7f070038;
    public static int main_menu_bg = 0x7f0700af;
    public static int maroon = 0x7f07007a;
    public static int mediumaquamarine = 0x7f070084;
    public static int mediumblue = 0x7f0700a2;
    public static int mediumorchid = 0x7f07005f;
    public static int mediumpurple = 0x7f07006e;
    public static int mediumseagreen = 0x7f07008e;
    public static int mediumslateblue = 0x7f07007e;
    public static int mediumspringgreen = 0x7f07009a;
    public static int mediumturquoise = 0x7f070089;
    public static int mediumvioletred = 0x7f07005b;
    public static int menu_list_bg = 0x7f070017;
    public static int midnightblue = 0x7f070095;
    public static int mintcream = 0x7f070040;
    public static int mistyrose = 0x7f070027;
    public static int moccasin = 0x7f070029;
    public static int navajowhite = 0x7f07002a;
    public static int navy = 0x7f0700a4;
    public static int oldlace = 0x7f07003a;
    public static int olive = 0x7f070078;
    public static int olivedrab = 0x7f070081;
    public static int orange = 0x7f07002f;
    public static int orangered = 0x7f070035;
    public static int orchid = 0x7f070055;
    public static int palegoldenrod = 0x7f07004a;
    public static int palegreen = 0x7f07006c;
    public static int paleturquoise = 0x7f070064;
    public static int palevioletred = 0x7f070053;
    public static int papayawhip = 0x7f070025;
    public static int peachpuff = 0x7f07002b;
    public static int peru = 0x7f070059;
    public static int photoBg = 0x7f0700ac;
    public static int pink = 0x7f07002d;
    public static int plum = 0x7f070050;
    public static int powderblue = 0x7f070062;
    public static int purple = 0x7f070079;
    public static int red = 0x7f070039;
    public static int ring_green = 0x7f0700bb;
    public static int ring_purple = 0x7f0700b9;
    public static int ring_yellow = 0x7f0700ba;
    public static int rosybrown = 0x7f07005e;
    public static int royalblue = 0x7f07008c;
    public static int saddlebrown = 0x7f070071;
    public static int salmon = 0x7f07003e;
    public static int sandybrown = 0x7f070044;
    public static int seagreen = 0x7f070091;
    public static int seashell = 0x7f070023;
    public static int selctor_button_plank_record = 0x7f0700c5;
    public static int selctor_button_text = 0x7f0700c6;
    public static int setting_selector_word = 0x7f0700c7;
    public static int sienna = 0x7f070069;
    public static int silver = 0x7f07005c;
    public static int skyblue = 0x7f070076;
    public static int slateblue = 0x7f070082;
    public static int slategray = 0x7f070080;
    public static int snow = 0x7f07001f;
    public static int springgreen = 0x7f070098;
    public static int stadium_title = 0x7f0700b0;
    public static int steelblue = 0x7f07008b;
    /**
     * Entry index 0x00c8, which is 200, is the highest in the class, so every value here lies
     * between 0x7f070000 and 0x7f0700c8 inclusive.
     */
    public static int tab_selector_word = 0x7f0700c8;
    public static int tan = 0x7f070057;
    public static int teal = 0x7f07009e;
    public static int thistle = 0x7f070056;
    public static int titleBlack = 0x7f0700a9;
    public static int titleGray = 0x7f0700a8;
    public static int titleOrangre = 0x7f0700ad;
    public static int titleSecondBlack = 0x7f0700aa;
    public static int titlebar = 0x7f0700b2;
    public static int titletext = 0x7f0700b5;
    public static int tomato = 0x7f070034;
    public static int turquoise = 0x7f07008d;
    public static int violet = 0x7f07004b;
    public static int wheat = 0x7f070043;
    public static int white = 0x7f07001b;
    public static int whitesmoke = 0x7f070041;
    /**
     * To split an ID, mask and shift it: 0x7f07001e & 0xFFFF gives 0x1e, which is 30, and
     * 0x7f07001e >>> 16 gives 0x7f07, the prefix common to every field in the class.
     */
    public static int yellow = 0x7f07001e;
    public static int yellowgreen = 0x7f07006a;
}
