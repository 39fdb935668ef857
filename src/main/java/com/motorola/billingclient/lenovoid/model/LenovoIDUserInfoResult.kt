/*
 * Maps a GenericResult holding either a UserInfoResponse or a LenovoIDError onto the sealed
 * LenovoIDUserInfoResult, whose constructors are internal so only code in this module builds
 * instances.
 */
package com.motorola.billingclient.lenovoid.model

import com.motorola.billingclient.generics.GenericResult
import com.motorola.billingclient.lenovoid.errors.LenovoIDError

sealed class LenovoIDUserInfoResult {

    data class Success internal constructor(val userInfoResponse: UserInfoResponse) : LenovoIDUserInfoResult()

    data class Failure internal constructor(val lenovoIDError: LenovoIDError) : LenovoIDUserInfoResult()

    companion object {
        fun GenericResult<UserInfoResponse, LenovoIDError>.getUserInfoResult(): LenovoIDUserInfoResult =
            when (this) {
                is GenericResult.Success -> Success(success)
                is GenericResult.Failure -> Failure(failure)
            }

        /**
         * Visible to Java as userInfoResultOf; it delegates to the extension, so both paths give
         * the same Success or Failure.
         */
        @JvmName("userInfoResultOf")
        fun getUserInfoResult(result: GenericResult<UserInfoResponse, LenovoIDError>): LenovoIDUserInfoResult =
            result.getUserInfoResult()
    }
}
