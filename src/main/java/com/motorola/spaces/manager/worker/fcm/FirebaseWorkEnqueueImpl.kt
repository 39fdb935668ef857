// Schedules sending the push token to the server (SendFirebaseTokenWorker).
package com.motorola.spaces.manager.worker.fcm

class FirebaseWorkEnqueueImpl {
    fun enqueue() = SendFirebaseTokenWorker.enqueue()
}
