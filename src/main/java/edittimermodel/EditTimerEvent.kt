// Input of the edit-timer keypad: the starting minutes, one digit typed, or the last digit removed.
package edittimermodel

sealed class EditTimerEvent {
    class SetInitialTime(val minutes: Int) : EditTimerEvent()
    class AddDigit(val digit: Char) : EditTimerEvent()
    object RemoveDigit : EditTimerEvent()
}
