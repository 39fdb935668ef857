// A period of a subscription (grace period or account hold): its start and length.
package com.motorola.payments

data class TrialInfo(
    val startTimeMillis: Long,
    val durationMillIs: Long?
)
