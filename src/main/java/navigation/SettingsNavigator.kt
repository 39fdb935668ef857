// Maps the subscription server the app is set to onto the payments client's billing environment of the same name.
package navigation

import com.motorola.payments.model.BillingEnvironment
import com.motorola.spaces.domain.model.remote.SubscriptionServer

class SettingsNavigator {
    fun environmentFor(server: SubscriptionServer): BillingEnvironment = BillingEnvironment.valueOf(server.name)
}
