/*
 * Shows an editable account profile screen. The binding is inflated on first use and its root
 * becomes the fragment's view. onViewCreated then wires the click, text and focus listeners, all
 * given this fragment or its binding. It starts feeding the view model's uiState into
 * EditProfileCollector, makes back presses pop the navigation stack, and asks the view model to
 * load the family member named in the navigation arguments. binding, viewModel, previewBitmap and
 * imagePickerLauncher are public members.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.home.account.editAccountProfile

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.motorola.motoaccount.sdk.binding.FragmentProfileBinding
import com.motorola.motoaccount.sdk.contract.PickImageContract
import com.motorola.motoaccount.sdk.editprofile.EditProfileArgs
import com.motorola.motoaccount.sdk.editprofile.ImagePickerCallback
import com.motorola.motoaccount.sdk.editprofile.ProfileClickListener
import com.motorola.motoaccount.sdk.focus.ProfileFocusListener
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import com.motorola.motoaccount.sdk.watcher.ProfileTextWatcher
import com.motorola.spaces.presentation.extensions.registerBackCallback as onBackPressed
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.viewmodel.EditProfileViewModel
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

class EditProfileFragment : Fragment() {

    /**
     * Inflated with no parent. The lazy value lives as long as the fragment, so a recreated view
     * gets the same root back.
     */
    private val bindingLazy: Lazy<FragmentProfileBinding> = lazy {
        FragmentProfileBinding.inflate(layoutInflater, null, false)
    }

    /**
     * NONE skips synchronization, so this must only be read from one thread. The view model is
     * resolved through Koin with the fragment's viewModelStore, creation extras and scope.
     */
    private val viewModelLazy: Lazy<EditProfileViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            EditProfileViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    /**
     * Navigation arguments are read only when first needed, which is the loadData call in
     * onViewCreated.
     */
    private val familyMemberIdLazy = lazy { navArgs<EditProfileArgs>().value.familyMemberId }
    /**
     * Recycled and cleared in onDestroy, so nothing may use it after that.
     */
    var previewBitmap: Bitmap? = null

    val binding
        get() = bindingLazy.value

    val viewModel
        get() = viewModelLazy.value

    /**
     * As a property initializer, this registers at construction, before the fragment is created,
     * as registerForActivityResult requires.
     */
    val imagePickerLauncher = registerForActivityResult(
        PickImageContract(2),
        ImagePickerCallback(this, 0)
    )

    /**
     * compoundDrawables always has four slots, with null where no drawable is set, so only the
     * drawables that are present are tinted.
     */
    fun tintCompoundDrawables(@ColorInt color: Int) {
        binding.username.compoundDrawables
            .filterNotNull()
            .forEach { it.setTint(color) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroy() {
        // Releases the bitmap's pixel memory before the fragment is torn down.
        previewBitmap?.recycle()
        previewBitmap = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared listener picks its action from the index passed with the fragment.
        binding.changePictureButton.setOnClickListener(ProfileClickListener(this, 0))
        binding.imagePreview.setOnClickListener(ProfileClickListener(this, 1))
        binding.buttonSave.setOnClickListener(ProfileClickListener(this, 2))
        binding.buttonBackAccount.setOnClickListener(ProfileClickListener(this, 3))
        binding.username.addTextChangedListener(ProfileTextWatcher(this, 5))
        binding.username.onFocusChangeListener = ProfileFocusListener(binding, 1)

        lifecycleScope.launch {
            // Each uiState emission is handed to EditProfileCollector together with this fragment.
            viewModel.uiState.collect(EditProfileCollector(this@EditProfileFragment))
        }

        onBackPressed {
            findNavController().popBackStack()
        }

        // Called last, after the listeners and the uiState collection are in place.
        viewModel.loadData(familyMemberIdLazy.value)
    }
}
