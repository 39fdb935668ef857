/*
 * Posts a discovery notification from a background IO coroutine. If detailed remote support is
 * missing, it schedules a PeriodicCheckWorker for six hours later and stops. Otherwise it skips
 * users who are logged in with paiFlag false. For everyone else, it shows the first
 * DiscoveryNotification unless MetricsRepository reports that entry's channel id as applied.
 */
package com.motorola.spaces.manager.discoverynotifications

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.motorola.spaces.domain.usecase.GetIsUserLogged
import com.motorola.spaces.domain.usecase.remote.GetRemoteFeatureAvailability
import com.motorola.spaces.manager.discoverynotifications.model.DiscoveryNotification
import com.motorola.spaces.manager.worker.discovery.PeriodicCheckWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.metrics.repository.MetricsRepository
import java.util.concurrent.TimeUnit

class DiscoveryNotificationChecker(
    private val context: Context,
    private val preferences: MetricsRepository,
    private val notifier: NotificationPublisher,
    private val remoteFeatureAvailability: GetRemoteFeatureAvailability,
    private val isUserLogged: GetIsUserLogged,
    private val repository: FamilyRepository,
) {
    /**
     * Returns immediately because all work runs in a new IO scope, so callers get no result or
     * completion signal.
     */
    fun check() {
        CoroutineScope(Dispatchers.IO).launch {
            val support = remoteFeatureAvailability()

            // Using REPLACE under one unique name keeps at most one pending recheck, and each call
            // restarts the six-hour delay.
            if (!support.detailed) {
                // Detailed features not supported yet, check again in 6 hours
                WorkManager.getInstance(context).enqueueUniqueWork(
                    "remote_flag_worker",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(PeriodicCheckWorker::class.java)
                        .setInitialDelay(6, TimeUnit.HOURS)
                        .build(),
                )

                return@launch
            }

            val paiFlag = repository.getUserInfo()?.paiFlag

            // A null paiFlag, as when getUserInfo returns null, is not false, so those users still
            // go on to the notification check.
            val isLoggedInWithPhone = isUserLogged() && paiFlag == false

            if (isLoggedInWithPhone) {
                return@launch
            }

            // Always takes the first declared entry, SAVE_LOCATION, so reordering the enum changes
            // which notification is sent.
            val lastNotification = DiscoveryNotification.entries.first()

            val appliedQuickSuggestion = preferences.isApplied(
                key = lastNotification.channelId,
            )

            if (!appliedQuickSuggestion) {
                notifier.show(context, lastNotification)
            }
        }
    }
}
