/*
 * The request kinds of the auth server's calls: a failed sign-in, sign-up or invitation is an auth
 * server error (its code, such as 429 for a resend too soon), and a sent, resent or cancelled
 * invitation answers InviteSuccess.
 */
package com.motorola.repository.repository

import com.motorola.repository.api.ApiRequest
import com.motorola.repository.model.remote.APIResult
import com.motorola.spaces.domain.model.remote.ApiResult

/** Signing in with an account (the controller account or a managed device's). */
open class AccountRequest : ApiRequest() {
    override fun onFailure(failure: APIResult.Failure): ApiResult =
        ApiResult.AuthServerError(failure.code, failure.description)
}

/** Signing up or in through Lenovo ID. */
class FederatedRequest : AccountRequest()

/** Sending, resending or cancelling an invitation. */
open class InviteRequest : AccountRequest() {
    override fun onSuccess(response: Any?): ApiResult = ApiResult.InviteSuccess
}

/** Reading the invitation a family member was sent: its data is the answer. */
class FamilyInviteRequest : ApiRequest()
