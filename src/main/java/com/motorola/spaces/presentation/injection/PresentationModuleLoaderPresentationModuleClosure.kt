/*
 * Fills a Koin Module with definitions for 128 presentation types, all in the root scope and none
 * with a named qualifier. Each block builds a BeanDefinition from four values: the root scope
 * qualifier, a kind, an empty list of secondary types, and an object named after the type with
 * Definition added. The 120 Kind.Factory definitions are passed, together with the module, to
 * c_2.e. The 8 Kind.Singleton definitions go through InstanceFactories.createSingle and are queued
 * for eager creation only if module.createdAtStart is already true. SyncManager's singleton can
 * also be found as SyncApi through a second key in module.mappings. Nothing is instantiated here.
 */
package com.motorola.spaces.presentation.injection

import account.AccountIdClient

import androidx.browser.trusted.c_2

import apppolicy.AppPolicyFactory

import apps.AppsRepository

import appstate.AppStateHolder

import blocking.BlockedAppsStore

import broadcast.BroadcastFloatWindowHandler

import checkin.CheckinViewModel

import chooser.ChooserDeviceStore
import chooser.ChooserViewModel

import clock.ClockState

import com.motorola.spaces.manager.service.floatWindow.FloatWindowService
import com.motorola.spaces.presentation.floatWindow.FloatWindow
import com.motorola.spaces.presentation.floatWindow.base.BaseFloatWindow
import com.motorola.spaces.presentation.floatWindow.dismissWindow.DismissFloatWindow
import com.motorola.spaces.presentation.floatWindow.timerwindow.TimerFloatWindow
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.usecase.GetProvisionedQRCode
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.viewmodel.AddProvisionedViewModel
import com.motorola.spaces.presentation.ui.addmember.addProvisioned.viewmodel.ProvisionedQrViewModel
import com.motorola.spaces.presentation.ui.addmember.addinvited.viewmodel.SendInvitationViewModel
import com.motorola.spaces.presentation.ui.addmember.addmanaged.viewmodel.GenerateQRAndroidViewModel
import com.motorola.spaces.presentation.ui.addmember.choosetomanage.viewmodel.ChooseDeviceViewModel
import com.motorola.spaces.presentation.ui.allowedapps.viewmodel.DeviceAppsListViewModel
import com.motorola.spaces.presentation.ui.createspace.viewmodel.CreateSpaceViewModel
import com.motorola.spaces.presentation.ui.editspace.edit.EditSpaceViewModel
import com.motorola.spaces.presentation.ui.family.blockapps.viewModel.BlockAppsUnsupervisedViewModel
import com.motorola.spaces.presentation.ui.family.blockapps.viewModel.BlockAppsViewModel
import com.motorola.spaces.presentation.ui.family.dashboard.viewmodel.FamilyDashboardViewModel
import com.motorola.spaces.presentation.ui.family.list.viewmodel.FamilyListViewModel
import com.motorola.spaces.presentation.ui.family.manageinvite.viewModel.ManageInviteViewModel
import com.motorola.spaces.presentation.ui.family.managepairing.viewModel.ManagePairingViewModel
import com.motorola.spaces.presentation.ui.family.profile.managed.ProfileFamilyMemberManagedViewModel
import com.motorola.spaces.presentation.ui.family.profile.nonmanaged.ProfileFamilyMemberNonManagedViewModel
import com.motorola.spaces.presentation.ui.family.time.app.viewmodel.AppTimeLimitViewModel
import com.motorola.spaces.presentation.ui.family.time.app.viewmodel.AppsTimeViewModel
import com.motorola.spaces.presentation.ui.family.time.bedtime.ManageBedtimeViewModel
import com.motorola.spaces.presentation.ui.family.time.daily.viewmodel.DailyTimeViewModel
import com.motorola.spaces.presentation.ui.family.time.weekday.WeekdayPicker
import com.motorola.spaces.presentation.ui.home.HomeViewModel
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.usecase.UpdateMemberAccountUseCase
import com.motorola.spaces.presentation.ui.home.account.editAccountProfile.viewmodel.EditProfileViewModel
import com.motorola.spaces.presentation.ui.home.account.viewmodel.RemoteAccountViewModel
import com.motorola.spaces.presentation.ui.home.deleteaccount.viewmodel.DeleteAccountViewModel
import com.motorola.spaces.presentation.ui.home.pinrecovery.PINRecoveryViewModel
import com.motorola.spaces.presentation.ui.home.spaces.useCases.MapSpaceToItem
import com.motorola.spaces.presentation.ui.home.spaces.viewmodel.SpaceDashboardViewModel
import com.motorola.spaces.presentation.ui.home.usecase.DashboardMenuItemBuilder
import com.motorola.spaces.presentation.ui.home.usecase.MonitorLogout
import com.motorola.spaces.presentation.ui.lenovoidauth.IdAuthHandler
import com.motorola.spaces.presentation.ui.managerapps.playstore.useCase.MapProductSelectedEvent
import com.motorola.spaces.presentation.ui.managerapps.playstore.viewmodel.ManagedGooglePlayViewModel
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.StartValuesUseCase
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.UpdateManageMode
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.delegate.AddAppDelegate
import com.motorola.spaces.presentation.ui.managerapps.selectapps.usecase.factory.StartAppsListDelegate
import com.motorola.spaces.presentation.ui.managerapps.selectapps.viewmodel.ManagerAppsViewModel
import com.motorola.spaces.presentation.ui.map.usecase.BuildMapItems
import com.motorola.spaces.presentation.ui.map.viewmodel.FamilyMapViewModel
import com.motorola.spaces.presentation.ui.monetization.cancelplan.viewmodel.CancelPremiumViewModel
import com.motorola.spaces.presentation.ui.monetization.feature.viewmodel.PremiumFeatureViewModel
import com.motorola.spaces.presentation.ui.monetization.subscription.viewmodel.SubscriptionViewModel
import com.motorola.spaces.presentation.ui.monetization.usecase.MonetizationUseCase
import com.motorola.spaces.presentation.ui.onboarding.OnBoardViewModel
import com.motorola.spaces.presentation.ui.onboarding.OnBoardingController
import com.motorola.spaces.presentation.ui.places.clustermanager.ClusterIconBuilder
import com.motorola.spaces.presentation.ui.places.editlocation.EditLocationViewModel
import com.motorola.spaces.presentation.ui.places.savelocation.SaveLocationViewModel
import com.motorola.spaces.presentation.ui.places.search.PlaceSearchHandler
import com.motorola.spaces.presentation.ui.places.selectedplace.SelectedPlaceViewModel
import com.motorola.spaces.presentation.ui.places.usecase.DistanceToPlace
import com.motorola.spaces.presentation.ui.provisioned.ProvisionedLoginViewModel
import com.motorola.spaces.presentation.ui.registration.joinfamily.checktoken.viewmodel.CheckInviteTokenViewModel
import com.motorola.spaces.presentation.ui.registration.joinfamily.pinregister.PINRegisterViewModel
import com.motorola.spaces.presentation.ui.registration.joinfamily.qrscanner.QrScannerHandler
import com.motorola.spaces.presentation.ui.timer.edit.viewmodel.EditTimerViewModel
import com.motorola.spaces.presentation.ui.wallpaper.WallpaperViewModel
import com.motorola.spaces.presentation.ui.wallpaper.preview.WallpaperPreviewViewModel
import com.motorola.spaces.presentation.usecase.EmailValidator
import com.motorola.spaces.presentation.widget.SpaceClockWidgetViewModel

import config.ModuleFlags

import coordinates.AddressFormatter
import coordinates.CoordinateValidator

import deleteaccount.DeleteAccountRepository

import factories.InstanceFactories

import familyonboarding.FamilyOnboardingViewModel

import homestate.HomeStateHolder

import invitation.InvitationHelper

import keys.DefinitionKeys

import kotlin.reflect.KClass

import locationshare.LocationShareManager

import login.LoginStateHolder

import mapbounds.MapBoundsHelper
import mapbounds.MapCameraHelper
import mapbounds.MapMarkerHelper

import mapitems.MapDataSource
import mapitems.MapItemsBuilder
import com.motorola.spaces.presentation.ui.map.viewmodel.MapItemsSource

import metrics.MetricsViewModel

import org.koin.core.module.Module

import navigation.NavigationHelper

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

import placeedit.PlaceEditHelper

import placesdata.PlacesRepository

import premium.PremiumStateHolder

import profile.ProfileMapper

import profilesync.ProfileSyncUseCase

import provisionedlogin.ProvisionedLoginHelper

import provisioning.ProvisionHelper

import registration.RegistrationStore

import repository.EmptyRepository

import savedfamily.SavedFamilyViewModel

import schedule.ScheduleHelper

import org.koin.core.registry.ScopeRegistry.Companion as ScopeIndex

import screentime.ScreenTimeViewModel

import screentimepermission.ScreenTimePermissionViewModelFactory

import sessions.SessionStore

import com.motorola.spaces.domain.repository.SettingsRepository

import settingsview.SettingsViewModel

import setupflow.SpaceSetupFlowState

import share.ShareViewModel

import shortcuts.ShortcutStateHolder
import shortcuts.ShortcutViewModelSource

import spacecard.SpaceCardViewModel

import spacesettings.DismissWindowState
import spacesettings.SettingsNavigator
import spacesettings.SettingsRouter
import spacesettings.SettingsViewModelFactory
import spacesettings.SpaceSettingsViewModel

import storeclient.StoreClient

import sync.SyncManager

import syncapi.SyncApi

import timeredit.TimerEditViewModelFactory

import timerange.TimeRangeFormatter

import ui.AccountStateMapper

import validation.InputValidator

import wallpaperpreview.WallpaperPreviewMapper

import zenrule.ZenRuleConfig

/**
 * The object has no fields, so it writes only into the Module passed to invoke. Invoking it on two
 * different modules gives each one the same 128 definitions, and nothing carries over from one
 * call to the next.
 */
internal object PresentationModuleLoaderPresentationModuleClosure : (Module) -> Unit {
    /**
     * Each block declares its own numbered locals instead of reusing names, so a block can be
     * added, removed or moved without touching the others. A new block needs a fresh suffix,
     * because Kotlin rejects two vals with the same name in one function body.
     */
    override fun invoke(module: Module) {
        // Despite its name, this value is BeanDefinition's first constructor argument, which in
        // Koin is the scope qualifier. The named-qualifier argument keeps its default of null, so
        // HomeViewModel is found by its class alone inside the root scope.
        val qualifier = ScopeIndex.rootScopeQualifier
        // Kind.Factory is Koin's kind for a definition that yields a new instance for each
        // request. In this function every Factory block ends in c_2.e, while every Singleton block
        // uses InstanceFactories.createSingle instead.
        val kind = Kind.Factory
        // With an empty list, the definition is known only by its primary class. Asking Koin for a
        // supertype or interface of HomeViewModel does not reach this block unless another key is
        // added, as is done for SyncApi near the end.
        val secondaryTypes = emptyList<KClass<*>>()
        // The Definition object is the function Koin calls, with the requesting scope and any
        // parameters, to build the instance. In all 128 blocks its name is the primary class name
        // plus Definition, so a mismatched pair is easy to spot.
        val definition = HomeViewModelDefinition
        // The primary class is the lookup key. With a null named qualifier and the root scope, any
        // other definition of HomeViewModel in the root scope would share this same key.
        val beanDefinition = BeanDefinition(qualifier, HomeViewModel::class, definition = definition, kind = kind, secondaryTypes = secondaryTypes);
        c_2.e(beanDefinition, module)

        // Only the Singleton blocks read module.createdAtStart. SettingsRepository, like every
        // Factory block here, is never queued for eager creation, whatever that flag holds.
        val qualifier2 = ScopeIndex.rootScopeQualifier
        val kind2 = Kind.Factory
        val secondaryTypes2 = emptyList<KClass<*>>()
        val definition2 = SettingsRepositoryDefinition
        val beanDefinition2 = BeanDefinition(qualifier2, SettingsRepository::class, definition = definition2, kind = kind2, secondaryTypes = secondaryTypes2);
        c_2.e(beanDefinition2, module)

        // LocationShareManager has no named qualifier. Apart from its class, the only part of its
        // key is the root scope qualifier, which every block in this function shares.
        val qualifier3 = ScopeIndex.rootScopeQualifier
        val kind3 = Kind.Factory
        val secondaryTypes3 = emptyList<KClass<*>>()
        val definition3 = LocationShareManagerDefinition
        val beanDefinition3 = BeanDefinition(qualifier3, LocationShareManager::class, definition = definition3, kind = kind3, secondaryTypes = secondaryTypes3);
        c_2.e(beanDefinition3, module)

        val qualifier4 = ScopeIndex.rootScopeQualifier
        // From this block on, the kind lines end in a semicolon. Kotlin treats it as an empty
        // statement separator, so the definition is the same as in the three blocks above.
        val kind4 = Kind.Factory;
        val secondaryTypes4 = emptyList<KClass<*>>()
        val definition4 = EditSpaceViewModelDefinition
        val beanDefinition4 = BeanDefinition(qualifier4, EditSpaceViewModel::class, definition = definition4, kind = kind4, secondaryTypes = secondaryTypes4);
        c_2.e(beanDefinition4, module)

        // Block 5 of 128. DeviceAppsListViewModel is keyed by its class in the root scope and
        // marked Factory, the kind Koin uses for per-request instances. It is therefore not kept
        // as one shared object by this module.
        val qualifier5 = ScopeIndex.rootScopeQualifier
        val kind5 = Kind.Factory;
        val secondaryTypes5 = emptyList<KClass<*>>()
        val definition5 = DeviceAppsListViewModelDefinition
        val beanDefinition5 = BeanDefinition(qualifier5, DeviceAppsListViewModel::class, definition = definition5, kind = kind5, secondaryTypes = secondaryTypes5);
        c_2.e(beanDefinition5, module)

        // SettingsViewModel, SpaceSettingsViewModel (block 29) and SettingsViewModelFactory (block
        // 30) each get their own key and no secondary types. None of the three can be resolved by
        // asking for one of the others.
        val qualifier6 = ScopeIndex.rootScopeQualifier
        val kind6 = Kind.Factory;
        val secondaryTypes6 = emptyList<KClass<*>>()
        val definition6 = SettingsViewModelDefinition
        val beanDefinition6 = BeanDefinition(qualifier6, SettingsViewModel::class, definition = definition6, kind = kind6, secondaryTypes = secondaryTypes6);
        c_2.e(beanDefinition6, module)

        // WallpaperViewModel and WallpaperPreviewViewModel (block 60) are separate keys, so a
        // request for one never falls back to the other.
        val qualifier7 = ScopeIndex.rootScopeQualifier
        val kind7 = Kind.Factory;
        val secondaryTypes7 = emptyList<KClass<*>>()
        val definition7 = WallpaperViewModelDefinition
        val beanDefinition7 = BeanDefinition(qualifier7, WallpaperViewModel::class, definition = definition7, kind = kind7, secondaryTypes = secondaryTypes7);
        c_2.e(beanDefinition7, module)

        // Block 8 of 128. Like the seven blocks before it, it takes the scope qualifier from
        // ScopeIndex.rootScopeQualifier, which is Koin's ScopeRegistry companion imported under
        // that alias.
        val qualifier8 = ScopeIndex.rootScopeQualifier
        val kind8 = Kind.Factory;
        val secondaryTypes8 = emptyList<KClass<*>>()
        val definition8 = SpaceCardViewModelDefinition
        val beanDefinition8 = BeanDefinition(qualifier8, SpaceCardViewModel::class, definition = definition8, kind = kind8, secondaryTypes = secondaryTypes8);
        c_2.e(beanDefinition8, module)

        // GenerateQRAndroidViewModel, GetProvisionedQRCode (block 16), ProvisionedQrViewModel
        // (block 11) and QrScannerHandler (block 97) all have QR-like names, but each is a
        // separate class key with no secondary types.
        val qualifier9 = ScopeIndex.rootScopeQualifier
        val kind9 = Kind.Factory;
        val secondaryTypes9 = emptyList<KClass<*>>()
        val definition9 = GenerateQRAndroidViewModelDefinition
        val beanDefinition9 = BeanDefinition(qualifier9, GenerateQRAndroidViewModel::class, definition = definition9, kind = kind9, secondaryTypes = secondaryTypes9);
        c_2.e(beanDefinition9, module)

        // Blocks 10 and 11 register AddProvisionedViewModel and ProvisionedQrViewModel one after
        // the other. Neither lists the other as a secondary type, so each needs its own Definition
        // object.
        val qualifier10 = ScopeIndex.rootScopeQualifier
        val kind10 = Kind.Factory;
        val secondaryTypes10 = emptyList<KClass<*>>()
        val definition10 = AddProvisionedViewModelDefinition
        val beanDefinition10 = BeanDefinition(qualifier10, AddProvisionedViewModel::class, definition = definition10, kind = kind10, secondaryTypes = secondaryTypes10);
        c_2.e(beanDefinition10, module)

        val qualifier11 = ScopeIndex.rootScopeQualifier
        val kind11 = Kind.Factory;
        val secondaryTypes11 = emptyList<KClass<*>>()
        // ProvisionedQrViewModelDefinition has to produce a ProvisionedQrViewModel, because the
        // class passed on the next line is the only type this definition is looked up by.
        val definition11 = ProvisionedQrViewModelDefinition
        val beanDefinition11 = BeanDefinition(qualifier11, ProvisionedQrViewModel::class, definition = definition11, kind = kind11, secondaryTypes = secondaryTypes11);
        c_2.e(beanDefinition11, module)

        // InvitationHelper and SendInvitationViewModel, in the next block, are both Factory kind.
        // If SendInvitationViewModel's definition asks Koin for an InvitationHelper, Factory
        // semantics give it a freshly built one rather than a shared instance.
        val qualifier12 = ScopeIndex.rootScopeQualifier
        val kind12 = Kind.Factory;
        val secondaryTypes12 = emptyList<KClass<*>>()
        val definition12 = InvitationHelperDefinition
        val beanDefinition12 = BeanDefinition(qualifier12, InvitationHelper::class, definition = definition12, kind = kind12, secondaryTypes = secondaryTypes12);
        c_2.e(beanDefinition12, module)

        val qualifier13 = ScopeIndex.rootScopeQualifier
        val kind13 = Kind.Factory;
        val secondaryTypes13 = emptyList<KClass<*>>()
        val definition13 = SendInvitationViewModelDefinition
        val beanDefinition13 = BeanDefinition(qualifier13, SendInvitationViewModel::class, definition = definition13, kind = kind13, secondaryTypes = secondaryTypes13);
        c_2.e(beanDefinition13, module)

        // ChooseDeviceViewModel, ChooserViewModel (block 25) and ChooserDeviceStore (block 58)
        // have similar names but are three distinct keys, all of Factory kind.
        val qualifier14 = ScopeIndex.rootScopeQualifier
        val kind14 = Kind.Factory;
        val secondaryTypes14 = emptyList<KClass<*>>()
        val definition14 = ChooseDeviceViewModelDefinition
        val beanDefinition14 = BeanDefinition(qualifier14, ChooseDeviceViewModel::class, definition = definition14, kind = kind14, secondaryTypes = secondaryTypes14);
        c_2.e(beanDefinition14, module)

        // SpaceSetupFlowState is marked Factory. Of the types here with State or Store in their
        // names, only SessionStore, AppStateHolder, BlockedAppsStore and RegistrationStore are
        // Singleton.
        val qualifier15 = ScopeIndex.rootScopeQualifier
        val kind15 = Kind.Factory;
        val secondaryTypes15 = emptyList<KClass<*>>()
        val definition15 = SpaceSetupFlowStateDefinition
        val beanDefinition15 = BeanDefinition(qualifier15, SpaceSetupFlowState::class, definition = definition15, kind = kind15, secondaryTypes = secondaryTypes15);
        c_2.e(beanDefinition15, module)

        // GetProvisionedQRCode sits between the provisioning types, but it is resolved on its own.
        // Nothing in this function links one block's definition to another's.
        val qualifier16 = ScopeIndex.rootScopeQualifier
        val kind16 = Kind.Factory;
        val secondaryTypes16 = emptyList<KClass<*>>()
        val definition16 = GetProvisionedQRCodeDefinition
        val beanDefinition16 = BeanDefinition(qualifier16, GetProvisionedQRCode::class, definition = definition16, kind = kind16, secondaryTypes = secondaryTypes16);
        c_2.e(beanDefinition16, module)

        // Block 17 of 128. ProvisionHelper gets the same root scope, Factory kind and empty
        // secondary list as the provisioning blocks around it.
        val qualifier17 = ScopeIndex.rootScopeQualifier
        val kind17 = Kind.Factory;
        val secondaryTypes17 = emptyList<KClass<*>>()
        val definition17 = ProvisionHelperDefinition
        val beanDefinition17 = BeanDefinition(qualifier17, ProvisionHelper::class, definition = definition17, kind = kind17, secondaryTypes = secondaryTypes17);
        c_2.e(beanDefinition17, module)

        // Blocks 18 to 20 register ProfileSyncUseCase, EditProfileViewModel and
        // UpdateMemberAccountUseCase as three separate Factory keys. UpdateMemberAccountUseCase
        // coming after EditProfileViewModel does not matter, because Koin looks definitions up
        // only when an instance is requested, not while this module is filled.
        val qualifier18 = ScopeIndex.rootScopeQualifier
        val kind18 = Kind.Factory;
        val secondaryTypes18 = emptyList<KClass<*>>()
        val definition18 = ProfileSyncUseCaseDefinition
        val beanDefinition18 = BeanDefinition(qualifier18, ProfileSyncUseCase::class, definition = definition18, kind = kind18, secondaryTypes = secondaryTypes18);
        c_2.e(beanDefinition18, module)

        val qualifier19 = ScopeIndex.rootScopeQualifier
        val kind19 = Kind.Factory;
        val secondaryTypes19 = emptyList<KClass<*>>()
        val definition19 = EditProfileViewModelDefinition
        val beanDefinition19 = BeanDefinition(qualifier19, EditProfileViewModel::class, definition = definition19, kind = kind19, secondaryTypes = secondaryTypes19);
        c_2.e(beanDefinition19, module)

        val qualifier20 = ScopeIndex.rootScopeQualifier
        val kind20 = Kind.Factory;
        val secondaryTypes20 = emptyList<KClass<*>>()
        val definition20 = UpdateMemberAccountUseCaseDefinition
        val beanDefinition20 = BeanDefinition(qualifier20, UpdateMemberAccountUseCase::class, definition = definition20, kind = kind20, secondaryTypes = secondaryTypes20);
        c_2.e(beanDefinition20, module)

        // CreateSpaceViewModel and EditSpaceViewModel (block 4) are separate keys. One cannot
        // stand in for the other when Koin resolves by class.
        val qualifier21 = ScopeIndex.rootScopeQualifier
        val kind21 = Kind.Factory;
        val secondaryTypes21 = emptyList<KClass<*>>()
        val definition21 = CreateSpaceViewModelDefinition
        val beanDefinition21 = BeanDefinition(qualifier21, CreateSpaceViewModel::class, definition = definition21, kind = kind21, secondaryTypes = secondaryTypes21);
        c_2.e(beanDefinition21, module)

        // ShortcutViewModelSource and ShortcutStateHolder are both Factory kind. Even when both
        // are requested in one place, each request gets its own object from its own Definition.
        val qualifier22 = ScopeIndex.rootScopeQualifier
        val kind22 = Kind.Factory;
        val secondaryTypes22 = emptyList<KClass<*>>()
        val definition22 = ShortcutViewModelSourceDefinition
        val beanDefinition22 = BeanDefinition(qualifier22, ShortcutViewModelSource::class, definition = definition22, kind = kind22, secondaryTypes = secondaryTypes22);
        c_2.e(beanDefinition22, module)

        val qualifier23 = ScopeIndex.rootScopeQualifier
        val kind23 = Kind.Factory;
        val secondaryTypes23 = emptyList<KClass<*>>()
        val definition23 = ShortcutStateHolderDefinition
        val beanDefinition23 = BeanDefinition(qualifier23, ShortcutStateHolder::class, definition = definition23, kind = kind23, secondaryTypes = secondaryTypes23);
        c_2.e(beanDefinition23, module)

        // OnBoardViewModel is Factory kind, while OnBoardingController in block 40 is the first
        // Singleton. Mixing kinds works because each BeanDefinition carries its own kind.
        val qualifier24 = ScopeIndex.rootScopeQualifier
        val kind24 = Kind.Factory;
        val secondaryTypes24 = emptyList<KClass<*>>()
        val definition24 = OnBoardViewModelDefinition
        val beanDefinition24 = BeanDefinition(qualifier24, OnBoardViewModel::class, definition = definition24, kind = kind24, secondaryTypes = secondaryTypes24);
        c_2.e(beanDefinition24, module)

        val qualifier25 = ScopeIndex.rootScopeQualifier
        val kind25 = Kind.Factory;
        val secondaryTypes25 = emptyList<KClass<*>>()
        val definition25 = ChooserViewModelDefinition
        val beanDefinition25 = BeanDefinition(qualifier25, ChooserViewModel::class, definition = definition25, kind = kind25, secondaryTypes = secondaryTypes25);
        c_2.e(beanDefinition25, module)

        // ScreenTimeViewModel and ScreenTimePermissionViewModelFactory are two keys. Neither is
        // registered under the other's type.
        val qualifier26 = ScopeIndex.rootScopeQualifier
        val kind26 = Kind.Factory;
        val secondaryTypes26 = emptyList<KClass<*>>()
        val definition26 = ScreenTimeViewModelDefinition
        val beanDefinition26 = BeanDefinition(qualifier26, ScreenTimeViewModel::class, definition = definition26, kind = kind26, secondaryTypes = secondaryTypes26);
        c_2.e(beanDefinition26, module)

        // ScreenTimePermissionViewModelFactory is also registered as a Factory, so the factory
        // object itself is built anew on each request. The same holds for SettingsViewModelFactory
        // and TimerEditViewModelFactory further down.
        val qualifier27 = ScopeIndex.rootScopeQualifier
        val kind27 = Kind.Factory;
        val secondaryTypes27 = emptyList<KClass<*>>()
        val definition27 = ScreenTimePermissionViewModelFactoryDefinition
        val beanDefinition27 = BeanDefinition(qualifier27, ScreenTimePermissionViewModelFactory::class, definition = definition27, kind = kind27, secondaryTypes = secondaryTypes27);
        c_2.e(beanDefinition27, module)

        // SpaceClockWidgetViewModel is in the root scope like every other definition here. Nothing
        // in this block ties it to a narrower scope.
        val qualifier28 = ScopeIndex.rootScopeQualifier
        val kind28 = Kind.Factory;
        val secondaryTypes28 = emptyList<KClass<*>>()
        val definition28 = SpaceClockWidgetViewModelDefinition
        val beanDefinition28 = BeanDefinition(qualifier28, SpaceClockWidgetViewModel::class, definition = definition28, kind = kind28, secondaryTypes = secondaryTypes28);
        c_2.e(beanDefinition28, module)

        val qualifier29 = ScopeIndex.rootScopeQualifier
        val kind29 = Kind.Factory;
        val secondaryTypes29 = emptyList<KClass<*>>()
        val definition29 = SpaceSettingsViewModelDefinition
        val beanDefinition29 = BeanDefinition(qualifier29, SpaceSettingsViewModel::class, definition = definition29, kind = kind29, secondaryTypes = secondaryTypes29);
        c_2.e(beanDefinition29, module)

        // Block 30 of 128. A type named Factory is still just a Factory-kind definition here, and
        // its key is SettingsViewModelFactory::class alone.
        val qualifier30 = ScopeIndex.rootScopeQualifier
        val kind30 = Kind.Factory;
        val secondaryTypes30 = emptyList<KClass<*>>()
        val definition30 = SettingsViewModelFactoryDefinition
        val beanDefinition30 = BeanDefinition(qualifier30, SettingsViewModelFactory::class, definition = definition30, kind = kind30, secondaryTypes = secondaryTypes30);
        c_2.e(beanDefinition30, module)

        // HomeStateHolder is marked Factory, as is HomeViewModel in block 1, so this module keeps
        // neither as a single shared instance.
        val qualifier31 = ScopeIndex.rootScopeQualifier
        val kind31 = Kind.Factory;
        val secondaryTypes31 = emptyList<KClass<*>>()
        val definition31 = HomeStateHolderDefinition
        val beanDefinition31 = BeanDefinition(qualifier31, HomeStateHolder::class, definition = definition31, kind = kind31, secondaryTypes = secondaryTypes31);
        c_2.e(beanDefinition31, module)

        // EditTimerViewModel and TimerEditViewModelFactory use the same words in a different order
        // but are two keys. Requesting one never yields the other.
        val qualifier32 = ScopeIndex.rootScopeQualifier
        val kind32 = Kind.Factory;
        val secondaryTypes32 = emptyList<KClass<*>>()
        val definition32 = EditTimerViewModelDefinition
        val beanDefinition32 = BeanDefinition(qualifier32, EditTimerViewModel::class, definition = definition32, kind = kind32, secondaryTypes = secondaryTypes32);
        c_2.e(beanDefinition32, module)

        val qualifier33 = ScopeIndex.rootScopeQualifier
        val kind33 = Kind.Factory;
        val secondaryTypes33 = emptyList<KClass<*>>()
        val definition33 = TimerEditViewModelFactoryDefinition
        val beanDefinition33 = BeanDefinition(qualifier33, TimerEditViewModelFactory::class, definition = definition33, kind = kind33, secondaryTypes = secondaryTypes33);
        c_2.e(beanDefinition33, module)

        // Block 34 of 128. PINRecoveryViewModel and PINRegisterViewModel (block 98) are distinct
        // keys even though their names share a prefix.
        val qualifier34 = ScopeIndex.rootScopeQualifier
        val kind34 = Kind.Factory;
        val secondaryTypes34 = emptyList<KClass<*>>()
        val definition34 = PINRecoveryViewModelDefinition
        val beanDefinition34 = BeanDefinition(qualifier34, PINRecoveryViewModel::class, definition = definition34, kind = kind34, secondaryTypes = secondaryTypes34);
        c_2.e(beanDefinition34, module)

        // TimerFloatWindow, DismissFloatWindow, FloatWindow and BaseFloatWindow (blocks 35 to 38)
        // each get their own key with no secondary types. Asking for BaseFloatWindow yields only
        // what BaseFloatWindowDefinition builds, whatever the class relations among these four.
        val qualifier35 = ScopeIndex.rootScopeQualifier
        val kind35 = Kind.Factory;
        val secondaryTypes35 = emptyList<KClass<*>>()
        val definition35 = TimerFloatWindowDefinition
        val beanDefinition35 = BeanDefinition(qualifier35, TimerFloatWindow::class, definition = definition35, kind = kind35, secondaryTypes = secondaryTypes35);
        c_2.e(beanDefinition35, module)

        val qualifier36 = ScopeIndex.rootScopeQualifier
        val kind36 = Kind.Factory;
        val secondaryTypes36 = emptyList<KClass<*>>()
        val definition36 = DismissFloatWindowDefinition
        val beanDefinition36 = BeanDefinition(qualifier36, DismissFloatWindow::class, definition = definition36, kind = kind36, secondaryTypes = secondaryTypes36);
        c_2.e(beanDefinition36, module)

        val qualifier37 = ScopeIndex.rootScopeQualifier
        val kind37 = Kind.Factory;
        val secondaryTypes37 = emptyList<KClass<*>>()
        val definition37 = FloatWindowDefinition
        val beanDefinition37 = BeanDefinition(qualifier37, FloatWindow::class, definition = definition37, kind = kind37, secondaryTypes = secondaryTypes37);
        c_2.e(beanDefinition37, module)

        val qualifier38 = ScopeIndex.rootScopeQualifier
        val kind38 = Kind.Factory;
        val secondaryTypes38 = emptyList<KClass<*>>()
        val definition38 = BaseFloatWindowDefinition
        val beanDefinition38 = BeanDefinition(qualifier38, BaseFloatWindow::class, definition = definition38, kind = kind38, secondaryTypes = secondaryTypes38);
        c_2.e(beanDefinition38, module)

        // FloatWindowService is imported from the manager package rather than a presentation one,
        // yet it is defined here in the root scope. It is Factory kind like the window types
        // before it.
        val qualifier39 = ScopeIndex.rootScopeQualifier
        val kind39 = Kind.Factory;
        val secondaryTypes39 = emptyList<KClass<*>>()
        val definition39 = FloatWindowServiceDefinition
        val beanDefinition39 = BeanDefinition(qualifier39, FloatWindowService::class, definition = definition39, kind = kind39, secondaryTypes = secondaryTypes39);
        c_2.e(beanDefinition39, module)

        // Singletons are also queued for eager creation when the module is created at start
        val qualifier40 = ScopeIndex.rootScopeQualifier
        // Block 40 is the first Singleton. Kind.Singleton makes Koin keep one OnBoardingController
        // and hand that same instance to every requester. Like every Singleton block here, it goes
        // through InstanceFactories.createSingle rather than c_2.e.
        val kind40 = Kind.Singleton;
        val secondaryTypes40 = emptyList<KClass<*>>()
        val definition40 = OnBoardingControllerDefinition
        val beanDefinition40 = BeanDefinition(qualifier40, OnBoardingController::class, definition = definition40, kind = kind40, secondaryTypes = secondaryTypes40);
        // createSingle receives the definition and the module and returns the factory that the
        // next line may queue. The result is kept in a local because prepareForCreationAtStart
        // needs that exact object.
        val factory40 = InstanceFactories.createSingle(beanDefinition40, module);
        // module.createdAtStart is read while invoke runs. Setting it on the module later leaves
        // this singleton unqueued, and when the flag is false this line does nothing.
        if ( module.createdAtStart ) module.prepareForCreationAtStart(factory40)

        // Back to Factory after the first Singleton. ClockState is not queued for eager creation
        // even when the module is created at start.
        val qualifier41 = ScopeIndex.rootScopeQualifier
        val kind41 = Kind.Factory;
        val secondaryTypes41 = emptyList<KClass<*>>()
        val definition41 = ClockStateDefinition
        val beanDefinition41 = BeanDefinition(qualifier41, ClockState::class, definition = definition41, kind = kind41, secondaryTypes = secondaryTypes41);
        c_2.e(beanDefinition41, module)

        // BroadcastFloatWindowHandler is a key separate from the four float-window types in blocks
        // 35 to 38 and from FloatWindowService in block 39.
        val qualifier42 = ScopeIndex.rootScopeQualifier
        val kind42 = Kind.Factory;
        val secondaryTypes42 = emptyList<KClass<*>>()
        val definition42 = BroadcastFloatWindowHandlerDefinition
        val beanDefinition42 = BeanDefinition(qualifier42, BroadcastFloatWindowHandler::class, definition = definition42, kind = kind42, secondaryTypes = secondaryTypes42);
        c_2.e(beanDefinition42, module)

        // DismissWindowState is imported from spacesettings, while DismissFloatWindow comes from
        // the floatWindow package. They are distinct classes with distinct keys.
        val qualifier43 = ScopeIndex.rootScopeQualifier
        val kind43 = Kind.Factory;
        val secondaryTypes43 = emptyList<KClass<*>>()
        val definition43 = DismissWindowStateDefinition
        val beanDefinition43 = BeanDefinition(qualifier43, DismissWindowState::class, definition = definition43, kind = kind43, secondaryTypes = secondaryTypes43);
        c_2.e(beanDefinition43, module)

        // Blocks 44 to 50 register ManagerAppsViewModel and the six types after it
        // (AppsRepository, AddAppDelegate, StartValuesUseCase, StartAppsListDelegate,
        // AppPolicyFactory, UpdateManageMode). All seven are Factory, and none is queued at start.
        val qualifier44 = ScopeIndex.rootScopeQualifier
        val kind44 = Kind.Factory;
        val secondaryTypes44 = emptyList<KClass<*>>()
        val definition44 = ManagerAppsViewModelDefinition
        val beanDefinition44 = BeanDefinition(qualifier44, ManagerAppsViewModel::class, definition = definition44, kind = kind44, secondaryTypes = secondaryTypes44);
        c_2.e(beanDefinition44, module)

        // AppsRepository is Factory kind. Unlike the Singleton stores in this function, no single
        // AppsRepository is kept by this module.
        val qualifier45 = ScopeIndex.rootScopeQualifier
        val kind45 = Kind.Factory;
        val secondaryTypes45 = emptyList<KClass<*>>()
        val definition45 = AppsRepositoryDefinition
        val beanDefinition45 = BeanDefinition(qualifier45, AppsRepository::class, definition = definition45, kind = kind45, secondaryTypes = secondaryTypes45);
        c_2.e(beanDefinition45, module)

        val qualifier46 = ScopeIndex.rootScopeQualifier
        val kind46 = Kind.Factory;
        val secondaryTypes46 = emptyList<KClass<*>>()
        val definition46 = AddAppDelegateDefinition
        val beanDefinition46 = BeanDefinition(qualifier46, AddAppDelegate::class, definition = definition46, kind = kind46, secondaryTypes = secondaryTypes46);
        c_2.e(beanDefinition46, module)

        val qualifier47 = ScopeIndex.rootScopeQualifier
        val kind47 = Kind.Factory;
        val secondaryTypes47 = emptyList<KClass<*>>()
        val definition47 = StartValuesUseCaseDefinition
        val beanDefinition47 = BeanDefinition(qualifier47, StartValuesUseCase::class, definition = definition47, kind = kind47, secondaryTypes = secondaryTypes47);
        c_2.e(beanDefinition47, module)

        val qualifier48 = ScopeIndex.rootScopeQualifier
        val kind48 = Kind.Factory;
        val secondaryTypes48 = emptyList<KClass<*>>()
        val definition48 = StartAppsListDelegateDefinition
        val beanDefinition48 = BeanDefinition(qualifier48, StartAppsListDelegate::class, definition = definition48, kind = kind48, secondaryTypes = secondaryTypes48);
        c_2.e(beanDefinition48, module)

        // AppPolicyFactory is registered with Kind.Factory. The word Factory in its name has no
        // effect on its Koin kind, which comes only from the kind line.
        val qualifier49 = ScopeIndex.rootScopeQualifier
        val kind49 = Kind.Factory;
        val secondaryTypes49 = emptyList<KClass<*>>()
        val definition49 = AppPolicyFactoryDefinition
        val beanDefinition49 = BeanDefinition(qualifier49, AppPolicyFactory::class, definition = definition49, kind = kind49, secondaryTypes = secondaryTypes49);
        c_2.e(beanDefinition49, module)

        val qualifier50 = ScopeIndex.rootScopeQualifier
        val kind50 = Kind.Factory;
        val secondaryTypes50 = emptyList<KClass<*>>()
        val definition50 = UpdateManageModeDefinition
        val beanDefinition50 = BeanDefinition(qualifier50, UpdateManageMode::class, definition = definition50, kind = kind50, secondaryTypes = secondaryTypes50);
        c_2.e(beanDefinition50, module)

        val qualifier51 = ScopeIndex.rootScopeQualifier
        // AccountIdClient is the second Singleton. As in block 40, it goes through createSingle,
        // and its factory is queued only when the module is created at start.
        val kind51 = Kind.Singleton;
        val secondaryTypes51 = emptyList<KClass<*>>()
        val definition51 = AccountIdClientDefinition
        val beanDefinition51 = BeanDefinition(qualifier51, AccountIdClient::class, definition = definition51, kind = kind51, secondaryTypes = secondaryTypes51);
        // factory51 is used only for the queueing below. No extra key is added for
        // AccountIdClient, unlike SyncManager.
        val factory51 = InstanceFactories.createSingle(beanDefinition51, module);
        if ( module.createdAtStart ) module.prepareForCreationAtStart(factory51)

        // LoginStateHolder is Factory kind even though AccountIdClient just above is a Singleton.
        // A definition's kind is set per block and is never inherited from neighbouring blocks.
        val qualifier52 = ScopeIndex.rootScopeQualifier
        val kind52 = Kind.Factory;
        val secondaryTypes52 = emptyList<KClass<*>>()
        val definition52 = LoginStateHolderDefinition
        val beanDefinition52 = BeanDefinition(qualifier52, LoginStateHolder::class, definition = definition52, kind = kind52, secondaryTypes = secondaryTypes52);
        c_2.e(beanDefinition52, module)

        // IdAuthHandler is keyed by class only, with no named qualifier. Any second IdAuthHandler
        // definition in the root scope would share this key.
        val qualifier53 = ScopeIndex.rootScopeQualifier
        val kind53 = Kind.Factory;
        val secondaryTypes53 = emptyList<KClass<*>>()
        val definition53 = IdAuthHandlerDefinition
        val beanDefinition53 = BeanDefinition(qualifier53, IdAuthHandler::class, definition = definition53, kind = kind53, secondaryTypes = secondaryTypes53);
        c_2.e(beanDefinition53, module)

        // ManagedGooglePlayViewModel and MapProductSelectedEvent are both Factory. StoreClient,
        // registered right after them, is the only Singleton of the three.
        val qualifier54 = ScopeIndex.rootScopeQualifier
        val kind54 = Kind.Factory;
        val secondaryTypes54 = emptyList<KClass<*>>()
        val definition54 = ManagedGooglePlayViewModelDefinition
        val beanDefinition54 = BeanDefinition(qualifier54, ManagedGooglePlayViewModel::class, definition = definition54, kind = kind54, secondaryTypes = secondaryTypes54);
        c_2.e(beanDefinition54, module)

        val qualifier55 = ScopeIndex.rootScopeQualifier
        val kind55 = Kind.Factory;
        val secondaryTypes55 = emptyList<KClass<*>>()
        val definition55 = MapProductSelectedEventDefinition
        val beanDefinition55 = BeanDefinition(qualifier55, MapProductSelectedEvent::class, definition = definition55, kind = kind55, secondaryTypes = secondaryTypes55);
        c_2.e(beanDefinition55, module)

        val qualifier56 = ScopeIndex.rootScopeQualifier
        // StoreClient is the third Singleton, so all requesters share one instance. When
        // module.createdAtStart is true, it is also queued so that it exists before its first use.
        val kind56 = Kind.Singleton;
        val secondaryTypes56 = emptyList<KClass<*>>()
        val definition56 = StoreClientDefinition
        val beanDefinition56 = BeanDefinition(qualifier56, StoreClient::class, definition = definition56, kind = kind56, secondaryTypes = secondaryTypes56);
        val factory56 = InstanceFactories.createSingle(beanDefinition56, module);
        // When createdAtStart is false this line does nothing, and StoreClient is built the first
        // time it is requested.
        if ( module.createdAtStart ) module.prepareForCreationAtStart(factory56)

        // ZenRuleConfig is a Factory definition, so each request receives a newly built object
        // from ZenRuleConfigDefinition.
        val qualifier57 = ScopeIndex.rootScopeQualifier
        val kind57 = Kind.Factory;
        val secondaryTypes57 = emptyList<KClass<*>>()
        val definition57 = ZenRuleConfigDefinition
        val beanDefinition57 = BeanDefinition(qualifier57, ZenRuleConfig::class, definition = definition57, kind = kind57, secondaryTypes = secondaryTypes57);
        c_2.e(beanDefinition57, module)

        // ChooserDeviceStore is Factory kind. Despite Store in its name, it is not one of the
        // Singleton stores, which are SessionStore, BlockedAppsStore and RegistrationStore.
        val qualifier58 = ScopeIndex.rootScopeQualifier
        val kind58 = Kind.Factory;
        val secondaryTypes58 = emptyList<KClass<*>>()
        val definition58 = ChooserDeviceStoreDefinition
        val beanDefinition58 = BeanDefinition(qualifier58, ChooserDeviceStore::class, definition = definition58, kind = kind58, secondaryTypes = secondaryTypes58);
        c_2.e(beanDefinition58, module)

        // EmptyRepository is used as it is named and registered like any other Factory type. Its
        // key is its own class.
        val qualifier59 = ScopeIndex.rootScopeQualifier
        val kind59 = Kind.Factory;
        val secondaryTypes59 = emptyList<KClass<*>>()
        val definition59 = EmptyRepositoryDefinition
        val beanDefinition59 = BeanDefinition(qualifier59, EmptyRepository::class, definition = definition59, kind = kind59, secondaryTypes = secondaryTypes59);
        c_2.e(beanDefinition59, module)

        // WallpaperPreviewViewModel and WallpaperPreviewMapper, in blocks 60 and 61, come from
        // different packages and are separate Factory keys.
        val qualifier60 = ScopeIndex.rootScopeQualifier
        val kind60 = Kind.Factory;
        val secondaryTypes60 = emptyList<KClass<*>>()
        val definition60 = WallpaperPreviewViewModelDefinition
        val beanDefinition60 = BeanDefinition(qualifier60, WallpaperPreviewViewModel::class, definition = definition60, kind = kind60, secondaryTypes = secondaryTypes60);
        c_2.e(beanDefinition60, module)

        val qualifier61 = ScopeIndex.rootScopeQualifier
        val kind61 = Kind.Factory;
        val secondaryTypes61 = emptyList<KClass<*>>()
        val definition61 = WallpaperPreviewMapperDefinition
        val beanDefinition61 = BeanDefinition(qualifier61, WallpaperPreviewMapper::class, definition = definition61, kind = kind61, secondaryTypes = secondaryTypes61);
        c_2.e(beanDefinition61, module)

        // MetricsViewModel and CheckinViewModel, blocks 62 and 63, follow the same four-step
        // shape. Each has a distinct class key and nothing shared between them.
        val qualifier62 = ScopeIndex.rootScopeQualifier
        val kind62 = Kind.Factory;
        val secondaryTypes62 = emptyList<KClass<*>>()
        val definition62 = MetricsViewModelDefinition
        val beanDefinition62 = BeanDefinition(qualifier62, MetricsViewModel::class, definition = definition62, kind = kind62, secondaryTypes = secondaryTypes62);
        c_2.e(beanDefinition62, module)

        val qualifier63 = ScopeIndex.rootScopeQualifier
        val kind63 = Kind.Factory;
        val secondaryTypes63 = emptyList<KClass<*>>()
        val definition63 = CheckinViewModelDefinition
        val beanDefinition63 = BeanDefinition(qualifier63, CheckinViewModel::class, definition = definition63, kind = kind63, secondaryTypes = secondaryTypes63);
        c_2.e(beanDefinition63, module)

        // DeleteAccountViewModel and DeleteAccountRepository are both Factory kind. A repository
        // registered this way is built anew for each request rather than kept like the Singleton
        // stores.
        val qualifier64 = ScopeIndex.rootScopeQualifier
        val kind64 = Kind.Factory;
        val secondaryTypes64 = emptyList<KClass<*>>()
        val definition64 = DeleteAccountViewModelDefinition
        val beanDefinition64 = BeanDefinition(qualifier64, DeleteAccountViewModel::class, definition = definition64, kind = kind64, secondaryTypes = secondaryTypes64);
        c_2.e(beanDefinition64, module)

        val qualifier65 = ScopeIndex.rootScopeQualifier
        val kind65 = Kind.Factory;
        val secondaryTypes65 = emptyList<KClass<*>>()
        val definition65 = DeleteAccountRepositoryDefinition
        val beanDefinition65 = BeanDefinition(qualifier65, DeleteAccountRepository::class, definition = definition65, kind = kind65, secondaryTypes = secondaryTypes65);
        c_2.e(beanDefinition65, module)

        // Blocks 66 to 72 register seven Factory view models. FamilyOnboardingViewModel in block
        // 67 is a key separate from OnBoardViewModel in block 24.
        val qualifier66 = ScopeIndex.rootScopeQualifier
        val kind66 = Kind.Factory;
        val secondaryTypes66 = emptyList<KClass<*>>()
        val definition66 = FamilyDashboardViewModelDefinition
        val beanDefinition66 = BeanDefinition(qualifier66, FamilyDashboardViewModel::class, definition = definition66, kind = kind66, secondaryTypes = secondaryTypes66);
        c_2.e(beanDefinition66, module)

        val qualifier67 = ScopeIndex.rootScopeQualifier
        val kind67 = Kind.Factory;
        val secondaryTypes67 = emptyList<KClass<*>>()
        val definition67 = FamilyOnboardingViewModelDefinition
        val beanDefinition67 = BeanDefinition(qualifier67, FamilyOnboardingViewModel::class, definition = definition67, kind = kind67, secondaryTypes = secondaryTypes67);
        c_2.e(beanDefinition67, module)

        val qualifier68 = ScopeIndex.rootScopeQualifier
        val kind68 = Kind.Factory;
        val secondaryTypes68 = emptyList<KClass<*>>()
        val definition68 = FamilyListViewModelDefinition
        val beanDefinition68 = BeanDefinition(qualifier68, FamilyListViewModel::class, definition = definition68, kind = kind68, secondaryTypes = secondaryTypes68);
        c_2.e(beanDefinition68, module)

        val qualifier69 = ScopeIndex.rootScopeQualifier
        val kind69 = Kind.Factory;
        val secondaryTypes69 = emptyList<KClass<*>>()
        val definition69 = ManageInviteViewModelDefinition
        val beanDefinition69 = BeanDefinition(qualifier69, ManageInviteViewModel::class, definition = definition69, kind = kind69, secondaryTypes = secondaryTypes69);
        c_2.e(beanDefinition69, module)

        val qualifier70 = ScopeIndex.rootScopeQualifier
        val kind70 = Kind.Factory;
        val secondaryTypes70 = emptyList<KClass<*>>()
        val definition70 = ManagePairingViewModelDefinition
        val beanDefinition70 = BeanDefinition(qualifier70, ManagePairingViewModel::class, definition = definition70, kind = kind70, secondaryTypes = secondaryTypes70);
        c_2.e(beanDefinition70, module)

        val qualifier71 = ScopeIndex.rootScopeQualifier
        val kind71 = Kind.Factory;
        val secondaryTypes71 = emptyList<KClass<*>>()
        val definition71 = SavedFamilyViewModelDefinition
        val beanDefinition71 = BeanDefinition(qualifier71, SavedFamilyViewModel::class, definition = definition71, kind = kind71, secondaryTypes = secondaryTypes71);
        c_2.e(beanDefinition71, module)

        val qualifier72 = ScopeIndex.rootScopeQualifier
        val kind72 = Kind.Factory;
        val secondaryTypes72 = emptyList<KClass<*>>()
        val definition72 = FamilyMapViewModelDefinition
        val beanDefinition72 = BeanDefinition(qualifier72, FamilyMapViewModel::class, definition = definition72, kind = kind72, secondaryTypes = secondaryTypes72);
        c_2.e(beanDefinition72, module)

        // BuildMapItems, MapItemsBuilder, MapItemsSource and MapDataSource (blocks 73 to 76) come
        // from three packages and get four separate keys. A request for one name never returns
        // another's instance.
        val qualifier73 = ScopeIndex.rootScopeQualifier
        val kind73 = Kind.Factory;
        val secondaryTypes73 = emptyList<KClass<*>>()
        val definition73 = BuildMapItemsDefinition
        val beanDefinition73 = BeanDefinition(qualifier73, BuildMapItems::class, definition = definition73, kind = kind73, secondaryTypes = secondaryTypes73);
        c_2.e(beanDefinition73, module)

        val qualifier74 = ScopeIndex.rootScopeQualifier
        val kind74 = Kind.Factory;
        val secondaryTypes74 = emptyList<KClass<*>>()
        val definition74 = MapItemsBuilderDefinition
        val beanDefinition74 = BeanDefinition(qualifier74, MapItemsBuilder::class, definition = definition74, kind = kind74, secondaryTypes = secondaryTypes74);
        c_2.e(beanDefinition74, module)

        val qualifier75 = ScopeIndex.rootScopeQualifier
        val kind75 = Kind.Factory;
        val secondaryTypes75 = emptyList<KClass<*>>()
        val definition75 = MapItemsSourceDefinition
        val beanDefinition75 = BeanDefinition(qualifier75, MapItemsSource::class, definition = definition75, kind = kind75, secondaryTypes = secondaryTypes75);
        c_2.e(beanDefinition75, module)

        val qualifier76 = ScopeIndex.rootScopeQualifier
        val kind76 = Kind.Factory;
        val secondaryTypes76 = emptyList<KClass<*>>()
        val definition76 = MapDataSourceDefinition
        val beanDefinition76 = BeanDefinition(qualifier76, MapDataSource::class, definition = definition76, kind = kind76, secondaryTypes = secondaryTypes76);
        c_2.e(beanDefinition76, module)

        // DashboardMenuItemBuilder, ShareViewModel, SpaceDashboardViewModel and MapSpaceToItem
        // (blocks 77 to 80) are all Factory kind with empty secondary lists.
        val qualifier77 = ScopeIndex.rootScopeQualifier
        val kind77 = Kind.Factory;
        val secondaryTypes77 = emptyList<KClass<*>>()
        val definition77 = DashboardMenuItemBuilderDefinition
        val beanDefinition77 = BeanDefinition(qualifier77, DashboardMenuItemBuilder::class, definition = definition77, kind = kind77, secondaryTypes = secondaryTypes77);
        c_2.e(beanDefinition77, module)

        val qualifier78 = ScopeIndex.rootScopeQualifier
        val kind78 = Kind.Factory;
        val secondaryTypes78 = emptyList<KClass<*>>()
        val definition78 = ShareViewModelDefinition
        val beanDefinition78 = BeanDefinition(qualifier78, ShareViewModel::class, definition = definition78, kind = kind78, secondaryTypes = secondaryTypes78);
        c_2.e(beanDefinition78, module)

        val qualifier79 = ScopeIndex.rootScopeQualifier
        val kind79 = Kind.Factory;
        val secondaryTypes79 = emptyList<KClass<*>>()
        val definition79 = SpaceDashboardViewModelDefinition
        val beanDefinition79 = BeanDefinition(qualifier79, SpaceDashboardViewModel::class, definition = definition79, kind = kind79, secondaryTypes = secondaryTypes79);
        c_2.e(beanDefinition79, module)

        val qualifier80 = ScopeIndex.rootScopeQualifier
        val kind80 = Kind.Factory;
        val secondaryTypes80 = emptyList<KClass<*>>()
        val definition80 = MapSpaceToItemDefinition
        val beanDefinition80 = BeanDefinition(qualifier80, MapSpaceToItem::class, definition = definition80, kind = kind80, secondaryTypes = secondaryTypes80);
        c_2.e(beanDefinition80, module)

        // SettingsNavigator and SettingsRouter (block 104) are two keys from the same package, and
        // each needs its own Definition object.
        val qualifier81 = ScopeIndex.rootScopeQualifier
        val kind81 = Kind.Factory;
        val secondaryTypes81 = emptyList<KClass<*>>()
        val definition81 = SettingsNavigatorDefinition
        val beanDefinition81 = BeanDefinition(qualifier81, SettingsNavigator::class, definition = definition81, kind = kind81, secondaryTypes = secondaryTypes81);
        c_2.e(beanDefinition81, module)

        val qualifier82 = ScopeIndex.rootScopeQualifier
        // SessionStore and AppStateHolder, blocks 82 and 83, are consecutive Singletons. Their
        // queue checks read the same module.createdAtStart, so either both are queued or neither
        // is.
        val kind82 = Kind.Singleton;
        val secondaryTypes82 = emptyList<KClass<*>>()
        val definition82 = SessionStoreDefinition
        val beanDefinition82 = BeanDefinition(qualifier82, SessionStore::class, definition = definition82, kind = kind82, secondaryTypes = secondaryTypes82);
        val factory82 = InstanceFactories.createSingle(beanDefinition82, module);
        if ( module.createdAtStart ) module.prepareForCreationAtStart(factory82)

        val qualifier83 = ScopeIndex.rootScopeQualifier
        val kind83 = Kind.Singleton;
        val secondaryTypes83 = emptyList<KClass<*>>()
        val definition83 = AppStateHolderDefinition
        val beanDefinition83 = BeanDefinition(qualifier83, AppStateHolder::class, definition = definition83, kind = kind83, secondaryTypes = secondaryTypes83);
        // factory83 is separate from factory82. The two singletons share nothing but the module
        // they are defined in.
        val factory83 = InstanceFactories.createSingle(beanDefinition83, module);
        if ( module.createdAtStart ) module.prepareForCreationAtStart(factory83)

        // Blocks 84 to 87 register DailyTimeViewModel, AppsTimeViewModel, AppTimeLimitViewModel
        // and ManageBedtimeViewModel. AppsTimeViewModel and AppTimeLimitViewModel share a package
        // but not a key.
        val qualifier84 = ScopeIndex.rootScopeQualifier
        val kind84 = Kind.Factory;
        val secondaryTypes84 = emptyList<KClass<*>>()
        val definition84 = DailyTimeViewModelDefinition
        val beanDefinition84 = BeanDefinition(qualifier84, DailyTimeViewModel::class, definition = definition84, kind = kind84, secondaryTypes = secondaryTypes84);
        c_2.e(beanDefinition84, module)

        val qualifier85 = ScopeIndex.rootScopeQualifier
        val kind85 = Kind.Factory;
        val secondaryTypes85 = emptyList<KClass<*>>()
        val definition85 = AppsTimeViewModelDefinition
        val beanDefinition85 = BeanDefinition(qualifier85, AppsTimeViewModel::class, definition = definition85, kind = kind85, secondaryTypes = secondaryTypes85);
        c_2.e(beanDefinition85, module)

        val qualifier86 = ScopeIndex.rootScopeQualifier
        val kind86 = Kind.Factory;
        val secondaryTypes86 = emptyList<KClass<*>>()
        val definition86 = AppTimeLimitViewModelDefinition
        val beanDefinition86 = BeanDefinition(qualifier86, AppTimeLimitViewModel::class, definition = definition86, kind = kind86, secondaryTypes = secondaryTypes86);
        c_2.e(beanDefinition86, module)

        val qualifier87 = ScopeIndex.rootScopeQualifier
        val kind87 = Kind.Factory;
        val secondaryTypes87 = emptyList<KClass<*>>()
        val definition87 = ManageBedtimeViewModelDefinition
        val beanDefinition87 = BeanDefinition(qualifier87, ManageBedtimeViewModel::class, definition = definition87, kind = kind87, secondaryTypes = secondaryTypes87);
        c_2.e(beanDefinition87, module)

        // ScheduleHelper is Factory kind and keyed only by its class.
        val qualifier88 = ScopeIndex.rootScopeQualifier
        val kind88 = Kind.Factory;
        val secondaryTypes88 = emptyList<KClass<*>>()
        val definition88 = ScheduleHelperDefinition
        val beanDefinition88 = BeanDefinition(qualifier88, ScheduleHelper::class, definition = definition88, kind = kind88, secondaryTypes = secondaryTypes88);
        c_2.e(beanDefinition88, module)

        // BlockAppsViewModel and BlockAppsUnsupervisedViewModel are separate Factory keys.
        // BlockedAppsStore, right after them, is a Singleton, so of these three only the store is
        // kept as one shared instance.
        val qualifier89 = ScopeIndex.rootScopeQualifier
        val kind89 = Kind.Factory;
        val secondaryTypes89 = emptyList<KClass<*>>()
        val definition89 = BlockAppsViewModelDefinition
        val beanDefinition89 = BeanDefinition(qualifier89, BlockAppsViewModel::class, definition = definition89, kind = kind89, secondaryTypes = secondaryTypes89);
        c_2.e(beanDefinition89, module)

        val qualifier90 = ScopeIndex.rootScopeQualifier
        val kind90 = Kind.Factory;
        val secondaryTypes90 = emptyList<KClass<*>>()
        val definition90 = BlockAppsUnsupervisedViewModelDefinition
        val beanDefinition90 = BeanDefinition(qualifier90, BlockAppsUnsupervisedViewModel::class, definition = definition90, kind = kind90, secondaryTypes = secondaryTypes90);
        c_2.e(beanDefinition90, module)

        val qualifier91 = ScopeIndex.rootScopeQualifier
        // BlockedAppsStore and the SyncManager block after it are the sixth and seventh of the
        // eight singletons.
        val kind91 = Kind.Singleton;
        val secondaryTypes91 = emptyList<KClass<*>>()
        val definition91 = BlockedAppsStoreDefinition
        val beanDefinition91 = BeanDefinition(qualifier91, BlockedAppsStore::class, definition = definition91, kind = kind91, secondaryTypes = secondaryTypes91);
        val factory91 = InstanceFactories.createSingle(beanDefinition91, module);
        if ( module.createdAtStart ) module.prepareForCreationAtStart(factory91)

        val qualifier92 = ScopeIndex.rootScopeQualifier
        // SyncManager is the seventh singleton and the only definition in this function that can
        // also be reached under a second type.
        val kind92 = Kind.Singleton;
        val secondaryTypes92 = emptyList<KClass<*>>()
        val definition92 = SyncManagerDefinition
        val beanDefinition92 = BeanDefinition(qualifier92, SyncManager::class, definition = definition92, kind = kind92, secondaryTypes = secondaryTypes92);
        // factory92 is kept because the steps below read its beanDefinition and also store the
        // factory itself under the SyncApi key.
        val factory92 = InstanceFactories.createSingle(beanDefinition92, module);
        // Queueing happens before the SyncApi key is added. The queue holds the factory object, so
        // the eager instance is the same one that SyncApi lookups later receive.
        if ( module.createdAtStart ) module.prepareForCreationAtStart(factory92)
        // Bind the same singleton under SyncApi as a secondary type
        val boundType = SyncApi::class
        // The + operator returns a new list, which is then assigned back to the var. Starting from
        // the empty list, this leaves exactly one entry: SyncApi::class.
        factory92.beanDefinition.secondaryTypes = factory92.beanDefinition.secondaryTypes + boundType
        // The key is built from SyncApi, the definition's named qualifier (null here) and its
        // scope qualifier (the root one). It therefore differs from SyncManager's own key only in
        // the class.
        val mapping = DefinitionKeys.indexKey(boundType, factory92.beanDefinition.qualifier, factory92.beanDefinition.scopeQualifier)
        // put stores factory92 itself under the new key, so a SyncApi lookup through
        // module.mappings reaches the same singleton factory as SyncManager. Because mappings is a
        // map, any existing entry under that key would be replaced.
        module.mappings.put(mapping, factory92)

        // ProfileMapper comes just before the non-managed and managed profile view models in
        // blocks 94 and 95. Nothing in this function links it to them; all three are separate
        // Factory keys.
        val qualifier93 = ScopeIndex.rootScopeQualifier
        val kind93 = Kind.Factory;
        val secondaryTypes93 = emptyList<KClass<*>>()
        val definition93 = ProfileMapperDefinition
        val beanDefinition93 = BeanDefinition(qualifier93, ProfileMapper::class, definition = definition93, kind = kind93, secondaryTypes = secondaryTypes93);
        c_2.e(beanDefinition93, module)

        val qualifier94 = ScopeIndex.rootScopeQualifier
        val kind94 = Kind.Factory;
        val secondaryTypes94 = emptyList<KClass<*>>()
        val definition94 = ProfileFamilyMemberNonManagedViewModelDefinition
        val beanDefinition94 = BeanDefinition(qualifier94, ProfileFamilyMemberNonManagedViewModel::class, definition = definition94, kind = kind94, secondaryTypes = secondaryTypes94);
        c_2.e(beanDefinition94, module)

        val qualifier95 = ScopeIndex.rootScopeQualifier
        val kind95 = Kind.Factory;
        val secondaryTypes95 = emptyList<KClass<*>>()
        val definition95 = ProfileFamilyMemberManagedViewModelDefinition
        val beanDefinition95 = BeanDefinition(qualifier95, ProfileFamilyMemberManagedViewModel::class, definition = definition95, kind = kind95, secondaryTypes = secondaryTypes95);
        c_2.e(beanDefinition95, module)

        // Reads ModuleFlags; the value itself is not used
        val flag = ModuleFlags.flag

        val qualifier96 = ScopeIndex.rootScopeQualifier
        // RegistrationStore is the eighth and last Singleton. Every block after it is Factory
        // kind, so no later block reads module.createdAtStart.
        val kind96 = Kind.Singleton;
        val secondaryTypes96 = emptyList<KClass<*>>()
        val definition96 = RegistrationStoreDefinition
        val beanDefinition96 = BeanDefinition(qualifier96, RegistrationStore::class, definition = definition96, kind = kind96, secondaryTypes = secondaryTypes96);
        // As in the other singleton blocks, the factory returned by createSingle is the object
        // that gets queued. Nothing else refers to factory96.
        val factory96 = InstanceFactories.createSingle(beanDefinition96, module);
        if ( module.createdAtStart ) module.prepareForCreationAtStart(factory96)

        // QrScannerHandler is a key separate from the QR-related types registered earlier:
        // GenerateQRAndroidViewModel, ProvisionedQrViewModel and GetProvisionedQRCode.
        val qualifier97 = ScopeIndex.rootScopeQualifier
        val kind97 = Kind.Factory;
        val secondaryTypes97 = emptyList<KClass<*>>()
        val definition97 = QrScannerHandlerDefinition
        val beanDefinition97 = BeanDefinition(qualifier97, QrScannerHandler::class, definition = definition97, kind = kind97, secondaryTypes = secondaryTypes97);
        c_2.e(beanDefinition97, module)

        val qualifier98 = ScopeIndex.rootScopeQualifier
        val kind98 = Kind.Factory;
        val secondaryTypes98 = emptyList<KClass<*>>()
        val definition98 = PINRegisterViewModelDefinition
        val beanDefinition98 = BeanDefinition(qualifier98, PINRegisterViewModel::class, definition = definition98, kind = kind98, secondaryTypes = secondaryTypes98);
        c_2.e(beanDefinition98, module)

        // RemoteAccountViewModel and AccountStateMapper are two Factory keys. Neither lists the
        // other as a secondary type.
        val qualifier99 = ScopeIndex.rootScopeQualifier
        val kind99 = Kind.Factory;
        val secondaryTypes99 = emptyList<KClass<*>>()
        val definition99 = RemoteAccountViewModelDefinition
        val beanDefinition99 = BeanDefinition(qualifier99, RemoteAccountViewModel::class, definition = definition99, kind = kind99, secondaryTypes = secondaryTypes99);
        c_2.e(beanDefinition99, module)

        val qualifier100 = ScopeIndex.rootScopeQualifier
        val kind100 = Kind.Factory;
        val secondaryTypes100 = emptyList<KClass<*>>()
        val definition100 = AccountStateMapperDefinition
        val beanDefinition100 = BeanDefinition(qualifier100, AccountStateMapper::class, definition = definition100, kind = kind100, secondaryTypes = secondaryTypes100);
        c_2.e(beanDefinition100, module)

        // CheckInviteTokenViewModel is Factory kind in the root scope. It is distinct from
        // ManageInviteViewModel in block 69.
        val qualifier101 = ScopeIndex.rootScopeQualifier
        val kind101 = Kind.Factory;
        val secondaryTypes101 = emptyList<KClass<*>>()
        val definition101 = CheckInviteTokenViewModelDefinition
        val beanDefinition101 = BeanDefinition(qualifier101, CheckInviteTokenViewModel::class, definition = definition101, kind = kind101, secondaryTypes = secondaryTypes101);
        c_2.e(beanDefinition101, module)

        // EmailValidator and InputValidator are separate Factory keys with no secondary types. A
        // request for InputValidator never returns an EmailValidator, even if one type extends the
        // other.
        val qualifier102 = ScopeIndex.rootScopeQualifier
        val kind102 = Kind.Factory;
        val secondaryTypes102 = emptyList<KClass<*>>()
        val definition102 = EmailValidatorDefinition
        val beanDefinition102 = BeanDefinition(qualifier102, EmailValidator::class, definition = definition102, kind = kind102, secondaryTypes = secondaryTypes102);
        c_2.e(beanDefinition102, module)

        val qualifier103 = ScopeIndex.rootScopeQualifier
        val kind103 = Kind.Factory;
        val secondaryTypes103 = emptyList<KClass<*>>()
        val definition103 = InputValidatorDefinition
        val beanDefinition103 = BeanDefinition(qualifier103, InputValidator::class, definition = definition103, kind = kind103, secondaryTypes = secondaryTypes103);
        c_2.e(beanDefinition103, module)

        val qualifier104 = ScopeIndex.rootScopeQualifier
        val kind104 = Kind.Factory;
        val secondaryTypes104 = emptyList<KClass<*>>()
        val definition104 = SettingsRouterDefinition
        val beanDefinition104 = BeanDefinition(qualifier104, SettingsRouter::class, definition = definition104, kind = kind104, secondaryTypes = secondaryTypes104);
        c_2.e(beanDefinition104, module)

        // PremiumStateHolder is Factory kind, like every state holder here except AppStateHolder.
        // Blocks 105 to 109 register it together with MonetizationUseCase and three premium or
        // subscription view models.
        val qualifier105 = ScopeIndex.rootScopeQualifier
        val kind105 = Kind.Factory;
        val secondaryTypes105 = emptyList<KClass<*>>()
        val definition105 = PremiumStateHolderDefinition
        val beanDefinition105 = BeanDefinition(qualifier105, PremiumStateHolder::class, definition = definition105, kind = kind105, secondaryTypes = secondaryTypes105);
        c_2.e(beanDefinition105, module)

        val qualifier106 = ScopeIndex.rootScopeQualifier
        val kind106 = Kind.Factory;
        val secondaryTypes106 = emptyList<KClass<*>>()
        val definition106 = MonetizationUseCaseDefinition
        val beanDefinition106 = BeanDefinition(qualifier106, MonetizationUseCase::class, definition = definition106, kind = kind106, secondaryTypes = secondaryTypes106);
        c_2.e(beanDefinition106, module)

        val qualifier107 = ScopeIndex.rootScopeQualifier
        val kind107 = Kind.Factory;
        val secondaryTypes107 = emptyList<KClass<*>>()
        val definition107 = SubscriptionViewModelDefinition
        val beanDefinition107 = BeanDefinition(qualifier107, SubscriptionViewModel::class, definition = definition107, kind = kind107, secondaryTypes = secondaryTypes107);
        c_2.e(beanDefinition107, module)

        val qualifier108 = ScopeIndex.rootScopeQualifier
        val kind108 = Kind.Factory;
        val secondaryTypes108 = emptyList<KClass<*>>()
        val definition108 = PremiumFeatureViewModelDefinition
        val beanDefinition108 = BeanDefinition(qualifier108, PremiumFeatureViewModel::class, definition = definition108, kind = kind108, secondaryTypes = secondaryTypes108);
        c_2.e(beanDefinition108, module)

        val qualifier109 = ScopeIndex.rootScopeQualifier
        val kind109 = Kind.Factory;
        val secondaryTypes109 = emptyList<KClass<*>>()
        val definition109 = CancelPremiumViewModelDefinition
        val beanDefinition109 = BeanDefinition(qualifier109, CancelPremiumViewModel::class, definition = definition109, kind = kind109, secondaryTypes = secondaryTypes109);
        c_2.e(beanDefinition109, module)

        // MonitorLogout is a Factory definition keyed by its own class, so each request gets its
        // own instance.
        val qualifier110 = ScopeIndex.rootScopeQualifier
        val kind110 = Kind.Factory;
        val secondaryTypes110 = emptyList<KClass<*>>()
        val definition110 = MonitorLogoutDefinition
        val beanDefinition110 = BeanDefinition(qualifier110, MonitorLogout::class, definition = definition110, kind = kind110, secondaryTypes = secondaryTypes110);
        c_2.e(beanDefinition110, module)

        // Blocks 111 to 116 register PlacesRepository, PlaceSearchHandler, SelectedPlaceViewModel,
        // SaveLocationViewModel, PlaceEditHelper and EditLocationViewModel. Each is Factory and
        // each is found by its own class.
        val qualifier111 = ScopeIndex.rootScopeQualifier
        val kind111 = Kind.Factory;
        val secondaryTypes111 = emptyList<KClass<*>>()
        val definition111 = PlacesRepositoryDefinition
        val beanDefinition111 = BeanDefinition(qualifier111, PlacesRepository::class, definition = definition111, kind = kind111, secondaryTypes = secondaryTypes111);
        c_2.e(beanDefinition111, module)

        val qualifier112 = ScopeIndex.rootScopeQualifier
        val kind112 = Kind.Factory;
        val secondaryTypes112 = emptyList<KClass<*>>()
        val definition112 = PlaceSearchHandlerDefinition
        val beanDefinition112 = BeanDefinition(qualifier112, PlaceSearchHandler::class, definition = definition112, kind = kind112, secondaryTypes = secondaryTypes112);
        c_2.e(beanDefinition112, module)

        val qualifier113 = ScopeIndex.rootScopeQualifier
        val kind113 = Kind.Factory;
        val secondaryTypes113 = emptyList<KClass<*>>()
        val definition113 = SelectedPlaceViewModelDefinition
        val beanDefinition113 = BeanDefinition(qualifier113, SelectedPlaceViewModel::class, definition = definition113, kind = kind113, secondaryTypes = secondaryTypes113);
        c_2.e(beanDefinition113, module)

        val qualifier114 = ScopeIndex.rootScopeQualifier
        val kind114 = Kind.Factory;
        val secondaryTypes114 = emptyList<KClass<*>>()
        val definition114 = SaveLocationViewModelDefinition
        val beanDefinition114 = BeanDefinition(qualifier114, SaveLocationViewModel::class, definition = definition114, kind = kind114, secondaryTypes = secondaryTypes114);
        c_2.e(beanDefinition114, module)

        val qualifier115 = ScopeIndex.rootScopeQualifier
        val kind115 = Kind.Factory;
        val secondaryTypes115 = emptyList<KClass<*>>()
        val definition115 = PlaceEditHelperDefinition
        val beanDefinition115 = BeanDefinition(qualifier115, PlaceEditHelper::class, definition = definition115, kind = kind115, secondaryTypes = secondaryTypes115);
        c_2.e(beanDefinition115, module)

        val qualifier116 = ScopeIndex.rootScopeQualifier
        val kind116 = Kind.Factory;
        val secondaryTypes116 = emptyList<KClass<*>>()
        val definition116 = EditLocationViewModelDefinition
        val beanDefinition116 = BeanDefinition(qualifier116, EditLocationViewModel::class, definition = definition116, kind = kind116, secondaryTypes = secondaryTypes116);
        c_2.e(beanDefinition116, module)

        // CoordinateValidator, DistanceToPlace, ClusterIconBuilder and AddressFormatter (blocks
        // 117 to 120) are independent Factory keys with empty secondary lists.
        val qualifier117 = ScopeIndex.rootScopeQualifier
        val kind117 = Kind.Factory;
        val secondaryTypes117 = emptyList<KClass<*>>()
        val definition117 = CoordinateValidatorDefinition
        val beanDefinition117 = BeanDefinition(qualifier117, CoordinateValidator::class, definition = definition117, kind = kind117, secondaryTypes = secondaryTypes117);
        c_2.e(beanDefinition117, module)

        val qualifier118 = ScopeIndex.rootScopeQualifier
        val kind118 = Kind.Factory;
        val secondaryTypes118 = emptyList<KClass<*>>()
        val definition118 = DistanceToPlaceDefinition
        val beanDefinition118 = BeanDefinition(qualifier118, DistanceToPlace::class, definition = definition118, kind = kind118, secondaryTypes = secondaryTypes118);
        c_2.e(beanDefinition118, module)

        val qualifier119 = ScopeIndex.rootScopeQualifier
        val kind119 = Kind.Factory;
        val secondaryTypes119 = emptyList<KClass<*>>()
        val definition119 = ClusterIconBuilderDefinition
        val beanDefinition119 = BeanDefinition(qualifier119, ClusterIconBuilder::class, definition = definition119, kind = kind119, secondaryTypes = secondaryTypes119);
        c_2.e(beanDefinition119, module)

        // AddressFormatter and CoordinateValidator come from the same coordinates package but are
        // registered in separate blocks with separate keys.
        val qualifier120 = ScopeIndex.rootScopeQualifier
        val kind120 = Kind.Factory;
        val secondaryTypes120 = emptyList<KClass<*>>()
        val definition120 = AddressFormatterDefinition
        val beanDefinition120 = BeanDefinition(qualifier120, AddressFormatter::class, definition = definition120, kind = kind120, secondaryTypes = secondaryTypes120);
        c_2.e(beanDefinition120, module)

        // MapCameraHelper, MapMarkerHelper and MapBoundsHelper (blocks 121 to 123) share the
        // mapbounds package and are registered as three Factory keys.
        val qualifier121 = ScopeIndex.rootScopeQualifier
        val kind121 = Kind.Factory;
        val secondaryTypes121 = emptyList<KClass<*>>()
        val definition121 = MapCameraHelperDefinition
        val beanDefinition121 = BeanDefinition(qualifier121, MapCameraHelper::class, definition = definition121, kind = kind121, secondaryTypes = secondaryTypes121);
        c_2.e(beanDefinition121, module)

        val qualifier122 = ScopeIndex.rootScopeQualifier
        val kind122 = Kind.Factory;
        val secondaryTypes122 = emptyList<KClass<*>>()
        val definition122 = MapMarkerHelperDefinition
        val beanDefinition122 = BeanDefinition(qualifier122, MapMarkerHelper::class, definition = definition122, kind = kind122, secondaryTypes = secondaryTypes122);
        c_2.e(beanDefinition122, module)

        val qualifier123 = ScopeIndex.rootScopeQualifier
        val kind123 = Kind.Factory;
        val secondaryTypes123 = emptyList<KClass<*>>()
        val definition123 = MapBoundsHelperDefinition
        val beanDefinition123 = BeanDefinition(qualifier123, MapBoundsHelper::class, definition = definition123, kind = kind123, secondaryTypes = secondaryTypes123);
        c_2.e(beanDefinition123, module)

        // WeekdayPicker and TimeRangeFormatter, blocks 124 and 125, are Factory definitions in the
        // root scope with no named qualifier.
        val qualifier124 = ScopeIndex.rootScopeQualifier
        val kind124 = Kind.Factory;
        val secondaryTypes124 = emptyList<KClass<*>>()
        val definition124 = WeekdayPickerDefinition
        val beanDefinition124 = BeanDefinition(qualifier124, WeekdayPicker::class, definition = definition124, kind = kind124, secondaryTypes = secondaryTypes124);
        c_2.e(beanDefinition124, module)

        val qualifier125 = ScopeIndex.rootScopeQualifier
        val kind125 = Kind.Factory;
        val secondaryTypes125 = emptyList<KClass<*>>()
        val definition125 = TimeRangeFormatterDefinition
        val beanDefinition125 = BeanDefinition(qualifier125, TimeRangeFormatter::class, definition = definition125, kind = kind125, secondaryTypes = secondaryTypes125);
        c_2.e(beanDefinition125, module)

        // ProvisionedLoginHelper and ProvisionedLoginViewModel are both Factory kind. Each is
        // resolved on its own class key.
        val qualifier126 = ScopeIndex.rootScopeQualifier
        val kind126 = Kind.Factory;
        val secondaryTypes126 = emptyList<KClass<*>>()
        val definition126 = ProvisionedLoginHelperDefinition
        val beanDefinition126 = BeanDefinition(qualifier126, ProvisionedLoginHelper::class, definition = definition126, kind = kind126, secondaryTypes = secondaryTypes126);
        c_2.e(beanDefinition126, module)

        val qualifier127 = ScopeIndex.rootScopeQualifier
        val kind127 = Kind.Factory;
        val secondaryTypes127 = emptyList<KClass<*>>()
        val definition127 = ProvisionedLoginViewModelDefinition
        val beanDefinition127 = BeanDefinition(qualifier127, ProvisionedLoginViewModel::class, definition = definition127, kind = kind127, secondaryTypes = secondaryTypes127);
        c_2.e(beanDefinition127, module)

        // Block 128 is the last. After it, invoke returns with 128 definitions described: 8 of
        // them Singleton, and one, SyncManager, also reachable as SyncApi.
        val qualifier128 = ScopeIndex.rootScopeQualifier
        val kind128 = Kind.Factory;
        val secondaryTypes128 = emptyList<KClass<*>>()
        val definition128 = NavigationHelperDefinition
        val beanDefinition128 = BeanDefinition(qualifier128, NavigationHelper::class, definition = definition128, kind = kind128, secondaryTypes = secondaryTypes128);
        c_2.e(beanDefinition128, module)
    }

}
