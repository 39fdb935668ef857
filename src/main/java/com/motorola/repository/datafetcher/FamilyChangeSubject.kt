/*
 * Passes each family change to the listeners added to it.
 */
package com.motorola.repository.datafetcher

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Is itself a FamilyChangeListener, so whatever raises these events can be handed this one object,
 * which forwards each call with the same id to every registered listener.
 */
class FamilyChangeSubject : FamilyChangeListener {

    /**
     * As a set, a listener added twice is called once; as copy-on-write, adding or removing during
     * a dispatch leaves that dispatch unchanged.
     */
    private val listeners = CopyOnWriteArraySet<FamilyChangeListener>()

    fun addListener(listener: FamilyChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: FamilyChangeListener) {
        listeners.remove(listener)
    }

    override fun onFamilyMemberUpdated(id: Long) = listeners.forEach { it.onFamilyMemberUpdated(id) }

    override fun onDeviceRemoved(id: Long) = listeners.forEach { it.onDeviceRemoved(id) }

    override fun onProvisioningCompleted(id: Long) = listeners.forEach { it.onProvisioningCompleted(id) }

    override fun onFamilyMemberRemoved(id: Long) = listeners.forEach { it.onFamilyMemberRemoved(id) }
}
