// When the provisioned device's daily screen-time work runs next: at the coming local midnight.
package com.motorola.spaces.manager.worker.provisioned

import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime

class RemoteScreenTimeWorkControl {

    /** Milliseconds until the next local midnight. */
    fun nextDelay(): Long =
        Duration.between(LocalDateTime.now(), LocalDate.now().plusDays(1).atStartOfDay()).toMillis()
}
