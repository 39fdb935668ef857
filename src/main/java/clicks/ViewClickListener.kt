// Forgot password: opens the country-code picker, whose choice comes back as the "country_phone_code_result".
package clicks

import android.view.View
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.registration.fragment.forgotpassword.ForgotPasswordFragment
import nd.navigateSafe

class ViewClickListener(
    private val fragment: ForgotPasswordFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.findNavController().navigateSafe(R.id.action_fragment_country_code, null)
    }
}
