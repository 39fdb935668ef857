package com.motorola.repository.api.interceptor

import android.os.SystemClock
import android.util.Log
import com.motorola.repository.datafetcher.SessionCleaner
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.core.model.HttpFailCode
import com.motorola.spaces.core.model.MemberRole
import com.motorola.spaces.domain.usecase.remote.UserForcedToLogout
import com.motorola.database.datasource.FamilyMemberDataSource
import com.motorola.api.lenovoidauth.AuthDataSource as LenovoIdAuthDataSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.motorola.repository.api.interceptor.session.SessionRefresherFactory

/**
 * Interceptor for handling authorization failures in the API.
 *
 * This interceptor is responsible for recovering from authorization failures by attempting to
 * refresh the user's session and retry the action.
 *
 * @property refresherFactory Factory to create session refresher instances.
 * @property memberRepository Repository to access family member data.
 * @property logoutUseCase Use case to force logout when session refresh fails.
 */
class AuthorizationFailureInterceptor(
    private val refresherFactory: SessionRefresherFactory,
    private val memberRepository: FamilyMemberDataSource,
    private val logoutUseCase: ForcedLogoutRepository
) : FailureInterceptor, KoinComponent {

    private val sessionCleaner: SessionCleaner? by lazy { get<SessionCleaner>() }
    private val lenovoIDAuthDataSource: LenovoIdAuthDataSource? by lazy { get<LenovoIdAuthDataSource>() }

    private val refreshMutex = Mutex()
    private var lastRefreshTime = 0L
    private var lastResult: APIResult? = null
    private val expectedFailCode = HttpFailCode.UNAUTHORIZED

    /**
     * Recovers from an authorization failure by attempting to refresh the session and retry the action.
     *
     * @param action The action to retry after recovering from the failure.
     * @return The result of the action retry or an APIResult indicating a loss of connectivity or session expiration.
     */
    override suspend fun recoverFromFailure(action: suspend () -> APIResult): APIResult {
        val member = memberRepository.getDeviceOwner() ?: run {
            Log.e(TAG, "recoverFromFailure, no device owner found.")
            sessionCleaner?.clean()
            lenovoIDAuthDataSource?.signOut()
            return APIResult.LoginExpiration
        }
        val startTime = SystemClock.elapsedRealtime()
        refreshMutex.withLock {
            if (startTime > lastRefreshTime) {
                val refresher = refresherFactory.create(member)
                lastResult = refresher.refresh()
                lastRefreshTime = SystemClock.elapsedRealtime()
            }
        }
        return when (val result = lastResult) {
            is APIResult.Success -> action()
            is APIResult.ConnectionFailure -> APIResult.ConnectionFailure
            else -> {
                Log.e(TAG, "recoverFromFailure, The login expires.")
                when {
                    result !is APIResult.Failure -> APIResult.LoginExpiration
                    result.description == "familyMemberNotFound" ||
                            (result.code in authFailureCodes && member.memberRole !in managedRoles) -> {
                        Log.e(TAG, "error description: ${result.description}")
                        logoutUseCase.forceLogout(UserForcedToLogout.ForceLogoutReason.LOGIN_EXPIRED)
                        sessionCleaner?.clean()
                        lenovoIDAuthDataSource?.signOut()
                        APIResult.LoginExpiration
                    }
                    else -> {
                        APIResult.LoginExpiration
                    }
                }
            }
        }
    }

    /**
     * Checks if the given failure is an unauthorized failure.
     *
     * @param failure The APIResult.Failure to check.
     * @return True if the failure is an unauthorized failure, false otherwise.
     */
    override suspend fun isUnauthorized(failure: APIResult.Failure): Boolean {
        return failure.code == expectedFailCode.code
    }

    companion object {
        private const val TAG = "SP.Spaces"

        private val managedRoles = listOf(
            MemberRole.Managed,
            MemberRole.Provisioned,
            MemberRole.Monitored
        )

        // Failure codes of the session refresh that force a logout, unless the member has a managed role
        private val authFailureCodes = listOf(
            400,
            401,
            403,
            404,
            409
        )
    }
}
