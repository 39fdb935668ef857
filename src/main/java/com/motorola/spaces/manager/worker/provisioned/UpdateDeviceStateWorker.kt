// Tells the family hub whether the provisioned device is blocked or not; retried until the server has it.
package com.motorola.spaces.manager.worker.provisioned

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.model.remote.device.DeviceState
import java.time.Duration
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import com.motorola.spaces.domain.repository.RemoteSessionRepository

class UpdateDeviceStateWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val repository: RemoteSessionRepository by inject()

    override suspend fun doWork(): Result {
        val state = DeviceState.valueOf(inputData.getString(KEY_STATE) ?: return Result.failure())
        return when (repository.updateDeviceBlockState(state)) {
            is ApiResult.Success -> Result.success()
            else -> Result.retry()
        }
    }

    companion object {
        private const val WORK_NAME = "update_device_state_worker"
        private const val KEY_STATE = "device_state"

        fun enqueue(state: DeviceState) {
            val request = OneTimeWorkRequestBuilder<UpdateDeviceStateWorker>()
                .setInputData(workDataOf(KEY_STATE to state.name))
                .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofSeconds(30))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(GlobalContext.get().get<Context>())
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
