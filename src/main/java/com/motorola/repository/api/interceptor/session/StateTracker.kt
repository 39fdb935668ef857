// Holds the observer that receives the uuid pushed to a provisioned device during its session refresh.
package com.motorola.repository.api.interceptor.session

class StateTracker {
    @Volatile
    var observer: TokenObserver? = null
}
