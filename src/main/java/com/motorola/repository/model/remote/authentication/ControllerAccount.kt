/*
 * Holds the name, password, and optional email and phone number of an account.
 */
package com.motorola.repository.model.remote.authentication

data class ControllerAccount(
    val name: String,
    val password: String,
    val email: String? = null,
    val phoneNumber: Long? = null
)
