// The merged LiveData observer: its case number says which screen's state it shows. Case 1: the older add-member
// flow's QR code page draws the pairing QR code. Case 8: the sign-in form's SignInUiState (field errors, Sign in enabled).
package observers

import android.graphics.Bitmap
import androidx.lifecycle.Observer
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addfamilymember.scanqrcode.ScanQRCodeFragment
import com.motorola.spaces.presentation.ui.registration.fragment.signin.SignInFragment
import signinui.SignInUiState

class LiveDataObserver(
    private val target: Any,
    private val which: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (which) {
            1 -> (target as ScanQRCodeFragment).getBinding().imageQR.setImageBitmap(value as Bitmap?)
            8 -> {
                val fragment = target as SignInFragment
                val state = value as SignInUiState
                val binding = fragment.getBinding()
                binding.emailTl.error =
                    if (state.emailValid) null else fragment.getString(R.string.forgot_password_error_invalid_email)
                binding.phoneNumberTl.error =
                    if (state.phoneNumberValid) null else fragment.getString(R.string.error_generic)
                binding.signInBt.isEnabled = state.signInEnabled
            }
        }
    }
}
