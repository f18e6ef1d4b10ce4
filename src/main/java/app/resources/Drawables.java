/*
 * Holds named int values as public static fields of an abstract class, with no methods, instances
 * or lookup logic, so callers read each value directly by name. Names run in ASCII order and the
 * values rise strictly with them, with gaps, so no two fields in this class share a value.
 */
package app.resources;

/**
 * Being abstract and holding only static members, the class cannot be instantiated directly, and
 * its fields are read statically, as in Drawables.home_switch.
 */
public abstract class Drawables {

    /**
     * The fields are not final, so they are not compile-time constants: the compiler does not
     * inline them into callers, they cannot serve as case labels in a switch, and an assignment
     * anywhere in the process changes the value every later reader sees.
     */
    public static int bg_limited_offer_left = 2131230905;

    public static int bg_limited_offer_right = 2131230906;

    public static int btn_limited_offer = 2131230912;

    public static int edit_select_icon = 2131230975;

    public static int home_bg_drama = 2131231073;

    public static int home_bg_my_coin = 2131231074;

    public static int home_btn_subscribe = 2131231075;

    public static int home_ic_item_vip = 2131231076;

    public static int home_ic_rules_bg = 2131231077;

    public static int home_ic_video_play = 2131231078;

    public static int home_icon_collected = 2131231079;

    public static int home_item_vip_label_bg = 2131231080;

    public static int home_method_bg = 2131231081;

    public static int home_methods_bg = 2131231082;

    public static int home_reward_award_bg = 2131231083;

    public static int home_reward_sign_bg = 2131231084;

    public static int home_switch = 2131231085;

    public static int home_video_draw = 2131231086;

    public static int home_vip_item_bg = 2131231087;

    public static int ic_reward_bg = 2131231109;

    public static int ic_video_back = 2131231113;

    public static int icon_more = 2131231115;

    public static int icon_more_cor = 2131231116;

    public static int icon_more_white = 2131231117;

    public static int pic_extra = 2131231214;

    public static int rounded_corner_bg = 2131231215;

    /**
     * Neighbouring values need not be consecutive: shape_r12_1a1c23 is 2131231219 and the next
     * field, shape_r12_ff182a29, is 2131231221, so one field's value cannot be derived by adding
     * an offset to another's.
     */
    public static int shape_r12_000000_a90 = 2131231217;

    public static int shape_r12_181a20 = 2131231218;

    public static int shape_r12_1a1c23 = 2131231219;

    public static int shape_r12_ff182a29 = 2131231221;

    public static int shape_r12_ff353741 = 2131231222;

    public static int shape_r12_ffffff = 2131231223;

    public static int shape_r12_ffffff_a6 = 2131231224;

    public static int shape_r16_282b35 = 2131231225;

    public static int shape_r20_282b35_top = 2131231226;

    public static int shape_r2_c3ff49 = 2131231227;

    public static int shape_r6_4b4737 = 2131231229;

    public static int shape_r6_ff4242 = 2131231230;

    public static int shape_r8_000000_a70 = 2131231234;

    public static int shape_r8_010101 = 2131231235;

    public static int shape_r8_282b35 = 2131231236;

    /**
     * Character-by-character ordering puts shape_r20_282b35_top (2131231226) before
     * shape_r2_c3ff49 (2131231227), because '0' sorts below '_', and the r99 group comes last
     * after the r8 group.
     */
    public static int shape_r99_000000_a80 = 2131231242;

    public static int shape_r99_1b7fff = 2131231243;

    public static int shape_r99_94959a = 2131231247;

    public static int shape_r99_ffffff = 2131231248;

    public static int shape_r99_ffffff_a10 = 2131231249;

    public static int shape_r99_ffffff_a20 = 2131231250;

    public static int spped_item_bg = 2131231252;

    public static int stoke_r12_c3ff49 = 2131231253;

    public static int update_tip_bg = 2131231363;

    public static int video_collect = 2131231365;

    public static int video_reward_jindou = 2131231366;
}
