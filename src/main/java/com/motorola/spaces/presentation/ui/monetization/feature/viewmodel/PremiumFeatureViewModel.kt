/*
 * Exposes the premium status, a catalog list and billing-connection errors to the UI through three
 * LiveData streams. Each stream is backed by a private mutable field that only this class writes.
 * Work runs in coroutines launched in viewModelScope: checkPremium asks the use case, the two
 * fetch methods read a JSON asset on the IO dispatcher and parse it with Gson, and
 * initialiseBilling connects billingClient. Both fetch methods write the same features stream, so
 * whichever finishes last decides what observers see. Values are published with postValue because
 * most writes happen off the main thread.
 */
package com.motorola.spaces.presentation.ui.monetization.feature.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.motorola.payments.errors.BillingError
import com.motorola.spaces.R
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import com.motorola.spaces.domain.repository.CloudServerRepository
import sh.PlanComparison
import sh.PlayStoreState
import vi.SettingsNavigator
import x9.LenovoIdClient2
import com.motorola.payments.MotoPaymentsClient as AnalyticsTracker

class PremiumFeatureViewModel(
    private val isUserPremiumUseCase: GetIsUserPremium,
    private val subscriptionServerRepository: CloudServerRepository,
    private val billingEnvironmentMapper: SettingsNavigator,
    private val lenovoIdProvider: LenovoIdClient2,
    private val billingClient: AnalyticsTracker
) : ViewModel() {

    /**
     * Shared by fetchFeatures and fetchFeaturesPlan; holds either a parsed list or an error state.
     */
    private val featuresState = MutableLiveData<PINRecoveryState>()
    val features: LiveData<PINRecoveryState>
        get() = featuresState

    private val premiumState = MutableLiveData<Boolean>()
    val premium: LiveData<Boolean> get() = premiumState

    /**
     * Null means the last connect attempt succeeded; it stays unset until initialiseBilling
     * reports a result.
     */
    private val billingErrorState = MutableLiveData<BillingError?>()
    val billingError: LiveData<BillingError?>
        get() = billingErrorState


    fun checkPremium() {
        viewModelScope.launch {
            // premiumState stays unset until the use case returns, so observers get nothing before
            // then.
            premiumState.postValue(isUserPremiumUseCase.invoke())
        }
    }

    fun fetchFeatures(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val features = context.assets.open("premium_features_catalog.json")
                        .bufferedReader().use { it.readText() }
                    val gson = Gson()
                    // Gson returns null for empty asset text, so the check below covers that case
                    // as well as an empty array such as "[]".
                    val data = gson.fromJson(features, Array<PlayStoreState>::class.java)

                    // A null or zero-length array becomes an Error with fixed text rather than an
                    // empty Features list.
                    if (data.isNullOrEmpty()) {
                        featuresState.postValue(PINRecoveryState.Error("list empty"))
                    } else {
                        featuresState.postValue(PINRecoveryState.Features(data))
                    }
                } catch (e: JSONException) {
                    Log.e(
                        "SP.Spaces",
                        "Exception while fetching premium feature: ${e.printStackTrace()}"
                    )
                    featuresState.postValue(PINRecoveryState.Error("something went wrong"))
                }
            }
        }
    }


    fun fetchFeaturesPlan(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val features = context.assets.open("plan_comparison_catalog.json")
                        .bufferedReader().use { it.readText() }
                    val gson = Gson()
                    val data = gson.fromJson(features, Array<PlanComparison>::class.java)

                    if (data.isNullOrEmpty()) {
                        // Unlike fetchFeatures, this method takes its error text from a string
                        // resource, so it posts ErrorMessage instead of Error.
                        val message = context.getString(R.string.compare_plan_error)
                        featuresState.postValue(PINRecoveryState.ErrorMessage(message))
                    } else {
                        featuresState.postValue(PINRecoveryState.Plans(data))
                    }
                } catch (e: JSONException) {
                    Log.e(
                        "SP.Spaces",
                        "Exception while fetching premium feature: ${e.printStackTrace()}"
                    )
                    val message = context.getString(R.string.error_generic)
                    featuresState.postValue(PINRecoveryState.ErrorMessage(message))
                }
            }
        }
    }

    fun initialiseBilling() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val lenovoId = lenovoIdProvider.getLenovoId()
                // A null or empty id ends the method here, so connect is never called without an
                // id.
                if (lenovoId.isNullOrEmpty()) {
                    billingErrorState.postValue(BillingError.LENOVO_ID_ERROR)
                } else {
                    billingClient.connect(
                        lenovoId,
                        billingEnvironmentMapper.toBillingEnvironment(
                            subscriptionServerRepository.getSubscriptionServer()
                        )
                    ) { success, error ->
                        billingErrorState.postValue(if (success) null else error ?: BillingError.ERROR_GENERIC)
                    }
                }
            }
        }
    }
}
