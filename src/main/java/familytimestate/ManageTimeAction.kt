// What the daily screen-time screen (ManageFamilyMemberTimeFragment) hands its ViewModel.
package familytimestate

sealed class ManageTimeAction {
    /** The member whose daily limit is edited and the limit it has now (minutes). */
    data class Init(val memberId: Long, val memberName: String?, val timeLimit: Long, val isNew: Boolean) : ManageTimeAction()

    /** The pickers' values: hours, and minutes in five-minute steps (the minute picker shows value * 5). */
    data class SetTime(val hours: Int, val minuteSteps: Int) : ManageTimeAction()
}
