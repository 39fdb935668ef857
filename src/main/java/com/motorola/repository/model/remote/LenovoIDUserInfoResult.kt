package com.motorola.repository.model.remote

import com.motorola.repository.model.remote.lenovoidauth.UserInfoResponse
import com.motorola.billingclient.lenovoid.errors.LenovoIDError

/**
 * This class will represent all the possible returns we can get when requesting user info.
 */
sealed class LenovoIDUserInfoResult {

    data class Success(val userInfoResponse: UserInfoResponse) : LenovoIDUserInfoResult()
    data class Failure(val lenovoIDError: LenovoIDError) : LenovoIDUserInfoResult()
}
