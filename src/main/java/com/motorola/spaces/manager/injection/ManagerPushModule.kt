// The manager's Koin entries for push messages that need the device repository: the parser and the push token's upload.
package com.motorola.spaces.manager.injection

import org.koin.dsl.module

val managerPushModule = module {
    factory { FCMMessageParserDefinition(this, it) }
    single { FirebaseWorkEnqueueDefinition(this, it) }
}
