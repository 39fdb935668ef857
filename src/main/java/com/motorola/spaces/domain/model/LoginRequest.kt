// A sign-in of this device waiting on the family hub, as SendFirebaseTokenWorker reads it: whether one is active, and since when.
package com.motorola.spaces.domain.model

class LoginRequest(val isActive: Boolean, val timestamp: Long?)
