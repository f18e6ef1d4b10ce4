/*
 * Names integer string identifiers as mutable public static fields, read by name through the
 * abstract class. The values do not follow declaration order. Within each name family noted below,
 * they rise with the lexicographic order of the field names, so a field's place in the file says
 * nothing about its value.
 */
package app.resource;

public abstract class StringIds
{

    /**
     * my_app_name (2131951924) and app_name (2131951647) are distinct fields with different
     * values, so code reading one never sees the other.
     */
    public static int my_app_name = 2131951924;
    public static int app_name = 2131951647;
    public static int google_ad = 2131951800;

    /**
     * In name order the srl_header_ values run from 2131951977 for failed to 2131951984 for
     * update, not in the order declared here.
     */
    public static int srl_header_update = 2131951984;
    public static int srl_header_pulling = 2131951980;
    public static int srl_header_loading = 2131951979;
    public static int srl_header_refreshing = 2131951981;
    public static int srl_header_release = 2131951982;
    public static int srl_header_finish = 2131951978;
    public static int srl_header_failed = 2131951977;
    public static int srl_header_secondary = 2131951983;
    /**
     * refresh_footer_tips is not one of the srl_footer_ fields: its value 2131951949 lies outside
     * their 2131951970 to 2131951976 run.
     */
    public static int refresh_footer_tips = 2131951949;

    /**
     * The seven srl_footer_ values run from 2131951970 to 2131951976 by name, each below every
     * srl_header_ value, since footer sorts before header.
     */
    public static int srl_footer_pulling = 2131951974;
    public static int srl_footer_loading = 2131951972;
    public static int srl_footer_release = 2131951976;
    public static int srl_footer_refreshing = 2131951975;
    public static int srl_footer_finish = 2131951971;
    public static int srl_footer_failed = 2131951970;
    public static int srl_footer_nothing = 2131951973;

    /**
     * str_ep_with_number (2131952023) comes before str_episode_with_number (2131952024) because an
     * underscore sorts before a letter.
     */
    public static int str_episode_with_number = 2131952024;
    public static int str_ep_with_number = 2131952023;
    public static int str_episodes = 2131952025;
    public static int str_more = 2131952076;

    /**
     * These are declared from minutes to years, but the values follow the names: str_days_ago is
     * 2131952007, str_hours_ago 2131952039, and str_years_ago 2131952191.
     */
    public static int str_minutes_ago = 2131952074;
    public static int str_hours_ago = 2131952039;
    public static int str_days_ago = 2131952007;
    public static int str_months_ago = 2131952075;
    public static int str_years_ago = 2131952191;
    public static int str_pop_ruler = 2131952093;

    public static int str_my_balance = 2131952077;
    public static int str_expires_in = 2131952029;
    /**
     * The four str_empty_ values are consecutive, 2131952016 to 2131952019, and str_enter_email,
     * str_enter_issue and str_enter_nickname continue that run at 2131952020 to 2131952022.
     */
    public static int str_empty_1 = 2131952016;
    public static int str_empty_2 = 2131952017;
    public static int str_empty_3 = 2131952018;
    public static int str_empty_4 = 2131952019;


    /**
     * Like every field here this one is not final, so it is not inlined into callers, and
     * reassigning it changes what all later readers get.
     */
    public static int str_pick_for_me = 2131952090;
    public static int str_watch_all = 2131952187;
    public static int str_playback_speed = 2131952092;
    public static int str_my_wallet = 2131952080;
    public static int str_purchase_now = 2131952100;
    public static int str_setting = 2131952117;
    public static int str_profile = 2131952096;
    public static int str_speeds = 2131952130;
    public static int str_explore = 2131952030;
    public static int str_subscribe_to_vip = 2131952153;

    public static int str_terms_of_service = 2131952159;
    public static int str_privacy_policy = 2131952095;
    public static int str_my_list = 2131952079;
    public static int str_beans = 2131951989;
    public static int str_expired = 2131952027;
    public static int new_releases = 2131951928;
    public static int str_lastest = 2131952044;
    public static int str_watch_history = 2131952188;

    public static int str_watch_ads = 2131952185;
    public static int str_hot_search = 2131952038;
    public static int str_my_beans = 2131952078;
    public static int str_vip_watch_ads = 2131952183;
    public static int str_watch_ads_unlock = 2131952186;
    public static int str_subscribe_ruler = 2131952152;

    public static int str_top_up_history = 2131952161;
    public static int str_pay_failed = 2131952087;

    /**
     * watch_now has no str_ prefix, so it sorts after every str_ name and holds the highest value
     * in the class, 2131952327.
     */
    public static int watch_now = 2131952327;
    public static int str_recharge_to_continue = 2131952101;
    public static int str_go = 2131952036;
    public static int str_cancel = 2131951994;
    public static int str_iaa_rewards_rule_content = 2131952040;
    public static int str_iaareward_watch_ad = 2131952041;
    public static int str_coin_pack = 2131951997;
    public static int str_claim = 2131951996;
    public static int str_daily_active_rewards = 2131952006;
    public static int str_member_rewards = 2131952053;
    public static int str_vip_purchase_util_date = 2131952181;
    public static int str_membership_purchase_util_date = 2131952065;
    /**
     * The numbered groups str_shop_, str_profile_ and str_tab_ each use consecutive values in
     * suffix order; for example, str_tab_1 to str_tab_4 are 2131952155 to 2131952158.
     */
    public static int str_shop_1 = 2131952124;
    public static int str_shop_2 = 2131952125;
    public static int str_shop_3 = 2131952126;
    public static int str_profile_1 = 2131952097;
    public static int str_profile_2 = 2131952098;
    public static int str_profile_3 = 2131952099;
    public static int str_tab_1 = 2131952155;
    public static int str_tab_2 = 2131952156;
    public static int str_tab_3 = 2131952157;
    public static int str_tab_4 = 2131952158;
    /**
     * Suffixes sort as text, so str_video_10 (2131952171) and str_video_11 (2131952172) fall
     * between str_video_1 (2131952170) and str_video_2 (2131952173).
     */
    public static int str_video_1 = 2131952170;
    public static int str_video_2 = 2131952173;
    public static int str_video_3 = 2131952174;
    public static int str_video_4 = 2131952175;
    public static int str_video_5 = 2131952176;
    public static int str_video_6 = 2131952177;
    public static int str_video_7 = 2131952178;
    public static int str_video_8 = 2131952179;
    public static int str_video_9 = 2131952180;
    public static int str_video_10 = 2131952171;
    public static int str_video_11 = 2131952172;
    public static int str_usage_tips = 2131952169;
    /**
     * str_setting is 2131952117, and str_setting_1 to str_setting_6 follow it directly at
     * 2131952118 to 2131952123.
     */
    public static int str_setting_1 = 2131952118;
    public static int str_setting_2 = 2131952119;
    public static int str_setting_3 = 2131952120;
    public static int str_setting_4 = 2131952121;
    public static int str_setting_5 = 2131952122;
    public static int str_setting_6 = 2131952123;
    public static int str_confirm = 2131952002;

    /**
     * The str_dialog_login_ values (2131952011 to 2131952013) sit far below the str_login_ values
     * (2131952046 to 2131952050), because "dialog" sorts before "login".
     */
    public static int str_dialog_login_1 = 2131952011;
    public static int str_dialog_login_2 = 2131952012;
    public static int str_dialog_login_3 = 2131952013;
    public static int str_login_1 = 2131952046;
    public static int str_login_2 = 2131952047;
    public static int str_login_3 = 2131952048;
    public static int str_login_4 = 2131952049;
    public static int str_login_5 = 2131952050;

    /**
     * str_feed_1 to str_feed_3, str_feedback and str_feedback_1 form one unbroken run, 2131952031
     * to 2131952035.
     */
    public static int str_feed_1 = 2131952031;
    public static int str_feed_2 = 2131952032;
    public static int str_feed_3 = 2131952033;
    public static int str_feedback = 2131952034;
    public static int str_submit = 2131952151;
    public static int str_enter_issue = 2131952021;
    public static int str_email = 2131952015;
    public static int str_write_email = 2131952190;
    public static int str_enter_email = 2131952020;
    public static int str_no_net_work = 2131952085;
    public static int str_refresh = 2131952102;
    public static int str_account = 2131951987;
    public static int str_id = 2131952042;
    public static int str_nickname = 2131952084;
    public static int str_special_offer = 2131952128;

    /**
     * The str_unlock_ names run 2131952162 to 2131952166, from str_unlock to str_unlock_recordss,
     * and str_unlok_tip follows at 2131952167.
     */
    public static int str_unlock = 2131952162;
    public static int str_subscribed = 2131952154;
    /**
     * str_str_subscribe_1 to str_str_subscribe_7 take 2131952131 to 2131952137, just before the
     * str_sub_ run that starts at 2131952138.
     */
    public static int str_str_subscribe_1 = 2131952131;
    public static int str_str_subscribe_2 = 2131952132;
    public static int str_str_subscribe_3 = 2131952133;
    public static int str_str_subscribe_4 = 2131952134;
    public static int str_str_subscribe_5 = 2131952135;
    public static int str_str_subscribe_6 = 2131952136;
    public static int str_str_subscribe_7 = 2131952137;
    public static int str_hd_movies = 2131952037;
    public static int str_member_ship = 2131952054;
    public static int str_coins = 2131952000;
    /**
     * str_coin_pack (2131951997) and its two claim tips (2131951998, 2131951999) come before
     * str_coins (2131952000), since "coin_" sorts before "coins".
     */
    public static int str_coin_pack_claim_tips_1 = 2131951998;
    public static int str_coin_pack_claim_tips_2 = 2131951999;
    public static int str_member_reward = 2131952052;
    public static int str_restore = 2131952103;
    public static int str_restore_success = 2131952104;
    public static int str_pay_success = 2131952088;
    public static int str_update = 2131952168;
    public static int str_check_now = 2131951995;

    /**
     * str_reward_2 to str_reward_6 take 2131952105 to 2131952109, and str_reward_watch_ad,
     * str_rewards, str_rewards_rule_content and str_rewards_rules follow at 2131952110 to
     * 2131952113.
     */
    public static int str_reward_2 = 2131952105;
    public static int str_reward_3 = 2131952106;
    public static int str_reward_4 = 2131952107;
    public static int str_reward_5 = 2131952108;
    public static int str_reward_6 = 2131952109;
    public static int str_reward_watch_ad = 2131952110;
    public static int str_withdraw = 2131952189;
    public static int str_limited = 2131952045;
    public static int str_exclusive_coin_pack = 2131952026;
    public static int str_unlock_recordss = 2131952166;


    public static int str_vip_support = 2131952182;
    public static int str_ad_free = 2131951988;
    /**
     * The str_membership_ fields follow name order from str_membership_expired (2131952061) to
     * str_membership_yearly (2131952073), so weekly (2131952071) is above monthly (2131952064).
     */
    public static int str_membership_weekly = 2131952071;
    public static int str_membership_monthly = 2131952064;
    public static int str_membership_yearly = 2131952073;

    public static int str_membership_week_tip = 2131952070;
    public static int str_membership_month_tip = 2131952063;
    public static int str_membership_year_tip = 2131952072;
    public static int str_membership_tip1 = 2131952066;
    public static int str_membership_tip2 = 2131952067;
    public static int str_membership_tip3 = 2131952068;
    public static int str_membership_tip4 = 2131952069;
    public static int str_membership_expired_tip = 2131952062;
    public static int str_membership_expired = 2131952061;
    public static int str_unlock_now = 2131952165;
    public static int str_unlok_tip = 2131952167;
    public static int str_continue = 2131952004;

    public static int str_delete = 2131952008;
    public static int str_play_now = 2131952091;
    public static int str_feedback_1 = 2131952035;
    public static int str_about_us = 2131951986;

    public static int str_details = 2131952010;
    public static int str_completed = 2131952001;
    public static int str_onging = 2131952086;

    public static int str_save = 2131952115;
    public static int str_speed = 2131952129;
    public static int str_rules = 2131952114;
    public static int str_unlock_episode = 2131952163;
    public static int str_rewards = 2131952111;
    public static int str_continue_watching = 2131952005;
    public static int str_payment_records = 2131952089;
    /**
     * These are declared week, month, year but numbered by name: month1 is 2131952055, month2
     * 2131952056, week1 2131952057, week2 2131952058, year1 2131952059, and year2 2131952060.
     */
    public static int str_member_unlock_tip_week1 = 2131952057;
    public static int str_member_unlock_tip_month1 = 2131952055;
    public static int str_member_unlock_tip_year1 = 2131952059;
    public static int str_member_unlock_tip_week2 = 2131952058;
    public static int str_member_unlock_tip_month2 = 2131952056;
    public static int str_member_unlock_tip_year2 = 2131952060;
    public static int str_just_now = 2131952043;
    public static int str_rewards_rules = 2131952113;
    public static int str_rewards_rule_content = 2131952112;
    public static int str_top_up = 2131952160;
    public static int str_congratulations = 2131952003;
    public static int str_unlock_history = 2131952164;
    public static int str_expired_on = 2131952028;

    public static int str_benefits = 2131951990;
    public static int str_bonus = 2131951991;
    public static int str_bonus_every_days = 2131951992;
    public static int str_bonus_history = 2131951993;
    public static int str_delete_account = 2131952009;
    public static int str_done = 2131952014;
    public static int str_enter_nickname = 2131952022;
    public static int str_logout = 2131952051;
    public static int str_mylist_1 = 2131952081;
    public static int str_mylist_2 = 2131952082;
    public static int str_new_version_available = 2131952083;
    public static int str_price = 2131952094;
    public static int str_select_all = 2131952116;
    public static int str_sign_in = 2131952127;
    /**
     * str_sub_10 to str_sub_13 (2131952139 to 2131952142) come between str_sub_1 and str_sub_2
     * because the suffixes sort as text.
     */
    public static int str_sub_1 = 2131952138;
    public static int str_sub_10 = 2131952139;
    public static int str_sub_11 = 2131952140;
    public static int str_sub_12 = 2131952141;
    public static int str_sub_13 = 2131952142;
    public static int str_sub_2 = 2131952143;
    public static int str_sub_3 = 2131952144;
    public static int str_sub_4 = 2131952145;
    public static int str_sub_5 = 2131952146;
    public static int str_sub_6 = 2131952147;
    public static int str_sub_7 = 2131952148;
    public static int str_sub_8 = 2131952149;
    public static int str_sub_9 = 2131952150;
    /**
     * str_watch (2131952184) comes just before str_watch_ads, str_watch_ads_unlock, str_watch_all
     * and str_watch_history at 2131952185 to 2131952188.
     */
    public static int str_watch = 2131952184;

}
