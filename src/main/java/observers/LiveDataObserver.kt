// The merged LiveData observer: one Observer whose case number says which screen's data it shows. Case 1: the older
// add-member flow's QR code page draws the pairing QR code.
package observers

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import com.motorola.spaces.presentation.ui.addfamilymember.scanqrcode.ScanQRCodeFragment

class LiveDataObserver(private val target: Any, private val which: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (which) {
            1 -> (target as ScanQRCodeFragment).getBinding().imageQR.setImageBitmap(value as Bitmap?)
        }
    }
}
