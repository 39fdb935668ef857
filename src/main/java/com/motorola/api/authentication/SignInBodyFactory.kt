// Builds the request bodies that AuthenticationDataSourceImpl sends to the authentication server.
package com.motorola.api.authentication

import com.motorola.api.authentication.model.request.InvitationValidationBody
import com.motorola.api.authentication.model.request.SignInBody
import com.motorola.api.authentication.model.request.SignUpBody
import com.motorola.repository.model.remote.authentication.SignUpData

class SignInBodyFactory {

    /**
     * Managed-account sign-in sends no expiry, so the body keeps the null default.
     */
    fun managedAccountBody(userName: String, password: String): SignInBody =
        SignInBody(username = userName, password = password, service = SERVICE)

    /**
     * Controller sign-in passes the caller's expiry through, and null is allowed.
     */
    fun controllerAccountBody(userName: String, expiry: Long?, password: String): SignInBody =
        SignInBody(username = userName, password = password, service = SERVICE, expiry = expiry)

    fun validationBody(invitationCode: String, email: String): InvitationValidationBody =
        InvitationValidationBody(invitationCode, email)

    /**
     * A federated sign-up carries no password; the server is told by verificationMethod
     * "federated", and the token goes in the request header instead.
     */
    fun createSignUpFederatedBody(data: SignUpData, language: String): SignUpBody =
        SignUpBody(
            name = data.name,
            email = data.email,
            phoneNumber = data.phoneNumber,
            password = null,
            language = language,
            service = SERVICE,
            verificationMethod = "federated",
        )

    private companion object {
        // Every body built here names the same service.
        const val SERVICE = "FamilyHub"
    }
}
