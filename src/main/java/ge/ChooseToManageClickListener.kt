// Click on "manage this device" in ChooseToManageDeviceFragment: hands the choice (manage = true)
// back to the screen that opened it and closes the chooser.
package ge

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

class ChooseToManageClickListener(
    private val fragment: Fragment,
    @Suppress("unused") private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.setFragmentResult(REQUEST_KEY, bundleOf(KEY_MANAGE to true))
        fragment.findNavController().popBackStack()
    }

    companion object {
        const val REQUEST_KEY = "choose_to_manage"
        const val KEY_MANAGE = "manage"
    }
}
