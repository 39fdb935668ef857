// Shows the edit-profile states: the loaded avatar and name, errors, and leaves the screen once saved.
package com.motorola.spaces.presentation.ui.home.account.editAccountProfile

import androidx.navigation.fragment.findNavController
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showErrorMessage
import com.motorola.spaces.presentation.extensions.showGenericError
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.viewmodel.PINRecoveryState
import fe.loadPicture
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each edit-profile state the fragment collects to its binding; Idle changes nothing.
 */
class EditProfileCollector(private val fragment: EditProfileFragment) : FlowCollector<PINRecoveryState> {

    /**
     * Avatar load errors and successes are both ignored; after Updated the screen pops itself off
     * the back stack.
     */
    override suspend fun emit(value: PINRecoveryState) {
        // The when covers every subtype the sealed state declares, with no else, so a new state
        // needs a branch here.
        when (value) {
            is PINRecoveryState.Idle -> Unit
            is PINRecoveryState.AvatarLoaded ->
                fragment.binding.imagePreview.loadPicture(value.imageUrl, onError = {}, onSuccess = {})
            is PINRecoveryState.NameLoaded -> fragment.binding.username.setText(value.nameMember)
            is PINRecoveryState.Error ->
                if (value.error) {
                    // A true value means the connection failed and shows the no-connection text;
                    // false gets the generic error.
                    fragment.showErrorMessage(fragment.getString(R.string.no_internet_connection_error))
                } else {
                    fragment.showGenericError()
                }
            is PINRecoveryState.Updated -> fragment.findNavController().popBackStack()
        }
    }
}
