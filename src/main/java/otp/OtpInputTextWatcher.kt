// Gathers the digits of all code boxes into the ViewModel; the send button is enabled once every box holds one.
package otp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.view.children
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.TokenVerificationFragment

class OtpInputTextWatcher(private val fragment: TokenVerificationFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val boxes = fragment.binding.otpNumbersContainer.children.map { it as EditText }.toList()
        val code = boxes.joinToString("") { it.text?.toString().orEmpty() }
        fragment.viewModel.code = code
        fragment.binding.sendVerificationCodeBt.isEnabled = code.length == boxes.size
    }
}
