package com.motorola.spaces.manager

import com.motorola.repository.datafetcher.FamilyChangeListener
import com.motorola.repository.datafetcher.FamilyChangeSubject
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.parser.FCMAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushFamilyChangeTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun familyChangeActionsReachTheFamilyFetcherListeners() {
        val koin = GlobalContext.get()
        val events = mutableListOf<String>()
        koin.get<FamilyChangeSubject>().addListener(object : FamilyChangeListener {
            override fun onFamilyMemberUpdated(id: Long) { events += "updated $id" }
            override fun onDeviceRemoved(id: Long) { events += "device removed $id" }
            override fun onProvisioningCompleted(id: Long) { events += "provisioned $id" }
            override fun onFamilyMemberRemoved(id: Long) { events += "removed $id" }
        })

        val subscribers = koin.getAll<FCMEventSubscriber>()
        listOf(FCMAction.FamilyMemberAffected(5), FCMAction.DeviceRemoved(9), FCMAction.SetBedTime).forEach { action ->
            subscribers.forEach { it.onAction(action) }
        }

        assertEquals(listOf("updated 5", "device removed 9"), events)
    }
}
