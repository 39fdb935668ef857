// Checks again, hours later, whether a discovery notification can be shown now (DiscoveryNotificationChecker schedules it).
package com.motorola.spaces.manager.worker.discovery

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.motorola.spaces.manager.discoverynotifications.DiscoveryNotificationChecker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PeriodicCheckWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    override suspend fun doWork(): Result {
        get<DiscoveryNotificationChecker>().check()
        return Result.success()
    }
}
