// The device's own token for the managed and monitored session refreshes (the TokenProvider): the password the
// device's account was given when it joined, which the authentication server takes with the account's name.
package com.motorola.repository.api.interceptor.session

import com.motorola.spaces.domain.repository.AccountRepository

class TokenProviderImpl(private val accountRepository: AccountRepository) : TokenProvider {

    override suspend fun fetchToken(): String = accountRepository.currentAccount().password.orEmpty()
}
