// After the Lenovo ID library signed a user in (LenovoIDAuthActivity), signs the same user in to the app's
// server with the Lenovo ID token (a federated sign-up with the Lenovo ID's name and e-mail) and takes the family
// hub's token for the new session and reads the family, so the app knows them as signed in and their role. A user the server already has (signed up
// before) is signed in with the token instead.
package com.motorola.spaces.presentation.ui.lenovoidauth

import android.util.Log
import com.motorola.api.lenovoidauth.LenovoIdClient2
import com.motorola.repository.model.remote.authentication.SignUpData
import com.motorola.spaces.auth.lenovoid.LenovoIdResult
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.spaces.domain.repository.FamilyRepository

class LenovoIdAuthHandler(
    private val lenovoIdClient: LenovoIdClient2,
    private val authRepository: AuthRepository,
    private val familyRepository: FamilyRepository,
) {

    /** True when the app's server took the Lenovo ID user. */
    suspend fun onSignedIn(): Boolean {
        val token = lenovoIdClient.getLenovoId() ?: return false
        val user = when (val details = lenovoIdClient.fetchUserDetails()) {
            is LenovoIdResult.LenovoIdSuccess -> details.data
            is LenovoIdResult.LenovoIdFailure -> {
                Log.e("SP.Spaces", "LenovoID user details failed: ${details.error}")
                return false
            }
        }
        val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ").ifBlank { user.email }
        var result = authRepository.signUpFederated(SignUpData(name, user.email, user.phone?.toLongOrNull()), user.email, token)
        if ((result as? ApiResult.AuthServerError)?.message == "userAlreadyExists") {
            // loginControllerAccount(name, region, email, phone, userName, token): a federated sign-in with the token
            result = authRepository.loginControllerAccount(name, "", user.email, null, user.email, token)
        }
        if (result !is ApiResult.Success) {
            Log.e("SP.Spaces", "LenovoID sign-in to the app's server failed: $result")
            return false
        }
        if (familyRepository.updateFamilyHubToken() !is ApiResult.Success) return false
        // Reads the family into the app's store, so the app knows the user's role (home's drawer items wait for it).
        familyRepository.getMembers()
        return true
    }
}
