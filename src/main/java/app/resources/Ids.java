/*
 * Maps view names to int values through public static fields of an abstract class, in the same
 * form as the drawable and layout tables beside it but in a range between them. The smallest value
 * here, 2131361916, is above the largest drawable value, and the largest, 2131362857, is below the
 * smallest layout value, so a value from one table never equals a value from another. Fields are
 * grouped only by name prefix in ASCII order, and values increase down the list, so a field can be
 * located by either its name or its value.
 */
package app.resources;

/**
 * Only static fields are declared, so reading Ids.btn_back needs no instance; the values are
 * assigned by the class's static initialiser when the class is first used, and nothing else runs
 * here.
 */
public abstract class Ids {

    /**
     * Like every field in this class, anim_layout is a mutable static, so its value is read at run
     * time rather than copied into callers at compile time, and code that branches on these values
     * has to compare them with if/else rather than use them as switch case labels.
     */
    public static int anim_layout = 2131361916;

    public static int award_progress = 2131361947;

    public static int banner_membership = 2131361956;

    public static int banner_subscribe = 2131361959;

    public static int beans_line = 2131361963;

    public static int bg = 2131361967;

    /**
     * btn is an entry of its own, not a shared stem: it holds 2131361982, while btn_add holds
     * 2131361986, so a lookup must use the exact field name.
     */
    public static int btn = 2131361982;

    /**
     * btnPrivacy and btn_privacy differ only in case and underscore yet hold different values,
     * 2131361983 against 2131362013, so swapping one spelling for the other refers to a different
     * entry.
     */
    public static int btnPrivacy = 2131361983;

    public static int btnTerms = 2131361984;

    /**
     * ASCII ordering puts uppercase letters before the underscore and the underscore before
     * lowercase letters, which is why btnPrivacy, btnTerms and btn_Terms sit between btn and
     * btn_add with the consecutive values 2131361983, 2131361984 and 2131361985.
     */
    public static int btn_Terms = 2131361985;

    public static int btn_add = 2131361986;

    public static int btn_back = 2131361987;

    public static int btn_buy = 2131361988;

    /**
     * Numbered variants are separate entries: btn_buy is 2131361988, btn_buy2 is 2131361989 and
     * btn_buy3 is 2131361990, and the unsuffixed name is not an alias for any of them.
     */
    public static int btn_buy2 = 2131361989;

    public static int btn_buy3 = 2131361990;

    public static int btn_cancel = 2131361991;

    public static int btn_check_now = 2131361992;

    public static int btn_clean = 2131361993;

    public static int btn_close = 2131361994;

    public static int btn_close_reward = 2131361995;

    public static int btn_collect = 2131361996;

    public static int btn_confirm = 2131361997;

    public static int btn_continue = 2131361998;

    public static int btn_details = 2131361999;

    public static int btn_done = 2131362000;

    public static int btn_edit = 2131362001;

    /**
     * The value 2131362002 is skipped between btn_edit and btn_episodes, and gaps like this recur
     * through the list, so counting fields from the top does not give a field's value.
     */
    public static int btn_episodes = 2131362003;

    public static int btn_go = 2131362004;

    public static int btn_go_buy = 2131362005;

    public static int btn_login = 2131362006;

    public static int btn_logout = 2131362007;

    public static int btn_member_ship = 2131362008;

    public static int btn_more = 2131362009;

    public static int btn_new_version = 2131362010;

    public static int btn_pick = 2131362011;

    public static int btn_play = 2131362012;

    public static int btn_privacy = 2131362013;

    public static int btn_refresh = 2131362014;

    public static int btn_restore = 2131362015;

    public static int btn_ruler = 2131362016;

    public static int btn_rules = 2131362017;

    public static int btn_save = 2131362018;

    public static int btn_search = 2131362019;

    public static int btn_select = 2131362020;

    public static int btn_speed = 2131362022;

    public static int btn_sub = 2131362023;

    public static int btn_submit = 2131362024;

    public static int btn_sure = 2131362025;

    public static int btn_topup = 2131362026;

    public static int btn_unlock = 2131362027;

    public static int btn_video = 2131362028;

    public static int btn_video_play = 2131362029;

    public static int btn_withdraw = 2131362031;

    public static int card_bg = 2131362038;

    public static int checkbox = 2131362051;

    public static int color_bg = 2131362063;

    public static int divider = 2131362115;

    public static int et_email = 2131362141;

    public static int et_id = 2131362142;

    public static int et_nickname = 2131362143;

    public static int et_reason = 2131362144;

    public static int et_search = 2131362145;

    public static int get_reward = 2131362220;

    public static int home_barrier = 2131362236;

    public static int home_group = 2131362237;

    public static int home_group2 = 2131362238;

    public static int home_imageview = 2131362239;

    /**
     * Numbered names sort as text, not as numbers: home_imageview is 2131362239, home_imageview10
     * through home_imageview12 take 2131362240 to 2131362242, and home_imageview2 only follows at
     * 2131362243, so a digit suffix does not give a field's position.
     */
    public static int home_imageview10 = 2131362240;

    public static int home_imageview11 = 2131362241;

    public static int home_imageview12 = 2131362242;

    public static int home_imageview2 = 2131362243;

    public static int home_imageview3 = 2131362244;

    public static int home_imageview4 = 2131362245;

    public static int home_imageview5 = 2131362246;

    public static int home_imageview6 = 2131362247;

    public static int home_imageview7 = 2131362248;

    public static int home_imageview8 = 2131362249;

    public static int home_imageview9 = 2131362250;

    public static int home_linearlayout = 2131362251;

    public static int home_linearlayout2 = 2131362252;

    public static int home_linearlayout3 = 2131362253;

    public static int home_linearlayout4 = 2131362254;

    public static int home_linearlayout5 = 2131362255;

    public static int home_linearlayout6 = 2131362256;

    public static int home_linearlayout7 = 2131362257;

    public static int home_relativelayout = 2131362258;

    public static int home_textview = 2131362259;

    public static int home_textview2 = 2131362260;

    public static int home_textview3 = 2131362261;

    public static int home_textview4 = 2131362262;

    public static int home_textview5 = 2131362263;

    public static int home_textview6 = 2131362264;

    public static int home_textview7 = 2131362265;

    public static int home_view = 2131362266;

    public static int home_view2 = 2131362267;

    public static int ic_beans = 2131362271;

    public static int ic_vip = 2131362272;

    public static int iv_1 = 2131362303;

    public static int iv_2 = 2131362304;

    public static int iv_avatar = 2131362305;

    public static int iv_banner = 2131362307;

    public static int iv_bg = 2131362308;

    public static int iv_bg2 = 2131362309;

    public static int iv_bg3 = 2131362310;

    public static int iv_blur = 2131362311;

    public static int iv_clear = 2131362312;

    public static int iv_close = 2131362313;

    public static int iv_cover = 2131362314;

    public static int iv_delete = 2131362315;

    /**
     * iv_delete is 2131362315 and iv_et_num is 2131362317, one more example of a skipped value
     * between neighbouring names.
     */
    public static int iv_et_num = 2131362317;

    public static int iv_et_num2 = 2131362318;

    public static int iv_finish = 2131362319;

    public static int iv_finished = 2131362320;

    public static int iv_gift = 2131362321;

    public static int iv_icon = 2131362322;

    public static int iv_lock = 2131362323;

    public static int iv_more = 2131362324;

    public static int iv_pic = 2131362325;

    public static int iv_playing = 2131362326;

    public static int iv_point = 2131362327;

    public static int iv_ruler = 2131362330;

    public static int iv_selected = 2131362331;

    public static int iv_shadow = 2131362332;

    public static int iv_third = 2131362333;

    public static int iv_title = 2131362334;

    public static int iv_top = 2131362335;

    public static int iv_video_cover = 2131362337;

    public static int iv_video_cover2 = 2131362338;

    public static int iv_vip = 2131362339;

    public static int iv_vip2 = 2131362340;

    public static int iv_voice = 2131362341;

    public static int iv_xuhao = 2131362342;

    public static int iv_zhen = 2131362343;

    public static int jindou_svga = 2131362344;

    public static int layout = 2131362349;

    public static int ll_1 = 2131362360;

    public static int ll_2 = 2131362361;

    public static int ll_award = 2131362362;

    public static int ll_beans = 2131362363;

    public static int ll_bg = 2131362364;

    public static int ll_clear = 2131362365;

    public static int ll_delete = 2131362367;

    public static int ll_edit = 2131362368;

    public static int ll_expires = 2131362369;

    public static int ll_expires2 = 2131362370;

    public static int ll_expires3 = 2131362371;

    public static int ll_facebook = 2131362372;

    public static int ll_first_recharge = 2131362373;

    public static int ll_gift_view = 2131362374;

    public static int ll_google = 2131362375;

    public static int ll_language = 2131362376;

    public static int ll_limited = 2131362377;

    public static int ll_membership = 2131362378;

    public static int ll_menu = 2131362379;

    public static int ll_month = 2131362380;

    public static int ll_parent = 2131362381;

    public static int ll_question = 2131362382;

    public static int ll_scroll = 2131362383;

    public static int ll_speeding = 2131362384;

    public static int ll_subscribe = 2131362385;

    public static int ll_tab = 2131362386;

    public static int ll_time = 2131362387;

    public static int ll_unlock = 2131362388;

    public static int ll_unlock_info = 2131362389;

    public static int ll_video = 2131362390;

    public static int ll_wallet = 2131362391;

    public static int ll_watch1 = 2131362392;

    public static int ll_week = 2131362393;

    public static int ll_year = 2131362394;

    /**
     * Values jump by 34 here, from ll_year at 2131362394 to max_ad_view at 2131362428, while the
     * ordering by name still holds across the jump.
     */
    public static int max_ad_view = 2131362428;

    public static int nest_scroll = 2131362488;

    public static int radio_1 = 2131362549;

    public static int radio_2 = 2131362550;

    public static int ratation_bg = 2131362556;

    public static int reward_ad = 2131362563;

    public static int reward_anim = 2131362564;

    public static int rewarded_view = 2131362567;

    /**
     * rv_2ge, rv_3ge and rv_6ge (2131362574 to 2131362576) come before rv_content (2131362577)
     * because digits sort below lowercase letters.
     */
    public static int rv_2ge = 2131362574;

    public static int rv_3ge = 2131362575;

    public static int rv_6ge = 2131362576;

    public static int rv_content = 2131362577;

    public static int rv_drama = 2131362578;

    public static int rv_ep_title = 2131362579;

    public static int rv_history = 2131362580;

    public static int rv_hot = 2131362581;

    public static int rv_item_issues = 2131362582;

    public static int rv_my_list = 2131362583;

    public static int rv_pay = 2131362584;

    public static int rv_photo = 2131362585;

    public static int rv_point = 2131362586;

    public static int rv_rewards = 2131362587;

    public static int rv_search = 2131362588;

    public static int rv_sign = 2131362589;

    public static int rv_speed = 2131362590;

    public static int rv_triplex_grid = 2131362591;

    public static int rv_unlock = 2131362592;

    public static int rv_video = 2131362593;

    public static int rv_vip = 2131362594;

    public static int sliding_tab_layout = 2131362631;

    public static int smart_refresh = 2131362633;

    public static int subtitle_view = 2131362671;

    public static int top_bar = 2131362713;

    public static int tv_about = 2131362726;

    public static int tv_about_us = 2131362727;

    public static int tv_beans_num = 2131362728;

    public static int tv_beans_tip = 2131362729;

    public static int tv_before_bonus = 2131362730;

    public static int tv_before_coins = 2131362731;

    public static int tv_before_money = 2131362732;

    public static int tv_bonus = 2131362733;

    public static int tv_bonus2 = 2131362734;

    public static int tv_bonus_history = 2131362735;

    public static int tv_bonus_num = 2131362736;

    public static int tv_bonus_title = 2131362737;

    public static int tv_bounds = 2131362738;

    public static int tv_buy_info = 2131362739;

    public static int tv_cache = 2131362740;

    public static int tv_check = 2131362741;

    public static int tv_coins = 2131362742;

    public static int tv_coins2 = 2131362743;

    public static int tv_collect_num = 2131362744;

    public static int tv_content = 2131362745;

    public static int tv_date = 2131362746;

    public static int tv_day = 2131362747;

    public static int tv_days = 2131362748;

    public static int tv_delete = 2131362749;

    public static int tv_desc = 2131362750;

    public static int tv_ep = 2131362752;

    public static int tv_ep2 = 2131362753;

    public static int tv_ep_split = 2131362754;

    public static int tv_ep_title = 2131362755;

    public static int tv_expired = 2131362756;

    public static int tv_expires = 2131362757;

    public static int tv_expires2 = 2131362758;

    public static int tv_expires3 = 2131362759;

    public static int tv_feedback = 2131362760;

    public static int tv_fen = 2131362761;

    public static int tv_hour = 2131362762;

    public static int tv_icon = 2131362763;

    public static int tv_ji = 2131362764;

    public static int tv_juji = 2131362765;

    public static int tv_label = 2131362766;

    public static int tv_membership_time = 2131362768;

    public static int tv_miao = 2131362769;

    public static int tv_money = 2131362770;

    /**
     * tv_money is 2131362770 and tv_money1 is 2131362771, so the unsuffixed name is not the same
     * entry as the first numbered one; tv_bonus and tv_bonus2 follow the same pattern.
     */
    public static int tv_money1 = 2131362771;

    public static int tv_money2 = 2131362772;

    public static int tv_money3 = 2131362773;

    public static int tv_my_bonus = 2131362774;

    public static int tv_my_icon = 2131362775;

    public static int tv_my_money = 2131362776;

    public static int tv_my_money_title = 2131362777;

    public static int tv_nickname = 2131362778;

    public static int tv_now_bonus = 2131362779;

    public static int tv_now_coins = 2131362780;

    public static int tv_now_money = 2131362781;

    public static int tv_num = 2131362782;

    /**
     * tv_p_1 and tv_p_2 (2131362783 and 2131362784) precede tv_parent (2131362785) because '_'
     * sorts below 'a'.
     */
    public static int tv_p_1 = 2131362783;

    public static int tv_p_2 = 2131362784;

    public static int tv_parent = 2131362785;

    public static int tv_parent2 = 2131362786;

    public static int tv_pay_num = 2131362787;

    public static int tv_percent = 2131362788;

    public static int tv_pice_1 = 2131362789;

    public static int tv_price = 2131362790;

    public static int tv_price_2 = 2131362791;

    public static int tv_price_title = 2131362792;

    public static int tv_privacy = 2131362793;

    public static int tv_question = 2131362794;

    public static int tv_recharge = 2131362795;

    public static int tv_reward_jindou_num = 2131362797;

    public static int tv_setting = 2131362798;

    public static int tv_speed = 2131362799;

    public static int tv_sub_bonus = 2131362800;

    public static int tv_text = 2131362801;

    public static int tv_time = 2131362802;

    public static int tv_tips = 2131362803;

    public static int tv_title = 2131362804;

    public static int tv_title2 = 2131362805;

    /**
     * tv_title2 is 2131362805 and tv_topup_history is 2131362807, so a field added between them by
     * name order could only take 2131362806 if the values are to keep rising.
     */
    public static int tv_topup_history = 2131362807;

    public static int tv_type = 2131362808;

    public static int tv_uid = 2131362809;

    public static int tv_unlock = 2131362810;

    public static int tv_unlock_history = 2131362811;

    public static int tv_user_bonus = 2131362812;

    public static int tv_version = 2131362813;

    public static int tv_video = 2131362814;

    public static int tv_video_desc = 2131362815;

    public static int tv_video_ep = 2131362816;

    public static int tv_video_name = 2131362817;

    public static int tv_video_state = 2131362818;

    public static int tv_video_title = 2131362819;

    public static int tv_vip_name = 2131362820;

    public static int tv_vip_price = 2131362821;

    public static int tv_vip_success = 2131362822;

    public static int tv_vip_time = 2131362823;

    public static int tv_vip_type = 2131362824;

    public static int tv_week = 2131362825;

    /**
     * A larger gap opens here: tv_week is 2131362825 and video_view is 2131362839.
     */
    public static int video_view = 2131362839;

    public static int view_banner = 2131362840;

    public static int view_line = 2131362841;

    public static int view_pager = 2131362843;

    public static int view_shadow = 2131362844;

    public static int view_title_bg = 2131362845;

    public static int vip_card = 2131362851;

    public static int vip_success = 2131362852;

    public static int watch_ad = 2131362855;

    public static int watch_view = 2131362856;

    /**
     * web_view holds the largest value in the class, 2131362857, still below 2131558486, the
     * smallest value in the layout table.
     */
    public static int web_view = 2131362857;
}
