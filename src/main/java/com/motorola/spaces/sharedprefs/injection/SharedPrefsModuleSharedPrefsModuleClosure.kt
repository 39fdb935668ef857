/*
 * Registers 26 constructor lambdas with a Koin Module, all under the root scope qualifier. The
 * private Definition values at the top only describe how to build each class from `get()` lookups.
 * `invoke` wraps each one in a BeanDefinition and hands it to a factory helper or to the module.
 * Twenty-two are declared Kind.Singleton and, when the module's createAllAtStart flag is set,
 * queued in its createdAtStart collection; four are Kind.Factory and never queued. Twelve
 * definitions also get secondary types, and each secondary type is put into module.mappings
 * against that definition's factory, so a lookup by that type reaches the same definition as a
 * lookup by the concrete class.
 */
package com.motorola.spaces.sharedprefs.injection

import com.motorola.spaces.sharedprefs.datasource.AccountStore
import com.motorola.spaces.sharedprefs.datasource.PinCipher
import androidx.browser.trusted.c_2
import beans.BeanFactories
import com.motorola.spaces.sharedprefs.datasource.ApiTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.DeviceSessionDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.FamilyHubUrlDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.FirebaseTokenDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.ManagedScreenTimeDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.PINDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.PlaceAlertEventDataSourceImpl
import com.motorola.spaces.sharedprefs.datasource.RemoteConfigDataSourceImpl
import com.motorola.spaces.sharedprefs.datastore.DataStoreProvider
import com.motorola.spaces.sharedprefs.datasource.FamilyMemberFlowSource
import device.ManagedDeviceStore
import org.koin.core.module.Module
import instance.DefinitionWrapper
import mapping.MappingKeys
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import placealert.PlaceAlertCallback
import placealert.PlaceAlertRepository
import placealert.PlaceAlertUseCase
import prefs.SharedPrefsWriter
import com.motorola.api.authentication.AppConfig
import prefsdata.DataStoreHolder
import prefsdata.DeviceSessionDataSource
import com.motorola.spaces.sharedprefs.datasource.FamilyHubUrlDataSource
import prefsdata.FirebaseTokenDataSource
import com.motorola.spaces.sharedprefs.datasource.ManagedDeviceDataSource
import prefsdata.ManagedDeviceRepository
import prefsdata.ManagedDeviceStoreSource
import prefsdata.ManagedScreenTimeDataSource
import prefsdata.NetworkClient
import com.motorola.spaces.sharedprefs.datasource.PinLocalDataSource
import com.motorola.spaces.domain.repository.PinRepository
import prefsdata.PinStore
import prefsdata.PlaceAlertEventDataSource
import prefsdata.PreferenceStore
import prefsdata.SharedPrefsWriterSource
import prefsdata.SubscriptionDataSource
import com.motorola.repository.repository.TokenStore
import prefsdata.UserRepository
import org.koin.core.registry.ScopeRegistry.Companion as ScopeDefaults
import com.motorola.repository.repository.SpaceMapper
import space.SpaceRepository
import space.SpaceSource

//region: BEANS

private val dataStoreHolderDefinition: Definition<DataStoreHolder> =
    { DataStoreHolder(get(), get()) }

/**
 * Each `get()` resolves one constructor argument by the parameter type Kotlin infers, through the
 * Koin Scope that receives this Definition. Three calls therefore mean three dependencies, and
 * each must be declared in some loaded module or the lookup fails when a PreferenceStore is first
 * built.
 */
private val preferenceStoreDefinition: Definition<PreferenceStore> =
    { PreferenceStore(get(), get(), get()) }

/**
 * Like every lambda in this list, this one is only stored by invoke, and its `get()` calls run
 * when an instance is built, so its dependencies may be declared further down or in another
 * module.
 */
private val spaceRepositoryDefinition: Definition<SpaceRepository> =
    { SpaceRepository(get(), get(), get()) }

/**
 * Built the same way as SpaceRepository, from three resolved arguments; invoke gives it no
 * secondary types.
 */
private val spaceSourceDefinition: Definition<SpaceSource> =
    { SpaceSource(get(), get(), get()) }

/**
 * invoke declares this one with Kind.Factory and skips the createAllAtStart check for it, so it is
 * never placed in createdAtStart.
 */
private val accountStoreDefinition: Definition<AccountStore> =
    { AccountStore(get()) }

/**
 * Single-argument singleton; invoke queues it for start like the other Kind.Singleton entries, but
 * attaches no secondary types.
 */
private val subscriptionDataSourceDefinition: Definition<SubscriptionDataSource> =
    { SubscriptionDataSource(get()) }

/**
 * Like AccountStore, invoke registers this with Kind.Factory, so it is never queued for start.
 */
private val pinStoreDefinition: Definition<PinStore> =
    { PinStore(get()) }

/**
 * Singleton with three dependencies; when createAllAtStart is true, its factory joins
 * createdAtStart, so these `get()` calls run with the module's eager beans rather than on first
 * request.
 */
private val spaceMapperDefinition: Definition<SpaceMapper> =
    { SpaceMapper(get(), get(), get()) }

/**
 * Two resolved arguments; this is registered under its own class with no secondary types.
 */
private val managedDeviceRepositoryDefinition: Definition<ManagedDeviceRepository> =
    { ManagedDeviceRepository(get(), get()) }

/**
 * One resolved argument, registered as a plain singleton.
 */
private val userRepositoryDefinition: Definition<UserRepository> =
    { UserRepository(get()) }

/**
 * One resolved argument, registered as a plain singleton.
 */
private val networkClientDefinition: Definition<NetworkClient> =
    { NetworkClient(get()) }

/**
 * The definition is typed to the concrete class; the interface types callers ask for,
 * PinLocalDataSource and FamilyMemberFlowSource, are attached afterwards in invoke.
 */
private val pinDataSourceDefinition: Definition<PINDataSourceImpl> =
    { PINDataSourceImpl(get(), get()) }

/**
 * One resolved argument; invoke declares no secondary types for it, so it is looked up by its own
 * class.
 */
private val dataStoreProviderDefinition: Definition<DataStoreProvider> =
    { DataStoreProvider(get()) }

/**
 * Besides its own class, invoke also maps this to AppConfig and FamilyMemberFlowSource.
 */
private val remoteConfigDataSourceDefinition: Definition<RemoteConfigDataSourceImpl> =
    { RemoteConfigDataSourceImpl(get()) }

/**
 * Besides its own class, invoke also maps this to TokenStore and FamilyMemberFlowSource.
 */
private val apiTokenDataSourceDefinition: Definition<ApiTokenDataSourceImpl> =
    { ApiTokenDataSourceImpl(get(), get()) }

/**
 * Besides its own class, invoke also maps this to FamilyHubUrlDataSource and
 * FamilyMemberFlowSource.
 */
private val familyHubUrlDataSourceDefinition: Definition<FamilyHubUrlDataSourceImpl> =
    { FamilyHubUrlDataSourceImpl(get()) }

/**
 * Besides its own class, invoke also maps this to SharedPrefsWriterSource and
 * FamilyMemberFlowSource.
 */
private val sharedPrefsWriterDefinition: Definition<SharedPrefsWriter> =
    { SharedPrefsWriter(get(), get()) }

/**
 * Besides its own class, invoke also maps this to FirebaseTokenDataSource and
 * FamilyMemberFlowSource.
 */
private val firebaseTokenDataSourceDefinition: Definition<FirebaseTokenDataSourceImpl> =
    { FirebaseTokenDataSourceImpl(get(), get()) }

/**
 * Besides its own class, invoke also maps this to ManagedDeviceStoreSource and
 * FamilyMemberFlowSource.
 */
private val managedDeviceStoreDefinition: Definition<ManagedDeviceStore> =
    { ManagedDeviceStore(get(), get()) }

/**
 * Besides its own class, invoke also maps this to ManagedDeviceDataSource and
 * FamilyMemberFlowSource.
 */
private val managedDeviceDataSourceDefinition: Definition<ManagedDeviceDataSourceImpl> =
    { ManagedDeviceDataSourceImpl(get(), get()) }

/**
 * Besides its own class, invoke also maps this to ManagedScreenTimeDataSource and
 * FamilyMemberFlowSource.
 */
private val managedScreenTimeDataSourceDefinition: Definition<ManagedScreenTimeDataSourceImpl> =
    { ManagedScreenTimeDataSourceImpl(get(), get()) }

/**
 * Besides its own class, invoke also maps this to DeviceSessionDataSource and
 * FamilyMemberFlowSource.
 */
private val deviceSessionDataSourceDefinition: Definition<DeviceSessionDataSourceImpl> =
    { DeviceSessionDataSourceImpl(get(), get()) }

/**
 * This is the third Kind.Factory entry; it has no secondary types and is never queued for start.
 */
private val pinRepositoryDefinition: Definition<PinRepository> =
    { PinRepository(get()) }

/**
 * Singleton with two resolved arguments and no secondary types.
 */
private val pinCipherDefinition: Definition<PinCipher> =
    { PinCipher(get(), get()) }

/**
 * Besides its own class, invoke also maps this to PlaceAlertEventDataSource and
 * FamilyMemberFlowSource.
 */
private val placeAlertEventDataSourceDefinition: Definition<PlaceAlertEventDataSourceImpl> =
    { PlaceAlertEventDataSourceImpl(get()) }

/**
 * This is a Kind.Factory entry that still receives secondary types, three of them, which is why
 * invoke registers it through a DefinitionWrapper it can keep a handle to.
 */
private val placeAlertRepositoryDefinition: Definition<PlaceAlertRepository> =
    { PlaceAlertRepository(get()) }

//endregion

internal object SharedPrefsModuleSharedPrefsModuleClosure : (Module) -> Unit {

    /**
     * Works through the definitions in a fixed pattern. For each one it builds a BeanDefinition
     * and registers it, and for singletons it checks the start flag. Where needed it then appends
     * secondary types to the definition and indexes each of them in module.mappings. Because it is
     * a (Module) -> Unit, the object can be passed wherever a function taking a Module is
     * expected.
     */
    override fun invoke(module: Module) {
        // Every BeanDefinition below uses this qualifier, so all 26 definitions belong to the root
        // scope rather than to a named scope.
        val scopeQualifier = ScopeDefaults.rootScopeQualifier
        // Create Instance: DataStoreHolder
        val dataStoreHolderFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, DataStoreHolder::class, dataStoreHolderDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Read once, after the first factory exists, and reused by all later checks; the adds
        // below go through this reference.
        val createdAtStart = module.createdAtStart
        // This single flag value decides every later check. If it is false, none of the 22 add
        // calls run; if it is true, all 22 singleton factories are added, and the four
        // Kind.Factory entries still are not.
        val createAllAtStart = module.createAllAtStart
        // Check if instance is created at start
        if (createAllAtStart) {
            // The factory returned by createSingle is what gets queued, so the same object is used
            // for eager creation and, for beans with secondary types, for the mapping entries
            // further down.
            createdAtStart.add(dataStoreHolderFactory)
        }
        // Create Instance: PreferenceStore
        val preferenceStoreFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, PreferenceStore::class, preferenceStoreDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Same check as above, repeated per singleton, because each createSingle result must
            // be added separately.
            createdAtStart.add(preferenceStoreFactory)
        }
        // Create Instance: SpaceRepository
        val spaceRepositoryFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, SpaceRepository::class, spaceRepositoryDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued only under createAllAtStart; otherwise SpaceRepository is built on first
            // request.
            createdAtStart.add(spaceRepositoryFactory)
        }
        // Create Instance: SpaceSource
        val spaceSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, SpaceSource::class, spaceSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Added to the same createdAtStart reference obtained before the PreferenceStore
            // registration.
            createdAtStart.add(spaceSourceFactory)
        }
        // Create Instance: AccountStore
        c_2.e(
            BeanDefinition(scopeQualifier, AccountStore::class, accountStoreDefinition, Kind.Factory, emptyList()),
            module
        )
        // Create Instance: SubscriptionDataSource
        val subscriptionDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, SubscriptionDataSource::class, subscriptionDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // SubscriptionDataSource joins the start list here; AccountStore just above had no
            // such check because it is Kind.Factory.
            createdAtStart.add(subscriptionDataSourceFactory)
        }
        // Create Instance: PinStore
        c_2.e(
            BeanDefinition(scopeQualifier, PinStore::class, pinStoreDefinition, Kind.Factory, emptyList()),
            module
        )
        // Create Instance: SpaceMapper
        val spaceMapperFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, SpaceMapper::class, spaceMapperDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // PinStore, registered just above, skips this step because it is Kind.Factory.
            createdAtStart.add(spaceMapperFactory)
        }
        // Create Instance: ManagedDeviceRepository
        val managedDeviceRepositoryFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, ManagedDeviceRepository::class, managedDeviceRepositoryDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Singleton queued under the shared flag; it has no secondary types, so no mapping
            // loop follows.
            createdAtStart.add(managedDeviceRepositoryFactory)
        }
        // Create Instance: UserRepository
        val userRepositoryFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, UserRepository::class, userRepositoryDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Same per-bean check as the others; nothing about UserRepository changes the pattern.
            createdAtStart.add(userRepositoryFactory)
        }
        // Create Instance: NetworkClient
        val networkClientFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, NetworkClient::class, networkClientDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag like every other singleton; no mapping loop follows.
            createdAtStart.add(networkClientFactory)
        }
        // Create Instance: PINDataSourceImpl
        val pinDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, PINDataSourceImpl::class, pinDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // This is the first singleton that is followed by a secondary-type block; it is queued
            // before its extra types are attached.
            createdAtStart.add(pinDataSourceFactory)
        }
        // Declare secondary types: PinLocalDataSource, FamilyMemberFlowSource
        val pinDataSourceTypes = arrayOf(PinLocalDataSource::class, FamilyMemberFlowSource::class)
        // The factory's own beanDefinition is the one updated, so the change is seen by anything
        // holding this factory.
        val pinDataSourceBean = pinDataSourceFactory.beanDefinition
        // This rebuilds `f` from its old value plus the two-element array. The same array is
        // iterated below, so the definition and module.mappings list the same two classes.
        pinDataSourceBean.f = pinDataSourceBean.f + pinDataSourceTypes
        // Map every secondary type to the same instance factory
        for (secondaryType in pinDataSourceTypes) {
            val bean = pinDataSourceFactory.beanDefinition
            // Each pass puts one key, built from the secondary type and two values read from the
            // definition, against this factory. With two types here, two entries are written, both
            // pointing at the PINDataSourceImpl factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), pinDataSourceFactory)
        }
        // Create Instance: DataStoreProvider
        val dataStoreProviderFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, DataStoreProvider::class, dataStoreProviderDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Plain singleton with no secondary block, so only this start check follows its
            // registration.
            createdAtStart.add(dataStoreProviderFactory)
        }
        // Create Instance: RemoteConfigDataSourceImpl
        val remoteConfigDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, RemoteConfigDataSourceImpl::class, remoteConfigDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued before its secondary types are attached, like PINDataSourceImpl above.
            createdAtStart.add(remoteConfigDataSourceFactory)
        }
        // Declare secondary types: AppConfig, FamilyMemberFlowSource
        val remoteConfigDataSourceTypes = arrayOf(AppConfig::class, FamilyMemberFlowSource::class)
        // AppConfig and FamilyMemberFlowSource are appended here, in the same way as for
        // PINDataSourceImpl.
        val remoteConfigDataSourceBean = remoteConfigDataSourceFactory.beanDefinition
        // As at the PINDataSourceImpl block, the appended array is the one the loop below walks,
        // keeping the two lists in step.
        remoteConfigDataSourceBean.f = remoteConfigDataSourceBean.f + remoteConfigDataSourceTypes
        for (secondaryType in remoteConfigDataSourceTypes) {
            val bean = remoteConfigDataSourceFactory.beanDefinition
            // Two entries are written against the RemoteConfigDataSourceImpl factory, one for
            // AppConfig and one for FamilyMemberFlowSource.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), remoteConfigDataSourceFactory)
        }
        // Create Instance: ApiTokenDataSourceImpl
        val apiTokenDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, ApiTokenDataSourceImpl::class, apiTokenDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag before TokenStore is attached.
            createdAtStart.add(apiTokenDataSourceFactory)
        }
        // Declare secondary types: TokenStore, FamilyMemberFlowSource
        val apiTokenDataSourceTypes = arrayOf(TokenStore::class, FamilyMemberFlowSource::class)
        val apiTokenDataSourceBean = apiTokenDataSourceFactory.beanDefinition
        // TokenStore and FamilyMemberFlowSource are appended to this singleton's definition.
        apiTokenDataSourceBean.f = apiTokenDataSourceBean.f + apiTokenDataSourceTypes
        for (secondaryType in apiTokenDataSourceTypes) {
            val bean = apiTokenDataSourceFactory.beanDefinition
            // Two keys, for TokenStore and FamilyMemberFlowSource, now lead to the
            // ApiTokenDataSourceImpl factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), apiTokenDataSourceFactory)
        }
        // Create Instance: FamilyHubUrlDataSourceImpl
        val familyHubUrlDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, FamilyHubUrlDataSourceImpl::class, familyHubUrlDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag before its secondary types are attached.
            createdAtStart.add(familyHubUrlDataSourceFactory)
        }
        // Declare secondary types: FamilyHubUrlDataSource, FamilyMemberFlowSource
        val familyHubUrlDataSourceTypes = arrayOf(FamilyHubUrlDataSource::class, FamilyMemberFlowSource::class)
        val familyHubUrlDataSourceBean = familyHubUrlDataSourceFactory.beanDefinition
        // FamilyHubUrlDataSource and FamilyMemberFlowSource are appended to this definition.
        familyHubUrlDataSourceBean.f = familyHubUrlDataSourceBean.f + familyHubUrlDataSourceTypes
        for (secondaryType in familyHubUrlDataSourceTypes) {
            val bean = familyHubUrlDataSourceFactory.beanDefinition
            // Two mapping entries point at the FamilyHubUrlDataSourceImpl factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), familyHubUrlDataSourceFactory)
        }
        // Create Instance: SharedPrefsWriter
        val sharedPrefsWriterFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, SharedPrefsWriter::class, sharedPrefsWriterDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag before its secondary types are attached.
            createdAtStart.add(sharedPrefsWriterFactory)
        }
        // Declare secondary types: SharedPrefsWriterSource, FamilyMemberFlowSource
        val sharedPrefsWriterTypes = arrayOf(SharedPrefsWriterSource::class, FamilyMemberFlowSource::class)
        val sharedPrefsWriterBean = sharedPrefsWriterFactory.beanDefinition
        // SharedPrefsWriterSource and FamilyMemberFlowSource are appended to this definition.
        sharedPrefsWriterBean.f = sharedPrefsWriterBean.f + sharedPrefsWriterTypes
        for (secondaryType in sharedPrefsWriterTypes) {
            val bean = sharedPrefsWriterFactory.beanDefinition
            // Two mapping entries point at the SharedPrefsWriter factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), sharedPrefsWriterFactory)
        }
        // Create Instance: FirebaseTokenDataSourceImpl
        val firebaseTokenDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, FirebaseTokenDataSourceImpl::class, firebaseTokenDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag before its secondary types are attached.
            createdAtStart.add(firebaseTokenDataSourceFactory)
        }
        // Declare secondary types: FirebaseTokenDataSource, FamilyMemberFlowSource
        val firebaseTokenDataSourceTypes = arrayOf(FirebaseTokenDataSource::class, FamilyMemberFlowSource::class)
        val firebaseTokenDataSourceBean = firebaseTokenDataSourceFactory.beanDefinition
        // FirebaseTokenDataSource and FamilyMemberFlowSource are appended to this definition.
        firebaseTokenDataSourceBean.f = firebaseTokenDataSourceBean.f + firebaseTokenDataSourceTypes
        for (secondaryType in firebaseTokenDataSourceTypes) {
            val bean = firebaseTokenDataSourceFactory.beanDefinition
            // Two mapping entries point at the FirebaseTokenDataSourceImpl factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), firebaseTokenDataSourceFactory)
        }
        // Create Instance: ManagedDeviceStore
        val managedDeviceStoreFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, ManagedDeviceStore::class, managedDeviceStoreDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag before its secondary types are attached.
            createdAtStart.add(managedDeviceStoreFactory)
        }
        // Declare secondary types: ManagedDeviceStoreSource, FamilyMemberFlowSource
        val managedDeviceStoreTypes = arrayOf(ManagedDeviceStoreSource::class, FamilyMemberFlowSource::class)
        val managedDeviceStoreBean = managedDeviceStoreFactory.beanDefinition
        // ManagedDeviceStoreSource and FamilyMemberFlowSource are appended to this definition.
        managedDeviceStoreBean.f = managedDeviceStoreBean.f + managedDeviceStoreTypes
        for (secondaryType in managedDeviceStoreTypes) {
            val bean = managedDeviceStoreFactory.beanDefinition
            // Two mapping entries point at the ManagedDeviceStore factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), managedDeviceStoreFactory)
        }
        // Create Instance: ManagedDeviceDataSourceImpl
        val managedDeviceDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, ManagedDeviceDataSourceImpl::class, managedDeviceDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag before its secondary types are attached.
            createdAtStart.add(managedDeviceDataSourceFactory)
        }
        // Declare secondary types: ManagedDeviceDataSource, FamilyMemberFlowSource
        val managedDeviceDataSourceTypes = arrayOf(ManagedDeviceDataSource::class, FamilyMemberFlowSource::class)
        val managedDeviceDataSourceBean = managedDeviceDataSourceFactory.beanDefinition
        // ManagedDeviceDataSource and FamilyMemberFlowSource are appended to this definition.
        managedDeviceDataSourceBean.f = managedDeviceDataSourceBean.f + managedDeviceDataSourceTypes
        for (secondaryType in managedDeviceDataSourceTypes) {
            val bean = managedDeviceDataSourceFactory.beanDefinition
            // Two mapping entries point at the ManagedDeviceDataSourceImpl factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), managedDeviceDataSourceFactory)
        }
        // Create Instance: ManagedScreenTimeDataSourceImpl
        val managedScreenTimeDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, ManagedScreenTimeDataSourceImpl::class, managedScreenTimeDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag before its secondary types are attached.
            createdAtStart.add(managedScreenTimeDataSourceFactory)
        }
        // Declare secondary types: ManagedScreenTimeDataSource, FamilyMemberFlowSource
        val managedScreenTimeDataSourceTypes = arrayOf(ManagedScreenTimeDataSource::class, FamilyMemberFlowSource::class)
        val managedScreenTimeDataSourceBean = managedScreenTimeDataSourceFactory.beanDefinition
        // ManagedScreenTimeDataSource and FamilyMemberFlowSource are appended to this definition.
        managedScreenTimeDataSourceBean.f = managedScreenTimeDataSourceBean.f + managedScreenTimeDataSourceTypes
        for (secondaryType in managedScreenTimeDataSourceTypes) {
            val bean = managedScreenTimeDataSourceFactory.beanDefinition
            // Two mapping entries point at the ManagedScreenTimeDataSourceImpl factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), managedScreenTimeDataSourceFactory)
        }
        // Create Instance: DeviceSessionDataSourceImpl
        val deviceSessionDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, DeviceSessionDataSourceImpl::class, deviceSessionDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // Queued under the shared flag before its secondary types are attached.
            createdAtStart.add(deviceSessionDataSourceFactory)
        }
        // Declare secondary types: DeviceSessionDataSource, FamilyMemberFlowSource
        val deviceSessionDataSourceTypes = arrayOf(DeviceSessionDataSource::class, FamilyMemberFlowSource::class)
        val deviceSessionDataSourceBean = deviceSessionDataSourceFactory.beanDefinition
        // DeviceSessionDataSource and FamilyMemberFlowSource are appended to this definition.
        deviceSessionDataSourceBean.f = deviceSessionDataSourceBean.f + deviceSessionDataSourceTypes
        for (secondaryType in deviceSessionDataSourceTypes) {
            val bean = deviceSessionDataSourceFactory.beanDefinition
            // Two mapping entries point at the DeviceSessionDataSourceImpl factory.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), deviceSessionDataSourceFactory)
        }
        // Create Instance: PinRepository
        c_2.e(
            BeanDefinition(scopeQualifier, PinRepository::class, pinRepositoryDefinition, Kind.Factory, emptyList()),
            module
        )
        // Create Instance: PinCipher
        val pinCipherFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, PinCipher::class, pinCipherDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // PinCipher is the last singleton without secondary types, so only the start check
            // follows it.
            createdAtStart.add(pinCipherFactory)
        }
        // Create Instance: PlaceAlertEventDataSourceImpl
        val placeAlertEventDataSourceFactory = BeanFactories.createSingle(
            BeanDefinition(scopeQualifier, PlaceAlertEventDataSourceImpl::class, placeAlertEventDataSourceDefinition, Kind.Singleton, emptyList()),
            module
        )
        // Check if instance is created at start
        if (createAllAtStart) {
            // This is the last singleton queued for start; with createAllAtStart true, it makes 22
            // additions in all.
            createdAtStart.add(placeAlertEventDataSourceFactory)
        }
        // Declare secondary types: PlaceAlertEventDataSource, FamilyMemberFlowSource
        val placeAlertEventDataSourceTypes = arrayOf(PlaceAlertEventDataSource::class, FamilyMemberFlowSource::class)
        val placeAlertEventDataSourceBean = placeAlertEventDataSourceFactory.beanDefinition
        // PlaceAlertEventDataSource and FamilyMemberFlowSource are appended to this definition.
        placeAlertEventDataSourceBean.f = placeAlertEventDataSourceBean.f + placeAlertEventDataSourceTypes
        for (secondaryType in placeAlertEventDataSourceTypes) {
            val bean = placeAlertEventDataSourceFactory.beanDefinition
            // Two mapping entries point at the PlaceAlertEventDataSourceImpl factory. Across the
            // eleven singleton blocks, that makes 22 puts.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), placeAlertEventDataSourceFactory)
        }
        // Create Instance: PlaceAlertRepository
        val placeAlertRepositoryBean = BeanDefinition(scopeQualifier, PlaceAlertRepository::class, placeAlertRepositoryDefinition, Kind.Factory, emptyList())
        // Unlike the other three Kind.Factory entries, this one keeps a handle to its wrapper. The
        // secondary-type loop below needs that handle to read the definition and to use as the
        // mapped value.
        val placeAlertRepositoryFactory = DefinitionWrapper(placeAlertRepositoryBean)
        // The definition is added to the module directly, and no start check follows, matching the
        // other Kind.Factory entries.
        module.addDefinition(placeAlertRepositoryFactory)
        // Declare secondary types: PlaceAlertUseCase, PlaceAlertCallback, FamilyMemberFlowSource
        val placeAlertRepositoryTypes = arrayOf(PlaceAlertUseCase::class, PlaceAlertCallback::class, FamilyMemberFlowSource::class)
        // This is the only definition given three secondary types, so the array appended next has
        // three elements.
        val placeAlertRepositoryDefinitionBean = placeAlertRepositoryFactory.beanDefinition
        // PlaceAlertUseCase, PlaceAlertCallback and FamilyMemberFlowSource are appended, in the
        // same way as for the singletons above.
        placeAlertRepositoryDefinitionBean.f = placeAlertRepositoryDefinitionBean.f + placeAlertRepositoryTypes
        for (secondaryType in placeAlertRepositoryTypes) {
            val bean = placeAlertRepositoryFactory.beanDefinition
            // Three entries are written against the wrapper, bringing the total mapping puts in
            // invoke to 25. FamilyMemberFlowSource is among the secondary types of all twelve
            // blocks that have any.
            module.mappings.put(MappingKeys.indexKey(secondaryType, bean.c, bean.a), placeAlertRepositoryFactory)
        }
    }
}
