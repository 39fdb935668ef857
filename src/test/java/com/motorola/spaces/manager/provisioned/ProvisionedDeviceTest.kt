package com.motorola.spaces.manager.provisioned

import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.os.Bundle
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.firebase.messaging.RemoteMessage
import com.motorola.api.StandInGraph
import com.motorola.api.familyhub.ProvisionedControl
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.device.DeviceProvisionedRequest
import com.motorola.repository.repository.TokenStore
import com.motorola.repository.repository.UrlStore
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.RemoteSessionRepository
import com.motorola.spaces.manager.service.firebase.FCMTokenProvider
import com.motorola.spaces.manager.service.firebase.SpacesFirebaseMessagingService
import com.motorola.spaces.manager.worker.provisioned.RemoteDailyWorker
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSource
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.FamilyHubRole

@RunWith(RobolectricTestRunner::class)
class ProvisionedDeviceTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = WorkManagerTestInitHelper.initializeTestWorkManager(
        app, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
    )

    // The test WorkManager is a static delegate: the next test classes get theirs back.
    @After
    fun tearDown() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        StandInGraph.stop()
    }

    @Test
    fun aManagedConfigurationLogsTheProvisionedDeviceInAfterBoot() {
        val koin = StandInGraph.start()
        provisionedDeviceLogsIn(koin)

        // Logged in with its push token registered, it took the limit the family hub has and scheduled its daily work.
        assertEquals(30 * 60_000L, koin.get<RemoteSessionRepository>().getScreenTime())
        val daily = WorkManager.getInstance(app).getWorkInfosForUniqueWork(RemoteDailyWorker.WORK_NAME).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, daily.state)
    }

    @Test
    fun aZeroLimitFromTheServerBlocksTheProvisionedDevice() {
        val koin = StandInGraph.start()
        val (family, deviceId) = provisionedDeviceLogsIn(koin)

        // After its login the device read its family, so it knows its own member (push messages are addressed to it).
        val memberId = family.devices.getValue(deviceId)
        waitForBackground { runBlocking { koin.get<FamilyMemberDataSource>().getFamilyMember()?.id } == memberId }

        // The parent takes all screen time away: the family hub keeps it and pushes it to the device.
        family.screenTimes[deviceId] = 0L
        while (shadowOf(app).nextStartedService != null) Unit
        val data = JSONObject().put("action", "set-screen-time").put("targetRecipient", memberId).put("screenTimeInMinutes", 0)
        Robolectric.setupService(SpacesFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("spaces@fcm").addData("data", data.toString()).build())
        // The monitoring service is started again on the new limit.
        val started = mutableListOf<String?>()
        waitForBackground {
            generateSequence { shadowOf(app).nextStartedService }.forEach { started += it.component?.className }
            ManagedDeviceService::class.java.name in started
        }
        Robolectric.buildService(ManagedDeviceService::class.java).create().startCommand(0, 1)

        val workManager = WorkManager.getInstance(app)
        val update = workManager.getWorkInfosForUniqueWork("update_device_state_worker").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(update.id)
        waitForBackground { family.blockStates[deviceId] == "1" && blockedNotificationText() != null }
        assertEquals("1", family.blockStates[deviceId])
        assertEquals(app.getString(R.string.provisioned_notification_blocked), blockedNotificationText())
    }

    @Test
    fun aDeviceAndroidDevicePolicyOwnsLogsInWhenItsManagedConfigurationArrives() {
        val koin = StandInGraph.start()
        val (deviceId, login) = FamilyHubRole.provisionedDevice("Kid")
        shadowOf(app.getSystemService(DevicePolicyManager::class.java))
            .setDeviceOwner(ComponentName("com.google.android.apps.work.clouddpc", "com.google.android.apps.work.clouddpc.DeviceAdmin"))
        // No managed configuration yet: Android answers an empty one (Robolectric null, unless set).
        val restrictions = app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        shadowOf(restrictions).setApplicationRestrictions(Bundle())
        // After boot the provisioned device starts its monitoring service and waits for its login.
        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        waitForBackground { shadowOf(app).nextStartedService?.component?.className == ManagedDeviceService::class.java.name }

        shadowOf(restrictions).setApplicationRestrictions(Bundle().apply {
            putString("user", login.first)
            putString("password", login.second)
            putString("device_id", deviceId.toString())
        })
        app.sendBroadcast(Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED))

        // Signed in (its family hub's address kept), it registers its first push token and schedules its daily work.
        waitForBackground { koin.get<FCMTokenProvider>().listener != null && koin.get<UrlStore>().get() != null }
        Robolectric.setupService(SpacesFirebaseMessagingService::class.java).onNewToken("device-token")
        waitForBackground { WorkManager.getInstance(app).getWorkInfosForUniqueWork(RemoteDailyWorker.WORK_NAME).get().isNotEmpty() }
    }

    // The parent makes a provisioned device with 30 minutes a day; the device, provisioned and handed its login as
    // managed configuration, boots: it logs in and registers its first push token.
    private fun provisionedDeviceLogsIn(koin: Koin): Pair<FamilyHubRole.Family, Long> = runBlocking {
        val hub = StandInGraph.logIn(koin)
        val parentToken = koin.get<TokenStore>().readFamilyHubToken()
        val family = FamilyHubRole.sessionOf(parentToken)!!.family
        val created = hub.createDevice(DeviceProvisionedRequest("Phone", "Kid", true, "1d", false)) as APIResult.Success
        val deviceId = family.devices.keys.single()
        assertEquals(APIResult.Success::class, koin.get<ProvisionedControl>().setProvisionedScreenTime(deviceId, 30)::class)
        koin.get<TokenStore>().clean()

        val (user, password) = family.logins.getValue(deviceId)
        val restrictions = app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        shadowOf(restrictions).setApplicationRestrictions(Bundle().apply {
            putString("user", user)
            putString("password", password)
            putString("device_id", deviceId.toString())
        })
        koin.get<RemoteConfigDataSource>().setProvisionedDevice()
        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))

        val tokens = koin.get<FCMTokenProvider>()
        // The device's first push token comes once it is logged in.
        waitForBackground { tokens.listener != null && koin.get<TokenStore>().getAuthToken().isNotBlank() }
        Robolectric.setupService(SpacesFirebaseMessagingService::class.java).onNewToken("device-token")
        waitForBackground { WorkManager.getInstance(app).getWorkInfosForUniqueWork(RemoteDailyWorker.WORK_NAME).get().isNotEmpty() }
        family to deviceId
    }

    private fun blockedNotificationText(): String? = app.getSystemService(NotificationManager::class.java).activeNotifications
        .firstOrNull { it.id == 356 }?.notification?.extras?.getCharSequence("android.text")?.toString()
            ?.takeIf { it == app.getString(R.string.provisioned_notification_blocked) }

    private fun waitForBackground(condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        error("Timed out")
    }
}
