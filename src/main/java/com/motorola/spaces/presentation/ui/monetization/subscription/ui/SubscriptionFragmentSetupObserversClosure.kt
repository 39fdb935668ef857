/*
 * Reacts to each pair of purchase-active flag and billing error from the fragment. If a plan the
 * user picked becomes active, it finishes setup and opens the home activity. Otherwise it shows
 * the layout, or a toast with the mapped error. It reads and then clears the fragment's
 * planSelected flag.
 */
package com.motorola.spaces.presentation.ui.monetization.subscription.ui

import android.content.Intent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.motorola.payments.errors.BillingError
import com.motorola.spaces.presentation.extensions.showToastResource as showToastRes
import com.motorola.spaces.presentation.ui.home.HomeContainerActivity

/**
 * Observes the purchase state of the [fragment] and navigates home once a selected plan is active.
 */
internal class SubscriptionFragmentSetupObserversClosure(private val fragment: SubscriptionFragment) :
    (Pair<Boolean?, BillingError?>) -> Unit {
    override fun invoke(state: Pair<Boolean?, BillingError?>) {
        val (isActive, error) = state
        // If isActive and error are both null, neither branch matches and nothing happens.
        when {
            isActive != null && error == null -> {
                // If isActive is true but planSelected is false, control falls to the else branch,
                // which only reveals the layout.
                if (fragment.planSelected && isActive) {
                    fragment.viewModel.setLoading(true)

                    fragment.binding.root.isGone = true
                    fragment.viewModel.completeSetup()
                    // This is cleared before the home activity starts, so a later emission of the
                    // same active state only reveals the layout.
                    fragment.planSelected = false
                    fragment.startActivity(
                        Intent(
                            fragment.requireActivity(),
                            HomeContainerActivity::class.java
                        )
                    )
                } else {
                    fragment.binding.root.isVisible = true
                }
            }
            error != null -> {
                fragment.showToastRes(fragment.repository.map(error), 0)
            }
        }
    }
}
