/*
 * Handles billing product events for the fragment. A successful init tells the view model to start
 * billing. An init or fetch failure hides pricing and shows an error dialog and/or a toast. A
 * fetched or updated product list fills the monthly and annual plan cards through
 * updatePlanSelection, and then clickPlanCard selects one of them. Null and unknown events are
 * ignored.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import android.util.Log
import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.TimePeriod
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.presentation.extensions.showToastText
import events.InitFailure
import events.InitSuccess
import events.PlansUpdated
import events.ProductEvent
import events.ProductFetchFailure
import events.ProductsFetched
import listeners.PlanClickListener

/**
 * Observes the billing product events of the [fragment].
 */
internal class SubscriptionFragmentSetupObserversClosure4(private val fragment: SubscriptionFragment) :
    (ProductEvent?) -> Unit {
    override fun invoke(event: ProductEvent?) {
        when (event) {
            is InitSuccess -> {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the event arrives.
                fragment.viewModel.initBilling(this.fragment.requireContext())
            }

            is InitFailure -> {
                Log.e("SP.Spaces", "Init failure, reason: ${event.error}")
                fragment.hidePricing()

                // BILLING_UNAVAILABLE gets the dialog with playButtonErrorDialog true and no
                // toast. Every other error gets the other dialog plus a toast with the mapped
                // message.
                if (event.error == BillingError.BILLING_UNAVAILABLE) {
                    fragment.showErrorDialog(playButtonErrorDialog = true)
                } else {
                    fragment.showErrorDialog(playButtonErrorDialog = false)
                    fragment.showToastText(
                        fragment.getString(
                            fragment.repository.map(event.error)
                        ),
                        0
                    )
                }
            }

            is ProductsFetched -> {
                val allProducts = event.products

                // first throws NoSuchElementException if no product has a MONTHLY period, and
                // likewise for YEARLY. If several match, the earliest one in the list wins.
                val monthlyProduct =
                    allProducts.first { it.timePeriod == TimePeriod.MONTHLY }
                val annualProduct = allProducts.first { it.timePeriod == TimePeriod.YEARLY }

                fragment.updatePlanSelection(monthlyProduct, annualProduct)
                // Monthly is preselected on every fetch, whatever was chosen before.
                fragment.clickPlanCard(SubscriptionPlan.MONTHLY)
                fragment.binding.apply {
                    planButton.setOnClickListener(
                        PlanClickListener(fragment, monthlyProduct, annualProduct)
                    )

                    fragment.viewModel.setProducts(allProducts)
                }
            }

            is ProductFetchFailure -> {
                Log.e("SP.Spaces", "ProductFetchFailure, reason: ${event.error}")
                fragment.hidePricing()
                fragment.showToastText(fragment.getString(fragment.repository.map(event.error)), 0)
            }

            is PlansUpdated -> {
                // The event's card choice is stored on the fragment before it is mapped to a plan
                // below.
                fragment.selectedPlan = event.selectedPlan
                val allProducts = event.products
                val monthlyProduct =
                    allProducts.first { it.timePeriod == TimePeriod.MONTHLY }
                val annualProduct = allProducts.first { it.timePeriod == TimePeriod.YEARLY }
                fragment.updatePlanSelection(monthlyProduct, annualProduct)
                // Pricing loading is switched off only here. A ProductsFetched event leaves it as
                // it was.
                fragment.setPricingLoading(false)

                // FREE falls back to the monthly card, so selectedPlan FREE clicks
                // SubscriptionPlan.MONTHLY.
                val selectedPlan: SubscriptionPlan = when (fragment.selectedPlan) {
                    CardType.MONTHLY -> {
                        SubscriptionPlan.MONTHLY
                    }

                    CardType.ANNUAL -> {
                        SubscriptionPlan.ANNUAL
                    }

                    CardType.FREE -> {
                        SubscriptionPlan.MONTHLY
                    }
                }

                fragment.clickPlanCard(selectedPlan)
            }

            else -> {
            }
        }
    }
}
