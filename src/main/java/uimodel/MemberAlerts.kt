// A member's arrival and departure alerts for the place being saved.
package uimodel

data class MemberAlerts(
    val memberId: Long,
    val memberName: String,
    var arrivalAlertOn: Boolean,
    var departureAlertOn: Boolean,
)
