/*
 * Plugs into OkHttp as its resolver. Because sortedBy is stable, the IPv4 addresses and the IPv6
 * addresses each keep the order the system returned.
 */
package net.duohuo.magapp.wjdaily.request

import java.net.Inet4Address
import java.net.InetAddress
import okhttp3.Dns

/**
 * The system lookup with the IPv4 addresses tried before the IPv6 ones.
 */
class Ipv4FirstDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> =
        Dns.SYSTEM.lookup(hostname).sortedBy { if (it is Inet4Address) 0 else 1 }
}
