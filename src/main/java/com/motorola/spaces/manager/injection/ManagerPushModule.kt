// The manager's Koin entries for push messages: the push token's upload (the parser is in managerModule).
package com.motorola.spaces.manager.injection

import com.motorola.spaces.manager.worker.fcm.FirebaseWorkEnqueueImpl
import org.koin.dsl.module

val managerPushModule = module {
    // The definition object is typed Any; the service asks for FirebaseWorkEnqueueImpl.
    single { FirebaseWorkEnqueueDefinition(this, it) as FirebaseWorkEnqueueImpl }
}
