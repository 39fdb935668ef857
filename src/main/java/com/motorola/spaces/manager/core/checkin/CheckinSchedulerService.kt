// Publishes the recorded check-in counters once a day (or at once when asked), then clears them.
package com.motorola.spaces.manager.core.checkin

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext

/**
 * onStartJob runs on the main thread, so reading the preferences and publishing the counters
 * happen there, within the call.
 */
class CheckinSchedulerService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        val datastore: CheckinDatastore = GlobalContext.get().get()
        // Each preference key becomes one counter, and keys with a null value are dropped. For
        // example, {opens=3, skipped=null} gives the single entry opens→3.
        val entries = datastore.sharedPrefs.all.mapNotNull { (key, value) -> value?.let { CheckinEntry(key, it) } }
        // The counters are cleared only when there was something to send and publishEvents
        // returned true, so a failed publish keeps them for the next run.
        if (entries.isNotEmpty() && CheckinProcessor.publishEvents(this, entries.iterator())) {
            datastore.clearAll()
        }
        // Returning false tells the scheduler that the work ended within this call, so no
        // jobFinished call follows.
        return false
    }

    /**
     * Returning true asks the scheduler to run the job again if it was stopped early.
     */
    override fun onStopJob(params: JobParameters?): Boolean = true

    companion object {
        private const val DAILY_JOB_ID = 4401
        private const val NOW_JOB_ID = 4402

        fun schedule(context: Context, immediate: Boolean) {
            val scheduler = context.getSystemService(JobScheduler::class.java)
            val component = ComponentName(context, CheckinSchedulerService::class.java)
            // The periodic job is scheduled only when none is pending, so later calls do not
            // restart its one-day period.
            if (scheduler.getPendingJob(DAILY_JOB_ID) == null) {
                scheduler.schedule(
                    JobInfo.Builder(DAILY_JOB_ID, component).setPeriodic(TimeUnit.DAYS.toMillis(1)).build()
                )
            }
            if (immediate) {
                // Scheduling with an id that is already pending replaces that job, so several
                // immediate requests merge into one run.
                scheduler.schedule(JobInfo.Builder(NOW_JOB_ID, component).setOverrideDeadline(0).build())
            }
        }
    }
}
