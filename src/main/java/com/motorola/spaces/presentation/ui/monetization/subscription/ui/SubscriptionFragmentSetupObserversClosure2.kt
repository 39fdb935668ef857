/*
 * Binds a subscription snapshot to the fragment's views. It builds a thanks header from the plan
 * name, then branches on status: it fills in price details, shows a status banner, or resets the
 * screen to resubscribe. It also wires the manage and plan-section click listeners. A null
 * snapshot hides the premium section. The fragment's shouldRefresh flag decides whether a restored
 * toast appears, and the flag is cleared after every non-null snapshot.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import android.widget.TextView
import com.motorola.spaces.R
import com.motorola.spaces.domain.model.SubscriptionStatus
import com.motorola.spaces.presentation.extensions.showToastResource as showToastRes
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import listeners.ManageClickListener
import listeners.PlanSectionClickListener
import subscription.SubscriptionInfo

/**
 * Observes the subscription info of the [fragment] and binds it to the views.
 */
internal class SubscriptionFragmentSetupObserversClosure2(private val fragment: SubscriptionFragment) :
    (SubscriptionInfo?) -> Unit {
    override fun invoke(subscriptionInfo: SubscriptionInfo?) {
        // This runs on every emission, null included. The null branch and the EXPIRED/CANCELED
        // branch then force the section hidden.
        fragment.setPremiumVisible(!fragment.returnToPremium)

        // The plan name is lowercased and each space-separated word gets a capital first letter,
        // so "PREMIUM annual" becomes "Premium Annual".
        subscriptionInfo?.let {
            (fragment.binding.header.title as TextView).text =
                fragment.getString(
                    R.string.header_thanks,
                    it.plan.name.lowercase(Locale.getDefault())
                        .split(" ")
                        .joinToString(" ") { s ->
                            s.replaceFirstChar { c -> c.uppercase() }
                        })

            when (subscriptionInfo.status) {
                SubscriptionStatus.ACTIVE -> {
                    fragment.viewModel.setLoading(true)

                    // Only IN_GRACE_PERIOD and ON_HOLD pass shouldBeVisible as true. An active
                    // plan keeps the status banner hidden.
                    fragment.bindSubscriptionStatus(subscriptionInfo, shouldBeVisible = false)

                    val currency = subscriptionInfo.currency
                    val price = subscriptionInfo.price
                    // The price text is written only when both currency and price are present.
                    // Otherwise the text already in the view stays.
                    if (currency != null && price != null) {
                        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
                        // This overrides the locale's currency, so the amount is shown in the
                        // subscription's currency while the default locale still sets symbol
                        // placement and separators.
                        currencyFormat.currency = Currency.getInstance(currency)
                        // The expiry date is read by Date as epoch milliseconds and formatted in
                        // the default locale's SHORT date style.
                        fragment.binding.manageSubscription.priceInfo.text = fragment.getString(
                            2132017802,
                            currencyFormat.format(price),
                            DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                                .format(Date(subscriptionInfo.expiryDate!!))
                        )
                    }
                }

                SubscriptionStatus.IN_GRACE_PERIOD,
                SubscriptionStatus.ON_HOLD -> {
                    fragment.viewModel.setLoading(true)

                    fragment.bindSubscriptionStatus(subscriptionInfo, shouldBeVisible = true)
                }

                SubscriptionStatus.EXPIRED,
                SubscriptionStatus.CANCELED -> {
                    // This path clears the view model state, puts pricing into loading and hides
                    // the premium section, which reverses what the active path shows.
                    fragment.showToastRes(R.string.status_resubscribe, 0)
                    fragment.viewModel.clearState()
                    fragment.setPricingLoading(true)
                    fragment.viewModel.finishLoading()
                    fragment.setPremiumVisible(false)
                }
                else -> {
                    // Left blank intentionally
                }
            }

            fragment.binding.apply {
                val manage =
                    fragment.binding.manageSubscription
                // The action button and the footer link both use ManageClickListener with the same
                // subscriptionId. They differ only in the last argument, 0 or 1.
                manage.actionButton.setOnClickListener(ManageClickListener(fragment, subscriptionInfo.subscriptionId, 0))
                this.planSection.setOnClickListener(PlanSectionClickListener(fragment, 4))
                footer.footerLink.setOnClickListener(ManageClickListener(fragment, subscriptionInfo.subscriptionId, 1))

            }

            // The restored toast shows only when shouldRefresh is false and the status is not
            // EXPIRED. A CANCELED status still gets it, right after the resubscribe toast.
            if (!fragment.shouldRefresh && subscriptionInfo.status != SubscriptionStatus.EXPIRED) {
                fragment.showToastRes(R.string.restored_toast, 0)
            }

            // This is cleared for every non-null snapshot, so later emissions show the restored
            // toast unless something sets the flag again.
            fragment.shouldRefresh = false

        } ?: run {
            // With no subscription info, the header, status binding and listeners are left
            // untouched.
            fragment.setPremiumVisible(false)
        }
    }
}
