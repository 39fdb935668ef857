/*
 * Decides whether a permission request is already satisfied on this device, returning the request
 * itself when it is granted and null when it is not. Requests that are not
 * PermissionRequest.Permission count as granted, and so does any Permission case without its own
 * branch. Each listed case asks device-policy or app-ops system services, or the overlay and
 * accessibility helpers. The usage-stats case also reports what it observed to the managed-devices
 * or family repository on a background IO coroutine, and does not wait for that report before
 * returning.
 */
package com.motorola.spaces.bedrock.overlay.provider.permission

import com.motorola.spaces.core.extensions.DeviceAdminHelper
import android.app.AppOpsManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import com.motorola.spaces.bedrock.service.BedrockService
import com.motorola.spaces.core.receiver.DeviceAdminReceiverImpl
import com.motorola.spaces.core.extensions.coroutineErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.motorola.spaces.domain.repository.FamilyRepository
import com.motorola.spaces.domain.repository.ManagedDevicesRepository
import com.motorola.spaces.bedrock.overlay.model.PermissionRequest

class SettingsPermissionChecker : KoinComponent {

    private val managedDevicesRepository by inject<ManagedDevicesRepository>()
    private val familyRepository by inject<FamilyRepository>()
    private val overlayPermissions = OverlayPermissions()

    /**
     * A non-null result means the request is already satisfied, so the caller has nothing to ask
     * the user for.
     */
    fun checkPermission(
        service: BedrockService,
        request: PermissionRequest,
        shouldIgnoreKeyguard: Boolean
    ): PermissionRequest? {

        val isGranted: Boolean = if (request is PermissionRequest.Permission) {
            when (request) {
                PermissionRequest.Permission.AdminAndOverlay -> {
                    // When shouldIgnoreKeyguard is true, none of the three checks run and the case
                    // is granted; otherwise device admin, accessibility and overlay must all hold.
                    shouldIgnoreKeyguard || (service.getSystemService(
                        DevicePolicyManager::class.java
                    ).isAdminActive(
                        ComponentName(
                            service, DeviceAdminReceiverImpl::class.java
                        )
                    ) && DeviceAdminHelper.isAccessibilityEnabled(service) && OverlayPermissions.canDrawOverlays(service))
                }

                PermissionRequest.Permission.DeviceAdmin -> {
                    service.getSystemService(DevicePolicyManager::class.java).isAdminActive(
                        ComponentName(
                            service, DeviceAdminReceiverImpl::class.java
                        )
                    )
                }

                PermissionRequest.Permission.UsageStats -> {
                    // This is read once before the launch, so the background report and the
                    // returned value rely on the same managed state.
                    val isManagedDevice = managedDevicesRepository.isManaged()
                    val applicationInfo =
                        service.packageManager.getApplicationInfo(service.packageName, 0)
                    val appOpsManager =
                        service.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                    // Only MODE_ALLOWED counts as granted; every other mode returned here counts
                    // as not granted.
                    val mode = appOpsManager.unsafeCheckOpNoThrow(
                        AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid,
                        applicationInfo.packageName
                    )
                    val isGranted = mode == AppOpsManager.MODE_ALLOWED

                    // Report the current usage access state in the background
                    CoroutineScope(Dispatchers.IO).launch(coroutineErrorHandler) {
                        // Managed devices only report a loss of access, and a granted state sends
                        // nothing; unmanaged devices always sync the profile with the current
                        // flag.
                        if (isManagedDevice) {
                            if (!isGranted) {
                                managedDevicesRepository.updateUsageAccess(false)
                            }
                        } else {
                            val profileDetails = familyRepository.getProfile()
                            // With no stored profile, the sync is sent with id -1.
                            familyRepository.syncProfile(
                                id = profileDetails?.id ?: -1L, isGranted
                            )
                        }
                        // Cancels the scope this coroutine runs in once the report is done.
                        cancel()
                    }

                    // On an unmanaged device this case never counts as granted, even when access
                    // is allowed: a managed device with MODE_ALLOWED gets the request back, while
                    // an unmanaged one gets null.
                    isManagedDevice && isGranted
                }

                PermissionRequest.Permission.OverlayAndAccessibility -> {
                    OverlayPermissions.canDrawOverlays(service) && DeviceAdminHelper.isAccessibilityEnabled(service)
                }

                PermissionRequest.Permission.Overlay -> {
                    OverlayPermissions.canDrawOverlays(service)
                }

                PermissionRequest.Permission.Accessibility -> {
                    DeviceAdminHelper.isAccessibilityEnabled(service)
                }

                else -> {
                    // Every Permission case not matched above is treated as granted.
                    true
                }
            }
        } else true

        return if (isGranted) request else null
    }
}
