// The subscription screen's "manage" button (0) and footer link (1): open the store's page of the subscription.
package listeners

import android.view.View
import com.motorola.spaces.presentation.ui.monetization.subscription.ui.SubscriptionFragment

class ManageClickListener(
    private val fragment: SubscriptionFragment,
    private val subscriptionId: String,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.dataStore.showSubscriptionDetails(fragment.requireActivity(), subscriptionId)
    }
}
