/*
 * Shows a bottom sheet dialog whose content is a MotoAccountBottomSheetBinding, with its style set
 * in onCreate before the dialog is built. Once the view exists, it makes sure a
 * MotoAccountBottomSheetDialog has a behavior, then forces it expanded, hideable and without a
 * collapsed stop. The sign-in button opens LenovoIDAuthActivity and closes the sheet.
 */
package com.motorola.spaces.presentation.ui.home.family

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.motorola.motoaccount.sdk.bottomsheet.MotoAccountBottomSheetDialog
import com.motorola.motoaccount.sdk.bottomsheet.MotoAccountBottomSheetDialogFragment
import com.motorola.motoaccount.sdk.databinding.MotoAccountBottomSheetBinding
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.lenovoidauth.LenovoIDAuthActivity
import com.motorola.spaces.presentation.ui.utils.setOnClickAction

class MotoAccountBottomSheetFragment : MotoAccountBottomSheetDialogFragment() {

    private val binding: Lazy<MotoAccountBottomSheetBinding> = lazy {
        val binding = MotoAccountBottomSheetBinding.inflate(layoutInflater)
        return@lazy binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to come before super.onCreate and before the dialog is created, because the
        // style and theme are read when the dialog is built and would not apply if set later.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.MotoAccountBottomSheetDialog,
        )

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.value.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        (dialog as? MotoAccountBottomSheetDialog)?.let { dialog ->
            if (dialog.behavior == null) {
                // The behavior can still be null here, so the container and behavior are set up
                // first to give the settings below something to act on; a dialog of any other type
                // skips this block and keeps its default sheet behavior.
                dialog.ensureContainerAndBehavior()
            }

            // Show the sheet fully expanded and dismiss it directly when dragged down.
            dialog.behavior?.let { behavior ->
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = true
                behavior.skipCollapsed = true
            }
        }

        binding.value.buttonSignIn.setOnClickAction {
            val intent = Intent(
                context,
                LenovoIDAuthActivity::class.java,
            )
            // If LenovoIDAuthActivity is already in the task, the activities above it are finished
            // and it comes to the front instead of a second copy being stacked.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
            )
            startActivity(intent)
            // Called after startActivity so the sheet goes away as the sign-in screen opens,
            // rather than staying under it.
            dismiss()
        }
    }
}
