/*
 * Pairs each int array of attribute identifiers with index fields that pick one entry from that
 * array; for example, ClassicsHeader[ClassicsHeader_srlTextRefreshing] reads position 15. Index
 * fields with no initializer default to 0 and select the first entry. Every index shown stays
 * below its array's length.
 */
package app.resource;

/**
 * 类名.样式的index
 */
public abstract class StyleableIds
{
    //AutoMirrorImageView

    public static int[] AutoMirrorImageView = {2130968631};  //样式的attr数组
    /**
     * With no initializer this is 0, so, used with the FoldTextView array, it selects that array's
     * first entry, even though it is declared under the AutoMirrorImageView heading.
     */
    public static int FoldTextView_expandIcon;
    /**
     * This defaults to 0, the only valid index into the one-entry AutoMirrorImageView array.
     */
    public static int AutoMirrorImageView_amv_autoMirror;


    //ClassicsHeader

    public static int[] ClassicsHeader = {2130969728, 2130969729, 2130969733, 2130969734, 2130969735, 2130969736,
            2130969737, 2130969738, 2130969747, 2130969758, 2130969771, 2130969774, 2130969775, 2130969776, 2130969778,
            2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785};

    /**
     * Index 15 selects 2130969779. The 22 index fields below use each position from 0 to 21
     * exactly once, and the array entries ascend. If an entry is inserted, every index after it
     * must shift by one.
     */
    public static int ClassicsHeader_srlTextRefreshing = 15;

    public static int ClassicsHeader_srlTextRelease = 16;

    public static int ClassicsHeader_srlTextLoading = 13;

    public static int ClassicsHeader_srlTextSecondary = 17;

    public static int ClassicsHeader_srlTextSizeTitle = 19;

    public static int ClassicsHeader_srlTextSizeTime = 18;

    public static int ClassicsHeader_srlTextTimeMarginTop = 20;

    public static int ClassicsHeader_srlDrawableArrow = 2;

    public static int ClassicsHeader_srlDrawableArrowSize = 3;

    public static int ClassicsHeader_srlDrawableProgress = 5;

    public static int ClassicsHeader_srlDrawableProgressSize = 6;

    public static int ClassicsHeader_srlDrawableSize = 7;

    public static int ClassicsHeader_srlDrawableMarginRight = 4;

    public static int ClassicsHeader_srlClassicsSpinnerStyle = 1;

    /**
     * With no initializer this is 0 and selects the first ClassicsHeader entry, 2130969728.
     */
    public static int ClassicsHeader_srlAccentColor;

    public static int ClassicsHeader_srlPrimaryColor = 10;

    public static int ClassicsHeader_srlTextFinish = 12;

    public static int ClassicsHeader_srlTextFailed = 11;

    public static int ClassicsHeader_srlTextUpdate = 21;

    public static int ClassicsHeader_srlTextPulling = 14;
    public static int ClassicsHeader_srlEnableLastTime = 8;

    public static int ClassicsHeader_srlFinishDuration = 9;


    //CommonTopBar

    public static int[] CommonTopBar = {2130968622, 2130969682, 2130970092};
    /**
     * CommonTopBar has three entries: topBarTitle is 2, show_back_icon is 1, and add_top_padding
     * takes the default 0.
     */
    public static int CommonTopBar_topBarTitle = 2;
    public static int CommonTopBar_show_back_icon = 1;
    public static int CommonTopBar_add_top_padding;


    //FoldTextView
    public static int[] FoldTextView = {2130969077, 2130969078, 2130969148, 2130969149, 2130969231, 2130969676,
            2130969680, 2130970065, 2130970066, 2130970067};
    /**
     * The ten-entry FoldTextView array is covered at positions 0 to 9 by these nine indices plus
     * FoldTextView_expandIcon at 0.
     */
    public static int FoldTextView_foldText = 3;

    public static int FoldTextView_foldIcon = 2;

    public static int FoldTextView_tipGravity = 9;

    public static int FoldTextView_expandText = 1;

    public static int FoldTextView_tipColor = 8;

    public static int FoldTextView_showMaxLine = 5;

    public static int FoldTextView_tipClickable = 7;

    public static int FoldTextView_showTipAfterExpand = 6;

    public static int FoldTextView_isSetParentClick = 4;


    //MarqueeTextView
    public static int[] MarqueeTextView = {2130969638, 2130969639, 2130969640};
    /**
     * There are three entries: scroll_mode is 2, scroll_interval is 1, and scroll_first_delay
     * defaults to 0.
     */
    public static int MarqueeTextView_scroll_mode = 2;
    public static int MarqueeTextView_scroll_interval = 1;
    public static int MarqueeTextView_scroll_first_delay;


    //PickerView
    public static int[] PickerView = {2130968649, 2130968989, 2130969181, 2130969226, 2130969235, 2130969572,
            2130969651, 2130970011, 2130970029};
    /**
     * PickerView's nine positions, 0 to 8, are each used once; autoFitSize takes position 0 by
     * default.
     */
    public static int PickerView_selectTextColor = 6;
    public static int PickerView_textColor = 7;
    public static int PickerView_itemHeight = 4;
    public static int PickerView_textSize = 8;
    public static int PickerView_autoFitSize;
    public static int PickerView_hideBackground = 2;
    public static int PickerView_preferredMaxOffsetItemCount = 5;
    public static int PickerView_curved = 1;
    public static int PickerView_isCyclic = 3;


    //RealtimeBlurView
    public static int[] RealtimeBlurView = {2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601};
    /**
     * This defaults to 0; the six RealtimeBlurView indices cover positions 0 to 5.
     */
    public static int RealtimeBlurView_realtimeAutoBlur;
    public static int RealtimeBlurView_realtimeBlurRadius = 2;
    public static int RealtimeBlurView_realtimeOverlayColor = 5;
    public static int RealtimeBlurView_realtimeBlurCornerType = 1;
    public static int RealtimeBlurView_realtimeBlurRoundCornerRadius = 3;
    public static int RealtimeBlurView_realtimeDownsampleFactor = 4;


    //RoundViews
    public static int[] RoundViews = {2130969616, 2130969617, 2130969624, 2130969625};
    /**
     * This defaults to 0; the four RoundViews indices run 0 to 3 in declaration order.
     */
    public static int RoundViews_riv_border_color;
    public static int RoundViews_riv_border_width = 1;
    public static int RoundViews_riv_oval = 2;
    public static int RoundViews_riv_radius = 3;


    //ScrollTextView
    public static int[] ScrollTextView = {2130969707, 2130969708, 2130969709, 2130969710};
    /**
     * This defaults to 0; the ScrollTextView indices run 0 to 3 to match its four entries.
     */
    public static int ScrollTextView_sl_text;
    public static int ScrollTextView_sl_textColor = 1;
    public static int ScrollTextView_sl_textSize = 2;
    public static int ScrollTextView_sl_textStyle = 3;


}
