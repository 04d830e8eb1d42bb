/*
 * Int identifiers for four animation resources, read as static constants; outside code cannot
 * create an instance.
 */
package net.duohuo.magapp.wjdaily;

public final class R$anim {
    public static final int bottom_to_up = 2130771982;
    public static final int pop_enter_anim = 2130772040;
    public static final int pop_exit_anim = 2130772041;
    public static final int up_to_bottom = 2130772046;

    private R$anim() {
    }
}
