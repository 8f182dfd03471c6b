// Stand-in for the Bluetooth receipt printer: its end of the socket, keeping every byte the app sends it.
package printer

import java.io.ByteArrayOutputStream
import java.io.PipedOutputStream

class ReceiptPrinter : PipedOutputStream() {
    val received = ByteArrayOutputStream()

    override fun write(b: Int) = received.write(b)

    override fun write(b: ByteArray, off: Int, len: Int) = received.write(b, off, len)

    override fun flush() {}

    companion object {
        const val NAME = "Receipt printer"
        const val ADDRESS = "00:11:22:AA:BB:CC"
    }
}
