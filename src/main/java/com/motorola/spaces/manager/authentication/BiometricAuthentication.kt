/*
 * Wraps the AndroidX biometric APIs for app authentication. The companion functions build a prompt
 * whose callback forwards each outcome to caller lambdas, and build prompt info with a title and
 * subtitle. The instance property checks whether the device can authenticate. The prompt info and
 * the availability check both allow strong biometrics or the device credential, so the check
 * matches what the prompt accepts.
 */
package com.motorola.spaces.manager.authentication

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt

class BiometricAuthentication(context: Context) {
    /**
     * Lazy, so BiometricManager is created on the first read of isAvailable rather than in the
     * constructor.
     */
    private val biometricManager by lazy {
        BiometricManager.from(context)
    }

    companion object {
        fun createPrompt(
            activity: AppCompatActivity,
            onSuccess: () -> Unit,
            onError: (errorCode: Int) -> Unit,
        ): BiometricPrompt {
            return BiometricPrompt(
                activity,
                activity.applicationContext.mainExecutor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        onSuccess.invoke()
                    }

                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        onError.invoke(errorCode)
                    }

                    // A rejected attempt, such as an unrecognised fingerprint, is reported as -1
                    // while the prompt stays open, so onError can fire several times before a
                    // final success or error.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        onError.invoke(-1)
                    }
                },
            )
        }

        fun buildPromptInfo(title: String, subtitle: String): BiometricPrompt.PromptInfo {
            return BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build()
        }
    }

    /**
     * Re-queried on each read; any result other than BIOMETRIC_SUCCESS, such as nothing enrolled,
     * gives false.
     */
    val isAvailable: Boolean
        get() = biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL
        ) == BiometricManager.BIOMETRIC_SUCCESS
}
