package com.motorola.payments

import android.app.Application
import billing.PaymentEvents
import com.motorola.billingclient.api.BillingClient
import com.motorola.billingclient.api.implementation.repository.BillingClientRepositoryGetAllProductDetailsClosure2
import com.motorola.billingclient.api.wrappers.BillingClientWrapper
import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.BillingEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.motorola.api.StandInGraph
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import standin.StandInServer
import adapter.PremiumFeature
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.motorola.spaces.R
import com.motorola.spaces.presentation.ui.monetization.feature.ui.GetPremiumFragment
import com.motorola.spaces.presentation.ui.monetization.feature.ui.PlanComparisonFragment
import android.view.View
import org.robolectric.Robolectric
import standin.SubscriptionRole

/** The billing client against the stand-in subscription server and the real Play Billing library (no Play Store here). */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * The Robolectric application, shared by the client builders and the asset reads.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun productsAreListedFromTheSubscriptionServer() = runBlocking {
        StandInServer.start()
        // The cast to BillingClientWrapper exposes its repository, which the test calls directly.
        val client = BillingClient.newBuilder(app).enablePendingPurchases().setListener(PaymentEvents).build() as BillingClientWrapper
        // Billing sign-in with the Lenovo ID token of a signed-in user (the Lenovo ID sign-in is another issue's)
        val billingToken = client.repository.getBillingToken("lenovo-st-of-a-signed-in-user")
        assertNotNull(billingToken)
        // invoke(this) runs the product request inside the runBlocking scope, so the result is
        // complete before the assertions.
        val result = BillingClientRepositoryGetAllProductDetailsClosure2(client.repository, null, billingToken!!, null, null).invoke(this)
        assertEquals(200, result.billingResult.responseCode)
        assertEquals(SubscriptionRole.plans.map { it.name }, result.productList.map { it.name })
        assertTrue(result.productList.all { it.productType == "subs" })
    }

    @Test
    fun connectingWithoutAPlayStoreGivesBillingUnavailableAndTheUserStaysFree() {
        StandInServer.start()
        val payments = GlobalContext.get().get<MotoPaymentsClient>()
        // Holds the connect callback's result, and stays null until the callback runs.
        var outcome: Pair<Boolean, BillingError?>? = null
        payments.connect("lenovo-st", BillingEnvironment.SANDBOX) { ok, error -> outcome = ok to error }
        // Fifty rounds of idling the main looper and sleeping 20 ms give the callback about one
        // second. Rounds after it has fired do nothing.
        repeat(50) { if (outcome == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Without a Play Store the connection must fail with BILLING_UNAVAILABLE, not succeed or
        // report another error.
        assertEquals(false to BillingError.BILLING_UNAVAILABLE, outcome)
        // Nothing was bought, so the user stays free: no purchase succeeded and the server holds no subscription
        assertTrue(PaymentEvents.paymentResult.value?.first != true)
        // A second client is built without a listener, because only its repository is needed for
        // the server-side check.
        val repository = (BillingClient.newBuilder(app).enablePendingPurchases().build() as BillingClientWrapper).repository
        // The sandbox token is exchanged for a billing token so the inventory API can be queried
        // directly.
        val billingToken = runBlocking { repository.getBillingToken("lenovo-st") }!!
        // An empty subscription list from the inventory shows that the failed connection created
        // nothing on the server.
        assertEquals(emptyList<Any>(), repository.getInventoryApi(billingToken).getSubscriptions().execute().body())
    }

    @Test
    fun thePremiumOfferShowsTheFeaturesOfItsCatalogue() {
        // setup() takes the host activity through create, start and resume, so the fragment can be
        // added with commitNow.
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, GetPremiumFragment()).commitNow()
        // Fifty fixed rounds of idling let the fragment's load finish. Unlike waitFor, this loop
        // never stops early.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_feature)
        val catalogue = app.assets.open("premium_features_catalog.json").bufferedReader().readText()
        // The adapter must show one item per entry of premium_features_catalog.json.
        assertEquals(Gson().fromJson(catalogue, Array<PremiumFeature>::class.java).size, list.adapter!!.itemCount)
    }

    @Test
    fun thePlanComparisonListsItsCatalogueAndOffersTheErrorActionsWithoutBilling() {
        StandInServer.start()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, PlanComparisonFragment()).commitNow()
        // A hundred rounds of idling give the plan comparison's loading, including its billing
        // attempt, time to settle.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val catalogue = app.assets.open("plan_comparison_catalog.json").bufferedReader().readText()
        // Only the entry count matters, so the catalogue is parsed as an array of Any.
        val plans = Gson().fromJson(catalogue, Array<Any>::class.java).size
        assertEquals(plans, activity.findViewById<RecyclerView>(R.id.recycler_view_plans).adapter!!.itemCount)
        // No billing (no signed-in Lenovo ID here, no Play Store): no plan to buy, the error buttons are wired
        val secondary = activity.findViewById<View>(R.id.secondary_button)
        // A visible secondary button with a click listener is what this test takes as the error
        // state.
        assertTrue(secondary.hasOnClickListeners() && secondary.visibility == View.VISIBLE)
    }

    /**
     * A minimal host activity. The AppCompat theme is set before super.onCreate because
     * AppCompatActivity requires an AppCompat theme.
     */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
}
