/*
 * Checks that opening OnBoardRouterActivity raises one stored counter per entry point: the
 * launcher intent raises "launch" and the widget action raises "laun_w". Metrics are switched on
 * through the StandInGraph Koin graph first, and tearDown stops that graph after the test.
 */
package com.motorola.spaces.start

import android.content.Intent
import android.os.Looper
import com.motorola.api.StandInGraph
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.manager.core.checkin.CheckinDatastore
import com.motorola.spaces.manager.core.checkin.CheckinEventHandler
import com.motorola.spaces.presentation.OnBoardRouterActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppEntryTest {
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun theLauncherAndTheWidgetEntriesAreCounted() {
        val koin = StandInGraph.start()
        runBlocking { koin.get<CloudServerRepository>().setMetricsEnabled(true) }
        val checkin = koin.get<CheckinEventHandler>()
        // Asks up to 50 times and sleeps 50 ms after each answer other than true, so it waits
        // about 2.5 s at most; the test goes on even if true never comes, and the assertions below
        // then decide.
        repeat(50) { if (checkin.refreshMetricsEnabled() != true) Thread.sleep(50) }

        val prefs = koin.get<CheckinDatastore>().sharedPrefs
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(OnBoardRouterActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Idling the main looper runs the work the activity posted, so the counter is read only
        // after that work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, prefs.getInt("launch", 0))

        Robolectric.buildActivity(
            OnBoardRouterActivity::class.java,
            Intent("com.motorola.action.START_FROM_WIDGET").setClass(app, OnBoardRouterActivity::class.java),
        ).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, prefs.getInt("laun_w", 0))
    }
}
