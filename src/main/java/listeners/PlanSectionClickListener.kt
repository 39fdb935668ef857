// The subscription screen's plan section: shows the plan selection, to come back to the premium view on back, as the
// toggle card, benefits and premium card do.
package listeners

import android.view.View
import com.motorola.spaces.presentation.ui.monetization.subscription.ui.SubscriptionFragment

class PlanSectionClickListener(
    private val fragment: SubscriptionFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.returnToPremium = true
        fragment.setPremiumVisible(show = false)
    }
}
