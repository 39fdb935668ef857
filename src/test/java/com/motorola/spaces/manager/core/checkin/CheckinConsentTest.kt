/*
 * Runs onboarding from the launcher with the metrics consent switch on or off, relaunches the app,
 * and checks whether a check-in event reaches MetricsRole's recorded events. onboardThenRelaunch
 * drives OnBoardRouterActivity, the OnBoardActivity it starts and the continue button. It then
 * waits until CheckinEventHandler reports the chosen consent before launching again. With consent,
 * the test runs the scheduled job itself and expects a launch entry. Without consent, no pending
 * job, stored check-in data or new event may appear.
 */
package com.motorola.spaces.manager.core.checkin

import android.app.job.JobScheduler
import android.view.View
import android.widget.CompoundButton
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.spaces.R
import com.motorola.spaces.presentation.OnBoardRouterActivity
import com.motorola.spaces.presentation.ui.onboarding.OnBoardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.MetricsRole

/** The metrics consent of onboarding decides whether the app's next check-in event reaches the check-in server. */
@RunWith(RobolectricTestRunner::class)
class CheckinConsentTest {
    @After
    fun tearDown() = StandInGraph.stop()

    private val app get() = RuntimeEnvironment.getApplication()

    /** Onboards from the launcher with [consent], then opens the app from the launcher again (the next check-in event). */
    private fun onboardThenRelaunch(consent: Boolean) {
        val checkin = StandInGraph.start().get<CheckinEventHandler>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
        Robolectric.buildActivity(OnBoardRouterActivity::class.java, launcher).setup()
        // Building OnBoardActivity from the intent the router started follows the launcher's path
        // into onboarding.
        val onboarding = Robolectric.buildActivity(OnBoardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        onboarding.findViewById<CompoundButton>(R.id.on_board_metrics_consent).isChecked = consent
        onboarding.findViewById<View>(R.id.on_board_continue).performClick()
        // The relaunch must come after the consent is in effect; otherwise the second launch would
        // be judged by the earlier setting.
        waitFor { checkin.refreshMetricsEnabled() == consent }
        Robolectric.buildActivity(OnBoardRouterActivity::class.java, launcher).setup()
    }

    /**
     * Only events whose appId is MOT_SPACES count. Each test compares against the count taken
     * before onboarding, so events recorded earlier do not matter.
     */
    private fun checkinEvents() = MetricsRole.events.filter { it.second.get("appId").asString == "MOT_SPACES" }

    @Test
    fun consentGivenSendsTheNextCheckinEvent() {
        val before = checkinEvents().size
        onboardThenRelaunch(consent = true)

        // The system runs the check-in job the event scheduled.
        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.isNotEmpty())
        // The test calls onStartJob directly with null in place of job parameters. The assertion
        // above first ensures a job was actually scheduled.
        Robolectric.buildService(CheckinSchedulerService::class.java).create().get().onStartJob(null)

        waitFor { checkinEvents().size > before }
        // The last matching event's first entry must be the relaunch: a launch counter with value
        // 1.
        val entry = checkinEvents().last().second.getAsJsonArray("entries")[0].asJsonObject
        assertEquals("launch", entry.get("name").asString)
        assertEquals(1, entry.get("value").asInt)
    }

    @Test
    fun consentRefusedSendsNothing() {
        val before = checkinEvents().size
        onboardThenRelaunch(consent = false)

        assertTrue(app.getSystemService(JobScheduler::class.java).allPendingJobs.isEmpty())
        // With consent refused nothing may be queued: no pending job and no stored preferences in
        // the check-in datastore.
        assertTrue(GlobalContext.get().get<CheckinDatastore>().sharedPrefs.all.isEmpty())
        assertEquals(before, checkinEvents().size)
    }
}
