/*
 * Int identifiers for layout resources, sorted by name with values rising alongside. Each names
 * one layout that calls such as Activity.setContentView or LayoutInflater.inflate turn into a view
 * tree. Views inside those trees are found through R$id constants, not through these values. As
 * compile-time constants, the values are copied into every class that reads them.
 */
package net.duohuo.magapp.wjdaily;

public final class R$layout {
    /**
     * activity_actually_auth and activity_all_apps are 2131558429 and 2131558430, but
     * activity_capture is 2131558432; no constant here holds 2131558431, so the values are not
     * dense.
     */
    public static final int activity_actually_auth = 2131558429;
    public static final int activity_all_apps = 2131558430;
    public static final int activity_capture = 2131558432;
    public static final int activity_circle = 2131558433;
    public static final int activity_collect_list = 2131558434;
    public static final int activity_fm_detail = 2131558437;
    public static final int activity_fm_radio = 2131558438;
    public static final int activity_good_circle_list = 2131558439;
    public static final int activity_imagepicker = 2131558440;
    public static final int activity_live_list = 2131558441;
    public static final int activity_location = 2131558444;
    public static final int activity_main = 2131558445;
    public static final int activity_main_viewpager = 2131558446;
    public static final int activity_msg_center = 2131558448;
    public static final int activity_my_score = 2131558449;
    public static final int activity_new_notice = 2131558450;
    public static final int activity_news_detail = 2131558451;
    public static final int activity_paike = 2131558453;
    public static final int activity_pay_result = 2131558454;
    public static final int activity_paycode = 2131558455;
    public static final int activity_person_info = 2131558456;
    public static final int activity_person_info_edit = 2131558457;
    public static final int activity_phone_vali = 2131558458;
    public static final int activity_search_news = 2131558461;
    public static final int activity_self_circlelist = 2131558462;
    public static final int activity_splash = 2131558463;
    public static final int activity_sys_setting = 2131558464;
    public static final int activity_topic_article = 2131558465;
    public static final int activity_tv = 2131558466;
    public static final int activity_tv_detail = 2131558467;
    public static final int activity_video_player = 2131558468;
    public static final int activity_web = 2131558469;
    public static final int activity_wjno_detail = 2131558470;
    public static final int activity_wjno_more = 2131558471;
    /**
     * adapter_circle_item (2131558472) follows activity_wjno_more (2131558471) because activity
     * sorts before adapter at the second letter.
     */
    public static final int adapter_circle_item = 2131558472;
    public static final int chat_tools_item = 2131558480;
    public static final int circle_edit = 2131558481;
    public static final int circle_header_layout = 2131558482;
    public static final int common_recyclerview = 2131558486;
    public static final int common_title = 2131558487;
    public static final int common_title_ready_fragment = 2131558488;
    public static final int danmaku_layout = 2131558490;
    public static final int dialog_channel = 2131558506;
    public static final int dialog_choose_item = 2131558507;
    public static final int dialog_comment = 2131558508;
    public static final int dialog_comment_input = 2131558509;
    public static final int dialog_comment_reply = 2131558510;
    public static final int dialog_common_item_list = 2131558511;
    public static final int dialog_confirm_cancel_simple = 2131558512;
    public static final int dialog_confirm_cancel_simple_bottom = 2131558513;
    public static final int dialog_invite_code = 2131558514;
    public static final int dialog_media_choose = 2131558515;
    public static final int dialog_ready_auth = 2131558516;
    public static final int dialog_settextsize = 2131558517;
    public static final int dialog_simpletip = 2131558518;
    public static final int dialog_usetip = 2131558520;
    public static final int dialog_version_update = 2131558521;
    public static final int float_play_fm = 2131558532;
    public static final int floating_view = 2131558533;
    public static final int fragment_dangjian_index = 2131558534;
    public static final int fragment_imagepicker = 2131558535;
    public static final int fragment_index = 2131558536;
    public static final int fragment_itemnews = 2131558537;
    public static final int fragment_life = 2131558538;
    public static final int fragment_paike = 2131558539;
    public static final int fragment_personal = 2131558540;
    public static final int fragment_rongsend = 2131558541;
    public static final int fragment_service = 2131558542;
    public static final int fragment_topic = 2131558543;
    public static final int fragment_web = 2131558544;
    public static final int fragment_wjno_index = 2131558545;
    public static final int fragment_wjno_news = 2131558546;
    /**
     * The 34 item_ layouts run without a gap from 2131558549 to 2131558582.
     */
    public static final int item_attention = 2131558549;
    public static final int item_circle_add_image = 2131558550;
    public static final int item_circle_good_card = 2131558551;
    public static final int item_comment = 2131558552;
    public static final int item_fm_type = 2131558553;
    /**
     * item_index_news and item_index_news_video are separate layouts with separate ids (2131558554
     * and 2131558555); switching between them means switching the constant passed.
     */
    public static final int item_index_news = 2131558554;
    public static final int item_index_news_video = 2131558555;
    public static final int item_index_threepic = 2131558556;
    public static final int item_life_product = 2131558557;
    public static final int item_live_first = 2131558558;
    public static final int item_live_normal = 2131558559;
    public static final int item_location = 2131558560;
    public static final int item_msg = 2131558561;
    public static final int item_new_notice = 2131558562;
    public static final int item_news_comment_reply = 2131558563;
    public static final int item_news_detail_comment = 2131558564;
    public static final int item_news_single_image = 2131558565;
    public static final int item_news_video = 2131558566;
    public static final int item_paike = 2131558567;
    public static final int item_play_radio = 2131558568;
    public static final int item_score_good = 2131558569;
    public static final int item_score_record = 2131558570;
    public static final int item_score_weekday = 2131558571;
    public static final int item_see_point = 2131558572;
    public static final int item_service_app = 2131558573;
    public static final int item_service_fun = 2131558574;
    public static final int item_simple_text = 2131558575;
    public static final int item_topic = 2131558576;
    public static final int item_tv_channel = 2131558577;
    public static final int item_video_detail = 2131558578;
    public static final int item_wjno_content = 2131558579;
    public static final int item_wjno_detail = 2131558580;
    public static final int item_wjno_detail_threepic = 2131558581;
    public static final int item_wjno_type = 2131558582;
    /**
     * layout_floating_video (2131558598), floating_view (2131558533) and R$id.floatVideo are three
     * unrelated ints despite their similar names.
     */
    public static final int layout_floating_video = 2131558598;
    public static final int layout_index_header = 2131558599;
    public static final int layout_life_header = 2131558600;
    public static final int layout_magic_text = 2131558601;
    public static final int layout_rongsend_header = 2131558603;
    public static final int layout_service_header = 2131558604;
    public static final int layout_share_img1 = 2131558605;
    public static final int layout_share_img2 = 2131558606;
    public static final int layout_topic_article_header = 2131558607;
    public static final int layout_tv_detail_header = 2131558608;
    public static final int layout_wjno_header = 2131558609;
    public static final int normal_video_layout = 2131558695;
    public static final int sec_diy = 2131558743;
    /**
     * share_dialog here is a layout id, 2131558747, while R$style.share_dialog is a style id,
     * 2131886907; the names match, but the values and the calls that accept them differ.
     */
    public static final int share_dialog = 2131558747;
    public static final int share_has_poster_dialog = 2131558748;
    public static final int share_poster_dialog = 2131558749;
    public static final int social_sns_popupwindow = 2131558751;
    /**
     * srl_classics_footer and srl_classics_header are consecutive layout ids, 2131558752 and
     * 2131558753, with footer first because f sorts before h.
     */
    public static final int srl_classics_footer = 2131558752;
    public static final int srl_classics_header = 2131558753;
    public static final int viewstub_imgbody = 2131558779;
    public static final int viewstub_videobody = 2131558780;
    /**
     * window_float_video is the last name and holds the largest layout value, 2131558781.
     */
    public static final int window_float_video = 2131558781;

    /**
     * Private, and with the class final, the type only holds static constants.
     */
    private R$layout() {
    }
}
