// Lenovo ID login screen: e-mail and password, with links to sign-up and find-password. Started by
// NormalSingleUserAuth.getStDataInfo (with the caller's OnSTInfoListener set through setCallback),
// PsUserSettingActivity, RegisterAccountByEmail and AccountInfoActivity. Runs LoginTask; a "USS-0x0207" answer
// continues in TwoStepVerifyByCodeActivity. The views are built in code.
package com.lenovo.lsf.lenovoid.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lenovo.lsf.lenovoid.OnSTInfoListener
import com.lenovo.lsf.lenovoid.STInfo
import com.lenovo.lsf.lenovoid.task.LoginTask
import com.lenovo.lsf.lenovoid.userauth.UserAuthHelper
import com.lenovo.lsf.lenovoid.utility.ConfigManager
import com.lenovo.lsf.lenovoid.utility.ErrorManager
import com.lenovo.lsf.lenovoid.utility.NetworkUtil
import com.lenovo.lsf.lenovoid.utility.PatternUtil

/**
 * Login state flows one way: login() validates the fields and starts LoginTask, onLoginResult()
 * picks success, two-step or error, and every successful path, whether from the task, a child
 * screen's result or the broadcast, ends in finishLogin(), which sets the activity result and
 * tells the static callback once.
 */
class PsLoginActivity : AppCompatActivity() {

    private lateinit var account: EditText
    private lateinit var password: EditText
    private lateinit var error: TextView
    /**
     * Realm id used for login and handed to the register, find-password and two-step screens.
     */
    private var rid: String? = null
    /**
     * Package name reported to LoginTask and the child screens, chosen in onCreate.
     */
    private var packageNameExtra: String? = null
    /**
     * Set only by finishLogin, so the broadcast receiver and onDestroy cannot report a second
     * result after a login has finished.
     */
    private var finished = false

    // The register and find-password screens end their flow signed in with this local broadcast (st, ttl, UserName).
    private val loginFinished = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val st = intent.getStringExtra("st")
            // A broadcast with an empty st is ignored, and so is one arriving after another path
            // already finished the login.
            if (!finished && !TextUtils.isEmpty(st)) {
                finishLogin(UserAuthHelper.setSTInfo(true, st, intent.getStringExtra("ttl")), intent.getStringExtra("UserName"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the realm set in ConfigManager when the starter passed no "rid".
        rid = intent.getStringExtra("rid") ?: ConfigManager.getInstance().realmId
        // Lookup order: "package_name", then "appPackageName", then this app's own package name.
        packageNameExtra = intent.getStringExtra("package_name") ?: intent.getStringExtra("appPackageName") ?: packageName

        account = EditText(this).apply {
            hint = "E-mail"
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            // A missing "username" extra leaves the field empty instead of failing.
            setText(intent.getStringExtra("username").orEmpty())
        }
        password = EditText(this).apply {
            hint = "Password"
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        }
        error = TextView(this)
        val signIn = Button(this).apply {
            text = "Sign in"
            setOnClickListener { login() }
        }
        val createAccount = Button(this).apply {
            text = "Create account"
            setOnClickListener {
                // Both child screens share REQUEST_OTHER, so onActivityResult accepts their st
                // without the "ret" check that two-step needs.
                startActivityForResult(
                    Intent(this@PsLoginActivity, RegisterAccountByEmail::class.java)
                        .putExtra("rid", rid)
                        .putExtra("package_name", packageNameExtra),
                    REQUEST_OTHER
                )
            }
        }
        val findPassword = Button(this).apply {
            text = "Forgot password"
            setOnClickListener {
                // The typed account is trimmed before it is passed on, the same way login() trims
                // it.
                startActivityForResult(
                    Intent(this@PsLoginActivity, FindPasswordFirstStepActivity::class.java)
                        .putExtra("current_account", account.text.toString().trim())
                        .putExtra("realm_id", rid),
                    REQUEST_OTHER
                )
            }
        }
        // Registered here and unregistered in onDestroy, so the receiver only lives as long as
        // this activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginFinished, IntentFilter("MOTOID_LOGIN_FINISHED"))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(account, password, error, signIn, createAccount, findPassword).forEach { addView(it) }
        })
    }

    /**
     * Checks run in order and the first failing one sets the message and stops, e.g. a valid
     * e-mail with an empty password shows "Enter your password". The password is not trimmed, so
     * one made of spaces passes the empty check.
     */
    private fun login() {
        val user = account.text.toString().trim()
        val pwd = password.text.toString()
        when {
            !PatternUtil.checkEmail(user) -> error.text = "Enter a valid e-mail address"
            TextUtils.isEmpty(pwd) -> error.text = "Enter your password"
            !NetworkUtil.hasNetwork(this) -> error.text = "No network connection"
            else -> {
                // Clears the message of any earlier failed attempt before the task runs.
                error.text = ""
                // The callback captures the trimmed user from this click, so edits made while the
                // task runs do not change the reported name.
                LoginTask(this, user, pwd, rid, packageNameExtra) { stInfo -> onLoginResult(user, stInfo) }.execute()
            }
        }
    }

    private fun onLoginResult(user: String, stInfo: STInfo?) {
        when {
            // A null result has no code, so the generic "-1" message is shown.
            stInfo == null -> error.text = ErrorManager.getInstance().getErrorString(this, "-1")
            stInfo.isStinfo -> finishLogin(stInfo, user)
            // Only this exact code starts two-step verification; the package name goes under both
            // keys that screen may read.
            stInfo.errorCode == TWO_STEP_VERIFY -> startActivityForResult(
                Intent(this, TwoStepVerifyByCodeActivity::class.java)
                    .putExtra("rid", rid)
                    .putExtra("CallPackageName", packageNameExtra)
                    .putExtra("appPackageName", packageNameExtra)
                    .putExtra("current_account", user),
                REQUEST_TWO_STEP
            )
            // The library's codes read "USS-0103"; ErrorManager knows them by number ("103")
            else -> error.text = ErrorManager.getInstance().getErrorString(this, stInfo.errorCode.orEmpty().substringAfter('-').trimStart('0'))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val st = data?.getStringExtra("st")
        // st must be present. For the two-step request "ret" must also be true; for the other
        // requests st alone is enough, and resultCode is not looked at.
        if (!TextUtils.isEmpty(st) && (requestCode != REQUEST_TWO_STEP || data?.getBooleanExtra("ret", false) == true)) {
            // Builds the STInfo from the returned st and ttl the same way the broadcast path does;
            // the user name comes back under "name".
            finishLogin(UserAuthHelper.setSTInfo(true, st, data?.getStringExtra("ttl")), data?.getStringExtra("name"))
        }
    }

    /**
     * The same keys are sent back to this activity's starter, so a caller that itself started this
     * screen for a result reads st, ttl and name in the same way.
     */
    private fun finishLogin(stInfo: STInfo, user: String?) {
        // Set before finish() so onDestroy, which runs afterwards, does not report a failure.
        finished = true
        setResult(RESULT_OK, Intent().putExtra("ret", true).putExtra("st", stInfo.st).putExtra("ttl", stInfo.stTTL).putExtra("name", user))
        callback?.onFinished(stInfo)
        // Cleared after one call because the callback is static and would otherwise outlive this
        // screen and be called again.
        callback = null
        finish()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginFinished)
        // isFinishing is false when the activity is destroyed for a configuration change, so only
        // a real close without login reports a failed STInfo.
        if (!finished && isFinishing) {
            callback?.onFinished(UserAuthHelper.setSTInfo(false, null, null))
            callback = null
        }
        super.onDestroy()
    }

    companion object {
        private const val TWO_STEP_VERIFY = "USS-0x0207"
        private const val REQUEST_TWO_STEP = 1
        private const val REQUEST_OTHER = 2
        /**
         * Shared by all instances and set through setCallback before the screen starts; it is told
         * at most once, then cleared.
         */
        private var callback: OnSTInfoListener? = null

        @JvmStatic
        fun setCallback(listener: OnSTInfoListener?) {
            callback = listener
        }
    }
}
