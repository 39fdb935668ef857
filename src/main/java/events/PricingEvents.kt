// Events of the subscription screen's pricing: billing ready to start or failed, the products fetched or not, the
// plans updated with the user's current plan.
package events

import com.motorola.payments.errors.BillingError
import com.motorola.payments.model.BillingProduct
import com.motorola.spaces.domain.model.SubscriptionPlan

object InitSuccess : ProductEvent

class InitFailure(val error: BillingError) : ProductEvent

class ProductsFetched(val products: List<BillingProduct>) : ProductEvent

class ProductFetchFailure(val error: BillingError) : ProductEvent

class PlansUpdated(val selectedPlan: SubscriptionPlan, val products: List<BillingProduct>) : ProductEvent {
    /** The user's plan now, which the plan cards mark as current. */
    val currentPlan: SubscriptionPlan get() = selectedPlan
}
