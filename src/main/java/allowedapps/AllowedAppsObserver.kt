// The merged one-time-event observer: its case number says which screen's events it handles. Case 7: the sign-in
// form's SignInUiEvent (signed in closes the activity with RESULT_OK, a failure is shown as a toast).
package allowedapps

import android.app.Activity
import androidx.lifecycle.Observer
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showError
import com.motorola.spaces.presentation.ui.registration.fragment.signin.SignInFragment
import signinui.SignInUiEvent

class AllowedAppsObserver(
    private val target: Any,
    private val which: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (which) {
            7 -> {
                val fragment = target as SignInFragment
                when (value as SignInUiEvent) {
                    SignInUiEvent.SignedIn -> fragment.activity?.run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    SignInUiEvent.NoConnection ->
                        fragment.showError(fragment.getString(R.string.no_internet_connection_error))
                    SignInUiEvent.Failed -> fragment.showError(fragment.getString(R.string.error_generic))
                }
            }
        }
    }
}
