/*
 * View model of GetPremiumFragment and PlanComparisonFragment: the premium features and plans of
 * the catalogue assets, and whether Google Play billing can be reached for the signed-in Lenovo ID
 * (plansVisible). It only reads; buying happens in the subscription screen.
 */
package com.motorola.spaces.presentation.ui.monetization.feature.viewmodel

import adapter.PremiumFeature
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.motorola.billingclient.lenovoid.LenovoIDClient
import com.motorola.billingclient.lenovoid.fetchToken
import com.motorola.billingclient.lenovoid.model.LenovoIDTokenResult
import com.motorola.payments.MotoPaymentsClient
import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.BillingEnvironment
import com.motorola.spaces.R
import com.motorola.spaces.domain.repository.CloudServerRepository
import event.FeaturesFetchFailure
import event.PremiumFeatureEvent
import event.PremiumFeaturesFetched
import events.ErrorEvent
import events.PlansLoadedEvent
import events.ProductEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sh.PlanComparison
import java.io.IOException

class PlanViewModel(
    private val context: Context,
    private val paymentsClient: MotoPaymentsClient,
    private val lenovoIdClient: LenovoIDClient,
    private val cloudServerRepository: CloudServerRepository,
) : ViewModel() {

    /**
     * Every stream keeps its mutable LiveData private. Catalogue results go to uiEvents (features)
     * and events (plans), and billing failures go to billingErrors.
     */
    private val _uiEvents = MutableLiveData<PremiumFeatureEvent>()
    val uiEvents: LiveData<PremiumFeatureEvent> = _uiEvents

    private val _events = MutableLiveData<ProductEvent>()
    val events: LiveData<ProductEvent> = _events

    private val _billingErrors = MutableLiveData<BillingError>()
    val billingErrors: LiveData<BillingError> = _billingErrors

    private val _plansVisible = MutableLiveData<Boolean>()
    val plansVisible: LiveData<Boolean> = _plansVisible

    /**
     * Set only by the connect callback. loadPurchases does nothing while it is false, so it has
     * effect only after connectBilling succeeded.
     */
    private var connected = false

    /**
     * The context given here, not the constructor's, opens the assets. A null result (missing or
     * malformed file) and an empty array both give FeaturesFetchFailure.
     */
    fun fetchPremiumFeatures(context: Context) {
        viewModelScope.launch {
            val features = readCatalogue(context, "premium_features_catalog.json", Array<PremiumFeature>::class.java)
            // viewModelScope runs on the main thread, so value can be set directly once
            // readCatalogue returns from IO.
            _uiEvents.value = if (features.isNullOrEmpty()) {
                FeaturesFetchFailure("premium features catalogue empty or unreadable")
            } else {
                PremiumFeaturesFetched(features.toList())
            }
        }
    }

    fun loadPlans() {
        viewModelScope.launch {
            val plans = readCatalogue(context, "plan_comparison_catalog.json", Array<PlanComparison>::class.java)
            _events.value = if (plans.isNullOrEmpty()) {
                ErrorEvent(context.getString(R.string.spaces_plan_comparison_load_error))
            } else {
                PlansLoadedEvent(plans.toList())
            }
        }
    }

    /** Asks Google Play, once billing is connected, for the products on offer. */
    fun loadPurchases() {
        if (!connected) return
        // The callback uses postValue, which may be called from any thread and delivers on the
        // main thread.
        paymentsClient.fetchProducts(context) { products, error ->
            if (products.isNullOrEmpty()) {
                // A null or empty list fails even without an error: a null error becomes
                // ITEM_UNAVAILABLE and the plans are hidden.
                _billingErrors.postValue(error ?: BillingError.ITEM_UNAVAILABLE)
                _plansVisible.postValue(false)
            } else {
                _plansVisible.postValue(true)
            }
        }
    }

    /** Connects billing with the signed-in Lenovo ID; without one the error is LENOVO_ID_ERROR. */
    fun connectBilling(context: Context) {
        viewModelScope.launch {
            // A Failure result and an empty token are both treated as no signed-in Lenovo ID.
            val token = when (val result = lenovoIdClient.fetchToken()) {
                is LenovoIDTokenResult.Success -> result.tokenResponse.lenovoIdToken
                is LenovoIDTokenResult.Failure -> null
            }
            if (token.isNullOrEmpty()) {
                _billingErrors.value = BillingError.LENOVO_ID_ERROR
                _plansVisible.value = false
                return@launch
            }
            // Maps by constant name, so the server's enum name must match a BillingEnvironment
            // constant; otherwise valueOf throws IllegalArgumentException.
            val environment = BillingEnvironment.valueOf(cloudServerRepository.getSubscriptionServer().name)
            // On success loadPurchases runs straight from the callback, so plansVisible turns true
            // only once products arrive. On failure a null error is reported as ERROR_GENERIC.
            paymentsClient.connect(token, environment) { success, error ->
                connected = success
                if (success) {
                    loadPurchases()
                } else {
                    _billingErrors.postValue(error ?: BillingError.ERROR_GENERIC)
                    _plansVisible.postValue(false)
                }
            }
        }
    }

    /**
     * Runs on Dispatchers.IO because reading an asset blocks. Gson maps the file's top-level JSON
     * array to the given array type, and an IOException or JsonParseException is logged and gives
     * null.
     */
    private suspend fun <T> readCatalogue(context: Context, name: String, type: Class<Array<T>>): Array<T>? =
        withContext(Dispatchers.IO) {
            try {
                // use closes the reader whether reading succeeds or throws.
                val text = context.assets.open(name).bufferedReader().use { it.readText() }
                Gson().fromJson(text, type)
            } catch (e: IOException) {
                Log.e("SP.Spaces", "Catalogue $name not readable: ${e.message}")
                null
            } catch (e: JsonParseException) {
                Log.e("SP.Spaces", "Catalogue $name not valid: ${e.message}")
                null
            }
        }
}
