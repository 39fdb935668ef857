/*
 * Fills one Koin module with the core definitions: 9 singletons and 19 factories, all under the
 * same root qualifier and keyed by their primary class. Each definition pairs a class with one of
 * the CoreModuleLambdaN objects, which builds the instance from the resolving Scope when it is
 * asked for. Singletons go through ModuleRegistry.register and, when the module is created at
 * start, into eagerInstances. Factories are handed to c_2.e and built anew on every request.
 * Registration order does not decide construction order, because each dependency, such as the
 * CloudRepository that WallpaperImagesProvider needs, is looked up only when its owner is built.
 */
package com.motorola.spaces.core.injection

import com.motorola.spaces.domain.repository.AccountRepository
import analytics.AnalyticsTracker
import androidx.browser.trusted.c_2
import apps.AppsCache
import com.motorola.spaces.core.image.ImageCache
import com.motorola.spaces.core.providers.PackagesProvider
import com.motorola.spaces.core.providers.WallpaperImagesProvider
import com.motorola.spaces.core.providers.feature.DeviceProductInfo
import com.motorola.spaces.core.usecase.UserUseCase
import connectivity.ConnectivityMonitor
import com.motorola.spaces.domain.repository.AppsLimitRepository
import db.CloudRepository
import db.FileStore
import db.ImageEncoder
import db.LocalRepository
import db.SettingsStore
import com.motorola.spaces.domain.usecase.remote.DeviceStatusMonitor
import device.DeviceStatusProvider
import domain.AddSpaceUseCase
import domain.ClearCacheUseCase
import domain.DeleteSpaceUseCase
import domain.GetAppsUseCase
import domain.GetSpacesUseCase
import domain.SaveImageUseCase
import com.motorola.repository.repository.SpaceMapper
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope
import packages.PackageSource
import preferences.PreferencesDataSource
import preferences.PreferencesRepository
import registry.ModuleRegistry
import space.SpaceRepository
import com.motorola.spaces.core.providers.feature.SystemPropertyReader

/**
 * Takes the module to fill as its only input and returns nothing; every effect is a write into
 * that module's collections.
 */
internal object CoreModuleLambda : Function1<cm.a_2, Unit> {
  override fun invoke(module: cm.a_2) {
    // CoreModuleLambda1 is a stateless object, so this one value serves every resolution of
    // PackagesProvider.
    val definition: Function2<Scope, org.koin.core.parameter.ParametersHolder, PackagesProvider> = CoreModuleLambda1
    // One qualifier is shared by all 28 definitions, so they differ only by primary class.
    val rootQualifier = fm.b.c
    val kind: Kind = Kind.Singleton
    // This single empty list is passed to every definition. It stays empty because the
    // PackageSource step below builds a new list with plus rather than adding in place.
    val secondaryTypes = emptyList<KClass<Any>>()
    // definition1 is the module itself, passed as the target of every registration.
    val definition1: cm.a_2 = module
    // Register returns the instance factory wrapping the definition. That factory, not the bean
    // definition, is what the eager list and the secondary-type map hold.
    val instanceFactory = ModuleRegistry.register(BeanDefinition(rootQualifier,
        PackagesProvider::class, null, definition, kind,
        secondaryTypes), definition1)
    // Singletons are queued for eager creation when the module is created at start.
    val eagerInstances = module.c
    // The flag is read once before registration, so every singleton below uses the same value.
    // Factory definitions are never checked against it and never join eagerInstances.
    val createdAtStart = module.a
    if (createdAtStart) {
      eagerInstances.add(instanceFactory)
    }
    // Also expose PackagesProvider under its secondary type.
    val indexSecondaryType: KClass<*> = PackageSource::class
    val beanDefinition = instanceFactory.a
    // Assigning a new list keeps PackageSource off the shared secondaryTypes. Example: every other
    // bean still carries [], while only this bean carries [PackageSource].
    beanDefinition.secondaryTypes = beanDefinition.secondaryTypes + indexSecondaryType
    // The same instanceFactory object is stored under the PackageSource key. A lookup by either
    // type therefore reaches one singleton instead of two separate instances.
    module.d.put(a7.g_2.s(indexSecondaryType,
        instanceFactory.a.qualifier,
        instanceFactory.a.scopeQualifier), instanceFactory)
    // AccountRepository follows the same singleton path as PackagesProvider, but without a
    // secondary type.
    val definition2: Function2<Scope, org.koin.core.parameter.ParametersHolder, AccountRepository> = CoreModuleLambda2
    val instanceFactory1 = ModuleRegistry.register(BeanDefinition(rootQualifier,
        AccountRepository::class, null, definition2, kind,
        secondaryTypes), definition1)
    if (createdAtStart) {
      eagerInstances.add(instanceFactory1)
    }
    // With Factory kind, every request for DeviceStatusProvider runs CoreModuleLambda3 again. The
    // result of c_2.e is not kept, so nothing here is queued for eager creation.
    c_2.e(BeanDefinition(rootQualifier,
        DeviceStatusProvider::class, null, CoreModuleLambda3,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        DeviceStatusMonitor::class, null, CoreModuleLambda4,
        Kind.Factory, secondaryTypes), definition1)
    // This singleton pulls in CloudRepository, a factory registered further down. It keeps the one
    // CloudRepository it received when it was first built.
    val definition3: Function2<Scope, org.koin.core.parameter.ParametersHolder, WallpaperImagesProvider> = CoreModuleLambda5
    val instanceFactory2 = ModuleRegistry.register(BeanDefinition(rootQualifier,
        WallpaperImagesProvider::class, null, definition3, kind,
        secondaryTypes), definition1)
    if (createdAtStart) {
      eagerInstances.add(instanceFactory2)
    }
    val definition4: Function2<Scope, org.koin.core.parameter.ParametersHolder, SystemPropertyReader> = CoreModuleLambda6
    val instanceFactory3 = ModuleRegistry.register(BeanDefinition(rootQualifier,
        SystemPropertyReader::class, null, definition4, kind,
        secondaryTypes), definition1)
    if (createdAtStart) {
      eagerInstances.add(instanceFactory3)
    }
    val definition5: Function2<Scope, org.koin.core.parameter.ParametersHolder, DeviceProductInfo> = CoreModuleLambda7
    val instanceFactory4 = ModuleRegistry.register(BeanDefinition(rootQualifier,
        DeviceProductInfo::class, null, definition5, kind,
        secondaryTypes), definition1)
    if (createdAtStart) {
      eagerInstances.add(instanceFactory4)
    }
    // The space, user and use-case definitions up to ClearCacheUseCase are all factories, so each
    // get yields a new object.
    c_2.e(BeanDefinition(rootQualifier,
        SpaceRepository::class, null, CoreModuleLambda8,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        UserUseCase::class, null, CoreModuleLambda9,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        GetSpacesUseCase::class, null, CoreModuleLambda10,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        AddSpaceUseCase::class, null, CoreModuleLambda11,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        DeleteSpaceUseCase::class, null, CoreModuleLambda12,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        SpaceMapper::class, null, CoreModuleLambda13,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        GetAppsUseCase::class, null, CoreModuleLambda14,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        SaveImageUseCase::class, null, CoreModuleLambda15,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        ClearCacheUseCase::class, null, CoreModuleLambda16,
        Kind.Factory, secondaryTypes), definition1)
    // The next three entries, AppsCache, PreferencesRepository and AnalyticsTracker, are
    // singletons, each queued only when createdAtStart is true.
    val definition6: Function2<Scope, org.koin.core.parameter.ParametersHolder, AppsCache> = CoreModuleLambda17
    val instanceFactory5 = ModuleRegistry.register(BeanDefinition(rootQualifier,
        AppsCache::class, null, definition6, kind,
        secondaryTypes), definition1)
    if (createdAtStart) {
      eagerInstances.add(instanceFactory5)
    }
    val definition7: Function2<Scope, org.koin.core.parameter.ParametersHolder, PreferencesRepository> = CoreModuleLambda18
    val instanceFactory6 = ModuleRegistry.register(BeanDefinition(rootQualifier,
        PreferencesRepository::class, null, definition7, kind,
        secondaryTypes), definition1)
    if (createdAtStart) {
      eagerInstances.add(instanceFactory6)
    }
    val definition8: Function2<Scope, org.koin.core.parameter.ParametersHolder, AnalyticsTracker> = CoreModuleLambda19
    val instanceFactory7 = ModuleRegistry.register(BeanDefinition(rootQualifier,
        AnalyticsTracker::class, null, definition8, kind,
        secondaryTypes), definition1)
    if (createdAtStart) {
      eagerInstances.add(instanceFactory7)
    }
    c_2.e(BeanDefinition(rootQualifier,
        PreferencesDataSource::class, null, CoreModuleLambda20,
        Kind.Factory, secondaryTypes), definition1)
    // The SettingsStore key is served by CoreModuleLambda21, which builds a SettingsStoreImpl.
    // Callers ask for SettingsStore and receive that object.
    c_2.e(BeanDefinition(rootQualifier,
        SettingsStore::class, null, CoreModuleLambda21,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        CloudRepository::class, null, CoreModuleLambda22,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        AppsLimitRepository::class, null, CoreModuleLambda23,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        ImageEncoder::class, null, CoreModuleLambda24,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        LocalRepository::class, null, CoreModuleLambda25,
        Kind.Factory, secondaryTypes), definition1)
    c_2.e(BeanDefinition(rootQualifier,
        ImageCache::class, null, CoreModuleLambda26,
        Kind.Factory, secondaryTypes), definition1)
    // FileStore is likewise served by CoreModuleLambda27, which builds a FileStoreImpl that needs
    // a Context from the scope.
    c_2.e(BeanDefinition(rootQualifier,
        FileStore::class, null, CoreModuleLambda27,
        Kind.Factory, secondaryTypes), definition1)
    // ConnectivityMonitor is the last singleton, and the only definition after the factory block
    // that can be queued eagerly.
    val definition9: Function2<Scope, org.koin.core.parameter.ParametersHolder, ConnectivityMonitor> = CoreModuleLambda28
    val instanceFactory8 = ModuleRegistry.register(BeanDefinition(rootQualifier,
        ConnectivityMonitor::class, null, definition9, kind,
        secondaryTypes), definition1)
    if (createdAtStart) {
      eagerInstances.add(instanceFactory8)
    }
  }
}
