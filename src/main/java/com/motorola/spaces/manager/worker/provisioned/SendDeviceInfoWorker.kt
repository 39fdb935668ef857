/*
 * Uploads a device-info payload once the device is provisioned. doWork stops for good if the
 * device is not provisioned. Otherwise it reads an enterprise id through a content query, builds
 * the payload from model, brand, SDK level and build id, and uploads it. A missing id or a
 * non-success upload asks WorkManager to retry. enqueueWork schedules the job as unique,
 * network-bound work with linear backoff.
 */
package com.motorola.spaces.manager.worker.provisioned

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import java.time.Duration
import com.motorola.spaces.core.log.LogTags
import org.koin.core.context.GlobalContext as GlobalKoin

class SendDeviceInfoWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {
    /**
     * Each collaborator is resolved from Koin on first use, from the worker's own scope if it has
     * one, otherwise from the root scope.
     */
    private val deviceInfoUploader: Lazy<DeviceInfoUploader> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this@SendDeviceInfoWorker
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(DeviceInfoUploader::class, null, null) as DeviceInfoUploader
    }
    private val deviceInfoSource: Lazy<DeviceInfoSource> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this@SendDeviceInfoWorker
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(DeviceInfoSource::class, null, null) as DeviceInfoSource
    }
    private val provisioningChecker: Lazy<ProvisioningChecker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: KoinComponent = this@SendDeviceInfoWorker
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ProvisioningChecker::class, null, null) as ProvisioningChecker
    }

    override suspend fun doWork(): Result {
        if (!provisioningChecker.value.isProvisioned()) {
            // failure() ends this work request without retries.
            return Result.failure()
        }

        // A failure to close the cursor is logged but keeps the id already read
        val enterpriseId: String? = deviceInfoSource.value.let {
            // Stays null unless the cursor is opened and read without an exception.
            var id: String? = null
            try {
                val cursor = it.context.contentResolver
                    .query(DeviceInfoSource.ENTERPRISE_ID_URI, null, null, arrayOf("android_id"), null)
                cursor?.use { c ->
                    c.moveToFirst()
                    // Reads column 1 as a long and renders it in base 16; for example 255 becomes
                    // "ff".
                    id = c.getLong(1).toString(16)
                }
            } catch (e: Exception) {
                // Any exception from the query or the read lands here, leaving id null.
                Log.e(LogTags.tag(), "Could not get enterprise id. ${e.message}")
            }
            id
        }

        if (enterpriseId == null) {
            // retry() applies the linear backoff set in enqueueWork.
            return Result.retry()
        }

        val payload = DeviceInfoPayload(
            enterpriseId,
            deviceInfoSource.value.getDeviceModel(),
            deviceInfoSource.value.getDeviceBrand(),
            Build.VERSION.SDK_INT.toString(),
            deviceInfoSource.value.getBuildId()
        )

        // Any UploadResult other than Success leads to a retry.
        return if (deviceInfoUploader.value.upload(payload) is UploadResult.Success) {
            Result.success()
        } else {
            Result.retry()
        }
    }

    companion object {
        internal fun enqueueWork() {
            // The Context comes from the global Koin container, so callers need no Context of
            // their own.
            val components = GlobalKoin.get().get<Context>()
            val request = OneTimeWorkRequest.Builder(SendDeviceInfoWorker::class.java).apply {
                // Asks for expedited execution; if the expedited quota is used up, the work still
                // runs as ordinary work.
                setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                // With LINEAR backoff, retries wait about 30 s, then 60 s, then 90 s, and so on.
                setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofSeconds(30L))
                setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
            }.build()
            // REPLACE cancels any pending or running work with the same unique name before
            // enqueuing this request.
            WorkManager.getInstance(components)
                .enqueueUniqueWork(
                    "provisioned_info_worker",
                    ExistingWorkPolicy.REPLACE,
                    request
                )
            Log.i(LogTags.tag(), "provisioned_info_worker enqueued!")
        }
    }
}
