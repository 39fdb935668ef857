/*
 * Checks that a locked-boot broadcast leaves the keep-alive unique work enqueued in WorkManager.
 * setUp initializes WorkManager before each test if nothing else has done so. The test confirms
 * the unique work is absent, sends the broadcast and drains the main looper, then polls
 * WorkManager until the work appears. tearDown stops StandInGraph after each test.
 */
package com.motorola.spaces.manager

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import boot.LockedBootService
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.motorola.api.StandInGraph
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BootRestartTest {
    @After
    fun tearDown() = StandInGraph.stop()

    // Robolectric creates content providers only when asked, so the manifest's WorkManager initializer does not run.
    @Before
    fun setUp() {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        }
    }

    @Test
    fun lockedBootBroadcastSchedulesTheKeepAliveMonitorAgain() {
        val app = RuntimeEnvironment.getApplication()
        val workManager = WorkManager.getInstance(app)
        // The unique work must start empty, so the final assertion shows the broadcast enqueued it
        // and not an earlier run.
        assertEquals(0, workManager.getWorkInfosForUniqueWork(LockedBootService.KEEP_ALIVE_WORK).get().size)

        app.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        var infos = emptyList<WorkInfo>()
        // Polls up to 50 times at 100 ms, about 5 seconds in all, because the work can appear
        // after the looper is idle. Once infos is non-empty, the remaining rounds do nothing.
        repeat(50) {
            if (infos.isEmpty()) {
                Thread.sleep(100)
                infos = workManager.getWorkInfosForUniqueWork(LockedBootService.KEEP_ALIVE_WORK).get()
            }
        }
        // single fails if the unique work still holds no entry after the wait, or holds more than
        // one.
        assertEquals(WorkInfo.State.ENQUEUED, infos.single().state)
    }
}
