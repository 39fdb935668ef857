// The new account's details for a federated sign-up on the authentication server.
package com.motorola.repository.model.remote.authentication

data class SignUpData(
    val name: String?,
    val email: String?,
    val phoneNumber: Long?,
)
