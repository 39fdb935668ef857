/*
 * Checks that family-change push actions reach FamilyChangeListener callbacks through the
 * FCMEventSubscriber instances in the Koin graph. The first test hands ready-made FCMAction values
 * to every subscriber. The second adds the family hub client modules, stores member 7 as this
 * device's owner, parses raw push JSON with FCMMessageParser and feeds the result to the
 * subscribers. In both tests, a listener registered on FamilyChangeSubject records which callbacks
 * fire and with which ids.
 */
package com.motorola.spaces.manager

import com.motorola.repository.datafetcher.FamilyChangeListener
import com.motorola.repository.datafetcher.FamilyChangeSubject
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.parser.FCMAction
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.repository.model.FamilyMember
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.manager.service.firebase.parser.FCMMessageParser
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import com.motorola.api.authentication.ConfigProvider
import com.motorola.api.familyhub.ApiTokenProvider
import com.motorola.api.familyhub.FamilyHubDataSourceImpl
import com.motorola.api.familyhub.FamilyHubServiceProvider
import com.motorola.repository.datafetcher.FamilyHubApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import com.motorola.api.authentication.AppConfig
import com.motorola.api.authentication.ServerUrlObserver
import com.motorola.api.familyhub.RefreshListener
import com.motorola.api.metrics.UrlObserver
import com.motorola.repository.model.remote.CloudServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.motorola.api.StandInGraph
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushFamilyChangeTest {
    @After
    fun tearDown() = StandInGraph.stop()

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

        // getAll returns every subscriber bound in the graph, so the test does not depend on which
        // one handles family changes.
        val subscribers = koin.getAll<FCMEventSubscriber>()
        // Each action goes to every subscriber in turn. SetBedTime is included as an action that
        // must produce no family event.
        listOf(FCMAction.FamilyMemberAffected(5), FCMAction.DeviceRemoved(9), FCMAction.SetBedTime).forEach { action ->
            subscribers.forEach { it.onAction(action) }
        }

        // FamilyMemberAffected(5) must map to onFamilyMemberUpdated and DeviceRemoved(9) to
        // onDeviceRemoved, in that order, with no other callback firing.
        assertEquals(listOf("updated 5", "device removed 9"), events)
    }

    @Test
    fun aFamilyChangePushForThisDeviceIsParsedAndReachesTheListeners() = runBlocking {
        // Not in the build yet: the family hub client of api's bedrockApiModule that FamilyRepository takes.
        loadKoinModules(module {
            // A fixed AppConfig points at the test cloud server, ignores every observer and has no
            // family alias. This lets the family hub client be built without real configuration.
            single<AppConfig> {
                object : AppConfig {
                    override fun getCloudServer() = CloudServer.TEST
                    override fun addServerUrlObserver(observer: ServerUrlObserver) {}
                    override fun addObserver(observer: UrlObserver) {}
                    override fun addRefreshListener(listener: RefreshListener) {}
                    override fun getFamilyAlias(): String? = null
                }
            }
            // Each get() resolves from the graph when the single is first requested, so the order
            // of these three definitions does not matter.
            single { FamilyHubServiceProvider(get(), get(), ConfigProvider(androidContext())) }
            single { ApiTokenProvider(get()) }
            single<FamilyHubApi> { FamilyHubDataSourceImpl(get(), get()) }
        })
        val koin = GlobalContext.get()
        // Member 7 is saved as the device owner, which is what makes a push with targetRecipient 7
        // count as meant for this device.
        koin.get<FamilyMemberDataSource>().saveMembers(listOf(FamilyMember(id = 7, memberRole = MemberRole.Admin, isUserOwner = true)))
        val events = mutableListOf<Long>()
        koin.get<FamilyChangeSubject>().addListener(object : FamilyChangeListener {
            override fun onFamilyMemberUpdated(id: Long) { events += id }
            override fun onDeviceRemoved(id: Long) = Unit
            override fun onProvisioningCompleted(id: Long) = Unit
            override fun onFamilyMemberRemoved(id: Long) = Unit
        })

        // The data field holds the payload as a JSON string nested inside the outer object.
        // Recipient 7 with affected member 5 must end in onFamilyMemberUpdated(5).
        val push = JSONObject().put("data", JSONObject().put("action", "family-changed").put("targetRecipient", 7).put("affectedFamilyMemberId", 5).toString())
        val action = koin.get<FCMMessageParser>().parse(push.toString())
        koin.getAll<FCMEventSubscriber>().forEach { it.onAction(action) }
        // A push for another recipient is not for this device.
        val other = JSONObject().put("data", JSONObject().put("action", "family-changed").put("targetRecipient", 8).put("affectedFamilyMemberId", 6).toString())
        // Recipient 8 is not the saved owner, so the parser returns UnknownAction, and this action
        // is never passed to the subscribers.
        assertEquals(FCMAction.UnknownAction, koin.get<FCMMessageParser>().parse(other.toString()))

        // Only the first push reached the listener, so its single event is member 5.
        assertEquals(listOf(5L), events)
    }
}
