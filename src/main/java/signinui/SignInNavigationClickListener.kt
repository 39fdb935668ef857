// Sign-in navigation: 0 Sign up (the registration navigation's sign-up), 1 the toolbar's back.
package signinui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.registration.fragment.signin.SignInFragment

class SignInNavigationClickListener(
    private val fragment: SignInFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Index 0 goes to sign-up; any other index acts as back.
        if (index == 0) {
            fragment.findNavController().navigate(R.id.fragment_sign_up)
        } else if (!fragment.findNavController().popBackStack()) {
            // Nothing was left to pop, so the activity is finished rather than the back click
            // doing nothing.
            fragment.activity?.finish()
        }
    }
}
