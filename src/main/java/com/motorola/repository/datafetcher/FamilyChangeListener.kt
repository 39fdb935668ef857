/*
 * Told when the family changes outside the app's own requests (a member updated or removed, a
 * device removed, a provisioning completed), so the member fetcher can fetch again.
 */
package com.motorola.repository.datafetcher

interface FamilyChangeListener {
    fun onFamilyMemberUpdated(id: Long)
    fun onDeviceRemoved(id: Long)
    fun onProvisioningCompleted(id: Long)
    fun onFamilyMemberRemoved(id: Long)
}
