/*
 * A single mipmap resource identifier, held as a static int constant.
 */
package net.duohuo.magapp.wjdaily;

public final class R$mipmap {
    public static final int ic_launcher_wjdaily = 2131623945;

    private R$mipmap() {}

}
