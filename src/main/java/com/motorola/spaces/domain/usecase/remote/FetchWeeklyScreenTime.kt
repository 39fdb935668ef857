/*
 * Refreshes the screen time repository, then publishes it, waiting for both in that order.
 */
package com.motorola.spaces.domain.usecase.remote

import rb.ScreenTimeRepository

class FetchWeeklyScreenTime(
    val screenTimeRepository: ScreenTimeRepository
) {

    /**
     * Fetch latest screen time
     */
    suspend operator fun invoke() {
        screenTimeRepository.refresh()
        screenTimeRepository.publish()
    }
}
