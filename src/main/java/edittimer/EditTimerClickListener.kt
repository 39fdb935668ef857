// Keys of EditTimerActivity (the other listener class): 1 back, 0/2/3/4/5 the digits 9/1/3/5/7.
package edittimer

import android.view.View
import com.motorola.spaces.presentation.ui.timer.edit.EditTimerActivity

/**
 * which picks the one key this listener serves. The odd digits and back are handled here, while
 * EditTimerKeyListener has the rest. Values outside 0 to 5 do nothing.
 */
class EditTimerClickListener(private val activity: EditTimerActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> activity.pressDigit('9')
            // Finishes without setting a result, so the caller gets RESULT_CANCELED and no
            // minutes.
            1 -> activity.finish()
            2 -> activity.pressDigit('1')
            3 -> activity.pressDigit('3')
            4 -> activity.pressDigit('5')
            5 -> activity.pressDigit('7')
        }
    }
}
