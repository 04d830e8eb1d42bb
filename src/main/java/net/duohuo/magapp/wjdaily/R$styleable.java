/*
 * Pairs attribute arrays with index constants. Each int[] holds attribute ids in ascending order,
 * and each Name_attr constant is that attribute's slot in the matching array. A view passes the
 * array to obtainStyledAttributes and reads the returned TypedArray at those indices. For example,
 * ExpandTextView_showLines is 3, and expandTextViewAttrs[3] is 2130969507, the value of
 * R$attr.showLines.
 */
package net.duohuo.magapp.wjdaily;

public final class R$styleable {
    public static final int CircleImageView_border_color = 0;
    public static final int CircleImageView_border_width = 1;
    public static final int CircleImageView_shader_width = 2;
    public static final int ExpandTextView_showContentTextColor = 0;
    public static final int ExpandTextView_showContentTextSize = 1;
    public static final int ExpandTextView_showExpandTextColor = 2;
    public static final int ExpandTextView_showLines = 3;
    public static final int PraiseListView_item_color = 0;
    public static final int PraiseListView_item_selector_color = 1;
    public static final int SetTextSizeView_circleColor = 0;
    public static final int SetTextSizeView_circleDrawable = 1;
    public static final int SetTextSizeView_circleRadius = 2;
    public static final int SetTextSizeView_lineColor = 3;
    public static final int SetTextSizeView_lineWidth = 4;
    public static final int SetTextSizeView_totalCount = 5;
    /**
     * The ShadowLayout_sl_ indices 0 to 5 point at the first six values of shadowLayoutAttrs,
     * 2130969529 to 2130969534.
     */
    public static final int ShadowLayout_sl_cornerRadius = 0;
    public static final int ShadowLayout_sl_dx = 1;
    public static final int ShadowLayout_sl_dy = 2;
    public static final int ShadowLayout_sl_oval = 3;
    public static final int ShadowLayout_sl_shadowColor = 4;
    public static final int ShadowLayout_sl_shadowRadius = 5;
    /**
     * The ShadowLayout_yc_ indices continue from 6 to 15. For example, ShadowLayout_yc_dx is 9,
     * and shadowLayoutAttrs[9] is 2130969912, the value of R$attr.yc_dx.
     */
    public static final int ShadowLayout_yc_alpha = 6;
    public static final int ShadowLayout_yc_bottomShow = 7;
    public static final int ShadowLayout_yc_cornerRadius = 8;
    public static final int ShadowLayout_yc_dx = 9;
    public static final int ShadowLayout_yc_dy = 10;
    public static final int ShadowLayout_yc_leftShow = 11;
    public static final int ShadowLayout_yc_rightShow = 12;
    public static final int ShadowLayout_yc_shadowColor = 13;
    public static final int ShadowLayout_yc_shadowLimit = 14;
    public static final int ShadowLayout_yc_topShow = 15;
    /**
     * The arrays are not compile-time constants, so unlike the int indices they are read from this
     * class at run time. Inserting an attribute means renumbering every later index constant to
     * keep the slots aligned.
     */
    public static final int[] circleImageViewAttrs = {2130968674, 2130968675, 2130969493};
    public static final int[] expandTextViewAttrs = {2130969502, 2130969503, 2130969506, 2130969507};
    public static final int[] praiseListViewAttrs = {2130969110, 2130969111};
    public static final int[] setTextSizeViewAttrs = {2130968798, 2130968800, 2130968801, 2130969242, 2130969245, 2130969849};
    /**
     * Sixteen entries, matching the sixteen ShadowLayout_ index constants, 0 to 15.
     */
    public static final int[] shadowLayoutAttrs = {2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969909,
            2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918};

    private R$styleable() {
    }

}
