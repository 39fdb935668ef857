/*
 * Drives BedrockService under Robolectric as the accessibility service of a child's device. The
 * tests set limits and bedtimes through the family hub, feed the service window-change events, and
 * read the views it added to the window manager. Each test starts a fresh graph with a local PIN
 * of 1234. childDevice then pairs a child on the hub and switches this device to the child's
 * session, used sets today's counted screen time, and connect starts the service. Results arrive
 * asynchronously, so waitFor repeats a check while idling the main looper for up to ten seconds.
 * The Settings gate tests open the PIN gate with a fake Settings header and step through its pager
 * screens by index.
 */
package com.motorola.spaces.bedrock.service

import android.accessibilityservice.AccessibilityService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import androidx.viewpager2.widget.ViewPager2
import com.motorola.spaces.R
import com.motorola.api.familyhub.model.result.BedtimeResult
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.BedtimeOverlay
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ScreenTimeAddedOverlay
import com.motorola.spaces.bedrock.overlay.ui.screentime.view.ScreenTimeFinishedOverlay
import com.motorola.spaces.bedrock.overlay.ui.settings.adapter.OverlayScreenAdapter
import com.motorola.spaces.bedrock.overlay.ui.settings.view.container.OverlayContainerView
import com.motorola.spaces.bedrock.overlay.ui.settings.view.screens.OverlayInputPINView
import com.motorola.api.StandInGraph
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.repository.datafetcher.FamilyHubApi
import com.motorola.repository.repository.ManagedAppRepository
import com.motorola.repository.repository.PinRemoteDataSource
import com.motorola.repository.repository.TokenStore
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.manager.service.firebase.SpacesFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import com.motorola.spaces.sharedprefs.datasource.PinLocalDataSource
import org.junit.Assert.assertEquals
import org.koin.core.Koin
import com.motorola.spaces.sharedprefs.datasource.ScreenTimeDataSource
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [SearchableNodeInfoShadow::class],
    instrumentedPackages = ["androidx.datastore.core"],
)
class BedrockServiceTest {

    /**
     * Set in setUp from StandInGraph.start and used by every helper.
     */
    private lateinit var koin: Koin
    /**
     * The screen time store that used writes today's consumption into.
     */
    private lateinit var store: ScreenTimeDataSource

    @Before
    fun setUp() {
        koin = StandInGraph.start()
        store = koin.get()
        // 1234 is the PIN the first gate test enters.
        runBlocking { koin.get<PinLocalDataSource>().updatePIN("1234") }
    }

    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun foregroundAppPastTheLimitShowsTheFinishedOverlay() {
        // The parent gave one minute a day; the child's device has used it today.
        childDevice(dailyMinutes = 1)
        // 60,000 ms is exactly the one-minute limit, so the whole allowance is used.
        used(60_000)
        val service = connect()

        // The window event is sent again on every round until the finished overlay appears.
        waitFor("finished overlay") {
            service.onAccessibilityEvent(windowChanged(service, "com.example.game"))
            overlays(service).any { it is ScreenTimeFinishedOverlay }
        }
        // single() also requires that only one overlay is shown, and a child count above zero
        // shows its layout was inflated.
        assertTrue("inflated", (overlays(service).single() as ViewGroup).childCount > 0)
    }

    @Test
    fun addedBonusShowsTheAddedOverlay() {
        val service = addBonus()
        assertTrue("inflated", (overlays(service).single() as ViewGroup).childCount > 0)
    }

    /** The child's device with an hour a day, ten minutes used; the parent adds ten minutes and the added overlay shows. */
    private fun addBonus(): BedrockService {
        // A 60-minute limit with 600,000 ms used leaves fifty minutes, so the countdown starts
        // rather than the finished overlay.
        val (child, admin) = childDevice(dailyMinutes = 60)
        used(600_000)
        val service = connect()
        // A posted notification is taken as the sign that the countdown runs before the bonus
        // arrives.
        waitFor("countdown") { shadowOf(service.getSystemService(android.app.NotificationManager::class.java)).allNotifications.isNotEmpty() }

        // The parent gives ten minutes more; the family hub pushes it to the child's device.
        runBlocking {
            // The bonus is set under the parent's hub token, and the device's own token is put
            // back afterwards, since this device acts as the child.
            val tokens = koin.get<TokenStore>()
            val own = tokens.readFamilyHubToken()!!
            tokens.updateFamilyHubToken(admin)
            koin.get<ManagedAppRepository>().addBonusTime(child, 10)
            tokens.updateFamilyHubToken(own)
        }
        // The push is delivered by hand to SpacesFirebaseMessagingService. Its data holds the
        // action, the child's id as recipient, and the ten minutes.
        val data = JSONObject().put("action", "set-bonus-time").put("targetRecipient", child).put("bonusTimeInMinutes", 10)
        Robolectric.setupService(SpacesFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("spaces@fcm").addData("data", data.toString()).build())

        waitFor("added overlay") { overlays(service).any { it is ScreenTimeAddedOverlay } }
        return service
    }

    @Test
    fun theParentsBedtimeShowsTheBedtimeOverlay() {
        // A bedtime from 00:00 to 23:59 on days 1 to 7 covers every day all day except its last
        // minute.
        childDevice(dailyMinutes = 60, BedtimeResult(0, "Night", "00:00", "23:59", (1..7).toList()))
        val service = connect()

        waitFor("bedtime overlay") { overlays(service).any { it is BedtimeOverlay } }
        // Idling once more after the overlay appears checks that later work does not remove it.
        idle()
        assertTrue("still shown", (overlays(service).single() as BedtimeOverlay).childCount > 0)
    }

    @Test
    fun aBedtimeOutsideItsHoursShowsNothing() {
        // Two hours that ended an hour ago (before three in the morning: that start in an hour); neither crosses midnight.
        val now = LocalTime.now()
        // At 14:10 the start is 11:10 and the end 13:10, an hour past. At 01:30 the start is 02:30
        // and the end 04:30, still ahead. At 03:00 the window is 00:00 to 02:00. None of these
        // includes now or crosses midnight.
        val start = if (now.hour >= 3) now.minusHours(3) else now.plusHours(1)
        val hours = DateTimeFormatter.ofPattern("HH:mm")
        childDevice(dailyMinutes = 60, BedtimeResult(0, "Night", start.format(hours), start.plusHours(2).format(hours), (1..7).toList()))
        used(600_000)
        val service = connect()

        // Waiting for the countdown shows the service has applied the limits, so the missing
        // bedtime overlay is not just a check made too early.
        waitFor("countdown") { shadowOf(service.getSystemService(android.app.NotificationManager::class.java)).allNotifications.isNotEmpty() }
        idle()
        assertTrue("no bedtime overlay", overlays(service).none { it is BedtimeOverlay })
    }

    @Test
    fun guardedSettingsScreenIsBlockedUntilThePinIsEntered() {
        val service = connect()
        val gate = openGuardedSettings(service)

        // The gate's pages are the adapter's views. The tests use index 2 for the reset warning, 3
        // for the new PIN and 4 for the confirmation.
        val screens = (gate.findViewById<ViewPager2>(R.id.vp_content).adapter as OverlayScreenAdapter).views
        val pinScreen = screens.single { it is OverlayInputPINView }
        pinScreen.findViewById<TextInputLayout>(R.id.tilPIN).editText!!.setText("1234")
        pinScreen.findViewById<Button>(R.id.mbtContinue).performClick()
        // The correct local PIN moves the pager to the confirmation at index 4.
        waitFor("confirmation") { gate.findViewById<ViewPager2>(R.id.vp_content).currentItem == 4 }
        screens[4].findViewById<Button>(R.id.mbtContinue).performClick()
        waitFor("gate removed") { overlays(service).none { it is OverlayContainerView } }

        // Once the gate is passed, returning to Settings shows no gate and performs no global
        // action.
        service.onAccessibilityEvent(windowChanged(service, "com.android.settings"))
        idle()
        assertFalse(overlays(service).any { it is OverlayContainerView })
        assertTrue(shadowOf(service).globalActionsPerformed.isEmpty())

        // Leaving Settings locks it again.
        service.onAccessibilityEvent(windowChanged(service, "com.example.launcher"))
        // The launcher window in between ends the pass, so this Settings window brings the gate
        // back.
        service.onAccessibilityEvent(windowChanged(service, "com.android.settings"))
        idle()
        assertTrue(overlays(service).any { it is OverlayContainerView })
    }

    @Test
    fun guardedSettingsIsStillBlockedAfterTheTimeAddedPageIsClosed() {
        val service = addBonus()
        // bt_continue closes the added-time overlay.
        overlays(service).single().findViewById<Button>(R.id.bt_continue).performClick()
        waitFor("added overlay removed") { overlays(service).isEmpty() }

        // The gate shows: openGuardedSettings finds it.
        openGuardedSettings(service)
    }

    @Test
    fun theParentsMasterPinFromTheServerLetsTheChildSetANewPinAndPass() {
        // Logging in gives the device a hub session from which the master PIN can be fetched.
        runBlocking { StandInGraph.logIn(koin) }
        // The master PIN the parent's app shows: the family hub issues it.
        val master = runBlocking { (koin.get<PinRemoteDataSource>().getMasterPin() as APIResult.Success).response as APIResponse.MasterPin }.pin
        val service = connect()
        val gate = openGuardedSettings(service)
        val pager = gate.findViewById<ViewPager2>(R.id.vp_content)
        val screens = (pager.adapter as OverlayScreenAdapter).views

        val pinScreen = screens.single { it is OverlayInputPINView }
        // The master PIN, unlike the local one, leads to the reset warning at index 2 instead of
        // the confirmation.
        pinScreen.findViewById<TextInputLayout>(R.id.tilPIN).editText!!.setText(master)
        pinScreen.findViewById<Button>(R.id.mbtContinue).performClick()
        waitFor("reset warning") { pager.currentItem == 2 }
        screens[2].findViewById<Button>(R.id.mbt_reset).performClick()
        waitFor("reset screen") { pager.currentItem == 3 }
        screens[3].findViewById<TextInputLayout>(R.id.til_pin).editText!!.setText("4321")
        screens[3].findViewById<TextInputLayout>(R.id.til_confirm_pin).editText!!.setText("4321")
        // Lets the screen handle the text changes in both fields before save is clicked.
        idle()
        screens[3].findViewById<Button>(R.id.mbt_save).performClick()
        waitFor("confirmation") { pager.currentItem == 4 }
        screens[4].findViewById<Button>(R.id.mbtContinue).performClick()
        waitFor("gate removed") { overlays(service).none { it is OverlayContainerView } }

        // The new PIN has replaced 1234 in the local PIN store.
        assertEquals("4321", runBlocking { koin.get<PinLocalDataSource>().getPIN() })
    }

    private fun openGuardedSettings(service: BedrockService): View {
        // A node with the Settings entity header id and the text Spaces, set as the only child of
        // the active window's root.
        val header = AccessibilityNodeInfo.obtain().apply {
            viewIdResourceName = "com.android.settings:id/entity_header_title"
            text = "Spaces"
        }
        shadowOf(service).setRootInActiveWindow(AccessibilityNodeInfo.obtain().also { shadowOf(it).addChild(header) })
        service.onAccessibilityEvent(windowChanged(service, "com.android.settings"))
        idle()
        // single() requires exactly one gate view among the overlays.
        return overlays(service).single { it is OverlayContainerView }
    }

    /** A paired child whose daily limit (and bedtimes) the parent set on the family hub; this device goes on as the child's. Returns the child's id and the parent's family hub token. */
    private fun childDevice(dailyMinutes: Long, vararg bedtimes: BedtimeResult): Pair<Long, String> = runBlocking {
        val tokens = koin.get<TokenStore>()
        // childWithApps returns the id of a paired child that has com.example.game among its apps.
        val child = StandInGraph.childWithApps(koin, listOf("com.example.game"))
        koin.get<ManagedAppRepository>().setManagedScreenTime(child, dailyMinutes)
        if (bedtimes.isNotEmpty()) koin.get<ManagedAppRepository>().setBedtimeItems(child, bedtimes.toList())
        // At this point the stored hub token is the parent's. It is returned so addBonus can act
        // as the parent later.
        val admin = tokens.readFamilyHubToken()!!
        // The child's device keeps none of the parent's data; childWithApps left the child's signed token: the device
        // opens the child's family hub session and lists its family.
        val stored = koin.get<FamilyMemberDataSource>()
        // This session request is made under the child's signed token, and its token replaces the
        // parent's in TokenStore.
        val hub = koin.get<FamilyHubApi>().getFamilyHubToken(null, null, false, null, null) as APIResult.Success
        tokens.updateFamilyHubToken((hub.response as APIResponse.FamilyHubToken).token!!)
        // The family sync may still be storing the parent's view: read the family again until the device knows the child.
        repeat(100) {
            if (stored.getFamilyMember()?.id == child) return@runBlocking child to admin
            stored.deleteMembers(stored.getMembers().map { it.id })
            koin.get<FamilyRepository>().getMembers()
            Thread.sleep(50)
        }
        error("the child's device does not know its own member")
    }

    /** The screen time this device counted today. */
    private fun used(millis: Long) = runBlocking {
        // Stamps today's date in yyMMdd form next to the consumed time, so the count is today's.
        store.setDateBeforeShutdown(SimpleDateFormat("yyMMdd", Locale.US).format(Date()))
        store.setDailyConsumedTime(millis)
    }

    private fun connect(): BedrockService {
        // setupService creates the service without connecting it. onServiceConnected is protected
        // on AccessibilityService, so it is called through reflection.
        val service = Robolectric.setupService(BedrockService::class.java)
        // An empty root node is set first, so the service has an active window to read when it
        // connects.
        shadowOf(service).setRootInActiveWindow(AccessibilityNodeInfo.obtain())
        AccessibilityService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
        idle()
        return service
    }

    /**
     * Builds a window-state-changed event that carries only the foreground package name.
     */
    private fun windowChanged(service: BedrockService, app: String) =
        AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = app }

    /**
     * The shadow of the service's window manager lists the views currently added, which the tests
     * treat as the shown overlays.
     */
    private fun overlays(service: BedrockService): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(service.getSystemService(WindowManager::class.java)).views

    /**
     * Runs the main-looper tasks due within the next 200 ms of simulated time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Checks before each round and fails with the given label after ten seconds of wall time.
     * Between checks it idles the looper and sleeps 20 ms.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for the $what" }
            idle()
            Thread.sleep(20)
        }
    }
}
