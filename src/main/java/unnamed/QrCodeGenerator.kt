/*
 * Encodes text with ZXing and copies the module matrix into an ARGB bitmap, row by row.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Draws [text] as a [size] x [size] QR code bitmap. */
class QrCodeGenerator(private val text: String, private val size: Int) {
    var foregroundColor = Color.BLACK
    var backgroundColor = Color.WHITE

    fun generate(margin: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to margin))
        // Pixel i is column i % size and row i / size, so for size 3, index 5 reads x 2, y 1.
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) foregroundColor else backgroundColor }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
