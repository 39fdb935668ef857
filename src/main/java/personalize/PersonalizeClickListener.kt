// The personalize page's listener, told apart by its index: next (0) hands the member's name and picture to the QR
// code page's view model (the activity's) and goes on to that page; the toolbar arrow (1) goes back.
package personalize

import android.view.View
import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.addfamilymember.personalize.PersonalizeFamilyMemberFragment
import extensions.closeScreen
import org.koin.androidx.viewmodel.ext.android.getViewModel
import provisioning.AddProvisionedMemberViewModel
import qrcode.ScanQRCodeViewModel

class PersonalizeClickListener(
    private val fragment: PersonalizeFamilyMemberFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (index != 0) return fragment.closeScreen()
        val member = (fragment.`viewModel$delegate`.value as AddProvisionedMemberViewModel).member
        fragment.requireActivity().getViewModel<ScanQRCodeViewModel>().setMember(member.name, member.imageUri)
        fragment.findNavController().navigate(R.id.scanQRCodeFragment)
    }
}
