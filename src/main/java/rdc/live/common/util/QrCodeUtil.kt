package rdc.live.common.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** Makes QR code pictures. */
object QrCodeUtil {

    /** A [size] x [size] black-on-white QR code of [content]; null when it can't be encoded. */
    @JvmStatic
    fun createQRCode(content: String, size: Int): Bitmap? {
        if (content.isEmpty() || size <= 0) return null
        return try {
            val matrix = QRCodeWriter().encode(
                content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            )
            val pixels = IntArray(size * size) { i -> if (matrix[i % size, i / size]) Color.BLACK else Color.WHITE }
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            null
        }
    }
}
