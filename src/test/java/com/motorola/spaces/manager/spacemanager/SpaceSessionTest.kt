/*
 * Runs whole space sessions on Robolectric over the graph StandInGraph.start() builds, which
 * tearDown stops after each test. The first test goes through the UI: the home screen's Spaces
 * tab, the keypad in EditTimerActivity, then the ScreenTimeService intent that results, its
 * foreground notification, the Do not disturb rule and the time-up screen. The other two start a
 * space directly on SpaceDataSource and follow the service's notification across display off and
 * on, and the timer bubble window across start and stop. Robolectric only records started services
 * and activities, so each test takes the started intent off the application's shadow and builds
 * the component from it.
 */
package com.motorola.spaces.manager.spacemanager

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.Display
import android.view.WindowManager
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.repository.model.remote.authentication.Account
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.Space
import com.motorola.spaces.domain.repository.AccountRepository
import com.motorola.spaces.domain.repository.SpacesRepository
import com.motorola.spaces.manager.service.ScreenTimeService
import com.motorola.spaces.presentation.floatWindow.timerwindow.TimerFloatWindow
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.timer.TimerStateActivity
import com.motorola.spaces.presentation.ui.timer.edit.EditTimerActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import ub.SpaceDataSource

@RunWith(RobolectricTestRunner::class)
class SpaceSessionTest {
    /**
     * Pairs with the StandInGraph.start() that opens each test.
     */
    @After
    fun tearDown() = StandInGraph.stop()

    /**
     * Follows one space from its start button to its end: the minute typed on the keypad reaches
     * the service as milliseconds, 61 seconds of main looper time run it out, and destroying the
     * service clears the space id and the zen rules.
     */
    @Test
    fun aSpaceStartedForAMinuteRunsInTheForegroundAndEndsWhenTheTimeIsUp() {
        val koin = StandInGraph.start()
        // Shadow of the application, from which the started services and activities are taken one
        // at a time.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        runBlocking {
            koin.get<AccountRepository>().updateAccount(Account("parent", null, null, null, null))
            koin.get<SpacesRepository>().insert(Space(name = "Homework"))
        }
        val notificationManager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // The space's Do not disturb rule is checked below, and automatic zen rules need
        // notification policy access to be granted.
        shadowOf(notificationManager).setNotificationPolicyAccessGranted(true)
        val home = Robolectric.buildActivity(HomeContainerActivity::class.java).setup().get()
        val tabs = home.findViewById<TabLayout>(R.id.home_tabs)
        // The Spaces tab may not be there yet when the activity is set up, so the test waits for
        // it before selecting it by its text.
        waitFor { (0 until tabs.tabCount).any { tabs.getTabAt(it)!!.text == "Spaces" } }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "Spaces" }.select()
        // One row: the single space inserted above.
        waitFor { home.findViewById<LinearLayout>(R.id.spaces_list)?.childCount == 1 }
        val list = home.findViewById<LinearLayout>(R.id.spaces_list)

        // Start asks for the time on the keypad: 30 minutes offered, the user makes it 1.
        list.getChildAt(0).findViewById<android.view.View>(R.id.space_start).performClick()
        // Start asks for a result, so the keypad is built from the same request intent and its
        // result is handed back to home by hand further down.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(EditTimerActivity::class.java.name, request.intent.component?.className)
        val keypad = Robolectric.buildActivity(EditTimerActivity::class.java, request.intent).setup().get()
        // The offered 30 has two digits, so two backspaces clear it; then 1 makes the shown time
        // 00h 01m.
        repeat(2) { keypad.findViewById<android.view.View>(R.id.backspace).performClick() }
        keypad.findViewById<android.view.View>(R.id.number_one).performClick()
        waitFor { keypad.findViewById<TextView>(R.id.time).text == "00h 01m" }
        keypad.findViewById<android.view.View>(R.id.start_timer).performClick()
        // Robolectric does not pass a result between two activities it built, so the keypad's
        // result code and intent go to home through receiveResult.
        shadowOf(home).receiveResult(request.intent, shadowOf(keypad).resultCode, shadowOf(keypad).resultIntent)

        // SpaceManager follows the started space and runs ScreenTimeService with the minute.
        var started: android.content.Intent? = null
        waitFor {
            // Services started before ScreenTimeService are drained and skipped; the elvis keeps
            // an intent already found in an earlier round of the wait.
            started = generateSequence { app.nextStartedService }
                .firstOrNull { it.component?.className == ScreenTimeService::class.java.name } ?: started
            started != null
        }
        val intent = started!!
        assertEquals("com.motorola.spaces.manager.service.START_TIMER", intent.action)
        // One minute from the keypad arrives as 1 * 60_000 = 60_000 ms.
        assertEquals(60_000L, intent.getLongExtra("com.motorola.spaces.manager.service.EXTRA_TIME", 0L))
        // Building the service from the intent and calling startCommand is what runs it and puts
        // it in the foreground.
        val controller = Robolectric.buildService(ScreenTimeService::class.java, intent).create().startCommand(0, 1)
        val notification = shadowOf(controller.get()).lastForegroundNotification
        assertEquals("Space in progress", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("1 minute left", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The notification counts down rather than up.
        assertTrue(notification.extras.getBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN))
        // Do not disturb holds while the space runs.
        waitFor { notificationManager.automaticZenRules.isNotEmpty() }
        // Exactly one automatic zen rule exists, and it is named Spaces.
        assertEquals(listOf("Spaces"), notificationManager.automaticZenRules.values.map { it.name })
        // The service's own job follows the timer from here on (its notification replaces the foreground one); the
        // minute may run out only after that, as on a device, where the job starts with the service.
        waitFor { shadowOf(notificationManager).getNotification(564735).let { it != null && it !== notification } }

        // The minute runs out: the time-up screen is asked for, the service stops, and with it the space.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // The looper was advanced by 61 seconds, one past the minute; the test then waits for the
        // service to have called stopSelf.
        waitFor { shadowOf(controller.get()).isStoppedBySelf }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        var timeUp: Intent? = null
        waitFor {
            // Started activities are drained until one carries the TIME_UP action; any others are
            // skipped.
            timeUp = generateSequence { app.nextStartedActivity }
                .firstOrNull { it.action == "com.motorola.spaces.presentation.TIME_UP" } ?: timeUp
            timeUp != null
        }
        // The package manager's resolution shows which activity the intent reaches, whether the
        // intent names it or gives only its action.
        assertEquals(TimerStateActivity::class.java.name, context().packageManager.resolveActivity(timeUp!!, 0)?.activityInfo?.name)
        val timeUpScreen = Robolectric.buildActivity(TimerStateActivity::class.java, timeUp).setup().get()
        assertEquals("Time's up", timeUpScreen.findViewById<TextView>(R.id.timer_state_title).text)
        // Robolectric only records stopSelf, so the test destroys the service itself to run its
        // teardown.
        controller.destroy()
        // A space id of 0 is what SpaceDataSource holds once no space runs.
        waitFor { koin.get<SpaceDataSource>().spaceId == 0L && notificationManager.automaticZenRules.isEmpty() }
        assertEquals(0L, koin.get<SpaceDataSource>().spaceId)
        assertTrue(notificationManager.automaticZenRules.isEmpty())
    }

    /**
     * Starts a 20 minute space without the UI, then switches the default display off and on
     * through its shadow.
     */
    @Test
    fun theDisplayTurningOffPausesTheSpaceAndTurningOnAsksForThePauseScreen() {
        val koin = StandInGraph.start()
        val context = RuntimeEnvironment.getApplication()
        val app = shadowOf(context)
        // getSpaces() is a flow; first { it.isNotEmpty() } waits for the insert to appear and
        // single() takes the one space's id.
        val spaceId = runBlocking {
            koin.get<SpacesRepository>().insert(Space(name = "Reading"))
            koin.get<SpacesRepository>().getSpaces().first { it.isNotEmpty() }.single().id
        }
        // The 20 here comes back as 20 * 60_000 = 1_200_000 ms in the pause screen's TIME_MS
        // extra.
        koin.get<SpaceDataSource>().start(spaceId, 20)
        var started: Intent? = null
        waitFor {
            started = generateSequence { app.nextStartedService }
                .firstOrNull { it.component?.className == ScreenTimeService::class.java.name } ?: started
            started != null
        }
        // As in the first test, the service is built from the intent it was started with.
        val controller = Robolectric.buildService(ScreenTimeService::class.java, started).create().startCommand(0, 1)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Title of notification 564735, the one the first test waits on as the service's own.
        fun title() = notifications.getNotification(564735)?.extras?.getString(Notification.EXTRA_TITLE)

        val display = context.getSystemService(android.hardware.display.DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY)
        // Turning the display off by itself must turn the notification's title to Space paused.
        shadowOf(display).setState(Display.STATE_OFF)
        waitFor { title() == "Space paused" }
        assertEquals("Space paused", title())

        // Turning it on again asks for the pause screen through an activity intent with the PAUSED
        // action.
        shadowOf(display).setState(Display.STATE_ON)
        var paused: Intent? = null
        waitFor {
            paused = generateSequence { app.nextStartedActivity }
                .firstOrNull { it.action == "com.motorola.spaces.presentation.PAUSED" } ?: paused
            paused != null
        }
        // The whole 20 minutes, 1_200_000 ms, is still left when the space pauses.
        assertEquals(20 * 60_000L, paused!!.getLongExtra("com.motorola.spaces.presentation.TIME_MS", 0L))

        // The pause screen resumes it through the service's RESUME_TIMER, as the notification's action does.
        val screen = Robolectric.buildActivity(TimerStateActivity::class.java, paused).setup().get()
        // The same 1_200_000 ms shows as 20 minutes left.
        assertEquals("20 minutes left", screen.findViewById<TextView>(R.id.timer_state_text).text.toString())
        screen.findViewById<android.view.View>(R.id.timer_state_action).performClick()
        // last takes the newest ScreenTimeService intent among those started, the one the screen's
        // button sent.
        val resume = generateSequence { app.nextStartedService }.last { it.component?.className == ScreenTimeService::class.java.name }
        assertEquals("com.motorola.spaces.manager.service.RESUME_TIMER", resume.action)
        // The resume intent goes to the service already built, as start id 2.
        controller.withIntent(resume).startCommand(0, 2)
        waitFor { title() == "Space in progress" }
        assertEquals("Space in progress", title())
    }

    /**
     * With showTimerBubble set, a TimerFloatWindow is among the window manager's views while the
     * session runs and is gone after stop.
     */
    @Test
    fun aSpaceWithTheTimerBubbleOnShowsItWhileItsSessionRunsAndNotAfter() {
        val koin = StandInGraph.start()
        val spaceId = runBlocking {
            koin.get<SpacesRepository>().insert(Space(name = "Reading", showTimerBubble = true))
            koin.get<SpacesRepository>().getSpaces().first { it.isNotEmpty() }.single().id
        }
        // Robolectric's window manager shadow lists the views added to it; the bubble is found by
        // its type.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(context().getSystemService(WindowManager::class.java))
        fun bubbleShown() = windows.views.any { it is TimerFloatWindow }

        koin.get<SpaceDataSource>().start(spaceId, 20)
        waitFor { bubbleShown() }
        assertTrue(bubbleShown())

        koin.get<SpaceDataSource>().stop()
        // The bubble shrinks out before its window goes.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !bubbleShown() }
        assertFalse(bubbleShown())
    }

    /**
     * The Robolectric application of the running test.
     */
    private fun context() = RuntimeEnvironment.getApplication()
}
