package com.motorola.repository.repository

import android.util.Log
import com.motorola.spaces.domain.repository.AuthRepository
import com.motorola.repository.api.ApiRequester
import com.motorola.repository.model.remote.APIResponse
import com.motorola.repository.model.remote.APIResult
import com.motorola.repository.model.remote.authentication.Account
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import datasource.PINRecoveryState
import datasource.ShortcutStateHolder
import com.motorola.repository.repository.TokenStore
import com.motorola.repository.repository.UrlStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import model.SignUpRequest
import model.UserSession
import org.koin.core.component.KoinComponent
import com.motorola.spaces.domain.model.remote.ApiResult
import signup.SignUpValidator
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

  internal val fallbackStore by
      lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthenticationRepositoryImplSpecialInlinedInjectDefaultClosure9(this))

  override suspend fun isUserLogged(): Boolean {
    val token = tokenStore.getToken()
    val signedToken = token.isNullOrBlank().not()
    return signedToken
  }

  override fun userSessionState(): Flow<UserSession> {
    return AuthenticationRepositoryImplUserSessionStateInlinedMapClosure(tokenStore.tokenFlow())
        .distinctUntilChanged()
  }

  override suspend fun getAvailability(): ApiResult {
    return requester.request(null) {
      val channelId = spaceMapper.channelId().takeIf { it.isNullOrBlank().not() }
      val mccMnc = deviceProductInfo.getSimOperator2()

      Log.i("SP.Spaces", "checkRemoteAvailability, mccMnc=$mccMnc channelId=$channelId")

      if (channelId != null) {
        shortcutStateHolder.checkAvailability(null, channelId)
      } else {
        shortcutStateHolder.checkAvailability(mccMnc, null)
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
    val loginAccount = shortcutStateHolder.loginAccount(phoneNumber, region, email, accountId)
    if (loginAccount !is APIResult.Success) {
      Log.e(
          "SP.Spaces",
          "loginAccount, fail: result=$loginAccount for name =$name, email=$email, phoneNumber=$phoneNumber")
      return loginAccount
    }
    val value = (loginAccount.response as APIResponse.Login)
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
    val currentAccount = pinRecoveryState().getAccount()
    val updatedAccount =
        currentAccount.copy(
            name = name ?: "",
            email = email,
            region = region,
            phoneNumber = phoneNumber)
    pinRecoveryState().saveAccount(updatedAccount)
  }

  override suspend fun signUpFederated(
      signUpRequest: SignUpRequest,
      userName: String,
      accountId: String
  ): ApiResult {
    return requester.request(federatedRequest) {
      val signUpResult =
          shortcutStateHolder.signUp(signUpRequestValidator.toSignUpData(signUpRequest), accountId)
      if (signUpResult !is APIResult.Success) {
        Log.e("SP.Spaces", "signUpFederated, fail: result=$signUpResult for $signUpRequest")
        return@request signUpResult
      }
      val value = signUpResult.response as APIResponse.SignUp
      updateLoginInfo(value)

      val name = signUpRequest.name
      val email = signUpRequest.email
      with(pinRecoveryState()) {
        val account = Account(name.orEmpty(), "", email)
        saveAccount(account)
        saveUserName(userName)
      }

      signUpResult
    }
  }

  override suspend fun loginDevice(userName: String, password: String): ApiResult {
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
}
