// The provisioned device's daily work: at midnight it starts the monitoring service for the new day's screen time and schedules itself again.
package com.motorola.spaces.manager.worker.provisioned

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.motorola.spaces.manager.provisioned.ManagedDeviceService
import java.util.concurrent.TimeUnit

class RemoteDailyWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        applicationContext.startForegroundService(Intent(applicationContext, ManagedDeviceService::class.java))
        schedule(applicationContext, RemoteScreenTimeWorkControl().nextDelay())
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "remote_daily_worker"

        fun schedule(context: Context, delayMillis: Long) {
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<RemoteDailyWorker>()
                    .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    .build(),
            )
        }
    }
}
