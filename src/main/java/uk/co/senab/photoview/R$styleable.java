/*
 * Groups integer identifiers into named attribute sets, each a static int array, and gives every
 * attribute in a set an index field holding its position in that set's array. Arrays and index
 * fields are used in pairs, as in the Android resource convention: an array is passed to the
 * styled-attribute lookup, and the matching index then reads one value from the result. The class
 * has no behaviour, only static data, so it is correct only if every index names the right slot in
 * its own array. Several arrays hold the same identifier at different positions, so an index from
 * one set must not be used against another set's array.
 */
package uk.co.senab.photoview;

/**
 * Holds only static fields and declares no methods, so nothing needs an instance and every access
 * goes through the class name.
 */
public final class R$styleable {
    /**
     * Eleven consecutive identifiers, so the AbsListView index fields below cover 0 through 10
     * with no gaps or repeats; for example AbsListView_cacheColorHint = 6 selects 2130772172, the
     * seventh entry.
     */
    public static final int[] AbsListView = new int[]{
            2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173,
            2130772174, 2130772175, 2130772176};
    /**
     * Index fields are listed alphabetically, not by slot, so a field's place in the source says
     * nothing about its position; read its value. They are plain static ints, not final, so each
     * use reads the field at run time rather than having the number inlined.
     */
    public static int AbsListView_cacheColorHint = 6;
    public static int AbsListView_choiceMode = 9;
    public static int AbsListView_drawSelectorOnTop = 1;
    public static int AbsListView_fastScrollAlwaysVisible = 10;
    public static int AbsListView_fastScrollEnabled = 7;
    public static int AbsListView_listSelector = 0;
    public static int AbsListView_scrollingCache = 3;
    public static int AbsListView_smoothScrollbar = 8;
    public static int AbsListView_stackFromBottom = 2;
    public static int AbsListView_textFilterEnabled = 4;
    public static int AbsListView_transcriptMode = 5;
    /**
     * Nineteen consecutive identifiers, indexed 0 through 18: ActionBar_title = 0 selects
     * 2130772005 and ActionBar_itemPadding = 18 selects the last, 2130772023.
     */
    public static final int[] ActionBar = {
            2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011,
            2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020,
            2130772021, 2130772022, 2130772023};
    public static int ActionBar_background = 10;
    public static int ActionBar_backgroundSplit = 12;
    public static int ActionBar_backgroundStacked = 11;
    public static int ActionBar_customNavigationLayout = 13;
    public static int ActionBar_displayOptions = 3;
    public static int ActionBar_divider = 9;
    public static int ActionBar_height = 1;
    public static int ActionBar_homeLayout = 14;
    public static int ActionBar_icon = 7;
    public static int ActionBar_indeterminateProgressStyle = 16;
    public static int ActionBar_itemPadding = 18;
    public static int ActionBar_logo = 8;
    public static int ActionBar_navigationMode = 2;
    public static int ActionBar_progressBarPadding = 17;
    public static int ActionBar_progressBarStyle = 15;
    public static int ActionBar_subtitle = 4;
    public static int ActionBar_subtitleTextStyle = 6;
    public static int ActionBar_title = 0;
    public static int ActionBar_titleTextStyle = 5;
    /**
     * A one-entry set, so its only valid index is 0, which ActionBarLayout_android_layout_gravity
     * holds.
     */
    public static final int[] ActionBarLayout = {16842931};
    public static int ActionBarLayout_android_layout_gravity = 0;
    /**
     * Seven consecutive identifiers from 2130771968 to 2130771974;
     * ActionBarWindow_windowFixedHeightMajor = 6 is the last slot and
     * ActionBarWindow_windowActionBar = 0 the first.
     */
    public static final int[] ActionBarWindow = {
            2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
    public static int ActionBarWindow_windowActionBar = 0;
    public static int ActionBarWindow_windowActionBarOverlay = 1;
    public static int ActionBarWindow_windowFixedHeightMajor = 6;
    public static int ActionBarWindow_windowFixedHeightMinor = 4;
    public static int ActionBarWindow_windowFixedWidthMajor = 3;
    public static int ActionBarWindow_windowFixedWidthMinor = 5;
    public static int ActionBarWindow_windowSplitActionBar = 2;
    public static final int[] ActionMenuItemView = {16843071};
    public static int ActionMenuItemView_android_minWidth = 0;
    /**
     * An empty set, so no index is valid against it, and no field below names a slot in it.
     */
    public static final int[] ActionMenuView = new int[0];
    /**
     * All five identifiers here also appear in ActionBar, at different positions. 2130772006 is
     * ActionBar slot 1 but ActionMode slot 0, and 2130772015 is ActionBar_background = 10 but
     * ActionMode_background = 3. Using ActionBar_background against this array would therefore run
     * past its five entries.
     */
    public static final int[] ActionMode = {2130772006, 2130772010, 2130772011, 2130772015, 2130772017};
    public static int ActionMode_background = 3;
    public static int ActionMode_backgroundSplit = 4;
    public static int ActionMode_height = 0;
    public static int ActionMode_subtitleTextStyle = 2;
    public static int ActionMode_titleTextStyle = 1;
    /**
     * Two entries: ActivityChooserView_initialActivityCount = 0 selects 2130772074 and the
     * overflow drawable index 1 selects 2130772075.
     */
    public static final int[] ActivityChooserView = {2130772074, 2130772075};
    public static int ActivityChooserView_expandActivityOverflowButtonDrawable = 1;
    public static int ActivityChooserView_initialActivityCount = 0;
    /**
     * The single android_-prefixed attribute comes first with the smallest value, 16842964 at slot
     * 0, followed by five consecutive identifiers at slots 1 to 5. For example,
     * CalendarPickerView_headerTextColor = 5 selects 2130772219.
     */
    public static final int[] CalendarPickerView = new int[]{
            16842964, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219};
    public static int CalendarPickerView_android_background = 0;
    public static int CalendarPickerView_dayBackground = 2;
    public static int CalendarPickerView_dayTextColor = 3;
    public static int CalendarPickerView_dividerColor = 1;
    public static int CalendarPickerView_headerTextColor = 5;
    public static int CalendarPickerView_titleTextColor = 4;
    /**
     * Two entries: CircleImageView_border_width = 0 selects 2130772228 and
     * CircleImageView_border_color = 1 selects 2130772229.
     */
    public static final int[] CircleImageView = {2130772228, 2130772229};
    public static int CircleImageView_border_color = 1;
    public static int CircleImageView_border_width = 0;
    /**
     * Seven consecutive identifiers: CircleLayout_innerRadius = 0 selects 2130772235 and
     * CircleLayout_dividerWidth = 6 selects 2130772241.
     */
    public static final int[] CircleLayout = {
            2130772235, 2130772236, 2130772237, 2130772238, 2130772239, 2130772240, 2130772241};
    public static int CircleLayout_angleOffset = 3;
    public static int CircleLayout_angleRange = 4;
    public static int CircleLayout_dividerWidth = 6;
    public static int CircleLayout_innerCircle = 2;
    public static int CircleLayout_innerRadius = 0;
    public static int CircleLayout_layoutMode = 5;
    public static int CircleLayout_sliceDivider = 1;
    /**
     * A one-entry set whose only index, CompatTextView_textAllCaps, is 0.
     */
    public static final int[] CompatTextView = {2130772077};
    public static int CompatTextView_textAllCaps = 0;
    /**
     * Two entries: CropImageView_highlightColor = 0 selects 2130772213 and
     * CropImageView_showThirds = 1 selects 2130772214.
     */
    public static final int[] CropImageView = {2130772213, 2130772214};
    public static int CropImageView_highlightColor = 0;
    public static int CropImageView_showThirds = 1;
    /**
     * The first identifier, 2130772014, also sits in ActionBar at slot 9 under ActionBar_divider;
     * here it is slot 0 under LinearLayoutICS_divider.
     */
    public static final int[] LinearLayoutICS = {2130772014, 2130772053, 2130772054};
    public static int LinearLayoutICS_divider = 0;
    public static int LinearLayoutICS_dividerPadding = 2;
    public static int LinearLayoutICS_showDividers = 1;
    /**
     * Five consecutive identifiers, starting one past AbsListView's last entry. Because this is a
     * separate array, its indices restart at 0: ListView_dividerHeight = 0 selects 2130772177.
     */
    public static final int[] ListView = {
            2130772177, 2130772178, 2130772179, 2130772180, 2130772181};
    public static int ListView_dividerHeight = 0;
    public static int ListView_footerDividersEnabled = 2;
    public static int ListView_headerDividersEnabled = 1;
    public static int ListView_overScrollFooter = 4;
    public static int ListView_overScrollHeader = 3;
    /**
     * Six entries, all android_-prefixed. Five of them recur in MenuItem shifted by one or two
     * places; for example 16842766 is MenuGroup_android_enabled = 0 here but
     * MenuItem_android_enabled = 1 there.
     */
    public static final int[] MenuGroup = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static int MenuGroup_android_checkableBehavior = 5;
    public static int MenuGroup_android_enabled = 0;
    public static int MenuGroup_android_id = 1;
    public static int MenuGroup_android_menuCategory = 3;
    public static int MenuGroup_android_orderInCategory = 4;
    public static int MenuGroup_android_visible = 2;
    /**
     * Seventeen entries. Slots 0 to 12 hold the thirteen smaller values, each named with an
     * android_ prefix, and slots 13 to 16 hold the four others. For example, MenuItem_showAsAction
     * = 13 selects 2130772045 and MenuItem_actionProviderClass = 16 selects 2130772048.
     */
    public static final int[] MenuItem = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
            16843234, 16843235, 16843236, 16843237, 16843375, 2130772045, 2130772046, 2130772047, 2130772048};
    public static int MenuItem_actionLayout = 14;
    public static int MenuItem_actionProviderClass = 16;
    public static int MenuItem_actionViewClass = 15;
    public static int MenuItem_android_alphabeticShortcut = 9;
    public static int MenuItem_android_checkable = 11;
    public static int MenuItem_android_checked = 3;
    public static int MenuItem_android_enabled = 1;
    public static int MenuItem_android_icon = 0;
    public static int MenuItem_android_id = 2;
    public static int MenuItem_android_menuCategory = 5;
    public static int MenuItem_android_numericShortcut = 10;
    public static int MenuItem_android_onClick = 12;
    public static int MenuItem_android_orderInCategory = 6;
    public static int MenuItem_android_title = 7;
    public static int MenuItem_android_titleCondensed = 8;
    public static int MenuItem_android_visible = 4;
    public static int MenuItem_showAsAction = 13;
    /**
     * Eight entries, all android_-prefixed, indexed 0 through 7;
     * MenuView_android_preserveIconSpacing = 7 selects the last, 16843832.
     */
    public static final int[] MenuView = new int[]{
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 16843832};
    public static int MenuView_android_headerBackground = 4;
    public static int MenuView_android_horizontalDivider = 2;
    public static int MenuView_android_itemBackground = 5;
    public static int MenuView_android_itemIconDisabledAlpha = 6;
    public static int MenuView_android_itemTextAppearance = 1;
    public static int MenuView_android_preserveIconSpacing = 7;
    public static int MenuView_android_verticalDivider = 3;
    public static int MenuView_android_windowAnimationStyle = 0;
    /**
     * Four consecutive identifiers: MultiColumnListView_plaColumnNumber = 0 selects 2130772080 and
     * MultiColumnListView_plaColumnPaddingRight = 3 selects 2130772083.
     */
    public static final int[] MultiColumnListView = {
            2130772080, 2130772081, 2130772082, 2130772083};
    public static int MultiColumnListView_plaColumnNumber = 0;
    public static int MultiColumnListView_plaColumnPaddingLeft = 2;
    public static int MultiColumnListView_plaColumnPaddingRight = 3;
    public static int MultiColumnListView_plaLandscapeColumnNumber = 1;
    /**
     * Nineteen consecutive identifiers, so each value is 2130772184 plus the index:
     * PullToRefresh_ptrMode = 4 selects 2130772188 and PullToRefresh_ptrDrawableBottom = 18
     * selects 2130772202.
     */
    public static final int[] PullToRefresh = {
            2130772184, 2130772185, 2130772186, 2130772187, 2130772188, 2130772189, 2130772190,
            2130772191, 2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199,
            2130772200, 2130772201, 2130772202};
    public static int PullToRefresh_ptrAdapterViewBackground = 16;
    public static int PullToRefresh_ptrAnimationStyle = 12;
    public static int PullToRefresh_ptrDrawable = 6;
    public static int PullToRefresh_ptrDrawableBottom = 18;
    public static int PullToRefresh_ptrDrawableEnd = 8;
    public static int PullToRefresh_ptrDrawableStart = 7;
    public static int PullToRefresh_ptrDrawableTop = 17;
    public static int PullToRefresh_ptrHeaderBackground = 1;
    public static int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static int PullToRefresh_ptrHeaderTextColor = 2;
    public static int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static int PullToRefresh_ptrMode = 4;
    public static int PullToRefresh_ptrOverScroll = 9;
    public static int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static int PullToRefresh_ptrShowIndicator = 5;
    public static int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Five consecutive identifiers, separate from PullToRefresh's array:
     * PullToRefreshView_ptrHeight = 0 selects 2130772084 and
     * PullToRefreshView_ptrLastUpdateTextSize = 4 selects 2130772088.
     */
    public static final int[] PullToRefreshView = {
            2130772084, 2130772085, 2130772086, 2130772087, 2130772088};
    public static int PullToRefreshView_ptrArrowMarginRight = 2;
    public static int PullToRefreshView_ptrHeight = 0;
    public static int PullToRefreshView_ptrLastUpdateTextSize = 4;
    public static int PullToRefreshView_ptrSpinnerMarginRight = 1;
    public static int PullToRefreshView_ptrTextSize = 3;
    /**
     * RoundedImageView_android_scaleType takes slot 0 with the smaller value 16843037, then five
     * consecutive identifiers fill slots 1 to 5; RoundedImageView_oval = 5 selects 2130772234.
     */
    public static final int[] RoundedImageView = {
            16843037, 2130772230, 2130772231, 2130772232, 2130772233, 2130772234};
    public static int RoundedImageView_android_scaleType = 0;
    public static int RoundedImageView_corner_radius = 1;
    public static int RoundedImageView_mutate_background = 4;
    public static int RoundedImageView_oval = 5;
    public static int RoundedImageView_rounded_border_color = 3;
    public static int RoundedImageView_rounded_border_width = 2;
    /**
     * Three android_-prefixed entries in slots 0 to 2, then SearchView_iconifiedByDefault = 3 and
     * SearchView_queryHint = 4 for the two larger values.
     */
    public static final int[] SearchView = {
            16843039, 16843296, 16843364, 2130772058, 2130772059};
    public static int SearchView_android_imeOptions = 2;
    public static int SearchView_android_inputType = 1;
    public static int SearchView_android_maxWidth = 0;
    public static int SearchView_iconifiedByDefault = 3;
    public static int SearchView_queryHint = 4;
    /**
     * Nine consecutive identifiers: SlidingUpPanelLayout_panelHeight = 0 selects 2130772203 and
     * SlidingUpPanelLayout_initialState = 8 selects the last, 2130772211.
     */
    public static final int[] SlidingUpPanelLayout = {
            2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209,
            2130772210, 2130772211};
    public static int SlidingUpPanelLayout_anchorPoint = 7;
    public static int SlidingUpPanelLayout_dragView = 5;
    public static int SlidingUpPanelLayout_fadeColor = 3;
    public static int SlidingUpPanelLayout_flingVelocity = 4;
    public static int SlidingUpPanelLayout_initialState = 8;
    public static int SlidingUpPanelLayout_overlay = 6;
    public static int SlidingUpPanelLayout_panelHeight = 0;
    public static int SlidingUpPanelLayout_paralaxOffset = 2;
    public static int SlidingUpPanelLayout_shadowHeight = 1;
    /**
     * Ten entries. The six android_-prefixed attributes take slots 0 to 5, and Spinner_prompt,
     * Spinner_spinnerMode, Spinner_popupPromptView and Spinner_disableChildrenWhenDisabled take 6
     * to 9, selecting 2130772049 to 2130772052.
     */
    public static final int[] Spinner = {
            16842927, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772049, 2130772050, 2130772051, 2130772052};
    public static int Spinner_android_dropDownHorizontalOffset = 4;
    public static int Spinner_android_dropDownSelector = 1;
    public static int Spinner_android_dropDownVerticalOffset = 5;
    public static int Spinner_android_dropDownWidth = 3;
    public static int Spinner_android_gravity = 0;
    public static int Spinner_android_popupBackground = 2;
    public static int Spinner_disableChildrenWhenDisabled = 9;
    public static int Spinner_popupPromptView = 8;
    public static int Spinner_prompt = 6;
    public static int Spinner_spinnerMode = 7;
    /**
     * Twenty-three entries. Slots 0 to 20 hold the android_-prefixed attributes and 21 to 22 the
     * two sticky-header flags. Names such as choiceMode echo AbsListView but point at different
     * identifiers: StickyListHeadersListView_android_choiceMode = 16 selects 16843051, while
     * AbsListView_choiceMode = 9 selects 2130772175.
     */
    public static final int[] StickyListHeadersListView = {
            16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842974, 16842976,
            16842987, 16843003, 16843004, 16843006, 16843008, 16843009, 16843049, 16843050, 16843051, 16843302,
            16843457, 16843573, 16843685, 2130772182, 2130772183};
    public static int StickyListHeadersListView_android_cacheColorHint = 13;
    public static int StickyListHeadersListView_android_choiceMode = 16;
    public static int StickyListHeadersListView_android_clipToPadding = 8;
    public static int StickyListHeadersListView_android_divider = 14;
    public static int StickyListHeadersListView_android_dividerHeight = 15;
    public static int StickyListHeadersListView_android_drawSelectorOnTop = 10;
    public static int StickyListHeadersListView_android_fadingEdgeLength = 7;
    public static int StickyListHeadersListView_android_fastScrollAlwaysVisible = 19;
    public static int StickyListHeadersListView_android_fastScrollEnabled = 17;
    public static int StickyListHeadersListView_android_listSelector = 9;
    public static int StickyListHeadersListView_android_overScrollMode = 18;
    public static int StickyListHeadersListView_android_padding = 1;
    public static int StickyListHeadersListView_android_paddingBottom = 5;
    public static int StickyListHeadersListView_android_paddingLeft = 2;
    public static int StickyListHeadersListView_android_paddingRight = 4;
    public static int StickyListHeadersListView_android_paddingTop = 3;
    public static int StickyListHeadersListView_android_requiresFadingEdge = 20;
    public static int StickyListHeadersListView_android_scrollbarStyle = 0;
    public static int StickyListHeadersListView_android_scrollbars = 6;
    public static int StickyListHeadersListView_android_scrollingCache = 11;
    public static int StickyListHeadersListView_android_transcriptMode = 12;
    /**
     * The last two slots, 21 and 22, select 2130772182 and 2130772183. These are the only entries
     * here without an android_ prefix.
     */
    public static int StickyListHeadersListView_hasStickyHeaders = 21;
    public static int StickyListHeadersListView_isDrawingListUnderStickyHeader = 22;
    /**
     * Six consecutive identifiers: Theme_actionDropDownStyle = 0 selects 2130772039 and
     * Theme_listChoiceBackgroundIndicator = 5 selects 2130772044.
     */
    public static final int[] Theme = {
            2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044};
    public static int Theme_actionDropDownStyle = 0;
    public static int Theme_dropdownListPreferredItemHeight = 1;
    public static int Theme_listChoiceBackgroundIndicator = 5;
    public static int Theme_panelMenuListTheme = 4;
    public static int Theme_panelMenuListWidth = 3;
    public static int Theme_popupMenuStyle = 2;
    /**
     * Seventy entries, indexed 0 through 69. Slot 0 holds the one smaller value, slots 1 and 2
     * hold 2130772024 and 2130772025, and the values then jump to 2130772089 at slot 3. From slot
     * 3 on, each value is 2130772086 plus the index, so View_alpha = 53 selects 2130772139.
     */
    public static final int[] View = {
            16842970, 2130772024, 2130772025, 2130772089, 2130772090, 2130772091, 2130772092,
            2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101,
            2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109,
            2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117,
            2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125,
            2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133,
            2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141,
            2130772142, 2130772143, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149,
            2130772150, 2130772151, 2130772152, 2130772153, 2130772154, 2130772155};
    public static int View_accessibilityFocusable = 69;
    public static int View_alpha = 53;
    /**
     * View_android_focusable = 0 and View_focusable = 14 are distinct slots holding different
     * identifiers, 16842970 and 2130772100, so swapping them reads a different attribute.
     */
    public static int View_android_focusable = 0;
    public static int View_clickable = 39;
    public static int View_contentDescription = 50;
    public static int View_drawingCacheQuality = 43;
    public static int View_duplicateParentState = 45;
    public static int View_fadeScrollbars = 21;
    public static int View_fadingEdge = 31;
    public static int View_fadingEdgeLength = 33;
    public static int View_filterTouchesWhenObscured = 42;
    public static int View_fitsSystemWindows = 17;
    public static int View_focusable = 14;
    public static int View_focusableInTouchMode = 15;
    public static int View_hapticFeedbackEnabled = 49;
    public static int View_id = 3;
    public static int View_importantForAccessibility = 68;
    public static int View_isScrollContainer = 20;
    public static int View_keepScreenOn = 44;
    public static int View_layerType = 64;
    public static int View_layoutDirection = 65;
    public static int View_longClickable = 40;
    public static int View_minHeight = 46;
    public static int View_minWidth = 47;
    public static int View_nextFocusDown = 37;
    public static int View_nextFocusForward = 38;
    public static int View_nextFocusLeft = 34;
    public static int View_nextFocusRight = 35;
    public static int View_nextFocusUp = 36;
    public static int View_onClick = 51;
    public static int View_overScrollMode = 52;
    public static int View_padding = 7;
    public static int View_paddingBottom = 11;
    public static int View_paddingEnd = 2;
    public static int View_paddingLeft = 8;
    public static int View_paddingRight = 10;
    public static int View_paddingStart = 1;
    public static int View_paddingTop = 9;
    /**
     * These two pla_ padding slots, 12 and 13, select 2130772098 and 2130772099. They are separate
     * from View_paddingStart = 1 and View_paddingEnd = 2, which select 2130772024 and 2130772025.
     */
    public static int View_pla_paddingEnd = 13;
    public static int View_pla_paddingStart = 12;
    public static int View_requiresFadingEdge = 32;
    public static int View_rotation = 58;
    public static int View_rotationX = 59;
    public static int View_rotationY = 60;
    public static int View_saveEnabled = 41;
    public static int View_scaleX = 61;
    public static int View_scaleY = 62;
    public static int View_scrollX = 5;
    public static int View_scrollY = 6;
    public static int View_scrollbarAlwaysDrawHorizontalTrack = 29;
    public static int View_scrollbarAlwaysDrawVerticalTrack = 30;
    public static int View_scrollbarDefaultDelayBeforeFade = 23;
    public static int View_scrollbarFadeDuration = 22;
    public static int View_scrollbarSize = 24;
    public static int View_scrollbarStyle = 19;
    public static int View_scrollbarThumbHorizontal = 25;
    public static int View_scrollbarThumbVertical = 26;
    public static int View_scrollbarTrackHorizontal = 27;
    public static int View_scrollbarTrackVertical = 28;
    public static int View_scrollbars = 18;
    public static int View_soundEffectsEnabled = 48;
    public static int View_tag = 4;
    public static int View_textAlignment = 67;
    public static int View_textDirection = 66;
    public static int View_transformPivotX = 56;
    public static int View_transformPivotY = 57;
    public static int View_translationX = 54;
    public static int View_translationY = 55;
    public static int View_verticalScrollbarPosition = 63;
    public static int View_visibility = 16;
    /**
     * Ten consecutive identifiers: ViewGroup_animateLayoutChanges = 0 selects 2130772156 and
     * ViewGroup_splitMotionEvents = 9 selects 2130772165.
     */
    public static final int[] ViewGroup = {
            2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163,
            2130772164, 2130772165};
    public static int ViewGroup_addStatesFromChildren = 7;
    public static int ViewGroup_alwaysDrawnWithCache = 6;
    public static int ViewGroup_animateLayoutChanges = 0;
    public static int ViewGroup_animationCache = 4;
    public static int ViewGroup_clipChildren = 1;
    public static int ViewGroup_clipToPadding = 2;
    public static int ViewGroup_descendantFocusability = 8;
    public static int ViewGroup_layoutAnimation = 3;
    public static int ViewGroup_persistentDrawingCache = 5;
    public static int ViewGroup_splitMotionEvents = 9;
    /**
     * Eight consecutive identifiers, one per cell state. The index fields carry a state_ prefix
     * after the set name, and the set's own name is lowercase, unlike the others.
     */
    public static final int[] calendar_cell = {
            2130772220, 2130772221, 2130772222, 2130772223, 2130772224, 2130772225, 2130772226, 2130772227};
    public static int calendar_cell_state_current_month = 1;
    public static int calendar_cell_state_highlighted = 6;
    public static int calendar_cell_state_highlighted_top = 7;
    public static int calendar_cell_state_range_first = 3;
    public static int calendar_cell_state_range_last = 5;
    public static int calendar_cell_state_range_middle = 4;
    public static int calendar_cell_state_selectable = 0;
    /**
     * calendar_cell_state_today = 2 selects 2130772222. The eight calendar_cell indices cover 0
     * through 7 exactly once.
     */
    public static int calendar_cell_state_today = 2;
}
