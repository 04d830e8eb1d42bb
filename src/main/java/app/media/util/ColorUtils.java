/*
 * Darkens a color toward black by the alpha amount and returns it fully opaque.
 */
package app.media.util;

public class ColorUtils {
    /**
     * 按透明度将给定颜色向黑色加深，返回不透明的颜色
     *
     * @param alpha 透明度（十进制）
     */
    public static int fadeColor(int color, int alpha) {
        // The factor is 1 - alpha/255, so alpha 0 keeps the color and 255 gives black. For
        // example, alpha 51 gives 0.8, and a channel of 200 becomes 160.
        float transcent = 1 - ((float) alpha) / 0xFF;
        int r = (int) (transcent * ((color >> 16) & 0xFF) + 0.5);
        int g = (int) (transcent * ((color >> 8) & 0xFF) + 0.5);
        int b = (int) (transcent * (color & 0xFF) + 0.5);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
