// The manager's Koin module, built from its *Definition objects: the version whose constructor calls fit the classes.
package com.motorola.spaces.manager.injection

import boot.LockedBootService
import com.motorola.spaces.manager.discoverynotifications.NotificationPublisher
import com.motorola.spaces.manager.service.firebase.FCMEventSubscriber
import com.motorola.spaces.manager.service.firebase.FCMTokenProvider
import com.motorola.spaces.manager.service.firebase.FamilyChangeEventSubscriber
import com.motorola.spaces.manager.worker.provisioned.DeviceInfoSource
import com.motorola.spaces.manager.worker.provisioned.DeviceInfoUploader
import com.motorola.spaces.manager.worker.provisioned.ProvisioningChecker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val managerModule = module {
    single { ManagerDefinition1(this, it) }
    single { FamilyChangeSubjectDefinition(this, it) }
    single { StateTrackerDefinition(this, it) }
    single { CheckinDatastoreDefinition(this, it) }
    single { LockedBootService(androidContext()) }
    single { FCMTokenProvider() }
    single { FamilyChangeEventSubscriber(get()) } bind FCMEventSubscriber::class
    factory { NotificationPublisher() }
    factory { FCMMessageParserDefinition(this, it) }
    factory { DeviceInfoSource(androidContext()) }
    factory { DeviceInfoUploader(get()) }
    factory { ProvisioningChecker(get()) }
}
