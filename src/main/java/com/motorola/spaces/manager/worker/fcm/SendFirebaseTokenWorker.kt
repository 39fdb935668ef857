/*
 * Runs as a WorkManager job that registers the stored FCM token with the backend and saves it
 * locally once the backend accepts it. `enqueue` schedules one run at a time, which needs a
 * network connection. `doWork` reads the token and requires a logged-in user. It then chooses
 * between an owner subscription, a plain user subscription, or a user subscription carrying the
 * timestamp of an active login request. Network errors and codes 408 or 500 cause a retry, and any
 * other non-success result ends in failure.
 */
package com.motorola.spaces.manager.worker.fcm

import android.content.Context
import android.util.Log

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.motorola.spaces.domain.model.remote.ApiResult

import com.motorola.spaces.domain.usecase.GetIsUserLogged

import java.time.Duration

import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

import com.motorola.spaces.domain.repository.DeviceRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.repository.api.interceptor.session.PairingStore

class SendFirebaseTokenWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val tokenRepository: FamilyRepository by inject()
    private val isUserLoggedUseCase: GetIsUserLogged by inject()
    private val subscriptionUseCase: DeviceRepository by inject()
    private val fcmUseCase: PairingStore by inject()

    override suspend fun doWork(): Result {
        // With no stored token the job asks for a retry after backoff instead of failing, and the
        // login check is not reached.
        val token = fcmUseCase.getFcmToken() ?: return Result.retry()

        if (!isUserLoggedUseCase()) {
            return Result.failure()
        }

        val isSubscribed = subscriptionUseCase.isSubscribed()
        // `isOwner` is null when there is no profile, which sends the job down the non-owner
        // branch.
        val isOwner = tokenRepository.getProfile()?.isOwner

        val result = if (!isSubscribed) {
            if (isOwner == true) {
                // The profile is read again here, so if it is null by now the result is null.
                tokenRepository.getProfile()?.let { profile ->
                    tokenRepository.subscribeOwner(token, profile.id)
                }
            } else {
                tokenRepository.subscribeUser(token, null, false)
            }
        } else {
            // Only an active login request is sent along with the token
            subscriptionUseCase.observeLoginRequest().first()
                .takeIf { it.isActive }
                ?.let { activeLogin ->
                    tokenRepository.subscribeUser(token, activeLogin.timestamp, false)
                }
                ?: Unit
        }

        // Besides API results, `result` can be null (no profile) or `Unit` (subscribed but no
        // active login request), and both end in failure below.
        val shouldBeConsideredSuccess = result is ApiResult.Success

        Log.i("SP.Spaces", "SendFirebaseTokenWorker, succeed=$shouldBeConsideredSuccess")

        if (!shouldBeConsideredSuccess) {
            // Retry on network errors and on request timeout or server error
            return if (
                result is ApiResult.NetworkError
                || (result as? ApiResult.Error)?.code in listOf(408, 500)
            ) {
                // The retry uses the linear backoff set in `enqueue`, so the delays grow as 30s,
                // 60s, 90s and so on.
                Result.retry()
            } else {
                Log.e("SP.Spaces", "Failed to subscribe user to FCM - result=$result")
                Result.failure()
            }
        }

        // The token is saved only after a success result, so a failed run leaves the stored state
        // unchanged.
        fcmUseCase.saveFcmToken(token)
        return Result.success()
    }


    companion object {
        /**
         * When expedited quota runs out, the request runs as ordinary work instead of being
         * rejected.
         */
        fun enqueue( ) {
            val request = OneTimeWorkRequestBuilder<SendFirebaseTokenWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setBackoffCriteria(BackoffPolicy.LINEAR, Duration.ofSeconds(30))
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // The Context comes from Koin's global container, so Koin must be started before this
            // is called. REPLACE cancels any pending or running `fcm_token_worker`, so the latest
            // call wins.
            WorkManager
                .getInstance(GlobalContext.get().get<Context>())
                .enqueueUniqueWork(
                    "fcm_token_worker",
                    ExistingWorkPolicy.REPLACE,
                    request
                )

            Log.i("SP.Spaces", "fcm_token_worker enqueued!")
        }
    }
}
