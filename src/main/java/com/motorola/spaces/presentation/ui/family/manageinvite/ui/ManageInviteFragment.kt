/*
 * Shows the manage-invite screen for one family member and passes its actions to
 * ManageInviteViewModel. onViewCreated first subscribes to the view model's LiveData (member,
 * progress, navigation and error) using the view lifecycle owner. It then wires the back button
 * and the resend and cancel rows to click listeners and installs a back-press handler. Last, it
 * asks the view model to load the member whose id comes from familyMemberId(). When the member
 * arrives, both option rows are bound with its name. dialogHelper holds an open dialog so that
 * onPause and back presses can dispose of it.
 */
package com.motorola.spaces.presentation.ui.family.manageinvite.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.motorola.motoaccount.sdk.databinding.FragmentManageInviteBinding
import com.motorola.motoaccount.sdk.dialog.Disposable
import com.motorola.motoaccount.sdk.itembinding.ManageInviteOptionBinding
import com.motorola.motoaccount.sdk.manageinvite.AddMemberAction
import com.motorola.motoaccount.sdk.manageinvite.ManageInviteClickListener
import com.motorola.motoaccount.sdk.navigation.NavigationUtils
import com.motorola.motoaccount.sdk.util.ViewUtils
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.familyMemberId
import com.motorola.spaces.presentation.extensions.navigateBack
import com.motorola.spaces.presentation.extensions.navigateToFamilyMembers
import com.motorola.spaces.presentation.extensions.registerBackCallback as setupOnBackPressed
import com.motorola.spaces.presentation.extensions.showError
import com.motorola.spaces.presentation.ui.addmember.common.model.NewMemberDevice
import com.motorola.spaces.presentation.ui.family.manageinvite.model.ManageInviteError
import com.motorola.spaces.presentation.ui.family.manageinvite.viewModel.ManageInviteViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageInviteFragment : Fragment() {

    /**
     * Cached per fragment instance, so each call to onCreateView returns the same root view.
     */
    private val binding by lazy {
        FragmentManageInviteBinding.inflate(layoutInflater)
    }
    internal val viewModel: ManageInviteViewModel by viewModel()
    /**
     * Resolved once, on first access, which is the load call at the end of onViewCreated.
     */
    private val familyMemberId: Long by lazy {
        familyMemberId()
    }

    /**
     * Read by onPause and the back handler; while it is null, back simply leaves the screen.
     */
    var dialogHelper: Disposable? = null

    fun bindOption(
        optionBinding: ManageInviteOptionBinding,
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        memberName: String
    ) {
        // Fills one option row with an icon, a title and a description, where the description
        // string is formatted with memberName as its single argument.
        val icon = ResourcesCompat.getDrawable(resources, iconRes, null)
        with(optionBinding) {
            val iconView = optionIcon as ImageView
            iconView.setImageDrawable(icon)
            // The icon is tinted with the theme's colorOnSurface; if the fragment has no context,
            // the tint becomes null.
            iconView.imageTintList = context?.let {
                ColorStateList.valueOf(
                    ViewUtils.resolveThemeColor(
                        it,
                        R.attr.colorOnSurface
                    )
                )
            }
            (optionTitle as AppCompatTextView).text = getString(titleRes)
            (optionDescription as AppCompatTextView).text = getString(descriptionRes, memberName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onPause() {
        dialogHelper?.dispose()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission rebinds both rows, so a renamed member updates the resend and cancel
        // text.
        viewModel.familyMember.observe(viewLifecycleOwner) {
            val memberName = it.name
            bindOption(
                binding.resendInviteOption,
                R.drawable.ic_send_invite,
                R.string.manage_invite_resend_option_title,
                R.string.manage_invite_resend_option_description,
                memberName
            )
            bindOption(
                binding.cancelInviteOption,
                R.drawable.ic_cancel_invite,
                R.string.manage_invite_cancel_option_title,
                R.string.manage_invite_cancel_option_description,
                memberName
            )
        }

        viewModel.showProgress.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                ViewUtils.show(binding.progressContainer)
            } else {
                ViewUtils.hide(binding.progressContainer)
            }
        }

        viewModel.navigateToNewMember.observe(viewLifecycleOwner) { shouldNavigate ->
            if (shouldNavigate) {
                // If the member has not loaded yet, device is null and AddMemberAction receives
                // null.
                val device = viewModel.familyMember.value?.let {
                    NewMemberDevice(
                        it.name,
                        deviceId = it.deviceId
                    )
                }
                NavigationUtils.navigate(findNavController(), AddMemberAction(device))
            }
        }

        viewModel.shouldNavigateBack.observe(viewLifecycleOwner) { shouldNavigateBack ->
            if (shouldNavigateBack) navigateBack()
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // The message is shown, loading is turned off and null is posted to errorState;
                // these posts are delivered later on the main thread, not immediately.
                showError(error.messageRes, 0)
                viewModel.isLoading.postValue(false)
                viewModel.errorState.postValue(null)
                // Only a missing member also leaves this screen, going to the family members list.
                if (error == ManageInviteError.FAMILY_MEMBER_NOT_FOUND) navigateToFamilyMembers()
            }
        }

        with(binding) {
            // The back button and the resend row share ManageInviteClickListener and are told
            // apart by the integer passed; the cancel row uses its own listener.
            buttonBack.setOnClickListener(ManageInviteClickListener(this@ManageInviteFragment, 0))
            (resendInviteOption.optionButton as Button)
                .setOnClickListener(ManageInviteClickListener(this@ManageInviteFragment, 1))
            (cancelInviteOption.optionButton as Button)
                .setOnClickListener(CancelInviteClickListener(this@ManageInviteFragment))
            // The progress overlay starts hidden until showProgress emits true.
            ViewUtils.setGone(progressContainer)
        }

        // An open dialog is closed first; otherwise the screen is left
        setupOnBackPressed {
            val helper = dialogHelper
            if (helper != null) {
                // A helper whose dialog is not showing does not block leaving the screen.
                if (helper.dialog?.isShowing == true) {
                    helper.dispose()
                } else {
                    navigateBack()
                }
            } else {
                navigateBack()
            }
        }
        // Called after all observers are registered, so the member, progress and error results
        // reach them.
        viewModel.loadFamilyMember(familyMemberId)
    }
}
