// Hands the user-details errors of the billing client's Lenovo ID wrapper on to the app client's results.
package com.motorola.spaces.auth.lenovoid

import com.motorola.billingclient.lenovoid.errors.LenovoIDError

class LenovoIdAccountStore {
    val errorMapper = ErrorMapper()

    class ErrorMapper {
        fun map(error: LenovoIDError): LenovoIDError = error
    }
}
