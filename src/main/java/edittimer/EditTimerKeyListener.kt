// Keys of EditTimerActivity (one of two listener classes): 0 start, 2 backspace, 1/3/4/5/6 the digits 0/2/4/6/8.
package edittimer

import android.app.Activity
import android.content.Intent
import android.view.View
import com.motorola.spaces.presentation.ui.timer.edit.EditTimerActivity
import edittimermodel.EditTimerEvent

class EditTimerKeyListener(private val activity: EditTimerActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0 -> {
                // Hands the keypad time back to the caller under the extra it was started with.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("initial_timer_in_minutes", activity.getViewModel().minutes),
                )
                activity.finish()
            }
            1 -> activity.pressDigit('0')
            2 -> activity.getViewModel().onEvent(EditTimerEvent.RemoveDigit)
            3 -> activity.pressDigit('2')
            4 -> activity.pressDigit('4')
            5 -> activity.pressDigit('6')
            6 -> activity.pressDigit('8')
        }
    }
}
