// Draws a text as a black-on-white QR code bitmap of the given size (ZXing).
package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QRCodeGenerator {
    fun encode(text: String, width: Int, height: Int): Bitmap {
        // A margin hint of 1 keeps a thin quiet zone, and the returned matrix has the requested
        // width and height.
        val matrix = QRCodeWriter().encode(
            text,
            BarcodeFormat.QR_CODE,
            width,
            height,
            mapOf(EncodeHintType.MARGIN to 1),
        )
        // Pixels are filled row by row: index i maps to x = i % width and y = i / width. For a
        // width of 324, index 325 is (1, 1).
        val pixels = IntArray(width * height) { i ->
            if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
