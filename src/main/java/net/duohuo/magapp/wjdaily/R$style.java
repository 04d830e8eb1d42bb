/*
 * Int identifiers for eight style and theme resources, sorted with upper-case names first; they go
 * wherever a style id is taken, such as a theme argument.
 */
package net.duohuo.magapp.wjdaily;

public final class R$style {
    public static final int MyTablayoutstyle = 2131886366;
    public static final int Theme_Wjdaily = 2131886618;
    public static final int TranslucentAct = 2131886672;
    public static final int comment_dialog = 2131886886;
    public static final int comment_dialog_no_dark = 2131886887;
    public static final int dialog_keyboard = 2131886892;
    public static final int share_dialog = 2131886907;
    public static final int social_pop_anim = 2131886910;

    private R$style() {
    }
}
