/*
 * Implements AuthRepository on top of an ApiRequester, the data source imported as
 * ShortcutStateHolder and several stores that are injected lazily. Login and sign-up calls go to
 * the data source inside requester.request. On a Success result, the signed token and url are
 * saved first, and then the account details and user name are written to PINRecoveryState. Login
 * state comes only from the stored token: isUserLogged and its aliases read it once, while
 * userSessionState follows its flow. Some operations hand off to closure classes, which reach the
 * data source and stores through the internal accessors at the end of the class.
 */
package com.motorola.repository.repository

import android.util.Log
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.repository.api.ApiRequester
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.Account
import com.motorola.repository.model.remote.authentication.copy
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.repository.repository.AccountRepositoryImpl as PINRecoveryState
import com.motorola.api.authentication.AuthenticationDataSource as ShortcutStateHolder
import com.motorola.repository.repository.TokenStore
import com.motorola.repository.repository.UrlStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import com.motorola.repository.model.remote.authentication.SignUpData as SignUpRequest
import com.motorola.spaces.domain.usecase.remote.SyncState as UserSession
import org.koin.core.component.KoinComponent
import com.motorola.spaces.domain.model.remote.ApiResult
import com.motorola.repository.repository.SignUpValidator
import com.motorola.repository.repository.SpaceMapper

class AuthenticationRepositoryImpl(
    private val requester: ApiRequester,
    private val shortcutStateHolder: ShortcutStateHolder,
    private val spaceMapper: SpaceMapper,
    private val deviceProductInfo: DeviceProductInfo
) : AuthRepository, KoinComponent {

  init {
    // Injected dependency that is created but never read.
    lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure(this))
  }

  /**
   * Each store is resolved on first read, and SYNCHRONIZED runs its initializer at most once even
   * when coroutines on several threads read it together.
   */
  private val urlStore: UrlStore by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure2(this))
  private val pinRecovery: PINRecoveryState by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure3(this))
  private val tokenStore: TokenStore by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure4(this))
  private val accountRequest: AccountRequest by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure5(this))
  private val federatedRequest: FederatedRequest by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure6(this))
  private val inviteRequest: InviteRequest by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure7(this))
  private val signUpRequestValidator: SignUpValidator by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure8(this))

  /**
   * The type of this field is inferred from what its closure returns.
   */
  internal val fallbackStore by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure9(this))

  /**
   * A token counts as signed only when it is neither null nor blank, so a stored "   " reads as
   * logged out.
   */
  override suspend fun isUserLogged(): Boolean {
    val token = tokenStore.getToken()
    val signedToken = token.isNullOrBlank().not()
    return signedToken
  }

  /**
   * distinctUntilChanged passes a mapped session state on only when it differs from the previous
   * one, so repeated equal states are collected once.
   */
  override fun userSessionState(): Flow<UserSession> {
    return AuthenticationRepositoryImplUserSessionStateInlinedMapClosure(tokenStore.tokenFlow())
        .distinctUntilChanged()
  }

  override suspend fun getAvailability(): ApiResult {
    return requester.request(null) {
      // A blank channel id becomes null here, so "" and null both fall through to the SIM-operator
      // branch.
      val channelId = spaceMapper.channelId().takeIf { it.isNullOrBlank().not() }
      val mccMnc = deviceProductInfo.getSimOperator()

      Log.i("SP.Spaces", "checkRemoteAvailability, mccMnc=$mccMnc channelId=$channelId")

      // A channel id takes priority and is sent with an empty operator; otherwise the operator is
      // sent with an empty channel id, and a null operator is sent as "".
      if (channelId != null) {
        shortcutStateHolder.checkServiceAvailability("", channelId)
      } else {
        shortcutStateHolder.checkServiceAvailability(mccMnc.orEmpty(), "")
      }
    }
  }

  internal suspend fun loginAccount(
      name: String?,
      region: String?,
      email: String?,
      phoneNumber: Long?,
      userName: String,
      accountId: String
  ): APIResult {
    // No store is touched before this result is checked, so a failed login leaves the saved token,
    // url and account as they were.
    val loginAccount = shortcutStateHolder.loginControllerAccount(phoneNumber, region.orEmpty(), email.orEmpty(), accountId)
    if (loginAccount !is APIResult.Success) {
      Log.e(
          "SP.Spaces",
          "loginAccount, fail: result=$loginAccount for name =$name, email=$email, phoneNumber=$phoneNumber")
      return loginAccount
    }
    // The cast assumes that a Success here always carries a Login response; any other response
    // type throws ClassCastException.
    val value = (loginAccount.response as APIResponse.Login)
    // The token and url are saved before the account, so a failure while updating the account
    // still leaves the session signed in.
    updateLoginInfo(value)
    val emptyData: String = region ?: ""
    updateAccountInfo(phoneNumber, name, email, emptyData)
    pinRecoveryState().saveUserName(userName)
    return loginAccount
  }

  private suspend fun updateLoginInfo(loginResponse: APIResponse.Login) {
    tokenStore.saveToken(loginResponse.signedToken)
    urlStore.saveUrl(loginResponse.url)
  }

  /**
   * This overload is picked when the static type is SignUp; the body does the same for the sign-up
   * response's token and url.
   */
  private suspend fun updateLoginInfo(signUpResponse: APIResponse.SignUp) {
    tokenStore.saveToken(signUpResponse.signedToken)
    urlStore.saveUrl(signUpResponse.url)
  }

  private suspend fun updateAccountInfo(
      phoneNumber: Long?,
      name: String?,
      email: String?,
      region: String
  ) {
    // Copying the current account keeps its other fields; a null name is stored as "", but email
    // and phoneNumber overwrite the old values even when they are null.
    val currentAccount = pinRecoveryState().getAccount()
    val updatedAccount =
        currentAccount.copy(
            name = name ?: "",
            email = email,
            phoneNumber = phoneNumber)
    pinRecoveryState().saveAccount(updatedAccount)
  }

  override suspend fun signUpFederated(
      signUpRequest: SignUpRequest,
      userName: String,
      accountId: String
  ): ApiResult {
    // The federatedRequest value is passed to requester.request together with this block.
    return requester.request(federatedRequest) {
      val signUpResult =
          shortcutStateHolder.signUpFederated(signUpRequestValidator.toSignUpData(signUpRequest), accountId)
      if (signUpResult !is APIResult.Success) {
        Log.e("SP.Spaces", "signUpFederated, fail: result=$signUpResult for $signUpRequest")
        // return@request leaves only the lambda and hands the failed result to requester.request
        // unchanged.
        return@request signUpResult
      }
      // As with login, a Success is assumed to carry a SignUp response.
      val value = signUpResult.response as APIResponse.SignUp
      updateLoginInfo(value)

      val name = signUpRequest.name
      val email = signUpRequest.email
      with(pinRecoveryState()) {
        // Unlike loginAccount, this replaces the whole stored account rather than copying it,
        // keeping only the name (null becomes "") and the email.
        val account = Account(name.orEmpty(), "", email, null, null)
        saveAccount(account)
        saveUserName(userName)
      }

      signUpResult
    }
  }

  override suspend fun loginDevice(userName: String, password: String): ApiResult {
    // The work is done by a closure object that gets this repository and reaches the stores
    // through the internal accessors below.
    return requester.request(
        accountRequest, AuthenticationRepositoryImplLoginManagedAccountClosure2(this, userName, password))
  }

  override suspend fun signUpInviteNoAdmin(inviteId: String, inviteCode: String): ApiResult {
    return requester.request(
        inviteRequest, AuthenticationRepositoryImplSignUpInviteNoAdminClosure2(this, inviteId, inviteCode))
  }

  override suspend fun getFamilyMemberInviteData(
      familyId: String,
      memberId: String
  ): ApiResult {
    // Every call builds a new FamilyInviteRequest instead of using a shared field.
    return requester.request(
        FamilyInviteRequest(),
        AuthenticationRepositoryImplGetFamilyMemberInviteDataClosure2(this, familyId, memberId))
  }

  override suspend fun loginControllerAccount(
      deviceName: String,
      region: String,
      token: String,
      id: Long?,
      url: String,
      phone: String
  ): ApiResult {
    return requester.request(
        accountRequest,
        AuthenticationRepositoryImplLoginControllerAccountClosure3(
            this, deviceName, region, token, id, url, phone))
  }

  /** Returns the lazily injected [PINRecoveryState] instance. */
  private fun pinRecoveryState() = pinRecovery

  /**
   * observeState and isAuthenticated only forward to the token-based checks above.
   */
  override fun observeState(): Flow<UserSession> = userSessionState()

  override suspend fun isAuthenticated(): Boolean = isUserLogged()

  // MonitorLogout seeds its "a session was running" flag from this.
  override suspend fun isLoggedOut(): Boolean = isUserLogged()

  /**
   * verifyCredentials and getInvitedMember make the same data-source call, passing token before
   * email.
   */
  override suspend fun verifyCredentials(email: String, token: String): ApiResult =
      requester.request(FamilyInviteRequest()) { shortcutStateHolder.getInvitedFamilyMemberData(token, email) }

  override suspend fun getInvitedMember(email: String, token: String): ApiResult =
      requester.request(FamilyInviteRequest()) { shortcutStateHolder.getInvitedFamilyMemberData(token, email) }

  // The names the closures reach the data source and the stores by.
  internal val remoteRepository get() = shortcutStateHolder
  /**
   * Reading .value on these wrappers reads the delegated property, which resolves the injection
   * the first time it is needed.
   */
  internal val inviteService = lazy { fallbackStore }
  internal val urlService = lazy { urlStore }
  internal val signedTokenStore = lazy { tokenStore }

  internal fun familyRepository() = pinRecovery

  /**
   * Gives closures access to the Login overload of updateLoginInfo, which is private.
   */
  internal suspend fun finishLogin(loginResponse: APIResponse.Login) {
    updateLoginInfo(loginResponse)
  }
}
