// The code an invited family member signs up with on the authentication server.
package com.motorola.repository.repository

interface InviteService {
    suspend fun getSignUpCode(): String
}
