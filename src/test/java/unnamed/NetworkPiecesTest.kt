/*
 * Checks CertHostnameVerifier against the names of one fixed certificate. It also checks that
 * ConnectionReaderTask hands a stream to an Http2Session listener, and that when the listener
 * fails the task closes the stream with PROTOCOL_ERROR and the thrown exception without
 * rethrowing.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

@RunWith(RobolectricTestRunner::class)
class NetworkPiecesTest {

    // Names: *.example.com, api.test and the IPv6 loopback.
    private val certificate = CertificateFactory.getInstance("X.509").generateCertificate(
        """
-----BEGIN CERTIFICATE-----
MIIBrjCCAVOgAwIBAgIUDThJVbKymXgkkTSYRkBI6Ky0oW0wCgYIKoZIzj0EAwIw
DzENMAsGA1UEAwwEdGVzdDAgFw0yNjEyMTUxNTU2MDVaGA8yMTI2MTEyMTE1NTYw
NVowDzENMAsGA1UEAwwEdGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABGTC
c9GXSmX78Mdi9Y3Sy//KcYfTxo5F5lQTYz5tLYmRTfGYtIYSB/PNb5KPywQc8d6N
gnAJ2qo7yqvoHOgxiPKjgYowgYcwHQYDVR0OBBYEFP+bRd+wHcjxrTBX3n1NDugc
uVqCMB8GA1UdIwQYMBaAFP+bRd+wHcjxrTBX3n1NDugcuVqCMA8GA1UdEwEB/wQF
MAMBAf8wNAYDVR0RBC0wK4INKi5leGFtcGxlLmNvbYIIYXBpLnRlc3SHEAAAAAAA
AAAAAAAAAAAAAAEwCgYIKoZIzj0EAwIDSQAwRgIhAJ25Xre7zaQmKHd9jVgHOO+7
/kvYU2gfwdicv1toVoaxAiEAu1VnsBrkgq5GS7QzhNH5gZiGO8auP0o2W8QvZ2kP
nqQ=
-----END CERTIFICATE-----
        """.trimIndent().byteInputStream()
    ) as X509Certificate

    @Test
    fun matchesHostnamesOnlyAgainstTheCertificateNames() {
        // A wildcard covers exactly one label: a.example.com matches, while a.b.example.com and
        // the bare example.com below are expected to fail.
        assertTrue(CertHostnameVerifier.verifyHostname("a.example.com", certificate))
        // Case and a single trailing dot are expected not to matter.
        assertTrue(CertHostnameVerifier.verifyHostname("API.Test.", certificate))
        // The spelled-out form of the IPv6 loopback is expected to match the certificate's
        // loopback address entry.
        assertTrue(CertHostnameVerifier.verifyHostname("0:0:0:0:0:0:0:1", certificate))
        assertFalse(CertHostnameVerifier.verifyHostname("a.b.example.com", certificate))
        assertFalse(CertHostnameVerifier.verifyHostname("example.com", certificate))
        assertFalse(CertHostnameVerifier.verifyHostname("test", certificate))
    }

    @Test
    fun handsTheStreamOverAndClosesItWhenTheListenerFails() {
        var delivered: Http2Channel? = null
        val closed = mutableListOf<Any?>()
        // Records every close as its error code followed by its exception, so closed stays empty
        // unless the task closes the stream.
        val stream = Http2Channel { code, e -> closed.addAll(listOf(code, e)) }
        ConnectionReaderTask(Http2Session("peer") { delivered = it }, stream).invoke()
        assertSame(stream, delivered)
        assertTrue(closed.isEmpty())

        val failure = IOException("listener failed")
        // With the same stream, the throwing listener should lead to exactly one close, carrying
        // PROTOCOL_ERROR and that very IOException.
        ConnectionReaderTask(Http2Session("peer") { throw failure }, stream).invoke()
        assertEquals(listOf(ErrorCode.PROTOCOL_ERROR, failure), closed)
    }
}
