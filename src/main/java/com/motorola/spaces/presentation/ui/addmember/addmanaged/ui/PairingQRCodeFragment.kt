/*
 * Shows the QR-code pairing screen for a managed member. It takes the member name and image URI
 * from navigation arguments and hands them to the activity-scoped PairingQrCodeViewModel, then
 * fills the texts and subscribes handler objects to the paired, error and loading LiveData before
 * starting pairing. The button returns the member name to the caller with RESULT_OK and closes the
 * screen, but only once a paired result exists.
 */
package com.motorola.spaces.presentation.ui.addmember.addmanaged.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.motorola.spaces.R
import databinding.PairingQrCodeBinding
import extensions.closeScreen
import extensions.registerResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import pairing.PairingQrCodeViewModel
import qrcode.ErrorHandler
import qrcode.LoadingHandler
import qrcode.PairedHandler
import qrcode.PairingQrCodeArgs
import qrcode.ResultHandler

class PairingQRCodeFragment : Fragment() {

    val binding by lazy {
        PairingQrCodeBinding.inflate(layoutInflater)
    }

    /**
     * Shared with the host activity, so its pairing state outlives a recreated fragment view.
     */
    val viewModel: PairingQrCodeViewModel by viewModel(ownerProducer = { requireActivity() })

    var qrCodeDrawable: BitmapDrawable? = null

    private val memberName by lazy {
        navArgs<PairingQrCodeArgs>().value.memberName
    }
    private val imageUri by lazy {
        navArgs<PairingQrCodeArgs>().value.imageUri
    }

    fun finishWithResult() {
        // Without a paired result the tap does nothing and the screen stays open.
        if (viewModel.pairedResult.value != null) {
            val intent = Intent()
            intent.putExtra("member_name", memberName)
            activity?.setResult(Activity.RESULT_OK, intent)
            closeScreen()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.configureScreen(
            memberName = memberName,
            imageUriString = imageUri,
        )

        binding.apply {
            title.text = context?.getString(R.string.pairing_qr_code_title)
            subtitle.text = context?.getString(R.string.pairing_qr_code_subtitle, memberName)
            description.text = context?.getString(R.string.pairing_qr_code_description, memberName)
        }

        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and the handlers, which hold this fragment, stop receiving updates.
        viewModel.pairedResult.observe(viewLifecycleOwner, PairedHandler(this))
        viewModel.errorState.observe(viewLifecycleOwner, ErrorHandler(this))
        viewModel.loadingState.observe(viewLifecycleOwner, LoadingHandler(this))

        binding.button.setOnClickListener {
            finishWithResult()
        }

        // Runs on every view creation, after configureScreen has given the view model the member's
        // name and image.
        viewModel.startPairingProcess()

        registerResultHandler(ResultHandler(this))
    }
}
