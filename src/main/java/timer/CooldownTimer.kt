// Input checks of the send-invitation screen: the input is valid while no error message stands against it.
// An instance tells whether a cooldown that started at a stored time has run out (the family dashboard's premium card).
package timer

class CooldownTimer {
    fun hasCooledDown(storedTimestamp: Long, cooledDownTimeInMillis: Long): Boolean =
        System.currentTimeMillis() - storedTimestamp >= cooledDownTimeInMillis

    companion object {
        fun isValidInput(errorMessage: String?): Boolean = errorMessage.isNullOrEmpty()
    }
}
