/*
 * Int identifiers for the app's color resources, listed by name with values rising in that order.
 * Each field is a compile-time constant, so every class that reads one holds its own copy of the
 * value. A changed value reaches only the classes that are compiled again against it.
 */
package net.duohuo.magapp.wjdaily;

public final class R$color {
    /**
     * These ints name color resources; they are not ARGB values, so a call such as Paint.setColor
     * needs the color resolved first, for example through Context.getColor.
     */
    public static final int base_color_main = 2131099684;
    public static final int base_color_second = 2131099685;
    public static final int black = 2131099686;
    public static final int card_list_bg = 2131099703;
    public static final int circle_comment_bg = 2131099731;
    public static final int circle_line = 2131099732;
    public static final int globa_bg = 2131099856;
    public static final int ic_launcher_background = 2131099861;
    public static final int index_app_textcolor = 2131099866;
    public static final int life_bg = 2131099874;
    /**
     * The 24 livenessV5 entries occupy one unbroken run, 2131099878 to 2131099901, one step per
     * name.
     */
    public static final int livenessV5ExitLeftPromptColor = 2131099878;
    public static final int livenessV5ExitRightPromptColor = 2131099879;
    public static final int livenessV5HomeActionHatColor = 2131099880;
    public static final int livenessV5HomeActionRemindTextColor = 2131099881;
    public static final int livenessV5HomeActionTimeTextColor = 2131099882;
    public static final int livenessV5HomeAgreementpageBottomButtonAfterClickColor = 2131099883;
    public static final int livenessV5HomeAgreementpageBottomButtonBeforeClickColor = 2131099884;
    public static final int livenessV5HomeBackgroundColor1 = 2131099885;
    public static final int livenessV5HomeBackgroundColor2 = 2131099886;
    public static final int livenessV5HomeBeforeLookMirrorRemindTextColor = 2131099887;
    public static final int livenessV5HomeContourLineColor = 2131099888;
    public static final int livenessV5HomeCustomPromptBackgroundColor = 2131099889;
    public static final int livenessV5HomeCustomPromptTextColor = 2131099890;
    public static final int livenessV5HomeDeviceVerticalRemindColor = 2131099891;
    public static final int livenessV5HomeFailContourLineColor = 2131099892;
    public static final int livenessV5HomeFailedRemindTextColor = 2131099893;
    public static final int livenessV5HomeFlashContourLineColor = 2131099894;
    public static final int livenessV5HomeFlashProcessBarColor = 2131099895;
    public static final int livenessV5HomeFlashRemindTextColor = 2131099896;
    public static final int livenessV5HomeLoadingLineColor = 2131099897;
    public static final int livenessV5HomeLoadingTextColor = 2131099898;
    public static final int livenessV5HomeNormalContourLineColor = 2131099899;
    public static final int livenessV5HomeNormalRemindTextColor = 2131099900;
    public static final int livenessV5HomeProcessBarColor = 2131099901;
    public static final int main_bottom_tab_bg = 2131099903;
    public static final int new_infomation_point = 2131100018;
    public static final int news_detail_input_bg = 2131100019;
    public static final int orange = 2131100023;
    public static final int purple_200 = 2131100034;
    public static final int purple_500 = 2131100035;
    public static final int purple_700 = 2131100036;
    public static final int search_input_bg = 2131100043;
    public static final int split_line_color = 2131100048;
    public static final int tab_app_select = 2131100057;
    public static final int tab_rong_select = 2131100060;
    public static final int teal_200 = 2131100061;
    public static final int teal_700 = 2131100062;
    public static final int text_color_first = 2131100065;
    public static final int text_color_first_next = 2131100066;
    public static final int text_color_second = 2131100067;
    public static final int text_color_third = 2131100068;
    public static final int white = 2131100083;
    /**
     * wjno_type_border holds the largest value, 2131100086, while white just before it is
     * 2131100083; values need not be consecutive, so code must name each constant rather than add
     * offsets.
     */
    public static final int wjno_type_border = 2131100086;

    /**
     * Private, and with the class final, the type only carries static constants: no outside code
     * can create an instance or subclass it.
     */
    private R$color() {
    }
}
