/*
 * Shows a bottom sheet dialog listing family members whose ids arrive in the fragment arguments,
 * and dismisses itself when there are none. The view model loads those members. Each UWB update
 * list is collected, given street addresses through a geocoder and then submitted to the list
 * adapter. Tapping a member stores it in selectedItem and opens the UWB permission activity, whose
 * result goes to a separate callback. The error and out-of-range alerts both close the sheet after
 * showing.
 */
package com.motorola.spaces.presentation.ui.map.bottomsheet

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.motorola.motoaccount.sdk.adapter.BottomSheetMapAdapter
import com.motorola.motoaccount.sdk.alert.AlertHelper
import com.motorola.motoaccount.sdk.databinding.FragmentFamilyBottomSheetBinding
import com.motorola.motoaccount.sdk.decoration.SpaceItemDecoration
import com.motorola.motoaccount.sdk.util.dpToPx
import com.motorola.spaces.R
import com.motorola.spaces.core.log.Logger
import com.motorola.spaces.presentation.ui.map.uwb.UwbPermissionActivity
import com.motorola.spaces.presentation.usecase.GeocoderUseCase
import kotlinx.coroutines.launch

class BottomSheetMapFragment : BottomSheetDialogFragment() {
    /**
     * Null when the fragment has no arguments or the key is absent, and onViewCreated then
     * dismisses the sheet.
     */
    private val familyMemberIds by lazy {
        arguments?.getLongArray(FAMILY_MEMBER_IDS_ARG)
    }

    /**
     * Inflated with no parent on first access. The same root is returned by every onCreateView
     * call on this fragment instance.
     */
    private val binding by lazy { FragmentFamilyBottomSheetBinding.bind(layoutInflater.inflate(R.layout.fragment_family_bottom_sheet, null)) }
    /**
     * NONE mode does no locking, so first access must stay on a single thread.
     */
    val viewModel: BottomSheetMapViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        BottomSheetMapFragmentSpecialInlinedViewModelDefaultClosure2(
            this,
            BottomSheetMapFragmentSpecialInlinedViewModelDefaultClosure(this)
        )
    )
    internal val bottomSheetMapAdapter by lazy {
        BottomSheetMapAdapter(::onFamilyMemberItemClick)
    }

    /**
     * Last tapped member. It is assigned before the permission activity is launched.
     */
    var selectedItem: ItemMapBottomSheet? = null
    /**
     * Both launchers are registered as property initializers because the activity result API
     * requires registration before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        UwbPermissionResultCallback(this)
    )

    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            dismiss()
        } else {
            showError(
                getString(R.string.uwb_common_error_title),
                getString(R.string.uwb_common_error_subtitle)
            )
        }
    }

    private fun onFamilyMemberItemClick(item: ItemMapBottomSheet) {
        selectedItem = item
        permissionLauncher.launch(Intent(context, UwbPermissionActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the dialog is created so that the dialog picks up this theme.
        setStyle(STYLE_NORMAL, R.style.MapBottomSheetDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.apply {
            // Opens the sheet fully expanded instead of at its peek height.
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Loading runs in the view model's scope, so it is not tied to this view's lifecycle.
        familyMemberIds?.let { ids ->
            viewModel.viewModelScope.launch(block = BottomSheetMapViewModelLoadMembersClosure(viewModel, ids))
        } ?: dismiss()

        binding.itemsList.apply {
            // An 18 dp gap between items, converted to pixels for the current screen density.
            addItemDecoration(SpaceItemDecoration(dpToPx(18)))
            adapter = bottomSheetMapAdapter
        }

        binding.layoutUwb.btnStopSound.setOnClickListener {
            viewModel.stopConnection()
            dismiss()
        }

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.uwbConnectionState.observe(viewLifecycleOwner, Observer(BottomSheetMapFragmentSetupObserverClosure(this)))

        // This collection is cancelled together with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(block = BottomSheetMapFragmentObserveUwbUpdatesClosure(this))
    }

    /**
     * Only items with a null addressText are geocoded, and the others pass through unchanged.
     * Lookups run one after another, and the list order is preserved.
     */
    suspend fun mapAddresses(
        familyMembers: List<ItemMapBottomSheet>
    ): List<ItemMapBottomSheet> {
        return familyMembers.map {
            if (it.addressText == null) {
                it.copy(addressText = getAddress(it))
            } else {
                it
            }
        }
    }

    /**
     * Created on the first lookup that has a context, then reused for later items.
     */
    private var geocoder: GeocoderUseCase? = null

    private suspend fun getAddress(item: ItemMapBottomSheet): String? {
        if (geocoder == null) {
            context?.let { context ->
                geocoder = GeocoderUseCase(context)
            } ?: run {
                Logger.e("Context is null on BottomSheetMapFragment")
                return null
            }
        }

        // Separators are added only after text already exists. For example, thoroughfare "Main
        // St", no subAdminArea, adminArea "State" and countryName "Land" give "Main St - State,
        // Land". With no thoroughfare the result is "State, Land". If all four fields are null,
        // the result is an empty string, not null.
        geocoder?.findAddress(item.latitude, item.longitude)?.let { address ->

            return StringBuilder().apply {
                address.thoroughfare?.let(this::append)
                address.subAdminArea?.let {
                    if (this.isNotBlank()) {
                        this.append(", ")
                    }
                    this.append(it)
                }
                address.adminArea?.let {
                    if (this.isNotBlank()) {
                        this.append(" - ")
                    }
                    this.append(it)
                }
                address.countryName?.let {
                    if (this.isNotBlank()) {
                        this.append(", ")
                    }
                    this.append(it)
                }
            }.toString()
        }

        // Reached when findAddress yields null.
        Logger.e("Not found address for lat:${item.latitude}  long: ${item.longitude}")
        return null
    }

    fun showError(title: String?, text: String?) {
        // The alert is skipped when the fragment is detached, but dismiss still runs.
        context?.let {
            AlertHelper(7).show(
                context = it,
                title = title,
                subtitle = text,
                icon = R.drawable.ic_uwb_error_info
            )
        }
        dismiss()
    }

    fun showOutOfRange() {
        context?.let {
            AlertHelper(7).show(
                context = it,
                title = getString(R.string.out_of_range_title),
                subtitle = getString(R.string.out_of_range_desc),
                icon = R.drawable.ic_uwb_error_info
            )
        }
        dismiss()
    }

    companion object {
        private const val FAMILY_MEMBER_IDS_ARG = "family_member_ids"
    }
}
