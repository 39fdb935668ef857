// Click on "don't manage this device" in ChooseToManageDeviceFragment: hands the choice
// (manage = false) back to the screen that opened it and closes the chooser.
package x3

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import ge.ChooseToManageClickListener

class NegativeClickListener(
    private val fragment: Fragment,
    @Suppress("unused") private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setFragmentResult(
            ChooseToManageClickListener.REQUEST_KEY,
            bundleOf(ChooseToManageClickListener.KEY_MANAGE to false),
        )
        fragment.findNavController().popBackStack()
    }
}
