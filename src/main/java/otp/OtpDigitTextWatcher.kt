// Moves the focus to the next code box once a digit is typed in box [position].
package otp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.TokenVerificationFragment

class OtpDigitTextWatcher(
    private val position: Int,
    private val editText: EditText,
    private val nextEditText: EditText,
    private val fragment: TokenVerificationFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (s?.length == 1 && nextEditText !== editText) {
            nextEditText.requestFocus()
        }
    }
}
