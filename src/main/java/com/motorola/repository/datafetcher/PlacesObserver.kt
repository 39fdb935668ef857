// Tells the places fetcher that the family's places changed on the server (fetch them again) or that one was deleted.
package com.motorola.repository.datafetcher

interface PlacesObserver {
    fun onPlacesChanged()

    fun onPlaceDeleted(placeId: Long)
}

/** The places observers; what hears of a change on the server tells each of them. */
class PlacesObserverRegistry {
    val observers: MutableList<PlacesObserver> = java.util.concurrent.CopyOnWriteArrayList()

    fun onPlacesChanged() = observers.forEach { it.onPlacesChanged() }

    fun onPlaceDeleted(placeId: Long) = observers.forEach { it.onPlaceDeleted(placeId) }
}
