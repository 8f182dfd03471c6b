/*
 * Checks, as a HostnameVerifier, whether a TLS peer's certificate covers the hostname being
 * connected to. verify accepts only ASCII hostnames, takes the first peer certificate from the
 * session and hands it to verifyHostname. verifyHostname matches IP literals against iPAddress
 * subject alternative names (tag 7) and other names against dNSName entries (tag 2), reading both
 * through getSubjectAltNames. DNS names are lowercased when ASCII and get a trailing dot before
 * comparison, and a single leading wildcard label is allowed in the certificate name. The object
 * holds no state, so calls need no particular order.
 */
package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

object CertHostnameVerifier : HostnameVerifier {
    /**
     * Collects the string values of subject alternative names whose GeneralName tag equals type.
     * Each entry from the Java API is a list whose first item is the tag and whose second is the
     * value. A missing extension and a CertificateParsingException both yield an empty list, so
     * such a certificate matches nothing.
     */
    public fun getSubjectAltNames(certificate: X509Certificate, type: Int): List<String> {
        try {
            val altNames = certificate.subjectAlternativeNames

            if (altNames == null) {
                return emptyList()
            }

            val result: MutableList<String> = ArrayList()
            for (altName in altNames) {
                // Entries with fewer than two items or with another tag are skipped rather than
                // failing.
                if ((altName != null) && (altName.size >= 2) && (altName[0] == type)) {
                    val name = altName[1] as String?
                    if (name == null) {
                        continue
                    }
                    result.add(name)
                }
            }
            return result
        } catch (e: CertificateParsingException) {
            return emptyList()
        }
    }

    /** True when the UTF-8 encoded size of [hostname] equals its length. */
    public fun isAscii(hostname: String): Boolean {
        // Counts the UTF-8 byte size of the string: one byte below 0x80, two below 0x800, four for
        // a valid high-low surrogate pair, one for an unpaired surrogate and three otherwise. For
        // example, "café" has length 4 but size 5, so the result is false.
        var utf8Size: Long = 0
        val length = hostname.length
        val endIndex = hostname.length

        if (endIndex >= 0) {
            if (endIndex <= hostname.length) {
                var index = 0
                while (index < endIndex) {
                    val charAt = hostname[index]

                    if (charAt < '\u0080') {
                        utf8Size++
                        index++
                    } else if (charAt < '\u0800') {
                        utf8Size = utf8Size + 2
                        index++
                    } else if ((charAt >= '\ud800') && (charAt <= '\udfff')) {
                        val next = index + 1
                        var lowSurrogate = '\u0000'
                        if (next < endIndex) {
                            lowSurrogate = hostname[next]
                        }
                        // A high surrogate with no low surrogate after it, or a low surrogate on
                        // its own, counts as one byte and advances a single char.
                        if ((charAt > '\udbff') || (lowSurrogate < '\udc00') || (lowSurrogate > '\udfff')) {
                            utf8Size++
                            index = next
                        } else {
                            // A valid pair is two chars and four bytes, so one emoji gives length
                            // 2 and size 4, which returns false.
                            utf8Size = utf8Size + 4
                            index += 2
                        }
                    } else {
                        utf8Size = utf8Size + 3
                        index++
                    }
                }

                if (length == utf8Size.toInt()) {
                    return true
                }
                return false
            }

            throw IllegalArgumentException(StringBuilder("endIndex > string.length: ").append(endIndex).append(" > ").append(hostname.length).toString())
        } else {
            throw IllegalArgumentException(StringBuilder("endIndex < beginIndex: ").append(endIndex).append(" < 0").toString())
        }
    }

    public fun verifyHostname(hostname: String, certificate: X509Certificate): Boolean {
        var matches: Boolean
        var hostname = hostname
        // IP literals take the address path, and anything else is treated as a DNS name.
        val checkHostname = HostUtils.ipAddressRegex.matches(hostname)
        if (checkHostname) {
            // Both sides go through HostUtils.toCanonicalHost, so canonical forms are compared
            // rather than raw strings.
            val canonicalHost = HostUtils.toCanonicalHost(hostname)
            for (ipAddress in getSubjectAltNames(certificate, 7)) {
                if (canonicalHost == HostUtils.toCanonicalHost(ipAddress)) {
                    return true
                }
            }
            return false
        } else {
            val ascii: Boolean = isAscii(hostname)
            if (ascii) {
                // Lowercasing with Locale.US keeps the result independent of the device locale,
                // while non-ASCII names are left as they are.
                hostname = hostname.lowercase(Locale.US)
            }
            for (altName in getSubjectAltNames(certificate, 2)) {
                val pattern: String? = altName
                // An empty name, a leading dot or a trailing double dot on either side rejects
                // this entry, and the loop moves on to the next one.
                if ((hostname.length == 0) || hostname.startsWith(".") || hostname.endsWith("..") || (pattern == null) || (pattern.length == 0) || pattern.startsWith(".") || pattern.endsWith("..")
                ) {
                    matches = false
                } else {
                    // A trailing dot is added to both sides so absolute and relative forms compare
                    // equal: example.com and example.com. both become example.com. with one final
                    // dot.
                    val hostnameWithDot = if (!hostname.endsWith(".")) hostname + "." else hostname
                    var patternWithDot = if (!pattern.endsWith(".")) "$pattern." else pattern
                    val patternAscii: Boolean = isAscii(patternWithDot)
                    if (patternAscii) {
                        patternWithDot = patternWithDot.lowercase(Locale.US)
                    }
                    if (!patternWithDot.contains("*")) {
                        matches = hostnameWithDot == patternWithDot
                    } else if (!patternWithDot.startsWith("*.") || (patternWithDot.indexOf('*', 1) != -1) || (hostnameWithDot.length < patternWithDot.length) || ("*." == patternWithDot)) {
                        matches = false
                    } else {
                        val substring = patternWithDot.substring(1)
                        if (!hostnameWithDot.endsWith(substring)) {
                            matches = false
                        } else {
                            // The star must cover exactly one label. For pattern *.example.com.
                            // and host a.example.com., substring is .example.com. and length is 1;
                            // the prefix a has no dot, so it matches. For b.a.example.com., length
                            // is 3 and the prefix b.a has a dot at index 1, so it fails.
                            val length = hostnameWithDot.length - substring.length
                            if ((length <= 0) || (hostnameWithDot.lastIndexOf('.', length - 1) == -1)) {
                                matches = true
                            } else {
                                matches = false
                            }
                        }
                    }
                }
                if (matches) {
                    return true
                }
            }
            return false
        }
    }

    override fun verify(hostname: String, session: SSLSession): Boolean {
        var verified: Boolean

        // Non-ASCII hostnames are rejected without looking at the session.
        if (isAscii(hostname)) {
            try {
                // Only the first peer certificate, the leaf, is checked. An SSLException from the
                // session, such as one for an unverified peer, gives false.
                val peerCertificates = session.peerCertificates

                verified = verifyHostname(hostname, peerCertificates[0] as X509Certificate)

            } catch (e: SSLException) {
                verified = false
            }
        } else {
            verified = false
        }
        return verified
    }
}
