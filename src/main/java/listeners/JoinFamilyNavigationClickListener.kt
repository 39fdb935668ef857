// One click listener for several screens, told apart by its index: the toolbar arrows of join family (13) and of the
// older add-member flow's QR code page (2) go back, or close the activity from its first screen; the personalize
// page's choose-a-picture (1) opens the image picker; the child-device tutorial's last-hint button (3) goes on to the
// personalize page.
package listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addfamilymember.personalize.PersonalizeFamilyMemberFragment
import extensions.closeScreen

class JoinFamilyNavigationClickListener(
    private val fragment: Fragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            1 -> (fragment as PersonalizeFamilyMemberFragment).pickImageLauncher?.launch("image/*")
            3 -> fragment.findNavController().navigate(R.id.personalizeFamilyMemberFragment)
            else -> fragment.closeScreen()
        }
    }
}
