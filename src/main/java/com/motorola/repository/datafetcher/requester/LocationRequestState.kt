// One location request while it is retried: the devices and members still asked for, what came back, and what the server did not know.
package com.motorola.repository.datafetcher.requester

import com.motorola.repository.model.remote.APIMemberLocation

class LocationRequestState(
    val ids: MutableList<Long>,
    val memberIds: MutableList<Long>,
    val refresh: Boolean,
) {
    var finished = false
    var connected = true
    val locations = mutableListOf<APIMemberLocation>()
    val removedIds = mutableListOf<Long>()
    val removedMemberIds = mutableListOf<Long>()
}
