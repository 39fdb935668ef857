/*
 * Shows a bottom sheet where the user picks an annual or monthly subscription and starts a
 * purchase. onViewCreated shows a progress bar, asks the view model to fetch products and reacts
 * to its events: fetched products go back to the view model, which later emits PlansUpdated with
 * the user's current plan. That event fills both plan cards, preselects a plan by clicking its
 * card and wires the purchase button. Card click listeners keep the selectedPlan field in step
 * with the radios and strokes, and the button reads that field. awaitingPurchase links a button
 * tap to the subscription observer that finishes the flow.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import base.BaseBottomSheetFragment
import bindings.PlanCardBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.motorola.payments.model.BillingProduct
import com.motorola.payments.model.TimePeriod
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.presentation.extensions.FragmentExtensions
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.SubscriptionViewModel
import common.AppConstants
import databinding.ChoosePaymentBottomSheetBinding
import kotlinx.coroutines.launch
import mapper.BillingErrorMapper
import org.koin.android.ext.android.inject
import events.PlansUpdated
import events.ProductFetchFailure
import events.ProductsFetched
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

class ChoosePaymentBottomSheetFragment : BaseBottomSheetFragment() {

    // Inflates the layout and binds its views, failing on the first required view that is missing.
    private val binding: ChoosePaymentBottomSheetBinding by lazy {
        val view = layoutInflater.inflate(R.layout.choose_payment_bottom_sheet, null, false)
        // id always holds the last id looked up, so when a lookup returns null the exception below
        // names that view.
        var id = R.id.button
        val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (button != null) {
            id = R.id.plan_annual
            val yearlyView = ViewBindings.findChildViewById<View>(view, id)
            if (yearlyView != null) {
                val yearlyCard = PlanCardBinding.bind(yearlyView)
                id = R.id.plan_monthly
                val monthlyView = ViewBindings.findChildViewById<View>(view, id)
                if (monthlyView != null) {
                    val monthlyCard = PlanCardBinding.bind(monthlyView)
                    id = R.id.plans_layout
                    // plans_layout, title and top_divider are only checked for presence; they are
                    // not kept in the binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                        id = R.id.pricing_container
                        val pricingContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                        if (pricingContainer != null) {
                            id = R.id.pricing_progress
                            val pricingProgress = ViewBindings.findChildViewById<ProgressBar>(view, id)
                            if (pricingProgress != null) {
                                id = R.id.title
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                                    id = R.id.top_divider
                                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                        return@lazy ChoosePaymentBottomSheetBinding(
                                            view as ConstraintLayout,
                                            button,
                                            yearlyCard,
                                            monthlyCard,
                                            pricingContainer,
                                            pricingProgress
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val viewModel by inject<SubscriptionViewModel>()
    private val billingErrorMapper by inject<BillingErrorMapper>()

    /**
     * Set by the purchase button and cleared once a subscription is confirmed, so a subscribed
     * state seen on first load does not trigger the post-purchase steps.
     */
    private var awaitingPurchase = false
    /**
     * Changed only by the card click listeners; the purchase button maps it to a TimePeriod,
     * ANNUAL to YEARLY and anything else to MONTHLY.
     */
    private var selectedPlan: SubscriptionPlan = SubscriptionPlan.MONTHLY
    /**
     * Replaced by each PlansUpdated event and used to decide which card is marked as the current
     * plan.
     */
    private var currentPlan: SubscriptionPlan = SubscriptionPlan.FREE

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle only takes effect before the dialog is created, so it comes before
        // super.onCreate.
        setStyle(STYLE_NORMAL, R.style.ChoosePaymentDialog)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Changes the navigation bar colour of the hosting activity's window, not the sheet's own
        // window.
        activity?.run {
            window?.navigationBarColor = getColor(R.color.s_60_ab_95)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the pricing cards behind the progress bar until PlansUpdated arrives, or until a
        // fetch failure hides both.
        setPricingLoading(true)

        // The value is a pair of subscribed flag and error; a null flag with no error changes
        // nothing.
        viewModel.isUserSubscribed.observe(viewLifecycleOwner) { (isSubscribed, error) ->
            AppConstants.LOG_LEVEL
            if (isSubscribed != null && error == null) {
                // After a purchase started from this sheet succeeds, the SIM is enabled, the sheet
                // hidden, the trial marked as issued, the flag cleared and the home screen
                // started.
                if (awaitingPurchase && isSubscribed) {
                    viewModel.enableSim(true)
                    binding.root.visibility = View.GONE
                    viewModel.setTrialIssued()
                    awaitingPurchase = false
                    val intent = Intent(requireActivity(), HomeContainerActivity::class.java)
                    startActivity(intent)
                } else {
                    // Any other confirmed state, subscribed or not, keeps the sheet visible.
                    binding.root.visibility = View.VISIBLE
                }
            } else if (error != null) {
                // The billing error is mapped to a string resource and shown as a toast.
                FragmentExtensions.showToast(this, billingErrorMapper.toMessageRes(error), 0)
            }
        }

        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is ProductsFetched -> {
                    // Products are not shown directly; the view model is expected to answer with a
                    // PlansUpdated event that carries them with the current plan.
                    viewModel.onProductsFetched(it.products)
                }

                is ProductFetchFailure -> {
                    // On failure both the progress bar and the cards stay hidden, leaving only the
                    // message.
                    binding.pricingProgress.isVisible = false
                    binding.pricingContainer.isVisible = false
                    val mappedRes = billingErrorMapper.toMessageRes(it.error)
                    val message = getString(mappedRes)
                    FragmentExtensions.showMessage(0, this, message)
                }

                is PlansUpdated -> {
                    AppConstants.LOG_LEVEL
                    Log.e("SP.Spaces", "Current plan: ${it.currentPlan}")
                    setPricingLoading(false)
                    currentPlan = it.currentPlan
                    val products = it.products

                    // first throws NoSuchElementException if no product has that period, so the
                    // list must hold one yearly and one monthly product.
                    val yearlyProduct = products.first { p -> p.timePeriod == TimePeriod.YEARLY }
                    val monthlyProduct = products.first { p -> p.timePeriod == TimePeriod.MONTHLY }

                    // The monthly price goes to the yearly card only when the yearly plan is not
                    // current, so the savings figure is shown only there.
                    when (currentPlan) {
                        SubscriptionPlan.FREE -> {
                            bindYearlyPlan(yearlyProduct, false, monthlyProduct.price)
                            bindMonthlyPlan(monthlyProduct, false)
                        }

                        SubscriptionPlan.ANNUAL -> {
                            bindYearlyPlan(yearlyProduct, true, null)
                            bindMonthlyPlan(monthlyProduct, false)
                        }

                        SubscriptionPlan.MONTHLY -> {
                            bindYearlyPlan(yearlyProduct, false, monthlyProduct.price)
                            bindMonthlyPlan(monthlyProduct, true)
                        }

                        else -> {}
                    }

                    // A local value shadowing the field: FREE and ANNUAL preselect monthly,
                    // MONTHLY preselects annual. The field itself is set by the card's click
                    // listener below.
                    val selectedPlan = when (currentPlan) {
                        SubscriptionPlan.FREE -> SubscriptionPlan.MONTHLY
                        SubscriptionPlan.ANNUAL -> SubscriptionPlan.MONTHLY
                        SubscriptionPlan.MONTHLY -> SubscriptionPlan.ANNUAL
                    }

                    // Clicking the card runs the listener set in bindYearlyPlan or
                    // bindMonthlyPlan, which updates the stroke, the radio and the selectedPlan
                    // field.
                    when (selectedPlan) {
                        SubscriptionPlan.FREE -> {}
                        SubscriptionPlan.ANNUAL -> {
                            (binding.yearlyCard.card as MaterialCardView).callOnClick()
                            (binding.yearlyCard.card as MaterialCardView).performClick()
                        }

                        SubscriptionPlan.MONTHLY -> {
                            (binding.monthlyCard.card as MaterialCardView).callOnClick()
                            (binding.monthlyCard.card as MaterialCardView).performClick()
                        }
                    }

                    // Set again on each PlansUpdated, so the listener always sees the latest
                    // products list.
                    binding.button.setOnClickListener {
                        awaitingPurchase = true
                        lifecycleScope.launch {
                            // Runs in the fragment's lifecycle scope, separately from the purchase
                            // call below, which does not wait for it.
                            viewModel.setDeviceLUT()
                        }
                        // Reads the field, not the shadowing local, so a plan the user tapped
                        // after preselection wins.
                        val period =
                            if (this@ChoosePaymentBottomSheetFragment.selectedPlan == SubscriptionPlan.ANNUAL) {
                                TimePeriod.YEARLY
                            } else {
                                TimePeriod.MONTHLY
                            }
                        val productToPurchase =
                            products.first { p -> p.timePeriod == period }
                        // Purchase result comes back through isUserSubscribed, where
                        // awaitingPurchase completes the flow.
                        viewModel.makePurchase(requireActivity(), productToPurchase.id, true)
                    }
                }
            }
        }

        val context = requireContext()
        // Starts the chain of events handled above; the observers are registered first so the
        // results are not missed.
        viewModel.fetchProducts(context)

    }

    /**
     * Only the visuals change here; callers set the selectedPlan field themselves. FREE leaves
     * both cards as they are.
     */
    private fun updateSelectedPlan(plan: SubscriptionPlan) {
        val accentColor = ContextCompat.getColor(requireContext(), R.color.s_ab)
        val unselectedColor = ContextCompat.getColor(requireContext(), R.color.s_47_dd)

        when (plan) {
            SubscriptionPlan.MONTHLY -> {
                (binding.yearlyCard.card as MaterialCardView).strokeColor = unselectedColor
                (binding.monthlyCard.card as MaterialCardView).strokeColor = accentColor
            }

            SubscriptionPlan.ANNUAL -> {
                (binding.yearlyCard.card as MaterialCardView).strokeColor = accentColor
                (binding.monthlyCard.card as MaterialCardView).strokeColor = unselectedColor
            }

            SubscriptionPlan.FREE -> {}
        }

        // Radios are set by hand because each sits in its own card and they do not clear each
        // other.
        when (plan) {
            SubscriptionPlan.MONTHLY -> {
                (binding.yearlyCard.radio as RadioButton).isChecked = false
                (binding.monthlyCard.radio as RadioButton).isChecked = true
            }

            SubscriptionPlan.ANNUAL -> {
                (binding.yearlyCard.radio as RadioButton).isChecked = true
                (binding.monthlyCard.radio as RadioButton).isChecked = false
            }

            SubscriptionPlan.FREE -> {}
        }
    }

    /**
     * Fills the annual card. monthlyPrice is null when the annual plan is current, and then the
     * savings label reads as the current plan.
     */
    private fun bindYearlyPlan(
        product: BillingProduct,
        isCurrentPlan: Boolean,
        monthlyPrice: Float?
    ) = with(binding.yearlyCard) {
        (title as TextView).text = getString(R.string.plan_annual)
        (description as TextView).text = getString(R.string.plan_features_desc)
        // Formats in the device locale but with the product's own currency, so symbol placement
        // follows the locale and the symbol follows the product.
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        currencyFormat.currency = Currency.getInstance(product.currency)
        (price as TextView).text = getString(
            R.string.price_format,
            currencyFormat.format(product.price)
        )
        (savings as TextView).text = if (!isCurrentPlan && monthlyPrice != null) {
            AppConstants.LOG_LEVEL
            val yearlyPrice = product.price
            // Savings against twelve monthly payments: yearly 59.99 and monthly 9.99 give 59.99 /
            // 119.88 * 100 = 50.04, so about 49.96 percent. The value stays a Float and the format
            // string decides how it is rounded.
            val savingsPercent = 100 - (yearlyPrice / (monthlyPrice * 12) * 100)
            getString(R.string.save_percent, savingsPercent)
        } else {
            getString(R.string.current_plan)
        }

        (savings as TextView).isVisible = true
        // Buying the plan the user already has is blocked by disabling the shared purchase button.
        if (isCurrentPlan) {
            binding.button.isEnabled = false
        }

        (radio as RadioButton).isEnabled = !isCurrentPlan

        (card as MaterialCardView).setOnClickListener {
            // The current plan's card ignores taps, so the selection can't move to it.
            if (isCurrentPlan) {
                return@setOnClickListener
            }
            updateSelectedPlan(SubscriptionPlan.ANNUAL)
            selectedPlan = SubscriptionPlan.ANNUAL
        }
    }

    /**
     * Fills the monthly card; its savings label appears only when this plan is current.
     */
    private fun bindMonthlyPlan(
        product: BillingProduct,
        isCurrentPlan: Boolean
    ) = with(binding.monthlyCard) {
        (title as TextView).text = getString(R.string.plan_monthly)
        (description as TextView).text = getString(R.string.plan_features_desc_monthly)
        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        currencyFormat.currency = Currency.getInstance(product.currency)
        (price as TextView).text = getString(R.string.price_format, currencyFormat.format(product.price))

        (radio as RadioButton).isEnabled = !isCurrentPlan

        // Disables the shared button on the same terms as the annual card.
        if (isCurrentPlan) {
            (savings as TextView).text = getString(R.string.current_plan)
            (savings as TextView).isVisible = true
            binding.button.isEnabled = false
        } else {
            (savings as TextView).isVisible = false
        }

        (card as MaterialCardView).setOnClickListener {
            // Same guard as the annual card, so the selection can't move to the current plan.
            if (isCurrentPlan) {
                return@setOnClickListener
            }
            updateSelectedPlan(SubscriptionPlan.MONTHLY)
            selectedPlan = SubscriptionPlan.MONTHLY
        }
    }

    /**
     * Keeps the pricing cards and the progress bar mutually exclusive while loading.
     */
    private fun setPricingLoading(isLoading: Boolean) {
        binding.pricingContainer.isVisible = !isLoading
        binding.pricingProgress.isVisible = isLoading
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
