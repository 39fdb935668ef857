// Configuration of the Lenovo ID library set by LenovoIDApi.init: realm, realm key, public key, app name.
package com.lenovo.lsf.lenovoid.utility

import android.accounts.AccountManager
import android.content.Context

class ConfigManager private constructor() {
    var realmId: String? = null
    var realmKey: String? = null
    var pubKey: String? = null
    var thirdPartyAppName: String? = null

    companion object {
        private const val MOTO_ACCOUNT_TYPE = "com.motorola.account"
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance

        /** True when the Moto Account authenticator is on the device, so the account is shared (SSO). */
        @JvmStatic
        fun isCanSSO(context: Context): Boolean =
            AccountManager.get(context).authenticatorTypes.any { it.type == MOTO_ACCOUNT_TYPE }
    }
}
