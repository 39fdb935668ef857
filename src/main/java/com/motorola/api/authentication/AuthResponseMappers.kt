// Response mappers of the authentication server: each turns one answer body into its APIResponse.
package com.motorola.api.authentication

import com.motorola.api.authentication.model.response.AuthTokenResponse
import com.motorola.api.authentication.model.response.InvitedMemberResponse
import com.motorola.api.authentication.model.response.LoginResponse
import com.motorola.api.authentication.model.response.ServiceAvailabilityResponse
import com.motorola.api.authentication.model.response.SignUpInvitedMemberResponse
import com.motorola.api.mapper.ResponseMapper
import com.motorola.repository.model.remote.APIResponse

/**
 * Each mapper casts the body to its own response type. A body of any other type throws, and
 * runRequest catches that, logs it and returns Failure(1), just as it does for an empty body.
 */
class LoginResponseMapper : ResponseMapper {
    override fun map(result: Any?): Any? =
        (result as LoginResponse).let { APIResponse.Login(it.signedToken, it.url) }
}

/**
 * Sign-up answers have the same shape as sign-in, so the same LoginResponse is read into
 * APIResponse.SignUp.
 */
class SignUpResponseMapper : ResponseMapper {
    override fun map(result: Any?): Any? =
        (result as LoginResponse).let { APIResponse.SignUp(it.signedToken, it.url) }
}

class SignUpInvitedUserMapper : ResponseMapper {
    override fun map(result: Any?): Any? =
        (result as SignUpInvitedMemberResponse).let {
            APIResponse.SignUpInvitedFamilyMember(it.familyMemberName, it.signedToken, it.url)
        }
}

/**
 * Both fields may be null and are passed on unchanged.
 */
class InvitedMemberMapper : ResponseMapper {
    override fun map(result: Any?): Any? =
        (result as InvitedMemberResponse).let { APIResponse.InvitedMember(it.familyMemberName, it.email) }
}

class NewTokenMapper : ResponseMapper {
    override fun map(result: Any?): Any? = APIResponse.AuthToken((result as AuthTokenResponse).token)
}

/**
 * Wraps the single boolean of the availability answer.
 */
class ServiceAvailabilityMapper : ResponseMapper {
    override fun map(result: Any?): Any? =
        APIResponse.RemoteAvailability((result as ServiceAvailabilityResponse).value)
}
