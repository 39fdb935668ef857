/*
 * A copy of an Account with some fields changed, as a data class would give it.
 */
package com.motorola.repository.model.remote.authentication

fun Account.copy(
    name: String = this.name,
    password: String? = this.password,
    email: String? = this.email,
    phoneNumber: Long? = this.phoneNumber,
    deviceHash: String? = this.deviceHash,
): Account = Account(name, password, email, phoneNumber, deviceHash)
