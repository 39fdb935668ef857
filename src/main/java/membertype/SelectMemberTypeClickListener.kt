// The member-type page's listener, told apart by its index: the toolbar arrow (0) goes back, or closes the activity
// from its first screen; the child-device button (1) goes on to the child-device tutorial.
package membertype

import android.view.View
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addfamilymember.selectmembertype.SelectMemberTypeFragment
import extensions.closeScreen

class SelectMemberTypeClickListener(
    private val fragment: SelectMemberTypeFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (index == 1) fragment.findNavController().navigate(R.id.tutorialChildDeviceFragment) else fragment.closeScreen()
    }
}
