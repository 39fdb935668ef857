// Whether the device can confirm the user with biometrics or its screen lock (SpaceManager asks before it locks the device).
package com.motorola.spaces.manager.authentication

fun BiometricAuthentication.getEnabled(): Boolean = isAvailable
