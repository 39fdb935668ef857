/*
 * Builds the dialog shown after a forced logout, choosing its class, texts and button actions from
 * the logout reason. For removal from the family, it also chooses by whether the repository
 * reports a managed device. The caller passes a context and a reason and gets back a configured
 * BaseDialog subclass, or null when no context is given. Each branch creates the dialog first,
 * then assigns its confirmDialog with button actions built around that same instance. In the
 * ID-auth-expired and fallback branches, the button actions also log out through the dialog's own
 * injected repository.
 */
package com.motorola.spaces.presentation.ui.home.family.logoutdialog

import android.content.Context
import android.content.Intent
import basedialog.BaseDialog
import com.motorola.spaces.R
import com.motorola.spaces.domain.usecase.remote.UserForcedToLogout.ForceLogoutReason
import com.motorola.spaces.presentation.ui.lenovoidauth.LenovoIDAuthActivity
import confirmdialog.ConfirmDialog
import confirmdialog.ConfirmDialogParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.motorola.spaces.core.log.LogTags
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.ForcedLogoutRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state besides the lazy repository, so one instance can build dialogs repeatedly.
 */
class LogoutInformationDialogFactory : KoinComponent {

    /**
     * Resolved through Koin only on first read, which happens only when a removal reason reaches
     * the managed-device check.
     */
    private val lazyRepository = inject<ForcedLogoutRepository>()

    /**
     * Returns null only when context is null; every other input, including a null reason, yields a
     * dialog.
     */
    fun createDialog(context: Context?, forceLogoutReason: ForceLogoutReason?): BaseDialog? {
        if (context == null) {
            LogTags.logLevel
            return null
        }
        // A null reason, or any reason not listed below, falls to the else branch and gets the
        // device-disconnected dialog.
        return when (forceLogoutReason) {
            ForceLogoutReason.REMOVED_FROM_FAMILY -> {
                // Comparing with true sends both false and null to the non-managed branch, so an
                // unknown managed state offers sign-up.
                if (lazyRepository.value.isManagedDevice() == true) {
                    val dialog = ManagedDeviceRemovedInformationDialog()
                    // The positive action is built with the dialog instance itself, so the
                    // instance must exist before its confirmDialog is assigned.
                    dialog.confirmDialog = ConfirmDialog(
                        ConfirmDialogParams(
                            context = context,
                            title = context.getString(R.string.force_logout_dialog_title_removed_from_family),
                            message = context.getString(R.string.force_logout_dialog_message_removed_from_family),
                            positiveButtonAction = ManagedDeviceRemovedInformationDialogInitDialogClosure(
                                dialog
                            ),
                            positiveButtonText = context.getString(R.string.force_logout_dialog_got_it_button),
                            isPositiveButtonPrimary = true,
                            areAllParamsDefaultValid = false
                        )
                    )
                    dialog
                } else {
                    val dialog = NonManagedDeviceRemovedInformationDialog()
                    // The sign-up intent targets the ID auth activity with the action extra set to
                    // sign_up. It goes to the positive closure together with the context, while
                    // the Got it text moves to the negative button here.
                    val signUpIntent = Intent(context, LenovoIDAuthActivity::class.java)
                    signUpIntent.putExtra("extra_action_key", "sign_up")
                    dialog.confirmDialog = ConfirmDialog(
                        ConfirmDialogParams(
                            context = context,
                            title = context.getString(R.string.force_logout_dialog_title_removed_from_family),
                            message = context.getString(R.string.force_logout_dialog_message_removed_from_family),
                            positiveButtonAction = NonManagedDeviceRemovedInformationDialogInitDialogClosure(context, signUpIntent, dialog),
                            negativeButtonAction = NonManagedDeviceRemovedInformationDialogInitDialogClosure2(dialog),
                            positiveButtonText = context.getString(R.string.force_logout_non_managed_device_dialog_sign_up_button),
                            negativeButtonText = context.getString(R.string.force_logout_dialog_got_it_button),
                            isPositiveButtonPrimary = true,
                            areAllParamsDefaultValid = false
                        )
                    )
                    dialog
                }
            }
            // Session expiry shows a single Got it button, and its closure receives only the
            // dialog.
            ForceLogoutReason.LOGIN_EXPIRED -> {
                val dialog = SessionExpiredInformationDialog()
                dialog.confirmDialog = ConfirmDialog(
                    ConfirmDialogParams(
                        context = context,
                        title = context.getString(R.string.force_logout_session_expired_dialog_title),
                        message = context.getString(R.string.force_logout_session_expired_dialog_message),
                        positiveButtonAction = SessionExpiredInformationDialogInitDialogClosure(
                            dialog
                        ),
                        positiveButtonText = context.getString(R.string.force_logout_dialog_got_it_button),
                        isPositiveButtonPrimary = true,
                        areAllParamsDefaultValid = false
                    )
                )
                dialog
            }
            // Both buttons launch logout on a new Default-dispatcher scope without waiting for it.
            // The positive one then starts the ID auth activity with sign_in and dismisses; the
            // negative one only dismisses. This dialog also turns on branding with the moto icon.
            ForceLogoutReason.LENOVO_ID_SSO_AUTH_EXPIRED -> {
                val dialog = LenovoIDAuthExpiredDialog()
                dialog.confirmDialog = ConfirmDialog(
                    ConfirmDialogParams(
                        context = context,
                        title = context.getString(R.string.force_logout_lenovo_id_auth_expiry_title),
                        message = context.getString(R.string.force_logout_lenovo_id_auth_expiry_message),
                        positiveButtonAction = {
                            LogTags.logLevel
                            CoroutineScope(Dispatchers.Default).launch { dialog.lazyRepository.value.logout() }
                            val signInIntent = Intent(context, LenovoIDAuthActivity::class.java)
                            signInIntent.putExtra("extra_action_key", "sign_in")
                            context.startActivity(signInIntent)
                            dialog.dismiss()
                        },
                        negativeButtonAction = {
                            CoroutineScope(Dispatchers.Default).launch { dialog.lazyRepository.value.logout() }
                            dialog.dismiss()
                        },
                        positiveButtonText = context.getString(R.string.sign_in_moto_account),
                        negativeButtonText = context.getString(R.string.continue_to_family_space),
                        areAllParamsDefaultValid = false,
                        isBrandingEnabled = true,
                        brandingIconResId = R.drawable.ic_moto
                    )
                )
                dialog
            }
            else -> {
                // Fallback for disconnected devices: its single button starts the same unawaited
                // logout as above and then dismisses.
                val dialog = DeviceDisconnectedInformationDialog()
                dialog.confirmDialog = ConfirmDialog(
                    ConfirmDialogParams(
                        context = context,
                        title = context.getString(R.string.force_logout_device_disconnected_dialog_title),
                        message = context.getString(R.string.force_logout_device_disconnected_dialog_message),
                        positiveButtonAction = {
                            CoroutineScope(Dispatchers.Default).launch { dialog.lazyRepository.value.logout() }
                            dialog.dismiss()
                        },
                        positiveButtonText = context.getString(R.string.force_logout_dialog_got_it_button),
                        isPositiveButtonPrimary = true,
                        areAllParamsDefaultValid = false
                    )
                )
                dialog
            }
        }
    }
}
