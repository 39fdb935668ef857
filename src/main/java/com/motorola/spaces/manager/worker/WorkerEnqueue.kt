// Enqueues at once, as unique work under its name, the worker the app knows by that name (the subscription downgrade).
package com.motorola.spaces.manager.worker

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.motorola.spaces.manager.worker.subscription.DowngradeSubscriptionWorker

fun enqueueWorker(name: String) {
    val worker = when (name) {
        DowngradeSubscriptionWorker.WORK_NAME -> DowngradeSubscriptionWorker::class.java
        else -> throw IllegalArgumentException("No worker named $name")
    }
    @Suppress("DEPRECATION")
    WorkManager.getInstance().enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(worker).build())
}
