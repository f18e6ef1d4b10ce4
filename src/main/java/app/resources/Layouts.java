/*
 * Lists layout names with int values as public static fields of an abstract class, in the same
 * name-ordered, rising-value form as the drawable and view tables, and in a range above both.
 * Unlike those tables, the values here run without a gap from the first field to the last, each
 * exactly one more than the field before it.
 */
package app.resources;

/**
 * Only static fields are declared and the class is abstract, so values are read as Layouts.name;
 * they are assigned by the static initialiser when the class is first used and, lacking final, can
 * be reassigned afterwards by any code that can reach them.
 */
public abstract class Layouts {

    public static int home_activity_acout_us_layout = 2131558486;

    public static int home_activity_bonus_history = 2131558487;

    public static int home_activity_feedback_layout = 2131558488;

    public static int home_activity_iaa_video_layout = 2131558489;

    public static int home_activity_language_layout = 2131558490;

    public static int home_activity_login_layout = 2131558491;

    public static int home_activity_me_layout = 2131558492;

    public static int home_activity_membership_layout = 2131558493;

    public static int home_activity_more_layout = 2131558494;

    /**
     * home_activity_my_list_edit is 2131558495 and home_activity_my_wallet_layout is 2131558496,
     * because 'l' sorts before 'w' after the shared my_ prefix.
     */
    public static int home_activity_my_list_edit = 2131558495;

    public static int home_activity_my_wallet_layout = 2131558496;

    public static int home_activity_profile_layout = 2131558497;

    public static int home_activity_recharge_history = 2131558498;

    public static int home_activity_scheme_layout = 2131558499;

    public static int home_activity_search_layout = 2131558500;

    public static int home_activity_setting_layout = 2131558501;

    public static int home_activity_shop_layout = 2131558502;

    public static int home_activity_subscribe_layout = 2131558503;

    public static int home_activity_unlock_history = 2131558504;

    public static int home_activity_video_detail_layout = 2131558505;

    public static int home_activity_video_layout = 2131558506;

    public static int home_activity_webview_layout = 2131558507;

    /**
     * The home_activity_ group ends with home_activity_webview_layout at 2131558507, and the
     * home_banner_ group continues at 2131558508, so prefix groups follow one another with no
     * value left between them.
     */
    public static int home_banner_membership = 2131558508;

    public static int home_banner_subscribe = 2131558509;

    public static int home_dialog_app_update = 2131558510;

    public static int home_dialog_delete_account = 2131558511;

    public static int home_dialog_first_recharge = 2131558512;

    public static int home_dialog_fragment_drama_series_layout = 2131558513;

    public static int home_dialog_limited_offer = 2131558514;

    public static int home_dialog_login_fragment = 2131558515;

    public static int home_dialog_member_rewards = 2131558516;

    public static int home_dialog_member_success = 2131558517;

    public static int home_dialog_membership_tip = 2131558518;

    public static int home_dialog_methods_layout = 2131558519;

    public static int home_dialog_pay = 2131558520;

    public static int home_dialog_purchase_success = 2131558521;

    public static int home_dialog_recommend = 2131558522;

    public static int home_dialog_reward_bounds = 2131558523;

    public static int home_dialog_reward_layout = 2131558524;

    public static int home_dialog_shop_fragment = 2131558525;

    public static int home_dialog_subscribe_ruler = 2131558526;

    public static int home_dialog_video_speed = 2131558527;

    public static int home_fragment_home = 2131558528;

    public static int home_fragment_iaa_reward_layout = 2131558529;

    public static int home_fragment_iaa_video_layout = 2131558530;

    public static int home_fragment_me_layout = 2131558531;

    public static int home_fragment_my_list_layout = 2131558532;

    public static int home_fragment_reward_layout = 2131558533;

    public static int home_fragment_video_layout = 2131558534;

    public static int home_iaa_me_vip = 2131558535;

    public static int home_my_list_fragment = 2131558536;

    public static int home_pop_feedback_issues = 2131558537;

    public static int home_pop_reward_ruler = 2131558538;

    public static int home_rv_item_banner = 2131558539;

    public static int home_rv_item_bonus = 2131558540;

    public static int home_rv_item_drama = 2131558541;

    public static int home_rv_item_home_head_banner = 2131558542;

    public static int home_rv_item_iaa_reward_sign = 2131558543;

    public static int home_rv_item_issues = 2131558544;

    public static int home_rv_item_language = 2131558545;

    public static int home_rv_item_pay = 2131558546;

    public static int home_rv_item_pic = 2131558547;

    public static int home_rv_item_point = 2131558548;

    public static int home_rv_item_recharge_history = 2131558549;

    public static int home_rv_item_recommend = 2131558550;

    public static int home_rv_item_reward = 2131558551;

    public static int home_rv_item_reward_sign = 2131558552;

    public static int home_rv_item_reward_title = 2131558553;

    public static int home_rv_item_speed = 2131558554;

    public static int home_rv_item_title = 2131558555;

    public static int home_rv_item_triplex_grid = 2131558556;

    public static int home_rv_item_unlock = 2131558557;

    public static int home_rv_item_video = 2131558558;

    /**
     * Suffixes compare character by character: home_rv_item_video (2131558558) precedes
     * home_rv_item_video_1 (2131558559) because it is a prefix of it, and home_rv_item_video_1_4
     * (2131558560) precedes home_rv_item_video_2 (2131558561) because '1' sorts before '2',
     * whatever follows.
     */
    public static int home_rv_item_video_1 = 2131558559;

    public static int home_rv_item_video_1_4 = 2131558560;

    public static int home_rv_item_video_2 = 2131558561;

    public static int home_rv_item_video_2ge = 2131558562;

    public static int home_rv_item_video_2ge_1 = 2131558563;

    public static int home_rv_item_video_3 = 2131558564;

    public static int home_rv_item_video_3_1 = 2131558565;

    /**
     * '1' sorts before 'g', so home_rv_item_video_3_1 takes 2131558565 ahead of
     * home_rv_item_video_3_ge at 2131558566.
     */
    public static int home_rv_item_video_3_ge = 2131558566;

    public static int home_rv_item_video_4 = 2131558567;

    public static int home_rv_item_video_6ge = 2131558568;

    /**
     * home_rv_item_video_bg (2131558569) comes after home_rv_item_video_6ge (2131558568) because
     * digits sort below lowercase letters.
     */
    public static int home_rv_item_video_bg = 2131558569;

    public static int home_rv_item_video_ep_title = 2131558570;

    public static int home_rv_item_video_vip = 2131558571;

    public static int home_video_vip_dialog_layout = 2131558572;

    public static int home_view_ad_footer = 2131558573;

    public static int home_view_head_layout = 2131558574;

    /**
     * This is the largest value in this table and in all three tables, 2131558575, which is 89
     * above home_activity_acout_us_layout at 2131558486.
     */
    public static int home_view_watch_video = 2131558575;
}
