/*
 * Robolectric tests that get the subscription view model, repository, state manager, downgrade
 * worker and push subscribers from the Koin graph that StandInGraph starts before each test and
 * stops after it. setUp adds one module so that reading the account id needs no sign-in. Most
 * tests seed premium data straight through SubscriptionRepository.savePremiumData, run the code
 * under test, and then read the plan back from the same repository with getCurrentPlan or
 * premiumDataFlow. Results that arrive asynchronously are polled with waitFor, which advances the
 * main looper between checks.
 */
package com.motorola.spaces.presentation.monetization

import android.os.Looper
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executors
import com.motorola.api.StandInGraph
import com.motorola.billingclient.lenovoid.LenovoIDClient
import com.motorola.payments.errors.BillingError
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus
import com.motorola.spaces.domain.repository.SubscriptionRepository
import com.motorola.spaces.manager.subscriptions.SubscriptionStateManager
import com.motorola.spaces.manager.worker.subscription.DowngradeSubscriptionWorker
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.AccountIdClient
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.PINRecoveryState
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.SubscriptionViewModel
import billing.PaymentEvents
import kotlinx.coroutines.flow.first
import android.app.Notification
import android.app.NotificationManager
import com.motorola.spaces.R
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.parser.FCMAction
import messages.SubscriptionMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import premium.PremiumData

/** The subscription screen's view model and the premium state, from the Application's graph and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    /**
     * Assigned in setUp before every test, so each test reads from the graph that setUp started.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = StandInGraph.start()
        // Loaded after start, so this definition sits in the same graph that the view model is
        // resolved from.
        koin.loadModules(listOf(module {
            // The Lenovo ID sign-in is another issue's: a signed-in user's token
            factory<AccountIdClient> {
                // Built anew on each get because it is a factory. Its accountId returns a fixed
                // token string instead of asking the client passed to the base constructor.
                object : AccountIdClient(LenovoIDClient.getInstance(RuntimeEnvironment.getApplication())) {
                    override suspend fun accountId() = "lenovo-st-of-a-signed-in-user"
                }
            }
        }))
    }

    /**
     * Stops the graph started in setUp, after every test, including one that fails.
     */
    @After
    fun tearDown() = StandInGraph.stop()

    @Test
    fun startingBillingWithoutAPlayStoreGivesBillingUnavailableAndTheUserStaysFree() {
        // The first block of assertions expects BILLING_UNAVAILABLE, so no billing service is
        // reachable in this environment.
        val viewModel = koin.get<SubscriptionViewModel>()
        viewModel.initialiseBilling()
        waitFor { viewModel.uiState.value != null }
        // The cast throws ClassCastException if the state is anything other than
        // PINRecoveryState.Error, so a non-error state fails the test here as well.
        assertEquals(BillingError.BILLING_UNAVAILABLE, (viewModel.uiState.value as PINRecoveryState.Error).error)

        // Clearing the state makes the next waitFor see only the result of fetchProducts, not the
        // billing error that is still held from the step above.
        viewModel.uiState.value = null
        viewModel.fetchProducts(RuntimeEnvironment.getApplication())
        waitFor { viewModel.uiState.value != null }
        // Only the type is checked here; the error value inside is left open.
        assertTrue(viewModel.uiState.value is PINRecoveryState.Error)

        // Passes when no payment result has been recorded (null) or when the recorded pair's first
        // value is false.
        assertTrue(PaymentEvents.paymentResult.value?.first != true)
        // The purchase attempts failed, so the repository still reports the free plan.
        assertEquals(SubscriptionPlan.FREE, runBlocking { koin.get<SubscriptionRepository>().getCurrentPlan() })
    }

    @Test
    fun aSubscriptionSavedByTestCodeMakesThePlanPremiumAndAPausedOneCountsAsFree() {
        val repository = koin.get<SubscriptionRepository>()
        // The expiry is one day (86,400,000 ms) ahead, so only the status decides the plan in this
        // test.
        runBlocking { repository.savePremiumData(premium(SubscriptionStatus.ACTIVE, System.currentTimeMillis() + 86_400_000)) }
        val viewModel = koin.get<SubscriptionViewModel>()
        // premiumInfo is filled asynchronously, so the test polls for it rather than reading it at
        // once.
        viewModel.getPremiumInfo()
        waitFor { viewModel.premiumInfo.value != null }
        // ANNUAL is the plan that the premium helper always writes.
        assertEquals(SubscriptionPlan.ANNUAL, viewModel.premiumInfo.value!!.plan)
        assertEquals(SubscriptionPlan.ANNUAL, runBlocking { repository.getCurrentPlan() })

        // Overwrites the ACTIVE record with the same future expiry. The plan then reads FREE, so a
        // PAUSED status alone makes getCurrentPlan answer FREE.
        runBlocking { repository.savePremiumData(premium(SubscriptionStatus.PAUSED, System.currentTimeMillis() + 86_400_000)) }
        assertEquals(SubscriptionPlan.FREE, runBlocking { repository.getCurrentPlan() })
        runBlocking { repository.clearSubscription() }
    }

    /**
     * Schedules the downgrade through the state manager, then runs the worker by hand and checks
     * that the saved premium data is gone.
     */
    @Test
    fun anActiveSubscriptionPastItsExpiryIsDowngradedByTheWorker() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates content providers only when asked, so the manifest's WorkManager initializer does not run.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val repository = koin.get<SubscriptionRepository>()
        // The expiry is 1,000 ms before now, so the subscription is already past its end when the
        // state manager reads it.
        runBlocking { repository.savePremiumData(premium(SubscriptionStatus.ACTIVE, System.currentTimeMillis() - 1_000)) }

        // The state manager schedules the downgrade for the expiry time, which has passed
        koin.get<SubscriptionStateManager>().init()
        // Kept outside the lambda so the last query result can be read after waitFor returns.
        var work = emptyList<WorkInfo>()
        // get() blocks on WorkManager's future on each poll. The loop ends as soon as any work is
        // listed under the worker's unique name.
        waitFor { work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DowngradeSubscriptionWorker.WORK_NAME).get(); work.isNotEmpty() }
        // single throws unless exactly one work item is listed. A zero initial delay shows that
        // the work was scheduled to run at once, because the expiry had already passed.
        assertEquals(0L, work.single().initialDelayMillis)

        // Robolectric runs no scheduler: the test runs the enqueued worker as WorkManager would
        val executor = Executors.newSingleThreadExecutor()
        // Reuses the enqueued work's id and gives empty input and tags with attempt count 0. The
        // last two lambdas are the progress and foreground updaters, and either one throws if the
        // worker calls it.
        val params = WorkerParameters(
            work.single().id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() }
        )
        // doWork is a suspend call, so runBlocking runs it to completion on the test thread before
        // the result is compared with success().
        assertEquals(ListenableWorker.Result.success(), runBlocking { DowngradeSubscriptionWorker(app, params).doWork() })

        // A null first emission means the worker removed the saved premium data, not only changed
        // its status.
        assertNull(runBlocking { repository.premiumDataFlow().first() })
        assertEquals(SubscriptionPlan.FREE, runBlocking { repository.getCurrentPlan() })
    }

    /**
     * Sends a PURCHASED push and checks the notification, then sends an EXPIRED push and checks
     * that the premium data is dropped.
     */
    @Test
    fun aPurchasedPushPostsTheSubscriptionNotificationAndAnExpiredOneDropsThePremium() {
        val app = RuntimeEnvironment.getApplication()
        val repository = koin.get<SubscriptionRepository>()
        // Seeds an active annual plan that expires one day from now, so the EXPIRED push below has
        // premium data to drop.
        runBlocking { repository.savePremiumData(premium(SubscriptionStatus.ACTIVE, System.currentTimeMillis() + 86_400_000)) }
        // The push service hands each push to every FCMEventSubscriber
        val subscribers = koin.getAll<FCMEventSubscriber>()

        // Both pushes carry the same timestamp, plan and trailing 7. Only the status string
        // differs between them.
        val purchased = FCMAction.Subscription(SubscriptionMessage("PURCHASED", "2027-01-18T10:00:00.000Z", "ANNUAL"), 7)
        subscribers.forEach { it.onAction(purchased) }
        // Read right after onAction with no waiting, so the test needs the notification to be
        // posted before onAction returns. getNotification looks it up by the id 100 it was posted
        // under.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(100)
        // Compared with the app's own string resource, so the check does not depend on the locale.
        assertEquals(app.getString(R.string.subs_payment_complete_title), notification.extras.getString(Notification.EXTRA_TITLE))

        val expired = FCMAction.Subscription(SubscriptionMessage("EXPIRED", "2027-01-18T10:00:00.000Z", "ANNUAL"), 7)
        subscribers.forEach { it.onAction(expired) }
        // Unlike the notification, removing the premium data is waited for, because it may finish
        // after onAction returns.
        waitFor { runBlocking { repository.premiumDataFlow().first() } == null }
        assertEquals(SubscriptionPlan.FREE, runBlocking { repository.getCurrentPlan() })
    }

    /**
     * Builds an annual record that started one day (86,400,000 ms) before now, with the given
     * status and an expiry in epoch milliseconds. Prices, currency and the two nulls are the same
     * in every test.
     */
    private fun premium(status: SubscriptionStatus, expiry: Long) = PremiumData(
        "spaces_premium", SubscriptionPlan.ANNUAL, System.currentTimeMillis() - 86_400_000, expiry,
        "EUR", 29.99, 29.99, null, null, status
    )

    /**
     * Checks the condition up to 100 times. If it never holds, the method returns without throwing
     * and leaves the assertion that follows to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            // Runs main-looper tasks that are due within 100 ms of Robolectric's virtual clock,
            // which is where posted UI-state updates land.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // A real 50 ms pause gives background threads time to finish. The longest wait is
            // about 100 × 50 ms, or 5 seconds of real time.
            Thread.sleep(50)
        }
    }
}
