/*
 * Int identifiers for view ids and other id names, sorted by the character codes of the names with
 * values rising alongside. An id is looked up with calls such as View.findViewById, which searches
 * only inside the view it is called on. One constant such as titleView can therefore serve many
 * layouts, and which view it finds depends on the tree that is searched. Fields are compile-time
 * constants, so each reading class holds its own copy of a value.
 */
package net.duohuo.magapp.wjdaily;

public final class R$id {
    /**
     * ac_backBtn through ac_unReadTipLayout fill ten consecutive values, 2131361845 to 2131361854;
     * a shared prefix groups the names but gives them no other link.
     */
    public static final int ac_backBtn = 2131361845;
    public static final int ac_bgLayout = 2131361846;
    public static final int ac_headView = 2131361847;
    public static final int ac_okView = 2131361848;
    public static final int ac_recyclerView = 2131361849;
    public static final int ac_tipView = 2131361850;
    public static final int ac_titleView = 2131361851;
    public static final int ac_topLayout = 2131361852;
    public static final int ac_unReadCntView = 2131361853;
    public static final int ac_unReadTipLayout = 2131361854;
    /**
     * addressDetailView sorts after every ac_ name because d follows c. Its value, 2131361926,
     * jumps by 72 from 2131361854, so code must not iterate over a numeric range to visit these
     * ids.
     */
    public static final int addressDetailView = 2131361926;
    public static final int addressTv = 2131361927;
    public static final int addressView = 2131361928;
    public static final int adviewpager_imageview = 2131361931;
    public static final int adviewpager_textview = 2131361932;
    public static final int agreeChx = 2131361933;
    public static final int agreeLayout = 2131361934;
    public static final int agreement = 2131361935;
    public static final int ai_countView = 2131361936;
    public static final int ai_viewPager = 2131361937;
    public static final int allPlayView = 2131361942;
    public static final int am_bottomLayout = 2131361944;
    public static final int am_container = 2131361945;
    public static final int am_delayView = 2131361946;
    public static final int am_playerView = 2131361947;
    public static final int am_seeDetailView = 2131361948;
    public static final int am_splashLayout = 2131361949;
    public static final int am_splashView = 2131361950;
    public static final int am_viewPager = 2131361951;
    public static final int amountView = 2131361952;
    public static final int animImageView = 2131361953;
    public static final int animView = 2131361954;
    public static final int appBarLayout = 2131361957;
    public static final int appGridLayout = 2131361958;
    public static final int appLayout = 2131361959;
    public static final int appLayout1 = 2131361960;
    public static final int appLayoutShadow = 2131361961;
    public static final int appVersionView = 2131361962;
    public static final int arrorView = 2131361967;
    public static final int artcleLayout = 2131361968;
    public static final int articleTitleView = 2131361969;
    public static final int as_textsizeView = 2131361971;
    public static final int attentionView = 2131361973;
    public static final int authDescView = 2131361975;
    public static final int authLayout = 2131361976;
    public static final int authLevelView = 2131361977;
    public static final int authTypeView = 2131361978;
    public static final int authorHeadView = 2131361979;
    public static final int authorNameView = 2131361980;
    public static final int auto_focus = 2131361985;
    /**
     * back, backTextView, backView and back_tiny take 2131361986 to 2131361989 in that order. A
     * name that is a prefix of another sorts first, upper-case T and V sort before the underscore,
     * and the underscore sorts before lower-case letters.
     */
    public static final int back = 2131361986;
    public static final int backTextView = 2131361987;
    public static final int backView = 2131361988;
    public static final int back_tiny = 2131361989;
    public static final int bannerLayout = 2131361992;
    public static final int bannerLeftLayout = 2131361993;
    public static final int bannerViewPager = 2131361994;
    public static final int barView = 2131361995;
    public static final int bgLayout = 2131362000;
    public static final int bgView = 2131362001;
    public static final int bigVoalView = 2131362002;
    public static final int bottomLayout = 2131362007;
    public static final int bottomView = 2131362008;
    public static final int bottom_progressbar = 2131362011;
    public static final int cancelBtn = 2131362029;
    public static final int cancelView = 2131362030;
    /**
     * The eight capture_ ids are consecutive, 2131362033 to 2131362040, in name order.
     */
    public static final int capture_container = 2131362033;
    public static final int capture_crop_view = 2131362034;
    public static final int capture_mask_bottom = 2131362035;
    public static final int capture_mask_left = 2131362036;
    public static final int capture_mask_right = 2131362037;
    public static final int capture_mask_top = 2131362038;
    public static final int capture_preview = 2131362039;
    public static final int capture_scan_line = 2131362040;
    public static final int clearTextView = 2131362086;
    public static final int closeView = 2131362091;
    public static final int collectLayout = 2131362093;
    public static final int collectView = 2131362094;
    public static final int commentBtn = 2131362095;
    public static final int commentCntView = 2131362096;
    public static final int commentInputView = 2131362097;
    public static final int commentLayout = 2131362098;
    public static final int commentList = 2131362099;
    public static final int commentTv = 2131362100;
    public static final int commentView = 2131362101;
    public static final int commonTitleView = 2131362103;
    public static final int container = 2131362105;
    public static final int contentText = 2131362110;
    public static final int contentTv = 2131362111;
    public static final int contentView = 2131362112;
    public static final int coordinator = 2131362117;
    public static final int copyTv = 2131362118;
    public static final int countView = 2131362121;
    public static final int cti_menuImg = 2131362125;
    public static final int current = 2131362126;
    public static final int currentLayout = 2131362127;
    public static final int currentNameView = 2131362128;
    public static final int danmaku_view = 2131362132;
    public static final int dataLayout = 2131362134;
    /**
     * dayLayout, dayView, dayView1 and dayView2 run 2131362136 to 2131362139; a name sorts before
     * the same name with a digit appended.
     */
    public static final int dayLayout = 2131362136;
    public static final int dayView = 2131362137;
    public static final int dayView1 = 2131362138;
    public static final int dayView2 = 2131362139;
    public static final int dcs_bottomLayout = 2131362140;
    public static final int dcs_cancelBtn = 2131362141;
    public static final int dcs_contentView = 2131362142;
    public static final int dcs_lineView = 2131362143;
    public static final int dcs_okBtn = 2131362144;
    public static final int dd_cancelView = 2131362145;
    public static final int dd_itemsLayout = 2131362146;
    public static final int dd_titleView = 2131362147;
    /**
     * An id constant need not name a view: decode, decode_failed and decode_succeeded are ids like
     * the rest, and nothing in this class marks which ones belong to layouts.
     */
    public static final int decode = 2131362150;
    public static final int decode_failed = 2131362151;
    public static final int decode_succeeded = 2131362152;
    public static final int deleteBtn = 2131362155;
    public static final int deleteTv = 2131362156;
    public static final int deleteView = 2131362157;
    public static final int descView = 2131362159;
    public static final int digBtn = 2131362176;
    public static final int digCommentBody = 2131362177;
    public static final int discussCountView = 2131362183;
    public static final int discussHeadLayout = 2131362184;
    public static final int discussLayout = 2131362185;
    public static final int discussNameView = 2131362186;
    public static final int dtl_container = 2131362196;
    public static final int dtl_mainLayout = 2131362197;
    public static final int dtl_titleView = 2131362198;
    public static final int editView = 2131362204;
    public static final int emptyView = 2131362209;
    public static final int encode_failed = 2131362211;
    public static final int encode_succeeded = 2131362212;
    public static final int essenceTv = 2131362221;
    public static final int fi_imageView = 2131362277;
    public static final int fi_mainLayout = 2131362278;
    public static final int fi_saveView = 2131362279;
    public static final int filterTypeLayout = 2131362284;
    public static final int firstTitleView = 2131362285;
    public static final int floatVideo = 2131362295;
    public static final int fmPlayView = 2131362297;
    public static final int fmView = 2131362298;
    public static final int fullscreen = 2131362305;
    public static final int functionBgLayout = 2131362306;
    public static final int functionLyout = 2131362307;
    public static final int goSendView = 2131362312;
    public static final int goodMoreView = 2131362314;
    public static final int gridLayout = 2131362318;
    public static final int hScrollView = 2131362323;
    public static final int he_editView = 2131362324;
    public static final int he_mainLayout = 2131362325;
    public static final int headIv = 2131362326;
    public static final int headLayout = 2131362327;
    public static final int headView = 2131362328;
    public static final int headerLayout = 2131362329;
    public static final int headerView = 2131362330;
    public static final int horizontalView = 2131362336;
    public static final int iconView = 2131362338;
    public static final int imageGridLayout = 2131362351;
    public static final int imageLayout = 2131362352;
    public static final int imageView = 2131362353;
    public static final int imgView = 2131362359;
    public static final int indicator = 2131362370;
    public static final int inputEdit = 2131362372;
    public static final int inputLayout = 2131362373;
    public static final int inviteCodeView = 2131362375;
    public static final int jflyLayout = 2131362396;
    public static final int jumpView = 2131362399;
    public static final int launch_product_query = 2131362402;
    public static final int layout_bottom = 2131362404;
    public static final int layout_top = 2131362405;
    public static final int levelView = 2131362409;
    public static final int likeView = 2131362411;
    public static final int lineView = 2131362415;
    public static final int loading = 2131362439;
    public static final int locationLayout = 2131362443;
    public static final int locationView = 2131362444;
    public static final int lock_screen = 2131362445;
    public static final int loginTypeView = 2131362446;
    /**
     * login_button here is 2131362447, while R$drawable.login_button is 2131231515. Both are plain
     * ints, so passing the wrong class's constant compiles and gives a wrong or missing result
     * only when the lookup runs.
     */
    public static final int login_button = 2131362447;
    public static final int logoView = 2131362448;
    /**
     * mRecyclerView sorts before mainLayout because upper-case R has a lower character code than
     * lower-case a, which gives it the smaller value, 2131362466.
     */
    public static final int mRecyclerView = 2131362466;
    public static final int mainLayout = 2131362484;
    public static final int monthView = 2131362517;
    public static final int moreView = 2131362524;
    public static final int msgContentView = 2131362579;
    public static final int msgLayout = 2131362580;
    public static final int msgPointView = 2131362581;
    public static final int msgView = 2131362582;
    public static final int multiImagView = 2131362606;
    public static final int myAccountView = 2131362609;
    public static final int nameEdit = 2131362611;
    public static final int nameTv = 2131362612;
    public static final int nameView = 2131362613;
    public static final int newsView = 2131362620;
    public static final int okBtn = 2131362629;
    public static final int okView = 2131362630;
    public static final int oldPriceView = 2131362631;
    public static final int pauseView = 2131362645;
    public static final int payPriceView = 2131362646;
    public static final int payTimeView = 2131362647;
    public static final int payTypeView = 2131362648;
    public static final int personContainer = 2131362651;
    public static final int phone = 2131362652;
    public static final int phoneView = 2131362653;
    public static final int picLayout = 2131362654;
    public static final int picView = 2131362655;
    public static final int pkdrBtn = 2131362665;
    public static final int pkdrJoinView = 2131362666;
    public static final int pkdrLayout = 2131362667;
    public static final int pkdrSecondTitleView = 2131362668;
    public static final int pkdrTitleView = 2131362669;
    public static final int playLayout = 2131362670;
    public static final int playView = 2131362671;
    public static final int posterBg3Layout = 2131362676;
    public static final int posterBgLayout = 2131362677;
    public static final int posterBgLayout2 = 2131362678;
    public static final int posterBottomLayout1 = 2131362679;
    public static final int posterBottomLayout2 = 2131362680;
    public static final int posterView = 2131362681;
    public static final int praiseCntView = 2131362682;
    public static final int praiseView = 2131362683;
    public static final int preCommentView = 2131362684;
    public static final int priceView = 2131362692;
    public static final int progress = 2131362693;
    public static final int progressLayout = 2131362695;
    public static final int qrCodeLayout = 2131362699;
    public static final int qrCodeView = 2131362700;
    public static final int qrCodeView1 = 2131362701;
    public static final int qrCodeView2 = 2131362702;
    public static final int quit = 2131362703;
    public static final int radioView = 2131362706;
    public static final int reGetCodeView = 2131362708;
    public static final int refreshLayout = 2131362718;
    public static final int replyCountView = 2131362719;
    public static final int restart_preview = 2131362720;
    public static final int return_scan_result = 2131362721;
    public static final int rightImageView = 2131362724;
    public static final int rightLayout = 2131362725;
    public static final int rightTextView = 2131362726;
    public static final int rightView = 2131362728;
    public static final int scanCodeView = 2131362747;
    public static final int scoreDescView = 2131362748;
    public static final int scoreView = 2131362749;
    public static final int scrollView = 2131362755;
    public static final int sd_gridLayout = 2131362757;
    public static final int sd_posterLayout = 2131362758;
    public static final int sd_sharePosterTipView = 2131362759;
    public static final int searchLayout = 2131362761;
    public static final int searchView = 2131362762;
    public static final int search_book_contents_failed = 2131362765;
    public static final int search_book_contents_succeeded = 2131362766;
    public static final int secondTitleView = 2131362775;
    public static final int secondView = 2131362776;
    public static final int seePointLayout = 2131362777;
    public static final int seePointMainLayout = 2131362778;
    public static final int seePointView = 2131362779;
    public static final int serviceTitleLayout = 2131362786;
    public static final int settingView = 2131362787;
    public static final int sfzEdit = 2131362788;
    /**
     * shadowLayout is a view id, 2131362789; the R$styleable.ShadowLayout_ constants are array
     * indices, a different kind of int.
     */
    public static final int shadowLayout = 2131362789;
    public static final int shareView = 2131362790;
    public static final int shopMoreView = 2131362793;
    public static final int showContentView1 = 2131362795;
    public static final int showContentView2 = 2131362796;
    public static final int showImageView1 = 2131362799;
    public static final int showImageView2 = 2131362800;
    public static final int showListView = 2131362801;
    public static final int signDaysView = 2131362803;
    public static final int signTipView = 2131362804;
    public static final int signView = 2131362805;
    public static final int smallVoalView = 2131362810;
    public static final int small_close = 2131362811;
    public static final int sourceView = 2131362817;
    /**
     * The five srl_classics_ ids, 2131362830 to 2131362834, share their prefix with
     * R$layout.srl_classics_footer and srl_classics_header, which are layout ids with different
     * values.
     */
    public static final int srl_classics_arrow = 2131362830;
    public static final int srl_classics_center = 2131362831;
    public static final int srl_classics_progress = 2131362832;
    public static final int srl_classics_title = 2131362833;
    public static final int srl_classics_update = 2131362834;
    public static final int start = 2131362846;
    public static final int startView = 2131362850;
    public static final int stateView = 2131362854;
    public static final int subTitleView = 2131362862;
    public static final int surface_container = 2131362866;
    public static final int sysContainer = 2131362872;
    public static final int tabLayout = 2131362873;
    public static final int temperatureView = 2131362889;
    public static final int textPlus = 2131362897;
    public static final int thumImageView = 2131362916;
    public static final int thumb = 2131362917;
    public static final int timeTv = 2131362919;
    public static final int timeView = 2131362920;
    public static final int timeView1 = 2131362921;
    public static final int timeView2 = 2131362922;
    public static final int title = 2131362923;
    public static final int titleLayout = 2131362928;
    public static final int titleView = 2131362929;
    public static final int toogle_danmaku = 2131362937;
    public static final int topBgView = 2131362942;
    public static final int topImageView = 2131362943;
    public static final int topLayout = 2131362944;
    public static final int topShowLayout = 2131362946;
    public static final int topView = 2131362947;
    public static final int total = 2131362958;
    /**
     * triggerDelayKey and triggerLastTimeKey are consecutive, 2131362968 and 2131362969. Because
     * each is an id resource distinct from the others here, it can serve as a key for
     * View.setTag(int, Object), which expects an id resource as key.
     */
    public static final int triggerDelayKey = 2131362968;
    public static final int triggerLastTimeKey = 2131362969;
    public static final int tvView = 2131362972;
    public static final int typeImageView = 2131363042;
    public static final int typeLayout = 2131363043;
    public static final int typeNameView = 2131363044;
    public static final int typeView = 2131363045;
    public static final int urlTipTv = 2131363051;
    public static final int valiLayout = 2131363059;
    public static final int verifiView = 2131363060;
    public static final int videoTitleView = 2131363061;
    public static final int videoView = 2131363062;
    public static final int viewPager = 2131363070;
    public static final int viewStub = 2131363071;
    public static final int vipView = 2131363080;
    public static final int weatherView = 2131363085;
    public static final int webContainer = 2131363086;
    public static final int webView = 2131363087;
    public static final int weekDayLayout = 2131363091;
    public static final int wjNoTypeLayout = 2131363097;
    public static final int yearMonthView1 = 2131363100;
    public static final int yearMonthView2 = 2131363101;
    /**
     * zbdhLayout is the last name and holds the largest id, 2131363102.
     */
    public static final int zbdhLayout = 2131363102;

    /**
     * Private, and with the class final, only the static fields are usable.
     */
    private R$id() {
    }
}
