// The signed-in Lenovo ID as the subscription screens ask for it: the token billing signs in with, or null when no
// Lenovo ID is signed in.
package com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel

import com.motorola.billingclient.lenovoid.LenovoIDClient
import com.motorola.billingclient.lenovoid.fetchToken
import com.motorola.billingclient.lenovoid.model.LenovoIDTokenResult

open class AccountIdClient(private val lenovoIdClient: LenovoIDClient) {

    open suspend fun accountId(): String? =
        (lenovoIdClient.fetchToken() as? LenovoIDTokenResult.Success)?.tokenResponse?.lenovoIdToken
}
