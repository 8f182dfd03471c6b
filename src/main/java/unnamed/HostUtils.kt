/*
 * Holds a pattern for IP-address-like hosts and canonicalizes a host through OkHttp's internal
 * Util.
 */
package unnamed

import okhttp3.internal.Util

object HostUtils {
    val ipAddressRegex = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")

    fun toCanonicalHost(host: String): String? = Util.canonicalizeHost(host)
}
