/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and returns lowercase hex, two characters per
 * byte, 64 in all.
 */
package unnamed

import java.security.MessageDigest

/** Signs a request's fields: the SHA-256 of their joined text, in hex. */
object Signer {
    @JvmStatic
    fun sign(text: String): String = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
