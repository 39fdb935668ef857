/*
 * Runs the delete-address confirmation for the selected-place fragment. The bound receiver is the
 * fragment; a coroutine in its lifecycle scope deletes the place through the view model while the
 * loader is shown.
 */
package com.motorola.spaces.presentation.ui.places.selectedplace

import androidx.lifecycle.lifecycleScope
import com.motorola.motoaccount.sdk.model.OperationSuccess
import com.motorola.spaces.core.extensions.hide
import com.motorola.spaces.core.extensions.show
import com.motorola.spaces.R
import com.motorola.spaces.presentation.extensions.showToast
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Confirmation action of the delete-address dialog: shows the loader, deletes the place
 * and reports the outcome in a toast.
 */
internal class SelectedPlaceFragmentDeleteAddressDialogClosure(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

  override fun invoke() {
    // The receiver must be a `SelectedPlaceFragment`; any other value makes this cast throw.
    val fragment = receiver as SelectedPlaceFragment
    fragment.binding.containerLoading.show()
    fragment.lifecycleScope.launch {
      val status = fragment.viewModel.deleteAddress(fragment.navArgs.place)
      // Any status other than `OperationSuccess` gives the generic error message.
      val message = if (status is OperationSuccess) {
        fragment.getString(R.string.delete_address_dialog_success_toast_message)
      } else {
        fragment.getString(R.string.error_generic)
      }

      // The loader is hidden only after the delete call returns, and just before the toast.
      fragment.binding.containerLoading.hide()
      fragment.showToast(0, message)
    }
  }
}
