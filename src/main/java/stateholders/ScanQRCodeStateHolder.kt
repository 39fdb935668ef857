// What the older add-member flow's QR code page reads from its view model: the pairing QR code, and the page's pause
// and resume.
package stateholders

import android.graphics.Bitmap
import androidx.lifecycle.LiveData

interface ScanQRCodeStateHolder {
    val qrCode: LiveData<Bitmap>

    fun pause()

    fun resume()
}
