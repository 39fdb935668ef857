// Shows the limit the daily-use ViewModel holds on the screen's pickers; a limit set turns the screen-time switch on.
package familytime

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import databinding.ManageFamilyMemberTimeBinding
import familytimestate.ManageTimeViewModel.TimeState

class TimeObserver(private val fragment: Fragment) : Observer<TimeState> {
    override fun onChanged(value: TimeState) {
        val binding = ManageFamilyMemberTimeBinding.bind(fragment.requireView())
        binding.hourPicker.value = value.hours
        binding.minutePicker.value = value.minuteSteps
        binding.switchActiveScreenTime.isChecked = value.hours > 0 || value.minuteSteps > 0
    }
}
