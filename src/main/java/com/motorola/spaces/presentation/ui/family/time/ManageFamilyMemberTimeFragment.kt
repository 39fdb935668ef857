/*
 * Shows a screen for setting a family member's screen-time limit, using an hour picker, a minute
 * picker in five-minute steps and an on/off switch. onViewCreated sends an Init action built from
 * the navigation arguments to the view model, wires the buttons and the switch, adjusts the title
 * for large font and display settings, configures both pickers, and observes the view model's time
 * state through TimeObserver. Each picker change goes through updateSaveButtonState, which sends
 * SetTime only when the time is non-zero. Save calls delete when both pickers read zero and save
 * otherwise. Every method works on the same lazily inflated binding.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.motorola.spaces.presentation.ui.family.time

import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.motorola.spaces.R
import com.shawnlin.numberpicker.NumberPicker
import databinding.ManageFamilyMemberTimeBinding
import familytime.ManageFamilyMemberTimeArgs
import familytime.PickerLayoutListener
import familytime.ScreenStateObserver
import familytime.TimeObserver
import familytimestate.ManageTimeAction
import familytimestate.ManageTimeViewModel
import helpers.ResultHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import uiext.FragmentExt
import uiext.ViewVisibility
import org.koin.androidx.viewmodel.resolveViewModel

class ManageFamilyMemberTimeFragment : Fragment() {

    /**
     * Inflated on first use and kept for the fragment instance, so onCreateView returns this same
     * root each time it runs.
     */
    private val binding by lazy { ManageFamilyMemberTimeBinding.inflate(layoutInflater) }

    // Resolved from this fragment's own store and scope
    private val viewModel: ManageTimeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this
        // LazyThreadSafetyMode.NONE skips locking, so the first access must happen on one thread;
        // every use here is in a view callback.
        resolveViewModel(
            ManageTimeViewModel::class,
            owner.viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    private val args: ManageFamilyMemberTimeArgs by navArgs()
    private var lastSelectedTime: Long = 0

    /**
     * A zero time disables Save. Any other time is sent to the view model as raw picker values, so
     * the minute argument is a step index: value 3 is displayed as 15.
     */
    private fun updateSaveButtonState() {
        val binding = this.binding
        if (isTimeZero()) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Hour 1 and minute index 2 give 3600 + 120 = 3720, which enables Save; hour 0 and
                // index 0 give 0, which disables it.
                val totalSeconds =
                    binding.hourPicker.value * 3600 +
                    binding.minutePicker.value * 60
                if (totalSeconds == 0) {
                    binding.saveButton.isEnabled = false
                } else {
                    binding.saveButton.isEnabled = true
                }
            }
            this.binding.saveButton.isEnabled = false
        } else {
            viewModel.dispatch(
                ManageTimeAction.SetTime(
                binding.hourPicker.value,
                binding.minutePicker.value
            ))
            this.binding.saveButton.isEnabled = true
        }
    }

    /**
     * Switching on hides the viewBlock overlay, highlights both pickers and enables Save only for
     * a non-zero time. Switching off shows the overlay, greys the pickers and enables Save
     * whatever the pickers read.
     */
    private fun updateToggleState(isChecked: Boolean) {
        if (isChecked) {
            val binding = this.binding
            ViewVisibility.hide(binding.viewBlock)
            setPickerActive(binding.hourPicker)
            setPickerActive(binding.minutePicker)
            binding.subtitleCardToggle.setText(R.string.fragment_manage_family_member_time_description_toggle_on)
            // Setting the switch from inside its own listener does not loop, because the listener
            // is only notified when the checked state actually changes.
            binding.switchActiveScreenTime.isChecked = true
            ViewVisibility.show(binding.extraInfo)
            if (!isTimeZero()) {
                binding.saveButton.isEnabled = true
            } else {
                binding.saveButton.isEnabled = false
            }
        } else {
            val binding = this.binding
            ViewVisibility.show(binding.viewBlock)
            setPickerInactive(binding.hourPicker)
            setPickerInactive(binding.minutePicker)
            binding.subtitleCardToggle.setText(R.string.fragment_manage_family_member_time_description_toggle_off)
            binding.switchActiveScreenTime.isChecked = false
            ViewVisibility.hide(binding.extraInfo)
            binding.saveButton.isEnabled = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A memberId of -1 triggers back navigation, but this method keeps running and still sends
        // Init.
        if (args.memberId == -1L) {
            FragmentExt.navigateBack(this)
        }
        viewModel.dispatch(
            ManageTimeAction.Init(
                memberId = args.memberId,
                memberName = args.memberName,
                timeLimit = args.timeLimit,
                isNew = args.isNew
            )
        )
        FragmentExt.observeScreenState(this, ScreenStateObserver(this))

        binding.apply {
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            // A zero time removes the member's limit instead of saving it.
            saveButton.setOnClickListener {
                if (isTimeZero()) {
                    viewModel.delete()
                } else {
                    viewModel.save()
                }
            }
            switchActiveScreenTime.setOnCheckedChangeListener { _, isChecked ->
                updateToggleState(isChecked)
            }
        }

        // At a font scale of 1.5 the title is set to 36 / 1.5 = 24 sp, and the font scale brings
        // it back to 36 on screen.
        val fontScale = resources.configuration.fontScale
        if (fontScale > 1f) {
            val targetSizeSp = 36f
            val adjustedSizeSp = targetSizeSp / fontScale
            binding.title.textSize = adjustedSizeSp
        }

        // A current density above the stable device density means the display has been enlarged.
        // The title's top margin is then set to 5 px, since applyDimension returns a PX value
        // unchanged.
        val displayMetrics = resources.configuration.densityDpi
        if (displayMetrics > DisplayMetrics.DENSITY_DEVICE_STABLE) {
            val layoutParams = binding.title.layoutParams as ConstraintLayout.LayoutParams
            val marginTop = ResultHelper.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5f, Resources.getSystem().displayMetrics))
            layoutParams.topMargin = marginTop
        }

        // Converts 21 sp to pixels with the system metrics; for example, density 2.0 at font scale
        // 1.0 gives 42 px.
        val selectedTextSize = ResultHelper.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21f, Resources.getSystem().displayMetrics)).toFloat()
        binding.hourPicker.addOnLayoutChangeListener(PickerLayoutListener(binding, selectedTextSize))
        setupPicker(binding.hourPicker).apply {
            setFormatter { value -> "%02d".format(value) }
            maxValue = 23
            setOnValueChangedListener { _, _, _ -> updateSaveButtonState() }
        }
        setupPicker(binding.minutePicker).apply {
            // Indices 0–11 are displayed as 00–55 in five-minute steps; for example, index 11 is
            // shown as "55".
            setFormatter { value -> "%02d".format(value * 5) }
            maxValue = 11
            setOnValueChangedListener { _, _, _ -> updateSaveButtonState() }
        }

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed,
        // even if the fragment lives on.
        viewModel.timeState.observe(viewLifecycleOwner, TimeObserver(this))
    }

    private fun isTimeZero(): Boolean {
        val binding = this.binding
        return binding.hourPicker.value == 0 && binding.minutePicker.value == 0
    }

    /**
     * Resets minValue and value to 0 and returns the same picker, so the caller can chain the
     * maxValue and formatter setup.
     */
    private fun setupPicker(picker: NumberPicker): NumberPicker {
        picker.apply {
            minValue = 0
            value = 0
            isFadingEdgeEnabled = false
            val fontDrawable = ResourcesCompat.getFont(context, R.font.rookery_medium)
            setSelectedTextSize(R.dimen.text_size_21)
            setSelectedTypeface(fontDrawable)
            setDividerColorResource(R.color.number_picker_color)
            setTextColorResource(R.color.number_picker_color)
            setTextSize(R.dimen.text_size_21)
        }
        return picker
    }

    /**
     * Setting the value down and back up makes the picker redraw with the new selected text
     * colour.
     */
    private fun setPickerInactive(picker: NumberPicker) {
        picker.setSelectedTextColor(FragmentExt.getColorCompat(this, R.color.number_picker_color))
        picker.value = picker.value - 1
        picker.value = picker.value + 1
    }

    private fun setPickerActive(picker: NumberPicker) {
        picker.setSelectedTextColor(FragmentExt.getColorCompat(this, R.color.n1_900))
        picker.value = picker.value - 1
        picker.value = picker.value + 1
    }

    companion object {
        const val NONE = 0
    }
}
