package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.AccountIdClient
import com.motorola.payments.MotoPaymentsClient as AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.PaymentEvents
import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.BillingProduct
import com.motorola.spaces.domain.usecase.remote.FetchPremiumData
import com.motorola.spaces.domain.usecase.remote.GetIsUserPremium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.SettingsNavigator
import premium.PremiumData
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository

class SubscriptionViewModel(
    val dataStore: AnalyticsTracker,
    val settingsStore: AccountIdClient,
    val billingRepository: SubscriptionRepository,
    val premiumState: CloudServerRepository,
    val premiumStatusUpdater: FamilyRepository,
    val isUserPremium: GetIsUserPremium,
    val fetchPremiumData: FetchPremiumData,
    val billingClient: SettingsNavigator
) : ViewModel() {

    val uiState = MutableLiveData<PINRecoveryState>()
    val premiumStatus = MutableLiveData<Boolean>()
    val premiumInfo = MutableLiveData<PremiumData>()

    val exposedUiState: MutableLiveData<PINRecoveryState> = uiState
    val exposedPremiumStatus: MutableLiveData<Boolean> = premiumStatus
    val exposedPremiumInfo: MutableLiveData<PremiumData> = premiumInfo

    val paymentResult: MutableLiveData<Pair<Boolean, BillingError?>> = PaymentEvents.paymentResult

    fun updatePremiumStatus(subscribed: Boolean) {
        viewModelScope.launch {
            premiumStatusUpdater.setPremiumStatus(subscribed)
        }
    }

    fun startPayment(activity: FragmentActivity, billingProduct: BillingProduct) {
        viewModelScope.launch(block = SubscriptionViewModelStartPaymentClosure(this, activity, billingProduct))
    }

    fun initialiseBilling() {
        viewModelScope.launch {
            withContext(Dispatchers.IO, SubscriptionViewModelInitialiseBillingClosure1x1(this@SubscriptionViewModel))
        }
    }

    fun fetchProducts(context: Context) {
        viewModelScope.launch(block = SubscriptionViewModelFetchProductsClosure(this, context))
    }

    fun getPremiumInfo() {
        viewModelScope.launch {
            billingRepository.fetchSubscriptionInfo()
                .collectLatest(SubscriptionViewModelGetPremiumInfoClosure2x1(this@SubscriptionViewModel))
        }
    }

    fun checkPremiumStatus() {
        viewModelScope.launch {
            premiumStatus.postValue(isUserPremium.invoke())
        }
    }

    fun checkCurrentPlan(products: List<BillingProduct>?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (products == null) return@withContext
                val plan = billingRepository.getCurrentPlan()
                uiState.postValue(PINRecoveryState.CurrentPlan(plan, products))
            }
        }
    }

    fun fetchPremiumInfo() {
        viewModelScope.launch {
            fetchPremiumData.invoke(true)
        }
    }

    fun resetPremium() {
        viewModelScope.launch {
            updatePremiumStatus(false)
            billingRepository.clearSubscription()
            premiumState.setPremium(false)
        }
    }
}
