// The subscription screen's plan button: buys the plan whose card is selected (the annual one, else the monthly one).
package listeners

import android.view.View
import com.motorola.payments.model.BillingProduct
import com.motorola.spaces.domain.model.SubscriptionPlan
import com.motorola.spaces.presentation.ui.monetization.subscription.ui.SubscriptionFragment

class PlanClickListener(
    private val fragment: SubscriptionFragment,
    private val monthly: BillingProduct,
    private val annual: BillingProduct,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val product = if (fragment.selectedPlan == SubscriptionPlan.YEARLY) annual else monthly
        fragment.planSelected = true
        fragment.viewModel.selectedPurchase.postValue(product)
        fragment.viewModel.startPayment(fragment.requireActivity(), product)
    }
}
