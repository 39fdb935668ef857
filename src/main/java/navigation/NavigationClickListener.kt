// A registration screen's toolbar arrow: closes the screen (back in the navigation, or the activity when it is the first).
package navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class NavigationClickListener(
    private val fragment: Fragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!fragment.findNavController().popBackStack()) {
            fragment.activity?.finish()
        }
    }
}
