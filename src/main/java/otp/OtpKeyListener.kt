// Delete in an empty code box [position] goes back to the previous box and clears it.
package otp

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.motorola.spaces.presentation.ui.registration.fragment.tokenverification.TokenVerificationFragment

/**
 * Watches for delete in an empty box, so erasing can move back across the code boxes.
 */
class OtpKeyListener(
    private val position: Int,
    private val editText: EditText,
    private val previousEditText: EditText,
    private val fragment: TokenVerificationFragment,
) : View.OnKeyListener {

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only a delete press is handled; false leaves key-ups and other keys to the box's normal
        // handling.
        if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) return false
        // The identity check does nothing when the previous box is this same box. A non-empty box
        // returns false and deletes its own digit as usual.
        if (editText.text.isNullOrEmpty() && previousEditText !== editText) {
            previousEditText.text?.clear()
            previousEditText.requestFocus()
            // Consuming the press keeps the empty box from handling it too.
            return true
        }
        return false
    }
}
