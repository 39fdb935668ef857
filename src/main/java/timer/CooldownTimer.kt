// Input checks of the send-invitation screen: the input is valid while no error message stands against it.
package timer

object CooldownTimer {
    fun isValidInput(errorMessage: String?): Boolean = errorMessage.isNullOrEmpty()
}
