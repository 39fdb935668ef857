package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import databinding.SubscriptionBinding
import subscription.SubscriptionInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.motorola.payments.model.BillingProduct
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.domain.model.SubscriptionStatus
import com.motorola.spaces.presentation.extensions.navigateUp
import com.motorola.spaces.presentation.extensions.registerBackCallback as setOnBackPressed
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.SubscriptionViewModel
import com.motorola.spaces.presentation.ui.monetization.usecase.MonetizationUseCase
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * A [Fragment] for managing and purchasing subscriptions.
 *
 * This fragment switches between two containers:
 * 1.  **Manage Premium:** Shows details about the current plan (status, date) and, for
 *     cancelable plans, a cancel button.
 * 2.  **Select Plan:** Shows the plan cards with their prices so the user can pick a plan.
 *
 * It relies on the [SubscriptionViewModel] and observes its LiveData to update the UI.
 */
public class SubscriptionFragment public constructor() : Fragment() {

  /**
   * A boolean flag that is set when a plan card is selected by the user.
   */
  public var planSelected: Boolean = false

  /**
   * ViewBinding for the root layout of this Fragment.
   */
  public val binding: SubscriptionBinding by lazy {
    SubscriptionBinding.inflate(layoutInflater)
  }

  /**
   * Injected ViewModel holding the subscription state shown by this fragment.
   */
  public val viewModel: SubscriptionViewModel by lazy(
    LazyThreadSafetyMode.SYNCHRONIZED,
    SubscriptionFragmentSpecialInlinedInjectDefaultClosure(this)
  )

  /**
   * Injected use case used to show and hide billing error dialogs.
   */
  public val monetizationUseCase: MonetizationUseCase by lazy(
    LazyThreadSafetyMode.SYNCHRONIZED,
    SubscriptionFragmentSpecialInlinedInjectDefaultClosure3(this)
  )

  public val repository by lazy(
    LazyThreadSafetyMode.SYNCHRONIZED,
    SubscriptionFragmentSpecialInlinedInjectDefaultClosure2(this)
  )

  public val source: String? by lazy { arguments?.getString("source") }

  public var currentPlan: SubscriptionPlan? = null

  /**
   * Tracks the currently selected subscription plan in the UI.
   *
   * Initialized with [SubscriptionPlan.FREE] to represent the state before any user selection.
   */
  public var selectedPlan: SubscriptionPlan = SubscriptionPlan.FREE

  /**
   * A flag indicating whether to return to the "Manage Premium" screen when the user
   * presses the back button from the "Select Plan" screen.
   *
   * If it is set when the user goes back, [handleBackNavigation] clears it and shows the
   * "Manage Premium" view again.
   */
  public var returnToPremium: Boolean = false

  /**
   * true once an error dialog has been shown already.
   */
  public var errorDialogShown: Boolean = false

  public var shouldRefresh: Boolean = true

  /**
   * Hook when the fragment is first created.
   *
   * It inflates the fragment's layout using ViewBinding and returns the root view.
   *
   * @param inflater LayoutInflater to inflate the fragment's view.
   * @param container Optional container view in which the fragment's UI is attached.
   * @param savedInstanceState If non-null, this fragment is being re-constructed.
   * @return The root [View] for the fragment.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return binding.root
  }

  /**
   * Hook when the UI view is ready to be created.
   *
   * It sets up:
   * 1. Listeners for UI elements (e.g., back button).
   * 2. LiveData observers from the ViewModel to reactively update the UI.
   * 3. The pricing loading state and the initial data load.
   *
   * @param view The View returned by [onCreateView].
   * @param savedInstanceState If non-null, this fragment is being re-constructed.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.backButton.setOnClickListener {
      handleBackNavigation()
    }

    setOnBackPressed(SubscriptionFragmentSetupOnBackPressedClosure2(this))

    /**
     * Observe changes to [SubscriptionViewModel.purchaseResult]
     */
    viewModel.purchaseResult.observe(viewLifecycleOwner, Observer(SubscriptionFragmentSetupObserversClosure(this)))

    /**
     * Observe changes to [SubscriptionViewModel.billingProducts]
     */
    viewModel.billingProducts.observe(viewLifecycleOwner, Observer(SubscriptionFragmentSetupObserversClosure2(this)))

    /**
     * Observe changes to [SubscriptionViewModel.subscriptionInfo]
     */
    viewModel.subscriptionInfo.observe(viewLifecycleOwner, Observer(SubscriptionFragmentSetupObserversClosure3(this)))

    /**
     * Observe changes to [SubscriptionViewModel.pricingState]
     */
    viewModel.pricingState.observe(viewLifecycleOwner, Observer(SubscriptionFragmentSetupObserversClosure4(this)))

    /**
     * Listeners for view's clicks
     */
    binding.apply {
      toggleCard.title.setOnClickListener {
        returnToPremium = true
        setPremiumVisible(show = false)
      }

      benefits.root.setOnClickListener {
        returnToPremium = true
        setPremiumVisible(show = false)
      }

      premiumCard.upgradeButton.setOnClickListener {
        returnToPremium = true
        setPremiumVisible(show = false)
      }
    }

    setPricingLoading(loading = true)
    viewModel.loadData()
  }

  /**
   * Called when the Fragment becomes visible again after being hidden or stopped.
   */
  override fun onResume() {
    super.onResume()
    shouldRefresh = true

    // Refresh subscription info after returning to the app.
    viewModel.refreshSubscription()
  }

  /**
   * Hook when the fragment starts being invisible
   */
  override fun onStop() {
    super.onStop()
    // Reset purchase result and selectedPurchase data when user leaves the screen, so we don't get
    // new navigation to the respective screens
    viewModel.purchaseResult.postValue(Pair(null, null))
    viewModel.selectedPurchase.postValue(null)
    viewModel.errorMessage.postValue(null)
    shouldRefresh = true
  }

  /**
   * Clicks the card of the given plan.
   */
  internal fun clickPlanCard(plan: SubscriptionPlan) {
    when (plan) {
      SubscriptionPlan.YEARLY -> {
        val card = binding.yearlyPlan.card
        card.callOnClick()
        card.performClick()
      }
      SubscriptionPlan.MONTHLY -> {
        val card = binding.monthlyPlan.card
        card.callOnClick()
        card.performClick()
      }
      else -> { }
    }
  }

  /**
   * Shows or hides the billing error dialog.
   */
  internal fun handleErrorDialog(show: Boolean) {
    if (show) {
      monetizationUseCase.showErrorDialog(
        requireContext(),
        !errorDialogShown,
        SubscriptionFragmentHandleErrorDialogClosure(this)
      )
      errorDialogShown = true
    } else {
      monetizationUseCase.hideErrorDialog(requireContext(), false)
      errorDialogShown = false
    }
  }

  /**
   * Shows the billing error dialog (with its Google Play button), or hides it when the error is told otherwise.
   */
  internal fun showErrorDialog(playButtonErrorDialog: Boolean) = handleErrorDialog(playButtonErrorDialog)

  /**
   * Binds the plan cards to the fetched monthly and annual products.
   */
  internal fun updatePlanSelection(monthly: BillingProduct, annual: BillingProduct) = bindPlanCards(annual, monthly)

  /**
   * Binds both plan cards according to the currently selected plan.
   */
  internal fun bindPlanCards(yearly: BillingProduct, monthly: BillingProduct) {
    when (selectedPlan) {
      SubscriptionPlan.YEARLY -> {
        bindMonthlyCard(monthly, isSelected = false, basePrice = yearly.price)
        bindYearlyCard(yearly, isSelected = true)
      }
      SubscriptionPlan.MONTHLY -> {
        bindMonthlyCard(monthly, isSelected = true, basePrice = null)
        bindYearlyCard(yearly, isSelected = false)
      }
      SubscriptionPlan.FREE -> {
        bindMonthlyCard(monthly, isSelected = false, basePrice = yearly.price)
        bindYearlyCard(yearly, isSelected = false)
      }
      else -> { }
    }
  }

  /**
   * Hides both the pricing progress indicator and the pricing content.
   */
  internal fun hidePricing() {
    binding.pricingProgress.isVisible = false
    binding.pricingContainer.isVisible = false
  }

  /**
   * Updates the visual style of plan cards (monthly/yearly) based on the selected plan.
   *
   * This function uses a `when` expression with the enum (`SubscriptionPlan`) to
   * handle stroke colors and radio button states.
   */
  public fun updatePlanStyles(plan: SubscriptionPlan) {
    val selectedStrokeColor = ContextCompat.getColor(requireContext(), R.color.trynext_drawable)
    val defaultStrokeColor = ContextCompat.getColor(requireContext(), R.color.duration_bg)

    when (plan) {
      SubscriptionPlan.FREE -> {
        binding.monthlyPlan.card.strokeColor = defaultStrokeColor
        binding.yearlyPlan.card.strokeColor = defaultStrokeColor
      }
      SubscriptionPlan.YEARLY -> {
        binding.monthlyPlan.card.strokeColor = defaultStrokeColor
        binding.yearlyPlan.card.strokeColor = selectedStrokeColor
      }
      SubscriptionPlan.MONTHLY -> {
        binding.monthlyPlan.card.strokeColor = selectedStrokeColor
        binding.yearlyPlan.card.strokeColor = defaultStrokeColor
      }
      else -> { }
    }

    when (plan) {
      SubscriptionPlan.FREE -> {
        binding.monthlyPlan.radioButton.isChecked = false
        binding.yearlyPlan.radioButton.isChecked = false
      }
      SubscriptionPlan.YEARLY -> {
        binding.monthlyPlan.radioButton.isChecked = false
        binding.yearlyPlan.radioButton.isChecked = true
      }
      SubscriptionPlan.MONTHLY -> {
        binding.monthlyPlan.radioButton.isChecked = true
        binding.yearlyPlan.radioButton.isChecked = false
      }
      else -> { }
    }
  }

  /**
   * Binds the monthly plan card to product info and selection state.
   *
   * It configures all the view elements for the monthly plan, including price,
   * description, and savings text. It also sets up the click listener for selection.
   *
   * @param product The [BillingProduct] containing details for the monthly plan.
   * @param isSelected Whether this card should be visually selected.
   * @param basePrice The price of the yearly plan, used for calculating savings. Can be null.
   */
  public fun bindMonthlyCard(
    product: BillingProduct,
    isSelected: Boolean,
    basePrice: Float?
  ) {
    binding.monthlyPlan.apply {
      titleText.text = getString(R.string.subscription_monthly_plan)
      subtitle.text = getString(R.string.monthly_plan_description)

      val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
      currencyFormat.currency = Currency.getInstance(product.currency)
      priceText.text = getString(R.string.monthly_plan_price, currencyFormat.format(product.price))
      savingsText.text = if (isSelected || basePrice == null) {
        getString(R.string.select_your_plan_to_enjoy_discounts)
      } else {
        getString(R.string.save_percentage, 100 - product.price / (basePrice * 12) * 100)
      }
      savingsText.visibility = View.VISIBLE

      radioButton.isEnabled = !isSelected

      if (isSelected) {
        binding.subscribeButton.isEnabled = false
      }

      card.setOnClickListener {
        selectedPlan = SubscriptionPlan.MONTHLY
        updatePlanStyles(SubscriptionPlan.MONTHLY)
        binding.subscribeButton.isEnabled = !isSelected
      }
    }
  }

  /**
   * Binds the yearly plan card to product info and selection state.
   *
   * It configures all the view elements for the yearly plan, including price and
   * description. It also sets up the click listener for selection.
   *
   * @param product The [BillingProduct] containing details for the yearly plan.
   * @param isSelected Whether this card should be visually selected.
   */
  public fun bindYearlyCard(
    product: BillingProduct,
    isSelected: Boolean
  ) {
    binding.yearlyPlan.apply {
      titleText.text = getString(R.string.subscription_annual_plan)

      subtitle.text = getString(R.string.annual_plan_description)
      val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
      currencyFormat.currency = Currency.getInstance(product.currency)
      priceText.text = getString(R.string.monthly_plan_price, currencyFormat.format(product.price))
      radioButton.isEnabled = !isSelected

      if (isSelected) {
        savingsText.text = getString(R.string.select_your_plan_to_enjoy_discounts)
        savingsText.visibility = View.VISIBLE
        binding.subscribeButton.isEnabled = false
      } else {
        savingsText.visibility = View.GONE
      }

      card.setOnClickListener {
        selectedPlan = SubscriptionPlan.YEARLY
        updatePlanStyles(SubscriptionPlan.YEARLY)
        binding.subscribeButton.isEnabled = !isSelected
      }
    }
  }

  /**
   * Central handler for all navigation "back" actions.
   *
   * This method is called by both the UI's back button click listener and the system's
   * physical back press callback. It determines the appropriate action in the following order:
   *
   * 1. If [returnToPremium] is set, it clears the flag and switches back to the
   * "Manage Premium" view.
   * 2. If there is no source or the fragment was launched from the navigation bar, it
   * navigates up.
   * 3. If there is a previous fragment in the navigation back stack, it pops that destination.
   * 4. Otherwise it navigates up.
   */
  public fun handleBackNavigation() {
    when {
      returnToPremium -> {
        returnToPremium = false
        setPremiumVisible(show = true)
      }

      source == null || source == "from_nav_bar" -> {
        navigateUp()
      }

      findNavController().currentBackStack.value.isNotEmpty() -> {
        findNavController().popBackStack()
      }

      else -> {
        navigateUp()
      }
    }
  }

  /**
   * Controls the visibility of the "Manage Premium" and "Select Plan" UI containers.
   *
   * @param show `true` to display the "Manage Premium" view, `false` to display the
   * "Select Plan" view.
   */
  public fun setPremiumVisible(show: Boolean) {
    binding.managePremiumContainer.isVisible = show
    binding.selectPlanContainer.isVisible = !show
  }

  /**
   * Switches between the pricing progress indicator and the pricing content.
   *
   * @param loading `true` to show the progress indicator and hide the content,
   * `false` to show the content and hide the progress indicator.
   */
  public fun setPricingLoading(loading: Boolean) {
    binding.pricingContainer.isVisible = !loading
    binding.pricingProgress.isVisible = loading
  }

  /**
   * Handle the updated [SubscriptionInfo] and directly update the UI
   * views based on the subscription status.
   *
   * It updates the ManageSubscriptionView's visibility, the CancelPlanButton's visibility,
   * and the plan detail texts accordingly.
   *
   * @param info The updated [SubscriptionInfo] containing the subscription details.
   * @param shouldBeVisible Whether the plan detail view is shown instead of the
   * manage subscription views.
   */
  public fun bindSubscriptionStatus(info: SubscriptionInfo, shouldBeVisible: Boolean) {
    binding.apply {
      manageSubscription.root.isVisible = !shouldBeVisible
      divider.isVisible = !shouldBeVisible
      manageSubscriptionText.isVisible = !shouldBeVisible

      // Cancel plan button is only visible to cancelable plans
      cancelPlanButton.isVisible = when (info.status) {
        SubscriptionStatus.ACTIVE,
        SubscriptionStatus.IN_GRACE_PERIOD,
        SubscriptionStatus.ON_HOLD -> true
        else -> false
      }

      planDetail.apply {
        dateText.text = getString(
          R.string.date_plan_is_active_view,
          DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(Date(info.expiryDate!!))
        )
        when (info.status) {
          SubscriptionStatus.CANCELED -> {
            statusText.text = getString(R.string.premium_plan_status_view_canceled)
          }
          SubscriptionStatus.IN_GRACE_PERIOD,
          SubscriptionStatus.ON_HOLD -> {
            statusText.text = getString(R.string.premium_plan_status_view_grace_period)
          }
          else -> { /* keep default */ }
        }
        root.isVisible = shouldBeVisible
      }
    }
  }
}
