/*
 * Base64 of the text's UTF-8 bytes on one line: "ab" gives "YWI=".
 */
package unnamed

import android.util.Base64

/** Encodes a request id for the server. */
object Encryptor {
    fun encrypt(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
}
