// Turns a federated sign-up request into the sign-up data the authentication server takes.
package com.motorola.repository.repository

import com.motorola.repository.model.remote.authentication.SignUpData

class SignUpValidator {
    fun toSignUpData(request: SignUpData): SignUpData = request
}
