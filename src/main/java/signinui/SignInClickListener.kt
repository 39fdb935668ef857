// Sign-in clicks: 0 Sign in, 1 Forgot password (the registration navigation's password recovery).
package signinui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.registration.fragment.signin.SignInFragment

/**
 * Index 0 signs in; any other index, not only 1, opens forgot password.
 */
class SignInClickListener(
    private val fragment: SignInFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // signIn ignores the click while the form state keeps Sign in disabled.
        if (index == 0) fragment.getViewModel().signIn()
        else fragment.findNavController().navigate(R.id.fragment_forgot_password)
    }
}
