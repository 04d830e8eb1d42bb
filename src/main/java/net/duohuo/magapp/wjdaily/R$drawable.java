/*
 * Int identifiers for the app's drawable resources, one constant per drawable name, listed in
 * character-code order of the names with values rising alongside. The ids are meant for
 * drawable-loading calls such as ImageView.setImageResource or Context.getDrawable; the int itself
 * holds no image data. Every field is a compile-time constant, so each reading class keeps its own
 * copy, and a changed value reaches a class only when that class is compiled again. The private
 * constructor and the final modifier leave the type usable only through its static fields.
 */
package net.duohuo.magapp.wjdaily;

public final class R$drawable {
    /**
     * basic_skin_icon_dot_gray holds the smallest value in this class, 2131230810; later names
     * take larger values in sort order.
     */
    public static final int basic_skin_icon_dot_gray = 2131230810;
    public static final int bg_img_update_bottom = 2131230811;
    public static final int bg_img_update_top = 2131230812;
    public static final int bg_img_zxgg = 2131230813;
    public static final int bg_mine_zcrz_bg = 2131230814;
    public static final int bg_paike_top = 2131230815;
    public static final int bg_paycode_img_main = 2131230816;
    public static final int bg_paycode_img_scan = 2131230817;
    public static final int bg_personal_top = 2131230818;
    /**
     * bg_radio (2131230819) and bg_raduis_white (2131230821) are two apart, and no constant in
     * this class holds 2131230820, so names that sit next to each other do not always differ by
     * one.
     */
    public static final int bg_radio = 2131230819;
    public static final int bg_raduis_white = 2131230821;
    public static final int bg_share_shadow = 2131230822;
    public static final int bg_top_fm = 2131230823;
    public static final int bg_top_shadow = 2131230824;
    public static final int bg_wdjf = 2131230825;
    public static final int bg_wjh_details_bg = 2131230826;
    public static final int bg_zwy_banner = 2131230827;
    /**
     * circle_add_image_btn jumps to 2131230905 from bg_zwy_banner's 2131230827; since values are
     * not dense, code must not walk a numeric range to visit these drawables.
     */
    public static final int circle_add_image_btn = 2131230905;
    public static final int demo_social_sns_bg = 2131230934;
    /**
     * From here through icon_zwy_zxyy the icon_ names run almost without gaps, 2131231309 to
     * 2131231453. The only break is 2131231311, between icon_arrow_right and icon_auth_smrz.
     */
    public static final int icon_arrow_down_gray = 2131231309;
    public static final int icon_arrow_right = 2131231310;
    public static final int icon_auth_smrz = 2131231312;
    /**
     * icon_back, icon_back_black and icon_back_white are three separate resources with consecutive
     * ids 2131231313, 2131231314 and 2131231315; choosing a colour variant means passing a
     * different constant.
     */
    public static final int icon_back = 2131231313;
    public static final int icon_back_black = 2131231314;
    public static final int icon_back_white = 2131231315;
    public static final int icon_circle_add = 2131231316;
    public static final int icon_circle_comment = 2131231317;
    public static final int icon_circle_location = 2131231318;
    public static final int icon_circle_more = 2131231319;
    public static final int icon_circle_praise = 2131231320;
    public static final int icon_circle_praise_white = 2131231321;
    public static final int icon_circle_publish = 2131231322;
    public static final int icon_circle_unpraise = 2131231323;
    public static final int icon_classify = 2131231324;
    /**
     * icon_close_2 sorts before icon_close_black because the digit 2 has a lower character code
     * than b, which is why it takes the smaller value, 2131231325.
     */
    public static final int icon_close_2 = 2131231325;
    public static final int icon_close_black = 2131231326;
    public static final int icon_details_collect = 2131231327;
    public static final int icon_details_edit = 2131231328;
    public static final int icon_details_more = 2131231329;
    public static final int icon_details_review = 2131231330;
    public static final int icon_details_share = 2131231331;
    public static final int icon_details_voice = 2131231332;
    public static final int icon_details_voice_red = 2131231333;
    public static final int icon_download = 2131231334;
    public static final int icon_empty_data = 2131231335;
    public static final int icon_finishweb_black = 2131231336;
    public static final int icon_finishweb_white = 2131231337;
    public static final int icon_fm_close_pop = 2131231338;
    public static final int icon_fm_list = 2131231339;
    public static final int icon_fm_play = 2131231340;
    public static final int icon_fm_stop = 2131231341;
    public static final int icon_fzlj = 2131231342;
    /**
     * The icon_home_ group runs in name order from 2131231343 to 2131231364; the numeric suffix of
     * icon_home_banner_1 does not link it to any other value.
     */
    public static final int icon_home_banner_1 = 2131231343;
    public static final int icon_home_dst = 2131231344;
    public static final int icon_home_dthlt = 2131231345;
    public static final int icon_home_fm = 2131231346;
    public static final int icon_home_information = 2131231347;
    public static final int icon_home_live_broadcast = 2131231348;
    public static final int icon_home_more = 2131231349;
    public static final int icon_home_news_zw = 2131231350;
    public static final int icon_home_sbdj = 2131231351;
    public static final int icon_home_scan_code = 2131231352;
    public static final int icon_home_school_district = 2131231353;
    public static final int icon_home_search = 2131231354;
    public static final int icon_home_shjf = 2131231355;
    public static final int icon_home_skm = 2131231356;
    public static final int icon_home_sukang_code = 2131231357;
    public static final int icon_home_trip_card = 2131231358;
    public static final int icon_home_voice = 2131231359;
    public static final int icon_home_weather = 2131231360;
    public static final int icon_home_wjb = 2131231361;
    public static final int icon_home_work_license = 2131231362;
    public static final int icon_home_yjnc = 2131231363;
    public static final int icon_home_zhxy = 2131231364;
    public static final int icon_invitecode_btn = 2131231365;
    public static final int icon_jct = 2131231366;
    /**
     * icon_life_head_5, _6 and _7 carry consecutive values 2131231367 to 2131231369; the numbers
     * in the names are part of the names and do not relate to the values.
     */
    public static final int icon_life_head_5 = 2131231367;
    public static final int icon_life_head_6 = 2131231368;
    public static final int icon_life_head_7 = 2131231369;
    public static final int icon_life_img_zbdh = 2131231370;
    public static final int icon_life_jfly = 2131231371;
    public static final int icon_life_pkdr = 2131231372;
    public static final int icon_like = 2131231373;
    public static final int icon_media_fm = 2131231374;
    public static final int icon_media_newspaper = 2131231375;
    public static final int icon_media_tv = 2131231376;
    public static final int icon_mine_canteen = 2131231377;
    public static final int icon_mine_clapper = 2131231378;
    public static final int icon_mine_declare = 2131231379;
    public static final int icon_mine_feedback = 2131231380;
    public static final int icon_mine_invitation_code = 2131231381;
    public static final int icon_mine_order = 2131231382;
    public static final int icon_mine_prize = 2131231383;
    public static final int icon_mine_seal = 2131231384;
    public static final int icon_mine_set = 2131231385;
    public static final int icon_mine_subscribe = 2131231386;
    public static final int icon_paike_details_comment = 2131231387;
    public static final int icon_paike_details_more = 2131231388;
    public static final int icon_paike_details_praise = 2131231389;
    public static final int icon_paike_details_praise_high = 2131231390;
    public static final int icon_permission_setting = 2131231391;
    public static final int icon_place = 2131231392;
    public static final int icon_play = 2131231393;
    /**
     * icon_poster1 and icon_poster2 sit at 2131231394 and 2131231395 only because their names sort
     * next to each other; code should name each constant rather than add 1.
     */
    public static final int icon_poster1 = 2131231394;
    public static final int icon_poster2 = 2131231395;
    public static final int icon_poster_arrow_left = 2131231396;
    public static final int icon_poster_arrow_right = 2131231397;
    public static final int icon_qq = 2131231398;
    public static final int icon_qqzone = 2131231399;
    public static final int icon_radio_pause = 2131231400;
    public static final int icon_radio_play = 2131231401;
    public static final int icon_rongsend_radio = 2131231402;
    public static final int icon_save_image = 2131231403;
    /**
     * The icon_score_ group spans 2131231404 to 2131231414. icon_score_jb and icon_score_jb_gray
     * are separate ids, and the shorter name sorts first because it ends where the longer one
     * continues.
     */
    public static final int icon_score_fbpk = 2131231404;
    public static final int icon_score_fxxw = 2131231405;
    public static final int icon_score_jb = 2131231406;
    public static final int icon_score_jb_gray = 2131231407;
    public static final int icon_score_jf = 2131231408;
    public static final int icon_score_jfscdh = 2131231409;
    public static final int icon_score_login = 2131231410;
    public static final int icon_score_mrqd = 2131231411;
    public static final int icon_score_pkzjx = 2131231412;
    public static final int icon_score_qd = 2131231413;
    public static final int icon_score_xdxw = 2131231414;
    public static final int icon_selected = 2131231415;
    public static final int icon_selected_no = 2131231416;
    public static final int icon_service_appeal = 2131231417;
    public static final int icon_service_fxdjcx = 2131231418;
    public static final int icon_service_fyhy = 2131231419;
    public static final int icon_service_gdwj = 2131231420;
    public static final int icon_service_move_car = 2131231421;
    public static final int icon_service_nuclein_place = 2131231422;
    public static final int icon_service_zdrqyj = 2131231423;
    public static final int icon_success_pay = 2131231424;
    public static final int icon_text_hot_news = 2131231425;
    public static final int icon_text_service = 2131231426;
    /**
     * icon_textsize_circle comes after icon_text_service because the underscore in icon_text_ has
     * a lower character code than the s in icon_texts.
     */
    public static final int icon_textsize_circle = 2131231427;
    public static final int icon_tv_play = 2131231428;
    public static final int icon_user_head = 2131231429;
    public static final int icon_vip = 2131231430;
    public static final int icon_wb = 2131231431;
    /**
     * The eight icon_weather_ entries are independent ids, 2131231432 to 2131231439, in name
     * order.
     */
    public static final int icon_weather_cloudy_day = 2131231432;
    public static final int icon_weather_fog = 2131231433;
    public static final int icon_weather_heavy_rain = 2131231434;
    public static final int icon_weather_heavy_snow = 2131231435;
    public static final int icon_weather_light_rain = 2131231436;
    public static final int icon_weather_light_snow = 2131231437;
    public static final int icon_weather_moderate_rain = 2131231438;
    public static final int icon_weather_sunny = 2131231439;
    public static final int icon_wjh_more = 2131231440;
    public static final int icon_wx = 2131231441;
    public static final int icon_wxfriend = 2131231442;
    public static final int icon_zwy_ggzxc = 2131231443;
    public static final int icon_zwy_jkm = 2131231444;
    public static final int icon_zwy_rcsc = 2131231445;
    public static final int icon_zwy_shbz = 2131231446;
    public static final int icon_zwy_spfw = 2131231447;
    public static final int icon_zwy_tszq = 2131231448;
    public static final int icon_zwy_yqfk = 2131231449;
    public static final int icon_zwy_yyzl = 2131231450;
    public static final int icon_zwy_zhwj = 2131231451;
    public static final int icon_zwy_zxgg = 2131231452;
    public static final int icon_zwy_zxyy = 2131231453;
    /**
     * im_ names follow the whole icon_ block because m sorts after c; im_distribute_comm_bg is
     * 2131231454, right after icon_zwy_zxyy.
     */
    public static final int im_distribute_comm_bg = 2131231454;
    public static final int im_snsimg = 2131231455;
    public static final int indicator_rongsend_tab = 2131231463;
    public static final int information_icon_hd = 2131231464;
    public static final int information_icon_jcxy = 2131231465;
    public static final int information_icon_jytx = 2131231466;
    public static final int information_icon_ly = 2131231467;
    public static final int information_icon_praise = 2131231468;
    public static final int information_icon_qd = 2131231469;
    public static final int information_icon_qj = 2131231470;
    public static final int information_icon_rdzx = 2131231471;
    public static final int information_icon_xtgg = 2131231472;
    /**
     * launch_logo jumps to 2131231505 from information_icon_xtgg's 2131231472; no constant in this
     * class holds a value in between.
     */
    public static final int launch_logo = 2131231505;
    public static final int liveness_agreement_close_normal = 2131231507;
    public static final int liveness_agreement_close_pressed = 2131231508;
    public static final int liveness_home_agreement = 2131231509;
    public static final int liveness_home_close = 2131231510;
    public static final int liveness_home_close_white = 2131231511;
    public static final int liveness_home_vertical_remind = 2131231512;
    public static final int login_button = 2131231515;
    public static final int login_logo = 2131231516;
    /**
     * pic_zw and pic_zw_squae are separate resources (2131231710 and 2131231711); the spelling of
     * pic_zw_squae is part of the name and must match at every use.
     */
    public static final int pic_zw = 2131231710;
    public static final int pic_zw_squae = 2131231711;
    public static final int play = 2131231722;
    public static final int play_w = 2131231723;
    public static final int qr_code_bg = 2131231724;
    public static final int scan_line = 2131231791;
    public static final int selector_adapter_item_bg = 2131231792;
    public static final int shadow = 2131231794;
    /**
     * The five tab_ entries are consecutive, 2131231891 to 2131231895, in name order.
     */
    public static final int tab_jwj = 2131231891;
    public static final int tab_life = 2131231892;
    public static final int tab_mind = 2131231893;
    public static final int tab_rfb = 2131231894;
    public static final int tab_zwy = 2131231895;
    public static final int test_life_banner = 2131231898;
    public static final int test_life_product = 2131231899;
    public static final int thum_zwy_img_video = 2131231900;

    /**
     * Private, and with the class final, the type exists only to carry these static constants.
     */
    private R$drawable() {
    }
}
