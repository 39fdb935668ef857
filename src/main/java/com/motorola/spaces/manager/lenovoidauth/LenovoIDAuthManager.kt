/*
 * Keeps the Spaces family session in step with the Lenovo ID account status reported by
 * LenovoIdClient2. init registers the update receiver, starts the metrics SDK, connects the client
 * and adds this object as its logout listener. It then writes the current cloud-enabled flag to a
 * metrics content provider. Logout callbacks and app resumes both act only for admins: they force
 * a logout or clear family data, or on resume refresh and sync. launchPending is shared across
 * resumes and tells the first resume after launch apart from later ones.
 */
package com.motorola.spaces.manager.lenovoidauth

import android.app.Application
import android.content.ContentValues
import android.content.IntentFilter
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import com.motorola.billingclient.lenovoid.receiver.LenovoIDUpdateReceiver
import com.motorola.spaces.domain.usecase.remote.UserForcedToLogout
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.api.lenovoidauth.LenovoIdClient2
import com.motorola.spaces.domain.usecase.SyncUseCase
import com.lenovo.lsf.metric.MetricUploadHelper
import com.motorola.metrics.implementation.MetricsApiImpl
import y8.MetricsApi

class LenovoIDAuthManager(
    private val context: Application,
    private val accountStatusProvider: LenovoIdClient2
) : LenovoIDLogoutListener, KoinComponent {

    /**
     * Dependencies come from Koin lazily, and SYNCHRONIZED makes each one resolve once even when
     * coroutines touch it concurrently.
     */
    private val adminRepository by inject<FamilyRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val syncUseCase by inject<SyncUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val configRepository by inject<CloudServerRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val forcedLogoutUseCase by inject<UserForcedToLogout>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val updateReceiver by inject<LenovoIDUpdateReceiver>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later resume and logout
     * jobs still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Stays true until the first resume after launch has been handled.
    private var launchPending = true

    /**
     * With a Moto account present, the session ends with reason LENOVO_ID_SSO_AUTH_EXPIRED;
     * otherwise only the local family data is cleared.
     */
    private suspend fun forceLogoutIfNeeded() {
        if (accountStatusProvider.isMotoAccountAvailable()) {
            forcedLogoutUseCase(UserForcedToLogout.ForceLogoutReason.LENOVO_ID_SSO_AUTH_EXPIRED)
        } else {
            adminRepository.clearFamilyData()
        }
    }

    private suspend fun isAdmin(): Boolean {
        // A missing profile counts as non-admin.
        return adminRepository.getProfileDetails()?.isAdmin == true
    }

    override fun onLenovoIDLogout() {
        // The callback returns at once; the admin check and logout run in the scope.
        scope.launch {
            if (isAdmin()) {
                Log.i("SP.Spaces", "Forcing Logout on LenovoID Account Logged out.")
                forceLogoutIfNeeded()
            }
        }
    }


    fun init() {
        val updateFilter = IntentFilter("com.motorola.account.LENOVOUSER_STATUS")
        ContextCompat.registerReceiver(
            context,
            updateReceiver,
            updateFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        // The Lenovo ID library reports through the Moto metrics SDK, whose one instance starts with the app.
        if (MetricsApi.instance == null) MetricsApi.instance = MetricsApiImpl()
        MetricUploadHelper.initMetricSdk(context)
        accountStatusProvider.connect()
        accountStatusProvider.addListener(this)
        scope.launch {
            // first() reads only the current value, so later changes to the flag are not written
            // from here.
            val enabled = configRepository.observeCloudEnabled().first()
            saveMetricsEnabled(enabled)
        }
    }

    fun onApplicationResume() {
        scope.launch {
            if (!isAdmin()) {
                return@launch
            }

            val validAccount = accountStatusProvider.getAccountStatus()
            if (!validAccount) {
                // A forced logout happens only on the first resume; later resumes with an invalid
                // account just clear the flag.
                if (launchPending) {
                    Log.i("SP.Spaces", "Forcing Logout on LenovoID Account Logged out in App launch.")
                    forceLogoutIfNeeded()
                }
                launchPending = false
            } else {
                accountStatusProvider.refreshAccount()
                // isAppResume is true for the first resume after launch and false afterwards.
                syncUseCase.sync(isAppResume = launchPending)
                launchPending = false
            }
        }
    }

    fun saveMetricsEnabled(enabled: Boolean) {
        val values = ContentValues().apply {
            put(COLUMN_ENVIRONMENT, configRepository.getSubscriptionServer().name)
            put(COLUMN_METRICS_ENABLED, enabled)
        }
        // The insert targets a provider whose authority is this app's package name plus
        // ".metrics.provider", storing the server name and flag.
        val uri = Uri.parse("content://${context.packageName}.metrics.provider")
        context.contentResolver.insert(uri, values)
    }

    companion object {
        private const val COLUMN_METRICS_ENABLED = "metrics_enabled"
        private const val COLUMN_ENVIRONMENT = "environment"
    }

}
