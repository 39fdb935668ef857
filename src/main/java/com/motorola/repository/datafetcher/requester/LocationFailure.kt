// Which ids the location server did not know: provisioned devices (primary ids) or family members (secondary ids).
package com.motorola.repository.datafetcher.requester

sealed class LocationFailure {
    data class Primary(val items: List<Long>) : LocationFailure()

    data class Secondary(val items: List<Long>) : LocationFailure()
}
