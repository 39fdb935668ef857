// Result of asking the app's Lenovo ID client for the user's details: the details, or the Lenovo ID error.
package com.motorola.spaces.auth.lenovoid

import com.motorola.billingclient.lenovoid.errors.LenovoIDError
import com.motorola.repository.model.remote.lenovoidauth.UserInfoResponse

sealed class LenovoIdResult {
    data class LenovoIdSuccess(val data: UserInfoResponse) : LenovoIdResult()

    data class LenovoIdFailure(val error: LenovoIDError) : LenovoIdResult()
}
