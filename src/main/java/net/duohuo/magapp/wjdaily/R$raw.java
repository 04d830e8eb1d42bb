/*
 * Identifiers for six raw resources, opened by id, for example through Resources.openRawResource;
 * the five liveness entries run from 2131755030 to 2131755034.
 */
package net.duohuo.magapp.wjdaily;

public final class R$raw {
    public static final int comments = 2131755027;
    public static final int liveness_blink = 2131755030;
    public static final int liveness_mouth_open = 2131755031;
    public static final int liveness_nod = 2131755032;
    public static final int liveness_shakehead = 2131755033;
    public static final int liveness_well_done = 2131755034;

    private R$raw() {
    }
}
