// Public façade of the Lenovo ID library, used by the billing client's LenovoIdClient: configuration,
// service tickets (ST) for a realm, profile (UKI) and account info, login status, the account page and logout.
package com.lenovo.lsf.lenovoid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.lenovo.lsf.account.PsUserSettingActivity
import com.lenovo.lsf.lenovoid.net.LenovoIdServerApi
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuth
import com.lenovo.lsf.lenovoid.userauth.NormalSingleUserAuthHelper
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper
import com.lenovo.lsf.lenovoid.utility.ConfigManager

object LenovoIDApi {
    private const val LOGIN_STATUS_ONLINE = 2

    /** Called when [init] has stored the configuration. */
    fun interface OnInitFinishListener {
        fun onFinished()
    }

    @JvmStatic
    fun init(context: Context, realmId: String, pubKey: String?, realmKey: String?, listener: OnInitFinishListener?) {
        ConfigManager.getInstance().let {
            it.realmId = realmId
            it.pubKey = pubKey
            it.realmKey = realmKey
            it.thirdPartyAppName = context.applicationInfo.loadLabel(context.packageManager).toString()
        }
        listener?.onFinished()
    }

    /** Asynchronous ST; opens the login (or, with `show_regist`, the sign-up) screen when nobody is logged in. */
    @JvmStatic
    fun getStDataInfo(context: Context, realmId: String, listener: OnSTInfoListener, forceNewST: Boolean, options: Bundle) {
        NormalSingleUserAuth.getStDataInfo(context, realmId, listener, forceNewST, options)
    }

    /** Synchronous ST of the logged-in user; call it off the main thread. */
    @JvmStatic
    fun getStDataInfoEx(context: Context, realmId: String): STInfo =
        NormalSingleUserAuth.getStDataInfo(context, realmId, false)

    @JvmStatic
    fun getStatus(context: Context): LOGIN_STATUS =
        if (NormalSingleUserAuth.getStatus(context) == LOGIN_STATUS_ONLINE) LOGIN_STATUS.ONLINE else LOGIN_STATUS.OFFLINE

    /** Profile of the logged-in user, fetched on a background thread and passed to [listener]. */
    @JvmStatic
    fun getUkiInfo(context: Context, listener: OnUkiInfoListener, realmId: String) {
        Thread {
            val ukiInfo = UkiInfo()
            val st = NormalSingleUserAuth.getStDataInfo(context, realmId, false)
            if (st == null || TextUtils.isEmpty(st.st)) {
                ukiInfo.errorcode = st?.errorCode
            } else {
                val result = LenovoIdServerApi.getUki(context, realmId, st.st)
                ukiInfo.isSuccess = result != null && TextUtils.isEmpty(result.error)
                ukiInfo.errorcode = result?.error
                ukiInfo.alias = result?.nickname
                ukiInfo.firstName = result?.firstName
                ukiInfo.lastName = result?.lastName
                ukiInfo.gender = result?.gender
            }
            listener.onResult(ukiInfo)
        }.start()
    }

    /** Account data of the user owning [token]; call it off the main thread. */
    @JvmStatic
    fun getAccountInfo(context: Context, token: String, realmId: String): AccountInfo {
        val accountInfo = AccountInfo()
        val userInfo = UserAuthHelper.getUserInfoByToken(context, token, realmId)
        if (userInfo == null || !TextUtils.isEmpty(userInfo.error)) {
            accountInfo.errorMessage = userInfo?.error ?: "USS-C0202"
            return accountInfo
        }
        accountInfo.isVerified = userInfo.isVerified
        accountInfo.userName = userInfo.userName
        accountInfo.userId = userInfo.userId
        accountInfo.isBinded = userInfo.bindAccount != null
        return accountInfo
    }

    @JvmStatic
    fun showAccountPage(context: Context, realmId: String) {
        context.startActivity(
            Intent(context, PsUserSettingActivity::class.java)
                .putExtra("rid", realmId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Logs the user out of this app (server logout, local data, broadcast), on a background thread. */
    @JvmStatic
    fun sdkLogout(context: Context) {
        Thread {
            NormalSingleUserAuthHelper.logout(context, NormalSingleUserAuth.getUserName(context), true)
        }.start()
    }
}
