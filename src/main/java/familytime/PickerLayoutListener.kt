// Gives the daily-use pickers their selected text size (in pixels) once the hour picker is laid out.
package familytime

import android.view.View
import databinding.ManageFamilyMemberTimeBinding

class PickerLayoutListener(
    private val binding: ManageFamilyMemberTimeBinding,
    private val selectedTextSize: Float,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        binding.hourPicker.setSelectedTextSize(selectedTextSize)
        binding.minutePicker.setSelectedTextSize(selectedTextSize)
    }
}
