/*
 * Drives SpacesFirebaseMessagingService the way Firebase Messaging would, by calling
 * onMessageReceived and onNewToken on a Robolectric-built service. It checks each effect: a family
 * listener callback, two posted notifications, and a token hand-off with a queued upload. Each
 * test starts StandInGraph itself and, where a push names recipient 7, first saves member 7 as the
 * owner. Handling can finish after the call returns, so waitFor alternates between checking a
 * condition and draining the main looper for up to ten seconds. tearDown stops the graph.
 */
package com.motorola.spaces.manager

import android.os.Looper
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.motorola.api.StandInGraph
import com.motorola.spaces.R
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.repository.datafetcher.FamilyChangeListener
import com.motorola.repository.datafetcher.FamilyChangeSubject
import com.motorola.repository.model.FamilyMember
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.manager.service.firebase.FCMTokenProvider
import com.motorola.spaces.manager.service.firebase.SpacesFirebaseMessagingService
import com.motorola.spaces.manager.service.firebase.TokenListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageServiceTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun aPushMessageReachesTheServiceAndItsHandler() {
        val koin = StandInGraph.start()
        runBlocking { koin.get<FamilyMemberDataSource>().saveMembers(listOf(FamilyMember(id = 7, memberRole = MemberRole.Admin, isUserOwner = true))) }
        // A copy-on-write list is used because the callback may run on another thread while
        // waitFor reads the list on the test thread.
        val updated = CopyOnWriteArrayList<Long>()
        koin.get<FamilyChangeSubject>().addListener(object : FamilyChangeListener {
            override fun onFamilyMemberUpdated(id: Long) { updated += id }
            override fun onDeviceRemoved(id: Long) = Unit
            override fun onProvisioningCompleted(id: Long) = Unit
            override fun onFamilyMemberRemoved(id: Long) = Unit
        })
        val service = Robolectric.setupService(SpacesFirebaseMessagingService::class.java)

        val data = JSONObject().put("action", "family-changed").put("targetRecipient", 7).put("affectedFamilyMemberId", 5)
        // The payload travels as a JSON string under the data key, the same shape FCMMessageParser
        // reads in the family-change tests.
        service.onMessageReceived(RemoteMessage.Builder("spaces@fcm").addData("data", data.toString()).build())

        // The listener can be called after onMessageReceived returns, so the test waits for it
        // instead of asserting at once.
        waitFor { updated.isNotEmpty() }
        assertEquals(listOf(5L), updated)
    }

    @Test
    fun aChildsUsageAccessGrantedPostsTheParentsNotification() {
        val koin = StandInGraph.start()
        runBlocking {
            // Member 5 is a managed child whose first name, Mia, is expected in the notification
            // text.
            koin.get<FamilyMemberDataSource>().saveMembers(listOf(
                FamilyMember(id = 7, memberRole = MemberRole.Admin, isUserOwner = true),
                FamilyMember(id = 5, firstName = "Mia", memberRole = MemberRole.Managed),
            ))
        }
        val service = Robolectric.setupService(SpacesFirebaseMessagingService::class.java)

        // isScreentimePermissionSet true selects the granted wording, and affectedFamilyMemberId 5
        // names the child the message is about.
        val data = JSONObject().put("action", "screen-time-permission-changed").put("targetRecipient", 7)
            .put("affectedFamilyMemberId", 5).put("isScreentimePermissionSet", true)
        service.onMessageReceived(RemoteMessage.Builder("spaces@fcm").addData("data", data.toString()).build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
        // The notification is found by id 2434; its tag and text are checked below.
        waitFor { manager.activeNotifications.any { it.id == 2434 } }
        val posted = manager.activeNotifications.single { it.id == 2434 }
        assertEquals("permission_status", posted.tag)
        // The expected text is the same string resource formatted with Mia, so the check follows
        // changes to the resource's wording.
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.screen_time_usage_permission_granted_notification_description, "Mia"),
            posted.notification.extras.getCharSequence("android.text").toString()
        )
    }

    @Test
    fun aSubscriptionPushPostsItsNotification() {
        val koin = StandInGraph.start()
        runBlocking { koin.get<FamilyMemberDataSource>().saveMembers(listOf(FamilyMember(id = 7, memberRole = MemberRole.Admin, isUserOwner = true))) }
        val service = Robolectric.setupService(SpacesFirebaseMessagingService::class.java)

        // A PURCHASED action with an expiry time and the annual plan period must post a
        // notification titled with the payment-complete string.
        val data = JSONObject().put("action", "PURCHASED").put("targetRecipient", 7)
            .put("expiryTime", "2027-01-18T10:00:00.000Z").put("planPeriod", "ANNUAL")
        service.onMessageReceived(RemoteMessage.Builder("spaces@fcm").addData("data", data.toString()).build())

        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        // single fails if more than one notification is active under id 100.
        waitFor { manager.activeNotifications.any { it.id == 100 } }
        assertEquals(
            app.getString(R.string.subs_payment_complete_title),
            manager.activeNotifications.single { it.id == 100 }.notification.extras.getCharSequence("android.title").toString()
        )
    }

    @Test
    fun aNewPushTokenReachesItsListenerAndSchedulesItsUpload() {
        val koin = StandInGraph.start()
        // Robolectric creates content providers only when asked, so the manifest's WorkManager initializer does not run.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        val tokens = CopyOnWriteArrayList<String>()
        // The listener is set before onNewToken, and the assertion below runs without waiting, so
        // the token must be handed over during onNewToken itself.
        koin.get<FCMTokenProvider>().listener = object : TokenListener { override fun onNewToken(token: String) { tokens += token } }

        Robolectric.setupService(SpacesFirebaseMessagingService::class.java).onNewToken("token-1")

        assertEquals(listOf("token-1"), tokens)
        // The upload waits for a network (Robolectric's connectivity does not satisfy WorkManager's constraint).
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("fcm_token_worker").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Checking the constraint ties the ENQUEUED state above to the network requirement, not to
        // a worker that has not yet run for another reason.
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }

    private fun waitFor(done: () -> Boolean) {
        // The deadline is ten seconds from the first call. check throws IllegalStateException with
        // "Timed out" once it passes, so the test fails instead of hanging.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // Each round drains the main looper, then sleeps 20 ms so work on other threads can
            // progress before the next check.
            Thread.sleep(20)
        }
    }
}
