// Join family's toolbar arrow: back in the registration navigation, or closes the activity from its first screen.
package listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.presentation.ui.registration.fragment.JoinFamilyFragment

class JoinFamilyNavigationClickListener(
    private val fragment: JoinFamilyFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!fragment.findNavController().popBackStack()) {
            fragment.activity?.finish()
        }
    }
}
