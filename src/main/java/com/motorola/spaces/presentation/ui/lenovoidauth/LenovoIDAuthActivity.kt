// Opens the Lenovo ID library's sign-in or sign-up page (extra_action_key = sign_in / sign_up) and finishes with
// RESULT_OK once the account is signed in here and on the app's server (LenovoIdAuthHandler), RESULT_CANCELED otherwise.
package com.motorola.spaces.presentation.ui.lenovoidauth

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.motorola.api.lenovoidauth.LenovoIdClient2
import com.motorola.spaces.auth.lenovoid.FetchResult
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LenovoIDAuthActivity : AppCompatActivity() {

    private val lenovoIdClient by inject<LenovoIdClient2>()
    private val authHandler by inject<LenovoIdAuthHandler>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val action = intent.getStringExtra(EXTRA_ACTION_KEY)
        // The library needs its realm before it opens a page.
        lenovoIdClient.connect()
        lifecycleScope.launch {
            val result = if (action == ACTION_SIGN_UP) {
                lenovoIdClient.showSignUpPage(this@LenovoIDAuthActivity)
            } else {
                lenovoIdClient.showSignInPage(this@LenovoIDAuthActivity)
            }
            Log.i("SP.Spaces", "LenovoID $action finished: ${result.javaClass.simpleName}")
            val signedIn = result is FetchResult.TokenSuccess && authHandler.onSignedIn()
            setResult(if (signedIn) RESULT_OK else RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        const val EXTRA_ACTION_KEY = "extra_action_key"
        const val ACTION_SIGN_IN = "sign_in"
        const val ACTION_SIGN_UP = "sign_up"
    }
}
