// Tells the location fetcher that a member's (or a device's) new location is waiting on the server, so it fetches it.
package com.motorola.repository.datafetcher

fun interface LocationObserver {
    /** [id] is a member's id when [secondaryId] is null, else [secondaryId] is a provisioned device's id. */
    fun onNewLocationAvailable(id: Long, secondaryId: Long?)
}

class LocationObserverHub {
    private val observers = mutableListOf<LocationObserver>()

    fun subscribe(observer: LocationObserver) {
        synchronized(observers) { observers.add(observer) }
    }

    fun onNewLocationAvailable(id: Long, secondaryId: Long?) {
        synchronized(observers) { observers.toList() }.forEach { it.onNewLocationAvailable(id, secondaryId) }
    }
}
