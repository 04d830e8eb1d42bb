/*
 * Int identifiers for custom view attributes, listed by name with values rising in the same order.
 * R$styleable copies several of these values into its attribute arrays and gives each one's slot
 * as an index constant. For example, R$styleable.SetTextSizeView_lineColor is 3, and
 * setTextSizeViewAttrs[3] is 2130969242, the value of lineColor here.
 */
package net.duohuo.magapp.wjdaily;

public final class R$attr {
    /**
     * border_color, border_width and shader_width are, in that order, the three entries of
     * R$styleable.circleImageViewAttrs; a value changed here but not there breaks the pairing.
     */
    public static final int border_color = 2130968674;
    public static final int border_width = 2130968675;
    public static final int circleColor = 2130968798;
    public static final int circleDrawable = 2130968800;
    public static final int circleRadius = 2130968801;
    public static final int item_color = 2130969110;
    public static final int item_selector_color = 2130969111;
    public static final int lineColor = 2130969242;
    public static final int lineWidth = 2130969245;
    public static final int shader_width = 2130969493;
    public static final int showContentTextColor = 2130969502;
    public static final int showContentTextSize = 2130969503;
    public static final int showExpandTextColor = 2130969506;
    public static final int showLines = 2130969507;
    public static final int totalCount = 2130969849;
    /**
     * yc_alpha through yc_topShow take ten consecutive values, 2130969909 to 2130969918, and fill
     * slots 6 to 15 of R$styleable.shadowLayoutAttrs in the same order.
     */
    public static final int yc_alpha = 2130969909;
    public static final int yc_bottomShow = 2130969910;
    public static final int yc_cornerRadius = 2130969911;
    public static final int yc_dx = 2130969912;
    public static final int yc_dy = 2130969913;
    public static final int yc_leftShow = 2130969914;
    public static final int yc_rightShow = 2130969915;
    public static final int yc_shadowColor = 2130969916;
    public static final int yc_shadowLimit = 2130969917;
    public static final int yc_topShow = 2130969918;

    private R$attr() {
    }
}
