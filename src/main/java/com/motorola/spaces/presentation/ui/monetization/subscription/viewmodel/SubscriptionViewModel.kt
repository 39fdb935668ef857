/*
 * Holds the subscription screen's LiveData and runs its billing, purchase and premium-status work
 * as coroutines in viewModelScope, which stop when the view model is cleared. The older methods
 * feed uiState, premiumStatus and premiumInfo. loadData and initBilling feed purchaseResult,
 * billingProducts, pricingState and errorMessage. A typical path: initBilling connects with the
 * account ID and posts ProductsFetched, the screen passes the list to onProductsFetched, and only
 * then can makePurchase find a product. Every value goes out by postValue, so observers receive it
 * on the main thread, and fast repeated posts may merge.
 */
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
import events.InitFailure
import events.InitSuccess
import events.PlansUpdated
import events.ProductEvent
import events.ProductFetchFailure
import events.ProductsFetched
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.flow.first
import subscription.SubscriptionInfo
import com.motorola.spaces.domain.repository.CloudServerRepository
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository

/**
 * The parameter names don't match their types, so go by the type: dataStore connects and fetches
 * products, settingsStore gives the account ID, and billingClient maps the subscription server to
 * an environment.
 */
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

    /**
     * checkCurrentPlan posts to uiState, and so does the fetch callback in the closure file. The
     * exposed values below are the same objects, so observers see the same posts through either
     * name.
     */
    val uiState = MutableLiveData<PINRecoveryState>()
    val premiumStatus = MutableLiveData<Boolean>()
    val premiumInfo = MutableLiveData<PremiumData>()

    val exposedUiState: MutableLiveData<PINRecoveryState> = uiState
    val exposedPremiumStatus: MutableLiveData<Boolean> = premiumStatus
    val exposedPremiumInfo: MutableLiveData<PremiumData> = premiumInfo

    /**
     * This object is shared from PaymentEvents, so results posted there elsewhere reach this view
     * model, and purchaseResult mirrors it.
     */
    val paymentResult: MutableLiveData<Pair<Boolean, BillingError?>> = PaymentEvents.paymentResult

    /**
     * Nothing tells the caller when the write finishes.
     */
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
            // viewModelScope starts on the main thread, so the block is moved to the IO
            // dispatcher.
            withContext(Dispatchers.IO, SubscriptionViewModelInitialiseBillingClosure1x1(this@SubscriptionViewModel))
        }
    }

    fun fetchProducts(context: Context) {
        viewModelScope.launch(block = SubscriptionViewModelFetchProductsClosure(this, context))
    }

    fun getPremiumInfo() {
        viewModelScope.launch {
            // collectLatest cancels the handling of an earlier emission when a new one arrives.
            // This coroutine keeps collecting until the flow ends or the view model is cleared.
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
                // With null products nothing is posted, and getCurrentPlan is not called.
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
            // updatePremiumStatus launches its own coroutine, so its write may finish after the
            // two calls below, which run in order.
            updatePremiumStatus(false)
            billingRepository.clearSubscription()
            premiumState.setPremium(false)
        }
    }

    // The subscription screen's state: the purchase outcome, the user's subscription, whether the premium view
    // loads, the pricing events, the product being bought and the last error.
    val purchaseResult = MediatorLiveData<Pair<Boolean?, BillingError?>>().apply { addSource(paymentResult) { value = it } }
    /**
     * Despite the names, billingProducts holds the user's SubscriptionInfo and subscriptionInfo
     * holds the loading flag.
     */
    val billingProducts = MutableLiveData<SubscriptionInfo?>()
    val subscriptionInfo = MutableLiveData<Boolean?>()
    val pricingState = MutableLiveData<ProductEvent?>()
    val selectedPurchase = MutableLiveData<BillingProduct?>()
    val errorMessage = MutableLiveData<BillingError?>()

    /** Reads the user's subscription, then lets the screen start billing. */
    fun loadData() {
        viewModelScope.launch {
            billingProducts.postValue(currentSubscription())
            // InitSuccess is posted after the subscription read finishes, so billing starts only
            // once the subscription is known.
            pricingState.postValue(InitSuccess)
        }
    }

    fun refreshSubscription() {
        viewModelScope.launch { billingProducts.postValue(currentSubscription()) }
    }

    /**
     * Takes only the first emission, while getPremiumInfo keeps collecting. A null first value
     * gives null, and a null productId becomes an empty string.
     */
    private suspend fun currentSubscription(): SubscriptionInfo? =
        billingRepository.fetchSubscriptionInfo().first()?.let {
            SubscriptionInfo(it.productId.orEmpty(), it.plan, it.status, it.currency, it.currentPrice, it.expiryTime)
        }

    /** Connects billing with the signed-in Lenovo ID, then fetches the products. */
    fun initBilling(context: Context) {
        // Every result is sent with postValue, which works from this IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            val accountId = settingsStore.accountId()
            // A null or empty ID posts InitFailure with the account-ID error, and connect is never
            // called.
            if (accountId.isNullOrEmpty()) {
                pricingState.postValue(InitFailure(BillingError.LENOVO_ID_ERROR))
                return@launch
            }
            // Products are fetched only after a successful connect.
            dataStore.connect(accountId, billingClient.environmentFor(premiumState.getSubscriptionServer())) { success, error ->
                if (!success) {
                    errorMessage.postValue(error)
                    // errorMessage receives the raw error, which may be null, while InitFailure
                    // falls back to ERROR_GENERIC.
                    pricingState.postValue(InitFailure(error ?: BillingError.ERROR_GENERIC))
                } else {
                    // Any non-null list, even an empty one, gives ProductsFetched. Null products
                    // give ProductFetchFailure, with ERROR_GENERIC when fetchError is null.
                    dataStore.fetchProducts(context) { products, fetchError ->
                        pricingState.postValue(
                            products?.let { ProductsFetched(it) } ?: ProductFetchFailure(fetchError ?: BillingError.ERROR_GENERIC)
                        )
                    }
                }
            }
        }
    }

    /** Selects the plan cards for the user's current plan. */
    fun setProducts(products: List<BillingProduct>) {
        viewModelScope.launch { pricingState.postValue(PlansUpdated(billingRepository.getCurrentPlan(), products)) }
    }

    /**
     * Returns Unit, since postValue gives no result.
     */
    fun setLoading(loading: Boolean) = subscriptionInfo.postValue(loading)

    fun finishLoading() = subscriptionInfo.postValue(false)

    fun loadStatus() = checkPremiumStatus()

    /** After a purchase: fetches the premium data again from the server. */
    fun completeSetup() = fetchPremiumInfo()

    /** An expired or cancelled subscription: the user is free again. */
    fun clearState() = resetPremium()

    // The names ChoosePaymentBottomSheetFragment uses: the purchase outcome, the pricing events, the products fetched.
    val isUserSubscribed: MediatorLiveData<Pair<Boolean?, BillingError?>> get() = purchaseResult
    val events: MutableLiveData<ProductEvent?> get() = pricingState
    /**
     * Stays empty until onProductsFetched runs, and makePurchase searches only this list.
     */
    private var products: List<BillingProduct> = emptyList()

    fun onProductsFetched(products: List<BillingProduct>) {
        this.products = products
        setProducts(products)
    }

    /** Buys the fetched product [productId]. */
    fun makePurchase(activity: FragmentActivity, productId: String, isSubscription: Boolean) {
        // An unknown id, or a call made before onProductsFetched, does nothing and reports
        // nothing. If two products share an id, the first one wins.
        products.firstOrNull { it.id == productId }?.let { startPayment(activity, it) }
    }

    /** After a purchase: the premium data comes again from the server. */
    fun enableSim(enabled: Boolean) {
        // false does nothing.
        if (enabled) completeSetup()
    }

    /** After a purchase: the user's subscription, with its trial, is read again. */
    fun setTrialIssued() = refreshSubscription()

    /** The time of the device's last purchase request. */
    suspend fun setDeviceLUT() = premiumState.saveLastRequestTime(System.currentTimeMillis())
}
