// Puts the user back on the free plan when the stored subscription has run out: scheduled for the expiry time of an
// active or cancelled subscription (SubscriptionStateManager), run at once when the subscription is gone or expired.
package com.motorola.spaces.manager.worker.subscription

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.motorola.spaces.domain.model.SubscriptionStatus
import com.motorola.spaces.domain.repository.SubscriptionRepository
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

class DowngradeSubscriptionWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {

    private val subscriptionRepository: SubscriptionRepository by inject()

    override suspend fun doWork(): Result {
        val premium = subscriptionRepository.premiumDataFlow().first() ?: return Result.success()
        val expiry = premium.expiryTime
        if (premium.status == SubscriptionStatus.EXPIRED || (expiry != null && expiry <= System.currentTimeMillis())) {
            subscriptionRepository.handleExpiry()
        }
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "downgrade_subscription_worker"

        fun scheduleDowngrade(context: Context, expiryTime: Long?) {
            expiryTime ?: return
            val delay = (expiryTime - System.currentTimeMillis()).coerceAtLeast(0)
            val request = OneTimeWorkRequest.Builder(DowngradeSubscriptionWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
