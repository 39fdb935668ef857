// What PairingQRCodeFragment does with its ViewModel's states: the QR code once made, errors, the paired device,
// and the back press.
package qrcode

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addmember.addmanaged.ui.PairingQRCodeFragment
import com.motorola.spaces.presentation.ui.addmember.common.model.AddNewMemberDeviceError
import extensions.closeScreen

/**
 * The loading flag is what decides when the finished QR bitmap gets shown.
 */
class LoadingHandler(private val fragment: PairingQRCodeFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.progressBar.visibility = if (value) View.VISIBLE else View.GONE
        val bitmap = fragment.viewModel.qrBitmap.value
        // The image changes only when loading has stopped and a bitmap exists. Otherwise the
        // previous image stays. The drawable is also kept on the fragment.
        if (!value && bitmap != null) {
            fragment.qrCodeDrawable = BitmapDrawable(fragment.resources, bitmap)
            fragment.binding.qrCode.setImageDrawable(fragment.qrCodeDrawable)
        }
    }
}

class ErrorHandler(private val fragment: PairingQRCodeFragment) : Observer<AddNewMemberDeviceError> {
    override fun onChanged(value: AddNewMemberDeviceError) {
        fragment.binding.progressBar.visibility = View.GONE
        // Only a connection error gets its own message; every other error shows the generic text.
        val message = if (value == AddNewMemberDeviceError.INTERNET_CONNECTION_ERROR) {
            R.string.no_internet_connection_error
        } else {
            R.string.error_generic
        }
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}

class PairedHandler(private val fragment: PairingQRCodeFragment) : Observer<String> {
    /**
     * Any value reported for the paired device ends the screen with a result.
     */
    override fun onChanged(value: String) = fragment.finishWithResult()
}

/**
 * The callback is enabled from the start, so it takes every back press. Once pairing has reported
 * a value, back delivers the result instead of just closing the screen.
 */
class ResultHandler(private val fragment: PairingQRCodeFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.viewModel.pairedResult.value != null) fragment.finishWithResult() else fragment.closeScreen()
    }
}
