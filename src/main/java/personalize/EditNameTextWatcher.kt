// The personalize page's name field: each change becomes the new member's name, and next is enabled once the name
// is not blank.
package personalize

import android.text.Editable
import android.text.TextWatcher
import com.motorola.spaces.presentation.ui.addfamilymember.personalize.PersonalizeFamilyMemberFragment
import databinding.FragmentPersonalizeFamilyMemberBinding
import provisioning.AddProvisionedMemberViewModel

class EditNameTextWatcher(
    private val fragment: PersonalizeFamilyMemberFragment,
    private val binding: FragmentPersonalizeFamilyMemberBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val name = s?.toString().orEmpty()
        (fragment.`viewModel$delegate`.value as AddProvisionedMemberViewModel).changeMemberName(name)
        binding.buttonNext.isEnabled = name.isNotBlank()
    }
}
