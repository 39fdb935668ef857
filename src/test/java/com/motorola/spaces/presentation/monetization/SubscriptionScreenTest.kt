package com.motorola.spaces.presentation.monetization

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import billing.PaymentEvents
import com.motorola.billingclient.api.implementation.model.MotoProductDetails
import com.motorola.payments.MotoPaymentsClient
import com.motorola.payments.MotoPaymentsClientImpl
import com.motorola.payments.SubscriptionInfo
import com.motorola.payments.model.BillingEnvironment
import com.motorola.payments.model.BillingProduct
import com.motorola.payments.model.TimePeriod
import mapper.BillingErrorMapper
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.shadows.ShadowToast
import standin.SubscriptionRole
import com.google.android.material.navigation.NavigationView
import com.lenovo.lsf.lenovoid.LenovoIdTestHost
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper
import com.motorola.api.StandInGraph
import com.motorola.api.waitFor
import com.motorola.payments.errors.BillingError
import com.motorola.spaces.R
import events.InitFailure
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.SubscriptionRepository
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.home.model.DrawerMenuItem
import com.motorola.spaces.presentation.ui.monetization.subscription.ui.SubscriptionFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import premium.PremiumData
import standin.LenovoIdRole

/** The home drawer's SUBSCRIPTION item opens the subscription screen, which starts billing for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = StandInGraph.stop()

    /** A user signed in to the app and to Lenovo ID (which billing signs in with), through the stand-ins. */
    private fun signIn(): Koin {
        LenovoIdTestHost.start(app)
        val email = "buyer${System.nanoTime()}@mail.example"
        check(LenovoIdServerApi.getVerifyCodeSafeV2(app, email, 1, "", "", "", "") == null)
        check(!NormalSingleUserAuthHelper.regLogin(app, email, LenovoIdRole.sentCode(email, 1)!!, "", null, "Passw0rd!x").errFlag)
        val koin = StandInGraph.start()
        runBlocking {
            StandInGraph.logIn(koin)
            koin.get<FamilyRepository>().getMembers()
        }
        return koin
    }

    private lateinit var home: HomeContainerActivity

    /** The subscription screen in the navigation host that home's container shows, if it shows one. */
    private fun screen() = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        ?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.firstOrNull() as? SubscriptionFragment

    /** Opens home and picks the drawer's SUBSCRIPTION item. */
    private fun openSubscriptionFromTheDrawer(): SubscriptionFragment {
        openHome()
        return pickSubscription()
    }

    private fun openHome() {
        home = Robolectric.buildActivity(HomeContainerActivity::class.java, Intent(app, HomeContainerActivity::class.java)).setup().get()
        waitFor { false } // the drawer's items come from background look-ups
    }

    private fun pickSubscription(): SubscriptionFragment {
        val drawer = home.findViewById<NavigationView>(R.id.home_drawer).menu
        val id = DrawerMenuItem.SUBSCRIPTION.ordinal
        assertTrue(drawer.findItem(id) != null)
        drawer.performIdentifierAction(id, 0)
        waitFor { screen() != null }
        return screen()!!
    }

    @Test
    fun theDrawersSubscriptionOpensTheScreenWhichTellsBillingIsUnavailableAndTheUserStaysFree() {
        signIn()
        val screen = openSubscriptionFromTheDrawer()

        // Billing connects with the Lenovo ID token; with no Play Store it answers unavailable: the screen shows the
        // billing error dialog with its Google Play button, and no plan to buy.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.spaces_billing_error_message),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(BillingError.BILLING_UNAVAILABLE, (screen.viewModel.pricingState.value as InitFailure).error)
        assertFalse(screen.binding.pricingContainer.visibility == View.VISIBLE)
        assertFalse(screen.binding.pricingProgress.visibility == View.VISIBLE)

        assertTrue(PaymentEvents.paymentResult.value?.first != true)
        assertEquals(SubscriptionPlan.FREE, runBlocking { GlobalContext.get().get<SubscriptionRepository>().getCurrentPlan() })

        // Behind the dialog the free user sees the premium card, and no plan of theirs to manage or cancel; Upgrade
        // shows the plan choice, whose prices stay hidden as billing failed.
        dialog.dismiss()
        screen.binding.apply {
            assertTrue(premiumCard.upgradeButton.isShown)
            assertFalse(planDetail.root.isShown || manageSubscription.root.isShown || cancelPlanButton.isShown)
            premiumCard.upgradeButton.performClick()
            assertTrue(selectPlanContainer.isShown && footer.root.isShown)
            assertFalse(managePremiumContainer.isShown || pricingContainer.isShown || pricingProgress.isShown || planButton.isShown)
        }
    }

    @Test
    fun anActiveSubscriberSeesTheirPlansManagePartAndBackReturnsToHome() {
        val koin = signIn()
        // Made active by test code only: billing stays unavailable here.
        runBlocking {
            koin.get<SubscriptionRepository>().savePremiumData(PremiumData(
                "spaces_premium", SubscriptionPlan.MONTHLY, System.currentTimeMillis(), System.currentTimeMillis() + 86_400_000,
                "EUR", 2.99, 2.99, null, null, SubscriptionStatus.ACTIVE
            ))
        }
        openHome()
        val tab = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        val screen = pickSubscription()
        ShadowDialog.getLatestDialog()?.dismiss()
        waitFor { screen.binding.cancelPlanButton.isShown }
        screen.binding.apply {
            assertTrue(manageSubscription.root.isShown && manageSubscriptionText.isShown && cancelPlanButton.isShown)
            assertFalse(planDetail.root.isShown || selectPlanContainer.isShown || monthlyPlan.root.isShown)
        }
        runBlocking { koin.get<SubscriptionRepository>().clearSubscription() }

        home.onBackPressedDispatcher.onBackPressed()
        waitFor { screen() == null }
        assertFalse(home.isFinishing)
        assertTrue(tab != null && home.supportFragmentManager.findFragmentById(R.id.fragmentContainer) === tab)
    }

    @Test
    fun withPlaysPricesTheScreenShowsTheStandInsPlansAndBuyingTellsBillingIsUnavailable() {
        val koin = signIn()
        koin.loadModules(listOf(module {
            single<MotoPaymentsClient> { PlayPricedPayments(MotoPaymentsClientImpl(app, BillingErrorMapper(), PaymentEvents)) }
        }), allowOverride = true)
        val screen = openSubscriptionFromTheDrawer()

        waitFor { screen.binding.pricingContainer.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.monthly_plan_price, "€2.99"), screen.binding.monthlyPlan.priceText.text.toString())
        assertEquals(app.getString(R.string.monthly_plan_price, "€29.99"), screen.binding.yearlyPlan.priceText.text.toString())

        // Buying the selected (monthly) plan goes to Google Play Billing, which has no store here
        val before = PaymentEvents.paymentResult.value
        screen.binding.planButton.performClick()
        waitFor { PaymentEvents.paymentResult.value !== before }
        assertEquals(false, PaymentEvents.paymentResult.value!!.first)
        assertEquals(app.getString(R.string.spaces_billing_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(SubscriptionPlan.FREE, runBlocking { koin.get<SubscriptionRepository>().getCurrentPlan() })
    }

    /**
     * Google Play's side, which has no store here: connecting answers ready and the stand-in's plans get the prices Play
     * would give them; buying goes to the real client.
     */
    private class PlayPricedPayments(private val real: MotoPaymentsClient) : MotoPaymentsClient by real {
        override fun connect(leToken: String, server: BillingEnvironment, listener: (Boolean, BillingError?) -> Unit) =
            real.connect(leToken, server) { _, _ -> listener(true, null) }

        override fun fetchProducts(context: Context, callback: (List<BillingProduct>?, BillingError?) -> Unit) =
            callback(SubscriptionRole.plans.map { plan ->
                val period = TimePeriod.entries.first { it.isoDuration == plan.subscriptionFrequency }
                BillingProduct(
                    plan.googlePlayId, "offer-${plan.basePlanId}", if (period == TimePeriod.MONTHLY) 2.99f else 29.99f, "EUR", period,
                    MotoProductDetails(plan.googlePlayId, "subs", plan.name, plan.name, plan.name),
                    SubscriptionInfo(plan.googlePlayId, period, null, null, null, null, null, null)
                )
            }, null)
    }
}
