/*
 * A single xml resource identifier, network_security_config, held as a static int constant.
 */
package net.duohuo.magapp.wjdaily;

public final class R$xml {
    public static final int network_security_config = 2132017155;

    private R$xml() {}

}
