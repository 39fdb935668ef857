/*
 * Runs as a WorkManager job to show one discovery notification that was scheduled earlier. It
 * reads a key from the input data, maps it through DiscoveryNotification.byKey and passes the
 * result to a notification publisher resolved lazily from Koin.
 */
package com.motorola.spaces.manager.worker.discovery

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import com.motorola.spaces.core.log.LogTags
import com.motorola.spaces.manager.discoverynotifications.model.DiscoveryNotification
import com.motorola.spaces.manager.discoverynotifications.NotificationPublisher as NotificationScheduler

class SchedulerWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters), KoinComponent {
    /**
     * Uses the component's own scope when it has one, otherwise the root Koin scope.
     */
    private val notificationHandler: Lazy<NotificationScheduler> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this@SchedulerWorker
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(NotificationScheduler::class, null, null) as NotificationScheduler
    }

    override fun doWork(): Result {
        val tag = LogTags.tag()
        if (LogTags.debugEnabled) {
            Log.d(tag, "Preparing to show scheduled notification")
        }
        val notificationId = inputData.getString("notification_id_key")
        // A missing key or a key absent from byKey leaves notification null, and nothing is shown.
        val notification = notificationId?.let {
            DiscoveryNotification.byKey[it]
        }
        notification?.let {
            notificationHandler.value.show(applicationContext, it)
        }
        // Success is returned even when nothing was shown, so WorkManager does not retry the job.
        return Result.success()
    }
}
