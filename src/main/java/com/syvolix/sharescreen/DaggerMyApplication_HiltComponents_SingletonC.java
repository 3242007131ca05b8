/*
 * Builds and wires the app's whole dependency graph with Dagger and Hilt: a root singleton
 * component plus child components for retained activity state, activities, fragments, views,
 * view-with-fragment, services and ViewModels. Each component keeps references to its ancestors,
 * so a child resolves app-wide objects through the root's providers, and builders create each
 * child from its parent. The root's providers hold one instance each of the network stack,
 * database, repositories and managers, built lazily on first request. ViewModel components map
 * ViewModel class names to providers, which build ViewModels from per-component use cases and root
 * singletons. The root must be built first, through builder() with an ApplicationContextModule.
 */
package com.syvolix.sharescreen;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.syvolix.sharescreen.core.common.GlobalEventBus;
import com.syvolix.sharescreen.core.database.AppDatabase;
import com.syvolix.sharescreen.core.database.DatabaseModule;
import com.syvolix.sharescreen.core.database.DatabaseModule_ProvideAppDatabaseFactory;
import com.syvolix.sharescreen.core.database.DatabaseModule_ProvideDeviceHistoryDaoFactory;
import com.syvolix.sharescreen.core.database.DatabaseModule_ProvideUserProfileDaoFactory;
import com.syvolix.sharescreen.core.database.local.DeviceHistoryDao;
import com.syvolix.sharescreen.core.database.local.UserProfileDao;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideAttachmentApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideAuthApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideConfigApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideDeviceApiServiceFactory;
import com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideFeedbackApiServiceFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideCheckCaptchaUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideConnectByCodeUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideConnectDeviceUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideConnectHistoryDeviceUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideDeleteAccountUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetCheckInInfoUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetDeviceByIdUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetDeviceInfoUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetRegionsUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetVipListUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideLoginUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideOneClickLoginUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvidePasswordLoginUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvidePerformCheckInUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideRegisterUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideResetPasswordUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSendSmsUseCaseFactory;
import com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSubmitFeedbackUseCaseFactory;
import com.syvolix.sharescreen.core.domain.GetAppConfigUseCase;
import com.syvolix.sharescreen.core.domain.GetRegionsUseCase;
import com.syvolix.sharescreen.core.network.NetworkModule;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideEncryptedOkHttpClientFactory;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideEncryptedRetrofitFactory;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideGsonFactory;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideUnencryptedOkHttpClientFactory;
import com.syvolix.sharescreen.core.network.NetworkModule_ProvideUnencryptedRetrofitFactory;
import com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl;
import com.syvolix.sharescreen.core.network.data.remote.ConfigApiService;
import com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor;
import com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor;
import com.syvolix.sharescreen.data.RongCloudManager;
import com.syvolix.sharescreen.data.UserPreferencesRepository;
import com.syvolix.sharescreen.data.remote.AttachmentApiService;
import com.syvolix.sharescreen.data.remote.AuthApiService;
import com.syvolix.sharescreen.data.remote.DeviceApiService;
import com.syvolix.sharescreen.data.remote.FeedbackApiService;
import com.syvolix.sharescreen.data.remote.response.AppConfigManager;
import com.syvolix.sharescreen.data.remote.response.ConfigRepository;
import com.syvolix.sharescreen.domain.CheckCaptchaUseCase;
import com.syvolix.sharescreen.domain.ConnectByCodeUseCase;
import com.syvolix.sharescreen.domain.ConnectDeviceUseCase;
import com.syvolix.sharescreen.domain.ConnectHistoryDeviceUseCase;
import com.syvolix.sharescreen.domain.CreateOrderUseCase;
import com.syvolix.sharescreen.domain.DeleteAccountUseCase;
import com.syvolix.sharescreen.domain.DeleteDeviceUseCase;
import com.syvolix.sharescreen.domain.GetCheckInInfoUseCase;
import com.syvolix.sharescreen.domain.GetDeviceByIdUseCase;
import com.syvolix.sharescreen.domain.GetDeviceHistoryUseCase;
import com.syvolix.sharescreen.domain.GetDeviceInfoUseCase;
import com.syvolix.sharescreen.domain.GetProfileUseCase;
import com.syvolix.sharescreen.domain.GetVipListUseCase;
import com.syvolix.sharescreen.domain.LoginUseCase;
import com.syvolix.sharescreen.domain.OneClickLoginUseCase;
import com.syvolix.sharescreen.domain.PasswordLoginUseCase;
import com.syvolix.sharescreen.domain.PerformCheckInUseCase;
import com.syvolix.sharescreen.domain.RegisterUseCase;
import com.syvolix.sharescreen.domain.ResetPasswordUseCase;
import com.syvolix.sharescreen.domain.SendSmsUseCase;
import com.syvolix.sharescreen.domain.SubmitFeedbackUseCase;
import com.syvolix.sharescreen.domain.UpdateDeviceNoteUseCase;
import com.syvolix.sharescreen.domain.UploadImageUseCase;
import com.syvolix.sharescreen.model.AttachmentRepository;
import com.syvolix.sharescreen.model.AuthRepository;
import com.syvolix.sharescreen.model.DeviceRepository;
import com.syvolix.sharescreen.model.FeedbackListRepository;
import com.syvolix.sharescreen.model.FeedbackRepository;
import com.syvolix.sharescreen.model.UserProfileRepository;
import com.syvolix.sharescreen.ui.model.AboutUsViewModel;
import com.syvolix.sharescreen.ui.model.AboutUsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.CheckInViewModel;
import com.syvolix.sharescreen.ui.model.CheckInViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.ConnectRemoteDeviceViewModel;
import com.syvolix.sharescreen.ui.model.ConnectRemoteDeviceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.DeviceDetailViewModel;
import com.syvolix.sharescreen.ui.model.DeviceDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.DevicesViewModel;
import com.syvolix.sharescreen.ui.model.DevicesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.FeedbackListViewModel;
import com.syvolix.sharescreen.ui.model.FeedbackListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.FeedbackViewModel;
import com.syvolix.sharescreen.ui.model.FeedbackViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel;
import com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.HistoryDevicesViewModel;
import com.syvolix.sharescreen.ui.model.HistoryDevicesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.InviteFriendViewModel;
import com.syvolix.sharescreen.ui.model.InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.LoginViewModel;
import com.syvolix.sharescreen.ui.model.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.MainViewModel;
import com.syvolix.sharescreen.ui.model.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.MoreSettingsViewModel;
import com.syvolix.sharescreen.ui.model.MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.MyProfileViewModel;
import com.syvolix.sharescreen.ui.model.MyProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.PasswordLoginViewModel;
import com.syvolix.sharescreen.ui.model.PasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.QrScannerViewModel;
import com.syvolix.sharescreen.ui.model.QrScannerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.RegisterViewModel;
import com.syvolix.sharescreen.ui.model.RegisterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.RemoteViewModel;
import com.syvolix.sharescreen.ui.model.RemoteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.RongCloudViewModel;
import com.syvolix.sharescreen.ui.model.RongCloudViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.SplashViewModel;
import com.syvolix.sharescreen.ui.model.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.VipViewModel;
import com.syvolix.sharescreen.ui.model.VipViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.model.WebViewViewModel;
import com.syvolix.sharescreen.ui.model.WebViewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.ui.screen.ConnectingViewModel;
import com.syvolix.sharescreen.ui.screen.ConnectingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.syvolix.sharescreen.utils.OneClickLoginManager;
import com.syvolix.sharescreen.utils.PangleAdManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Outer holder with no state of its own. Every component and builder is a private nested class, so
 * the only way in from outside is builder() followed by build().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerMyApplication_HiltComponents_SingletonC {
  // Private so no instance of the holder can exist; only the static builder() is reachable.
  private DaggerMyApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder, and each Builder's build() makes an independent
  // SingletonCImpl with its own set of singletons. Calling it twice therefore yields two graphs
  // that share nothing.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one module instance the root component keeps. The other setters only null-check
  // their argument.
  public static final class Builder {
    /**
     * Source of the application Context and Application passed to UserPreferencesRepository,
     * AppDatabase, PangleAdManager, OneClickLoginManager and others. It stays null until
     * applicationContextModule() is called, and build() refuses to continue while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once rather than at build(). A second call simply replaces the stored
      // module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // Although the argument is discarded, a null still fails here, so callers cannot pass null
      // even to a no-op setter.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      // Same pattern as networkModule: the null check runs, then the argument is dropped.
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Same null check and discard as the other module setters.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Produces the root component. The component's state lives entirely in the new SingletonCImpl,
     * so the Builder can be thrown away afterwards.
     */
    public MyApplication_HiltComponents.SingletonC build() {
      // Fails with an error naming ApplicationContextModule if applicationContextModule() was
      // never called. No SingletonCImpl is created in that case.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Builder for the component scoped to a View inside a Fragment. It receives the full ancestor
  // chain from FragmentCImpl, and only the View has to be supplied before build().
  private static final class ViewWithFragmentCBuilder implements MyApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The only mutable builder state. It is set by view() and read once by build().
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View fails here with a null-pointer check instead of surfacing later at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewWithFragmentC build() {
      // Guards against build() being called before view(). Without this check,
      // ViewWithFragmentCImpl would be handed a null view.
      Preconditions.checkBuilderRequirement(view, View.class);
      // Each build creates a new component, but all such components share the same singleton,
      // retained, activity and fragment parents passed in at construction.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a View attached directly to an Activity. It carries the root, retained and
  // activity components, with no fragment.
  private static final class ViewCBuilder implements MyApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // The null check on the setter mirrors the requirement check done later in build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewC build() {
      // Throws if view() was skipped, so ViewCImpl is never built without a View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builder that one ViewModelCImpl comes from. Both the SavedStateHandle and the
  // ViewModelLifecycle must be set, and a builder instance is not shared because ActivityCImpl
  // makes a new one per request.
  private static final class ViewModelCBuilder implements MyApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed through to ViewModelCImpl, where DeviceDetailViewModel receives it directly. Without
     * it that ViewModel could not be constructed.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects a null handle immediately. A later call overwrites the stored handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ViewModelC build() {
      // The two requirements are checked in this order, so when both are missing the error names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The lifecycle is forwarded to ViewModelCImpl.initialize, but only the handle is stored in
      // a field there.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builder for fragment components. It is created by ActivityCImpl with that activity's ancestor
  // chain, so every fragment built from it sees the same activity-level parents.
  private static final class FragmentCBuilder implements MyApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null fragments are refused here. build() separately refuses a builder on which fragment()
      // was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each fragment gets its own FragmentCImpl, while singletonCImpl and activityRetainedCImpl
      // are the same objects held by the owning activity component.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Leaf component for views hosted in a fragment. It stores the ancestor references only, so
  // anything it resolves comes from those parents.
  private static final class ViewWithFragmentCImpl extends MyApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      // The four ancestors are assigned from the builder's fields, so this component is tied to
      // exactly one fragment and activity.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Component for one Fragment. It forwards ViewModel factory requests to its activity and can
  // start view-with-fragment components.
  private static final class FragmentCImpl extends MyApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self-reference passed into ViewWithFragmentCBuilder so that child view components record
     * this fragment as their parent.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragment-scoped ViewModels are resolved through the activity's factory, so a fragment sees
     * the same 23 keys and the same retained parent as its activity. The only difference is that
     * each call yields a new ViewModelCBuilder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call, so two views in the same fragment get separate
      // ViewWithFragmentCImpl instances that share every parent.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component for a View attached to an Activity without a fragment. It stores only its ancestor
  // chain.
  private static final class ViewCImpl extends MyApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Component for one Activity. It injects MainActivity, supplies the ViewModel factory inputs,
  // and starts fragment and view components that all share this activity as parent.
  private static final class ActivityCImpl extends MyApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to FragmentCBuilder and ViewCBuilder so their children point back at
     * this activity.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to the private helper, which sets MainActivity's fields from root singletons.
      injectMainActivity2(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key set with a brand-new ViewModelCBuilder bound to this activity's retained
      // component, so every ViewModel it creates lives under the same ActivityRetainedCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // The size hint 23 equals the number of add calls. A new ViewModel must be added here and
      // also to getHiltViewModelMap in ViewModelCImpl, or it will appear in only one of the two.
      return SetBuilder.<String>newSetBuilder(23).add(AboutUsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CheckInViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConnectRemoteDeviceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ConnectingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DevicesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FeedbackListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(FeedbackViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HistoryDevicesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InviteFriendViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MoreSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PasswordLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(QrScannerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RegisterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RemoteViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RongCloudViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(VipViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(WebViewViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Builds a fresh ViewModelCBuilder on each call, so callers never share builder state.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments created through this builder inherit this activity and its retained component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Plain views created through this builder hang off this activity with no fragment in
      // between.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Fills three fields on the given MainActivity instance and returns that same instance. Each
     * value comes from a DoubleCheck-wrapped root provider, so MainActivity gets the very
     * GlobalEventBus, UserPreferencesRepository and UserProfileRepository objects used everywhere
     * else in this graph.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectEventBus(instance, singletonCImpl.globalEventBusProvider.get());
      MainActivity_MembersInjector.injectUserPrefsRepository(instance, singletonCImpl.userPreferencesRepositoryProvider.get());
      MainActivity_MembersInjector.injectUserProfileRepository(instance, singletonCImpl.userProfileRepositoryProvider.get());
      return instance;
    }
  }

  // Component for ViewModels. It owns the providers for all 23 ViewModels and for the use cases
  // those ViewModels need, and exposes them through getHiltViewModelMap keyed by class name.
  private static final class ViewModelCImpl extends MyApplication_HiltComponents.ViewModelC {
    /**
     * Held as a field because SwitchingProvider case 7 reads it at get() time to pass into
     * DeviceDetailViewModel.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * ViewModel providers are plain SwitchingProviders, so each get() builds a new ViewModel.
     * Use-case providers in this list are wrapped in DoubleCheck, so each of those is built once
     * per ViewModelCImpl and then reused.
     */
    private Provider<AboutUsViewModel> aboutUsViewModelProvider;

    private Provider<GetCheckInInfoUseCase> provideGetCheckInInfoUseCaseProvider;

    private Provider<PerformCheckInUseCase> providePerformCheckInUseCaseProvider;

    private Provider<CheckInViewModel> checkInViewModelProvider;

    private Provider<ConnectByCodeUseCase> provideConnectByCodeUseCaseProvider;

    private Provider<ConnectRemoteDeviceViewModel> connectRemoteDeviceViewModelProvider;

    private Provider<ConnectingViewModel> connectingViewModelProvider;

    private Provider<GetDeviceByIdUseCase> provideGetDeviceByIdUseCaseProvider;

    private Provider<ConnectHistoryDeviceUseCase> provideConnectHistoryDeviceUseCaseProvider;

    private Provider<DeviceDetailViewModel> deviceDetailViewModelProvider;

    private Provider<DevicesViewModel> devicesViewModelProvider;

    private Provider<FeedbackListViewModel> feedbackListViewModelProvider;

    private Provider<SubmitFeedbackUseCase> provideSubmitFeedbackUseCaseProvider;

    private Provider<FeedbackViewModel> feedbackViewModelProvider;

    private Provider<ResetPasswordUseCase> provideResetPasswordUseCaseProvider;

    private Provider<CheckCaptchaUseCase> provideCheckCaptchaUseCaseProvider;

    private Provider<SendSmsUseCase> provideSendSmsUseCaseProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<HistoryDevicesViewModel> historyDevicesViewModelProvider;

    private Provider<InviteFriendViewModel> inviteFriendViewModelProvider;

    private Provider<LoginUseCase> provideLoginUseCaseProvider;

    private Provider<GetRegionsUseCase> provideGetRegionsUseCaseProvider;

    private Provider<OneClickLoginUseCase> provideOneClickLoginUseCaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<DeleteAccountUseCase> provideDeleteAccountUseCaseProvider;

    private Provider<MoreSettingsViewModel> moreSettingsViewModelProvider;

    private Provider<MyProfileViewModel> myProfileViewModelProvider;

    private Provider<PasswordLoginUseCase> providePasswordLoginUseCaseProvider;

    private Provider<PasswordLoginViewModel> passwordLoginViewModelProvider;

    private Provider<ConnectDeviceUseCase> provideConnectDeviceUseCaseProvider;

    private Provider<QrScannerViewModel> qrScannerViewModelProvider;

    private Provider<RegisterUseCase> provideRegisterUseCaseProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<GetDeviceInfoUseCase> provideGetDeviceInfoUseCaseProvider;

    private Provider<RemoteViewModel> remoteViewModelProvider;

    private Provider<RongCloudViewModel> rongCloudViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<GetVipListUseCase> provideGetVipListUseCaseProvider;

    private Provider<VipViewModel> vipViewModelProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    /**
     * Stores the parents and the handle before initialize runs. That order matters, because
     * initialize passes viewModelCImpl, and through it these fields, into every SwitchingProvider.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unscoped: every call constructs a new UpdateDeviceNoteUseCase around the shared
     * DeviceRepository and GlobalEventBus, unlike the DoubleCheck-wrapped use cases.
     */
    private UpdateDeviceNoteUseCase updateDeviceNoteUseCase() {
      return new UpdateDeviceNoteUseCase(singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * Also unscoped, so each DeviceDetailViewModel gets its own DeleteDeviceUseCase instance.
     */
    private DeleteDeviceUseCase deleteDeviceUseCase() {
      return new DeleteDeviceUseCase(singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * Called by both case 10 (DevicesViewModel) and case 18 (HistoryDevicesViewModel). Each call
     * returns a separate instance, so the two ViewModels never share one.
     */
    private GetDeviceHistoryUseCase getDeviceHistoryUseCase() {
      return new GetDeviceHistoryUseCase(singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * New per call, backed by AttachmentRepository, which is the only repository wired to the
     * unencrypted Retrofit client.
     */
    private UploadImageUseCase uploadImageUseCase() {
      return new UploadImageUseCase(singletonCImpl.attachmentRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * Uses the data.remote.response ConfigRepository (configRepositoryProvider), not the
     * core.model one that GetRegionsUseCase receives.
     */
    private GetAppConfigUseCase getAppConfigUseCase() {
      return new GetAppConfigUseCase(singletonCImpl.configRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * New per call. The UserProfileRepository inside is the same singleton that MainActivity
     * receives.
     */
    private GetProfileUseCase getProfileUseCase() {
      return new GetProfileUseCase(singletonCImpl.userProfileRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    /**
     * New per call, built on AuthRepository. Only VipViewModel (case 38) asks for it.
     */
    private CreateOrderUseCase createOrderUseCase() {
      return new CreateOrderUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Only wraps providers and never calls get(), so assignment order inside initialize has no
      // effect. For example, checkInViewModelProvider (id 1) is assigned after ids 2 and 3, and
      // that still works because get() runs only later, after every field is set.
      this.aboutUsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // DoubleCheck caches the first result in a synchronized way, so every later get() on this
      // ViewModelCImpl returns that same GetCheckInInfoUseCase.
      this.provideGetCheckInInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
      this.providePerformCheckInUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
      this.checkInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.provideConnectByCodeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5));
      this.connectRemoteDeviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.connectingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.provideGetDeviceByIdUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8));
      this.provideConnectHistoryDeviceUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9));
      this.deviceDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.devicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.feedbackListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.provideSubmitFeedbackUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13));
      this.feedbackViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.provideResetPasswordUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15));
      // This single cached CheckCaptchaUseCase is read by ForgotPasswordViewModel, LoginViewModel
      // and RegisterViewModel whenever they are created from this component.
      this.provideCheckCaptchaUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.provideSendSmsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17));
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.historyDevicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.inviteFriendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      // LoginViewModel (id 20) pulls ids 21, 22 and 23 here, together with the cached captcha and
      // SMS use cases, ids 16 and 17.
      this.provideLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21));
      this.provideGetRegionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22));
      this.provideOneClickLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23));
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.provideDeleteAccountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26));
      this.moreSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.myProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.providePasswordLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29));
      this.passwordLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.provideConnectDeviceUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
      this.qrScannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.provideRegisterUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33));
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.provideGetDeviceInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
      this.remoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.rongCloudViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.provideGetVipListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39));
      this.vipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      // Id 40 is the highest. SwitchingProvider.get() throws for any id outside 0 to 40.
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, and ConnectingViewModel sits under ui.screen while
      // the rest are under ui.model. The raw Provider casts are needed because Java generics do
      // not treat Provider<AboutUsViewModel> as Provider<ViewModel>.
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(23).put("com.syvolix.sharescreen.ui.model.AboutUsViewModel", ((Provider) aboutUsViewModelProvider)).put("com.syvolix.sharescreen.ui.model.CheckInViewModel", ((Provider) checkInViewModelProvider)).put("com.syvolix.sharescreen.ui.model.ConnectRemoteDeviceViewModel", ((Provider) connectRemoteDeviceViewModelProvider)).put("com.syvolix.sharescreen.ui.screen.ConnectingViewModel", ((Provider) connectingViewModelProvider)).put("com.syvolix.sharescreen.ui.model.DeviceDetailViewModel", ((Provider) deviceDetailViewModelProvider)).put("com.syvolix.sharescreen.ui.model.DevicesViewModel", ((Provider) devicesViewModelProvider)).put("com.syvolix.sharescreen.ui.model.FeedbackListViewModel", ((Provider) feedbackListViewModelProvider)).put("com.syvolix.sharescreen.ui.model.FeedbackViewModel", ((Provider) feedbackViewModelProvider)).put("com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel", ((Provider) forgotPasswordViewModelProvider)).put("com.syvolix.sharescreen.ui.model.HistoryDevicesViewModel", ((Provider) historyDevicesViewModelProvider)).put("com.syvolix.sharescreen.ui.model.InviteFriendViewModel", ((Provider) inviteFriendViewModelProvider)).put("com.syvolix.sharescreen.ui.model.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.syvolix.sharescreen.ui.model.MainViewModel", ((Provider) mainViewModelProvider)).put("com.syvolix.sharescreen.ui.model.MoreSettingsViewModel", ((Provider) moreSettingsViewModelProvider)).put("com.syvolix.sharescreen.ui.model.MyProfileViewModel", ((Provider) myProfileViewModelProvider)).put("com.syvolix.sharescreen.ui.model.PasswordLoginViewModel", ((Provider) passwordLoginViewModelProvider)).put("com.syvolix.sharescreen.ui.model.QrScannerViewModel", ((Provider) qrScannerViewModelProvider)).put("com.syvolix.sharescreen.ui.model.RegisterViewModel", ((Provider) registerViewModelProvider)).put("com.syvolix.sharescreen.ui.model.RemoteViewModel", ((Provider) remoteViewModelProvider)).put("com.syvolix.sharescreen.ui.model.RongCloudViewModel", ((Provider) rongCloudViewModelProvider)).put("com.syvolix.sharescreen.ui.model.SplashViewModel", ((Provider) splashViewModelProvider)).put("com.syvolix.sharescreen.ui.model.VipViewModel", ((Provider) vipViewModelProvider)).put("com.syvolix.sharescreen.ui.model.WebViewViewModel", ((Provider) webViewViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Empty because none of the 23 ViewModels here takes assisted arguments.
      return Collections.<String, Object>emptyMap();
    }

    /**
     * A single Provider class that serves all 41 ViewModel-scope bindings. It picks what to build
     * from id and reads its dependencies from the component fields at call time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Chosen once at construction. It must match one of the cases 0 to 40 below, or get() fails.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // ViewModel cases call the component's providers or factory methods for their
        // dependencies. For example, the first get() on id 1 triggers DoubleCheck ids 2 and 3,
        // which in turn pull the singleton AuthRepository and GlobalEventBus.
        switch (id) {
          case 0: // com.syvolix.sharescreen.ui.model.AboutUsViewModel 
          // Depends on a single singleton, so every AboutUsViewModel shares one
          // UserPreferencesRepository.
          return (T) new AboutUsViewModel(singletonCImpl.userPreferencesRepositoryProvider.get());

          case 1: // com.syvolix.sharescreen.ui.model.CheckInViewModel 
          // Two calls yield two CheckInViewModels that hold the same two cached use cases from
          // this component.
          return (T) new CheckInViewModel(viewModelCImpl.provideGetCheckInInfoUseCaseProvider.get(), viewModelCImpl.providePerformCheckInUseCaseProvider.get());

          case 2: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetCheckInInfoUseCaseFactory 
          // The module factory receives the singleton AuthRepository. The first request walks root
          // ids 17, 14, 3 and 4 to build the encrypted network stack.
          return (T) UseCaseModule_ProvideGetCheckInInfoUseCaseFactory.provideGetCheckInInfoUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 3: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvidePerformCheckInUseCaseFactory 
          return (T) UseCaseModule_ProvidePerformCheckInUseCaseFactory.providePerformCheckInUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 4: // com.syvolix.sharescreen.ui.model.ConnectRemoteDeviceViewModel 
          // The ConnectByCodeUseCase comes from the DoubleCheck at id 5, so repeated ViewModel
          // builds reuse it.
          return (T) new ConnectRemoteDeviceViewModel(viewModelCImpl.provideConnectByCodeUseCaseProvider.get());

          case 5: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideConnectByCodeUseCaseFactory 
          return (T) UseCaseModule_ProvideConnectByCodeUseCaseFactory.provideConnectByCodeUseCase(singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 6: // com.syvolix.sharescreen.ui.screen.ConnectingViewModel 
          return (T) new ConnectingViewModel(singletonCImpl.userPreferencesRepositoryProvider.get());

          case 7: // com.syvolix.sharescreen.ui.model.DeviceDetailViewModel 
          // Mixes scoped and unscoped inputs: GetDeviceById (id 8) and ConnectHistoryDevice (id 9)
          // are cached, while the note-update and delete use cases are new each time. The
          // ViewModelCImpl's SavedStateHandle goes in as the fifth argument.
          return (T) new DeviceDetailViewModel(viewModelCImpl.provideGetDeviceByIdUseCaseProvider.get(), viewModelCImpl.updateDeviceNoteUseCase(), viewModelCImpl.deleteDeviceUseCase(), viewModelCImpl.provideConnectHistoryDeviceUseCaseProvider.get(), viewModelCImpl.savedStateHandle);

          case 8: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetDeviceByIdUseCaseFactory 
          // Unlike the other use-case factories here, this one takes only DeviceRepository and no
          // GlobalEventBus.
          return (T) UseCaseModule_ProvideGetDeviceByIdUseCaseFactory.provideGetDeviceByIdUseCase(singletonCImpl.deviceRepositoryProvider.get());

          case 9: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideConnectHistoryDeviceUseCaseFactory 
          return (T) UseCaseModule_ProvideConnectHistoryDeviceUseCaseFactory.provideConnectHistoryDeviceUseCase(singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 10: // com.syvolix.sharescreen.ui.model.DevicesViewModel 
          // Receives the singleton DeviceRepository directly, alongside a fresh
          // GetDeviceHistoryUseCase built on that same repository.
          return (T) new DevicesViewModel(singletonCImpl.deviceRepositoryProvider.get(), viewModelCImpl.getDeviceHistoryUseCase());

          case 11: // com.syvolix.sharescreen.ui.model.FeedbackListViewModel 
          // FeedbackListRepository is a root singleton built with the feedback API, the
          // AppDatabase and Gson.
          return (T) new FeedbackListViewModel(singletonCImpl.feedbackListRepositoryProvider.get());

          case 12: // com.syvolix.sharescreen.ui.model.FeedbackViewModel 
          // The image upload use case is new per ViewModel, while SubmitFeedbackUseCase comes from
          // the cached id 13.
          return (T) new FeedbackViewModel(viewModelCImpl.uploadImageUseCase(), viewModelCImpl.provideSubmitFeedbackUseCaseProvider.get());

          case 13: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSubmitFeedbackUseCaseFactory 
          return (T) UseCaseModule_ProvideSubmitFeedbackUseCaseFactory.provideSubmitFeedbackUseCase(singletonCImpl.feedbackRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 14: // com.syvolix.sharescreen.ui.model.ForgotPasswordViewModel 
          // The three auth use cases are cached per component, and RongCloudManager is the single
          // root instance.
          return (T) new ForgotPasswordViewModel(viewModelCImpl.provideResetPasswordUseCaseProvider.get(), viewModelCImpl.provideCheckCaptchaUseCaseProvider.get(), viewModelCImpl.provideSendSmsUseCaseProvider.get(), singletonCImpl.rongCloudManagerProvider.get());

          case 15: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideResetPasswordUseCaseFactory 
          return (T) UseCaseModule_ProvideResetPasswordUseCaseFactory.provideResetPasswordUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 16: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideCheckCaptchaUseCaseFactory 
          return (T) UseCaseModule_ProvideCheckCaptchaUseCaseFactory.provideCheckCaptchaUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 17: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideSendSmsUseCaseFactory 
          return (T) UseCaseModule_ProvideSendSmsUseCaseFactory.provideSendSmsUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 18: // com.syvolix.sharescreen.ui.model.HistoryDevicesViewModel 
          // Gets a new GetDeviceHistoryUseCase, distinct from the one case 10 builds.
          return (T) new HistoryDevicesViewModel(viewModelCImpl.getDeviceHistoryUseCase());

          case 19: // com.syvolix.sharescreen.ui.model.InviteFriendViewModel 
          // The Context comes straight from ApplicationContextModule on each call rather than
          // through a cached provider.
          return (T) new InviteFriendViewModel(singletonCImpl.userProfileRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.syvolix.sharescreen.ui.model.LoginViewModel 
          // Seven dependencies: four cached use cases (ids 21, 22, 23, 16 and 17 among them), plus
          // the root UserPreferencesRepository and RongCloudManager.
          return (T) new LoginViewModel(viewModelCImpl.provideLoginUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), viewModelCImpl.provideGetRegionsUseCaseProvider.get(), viewModelCImpl.provideOneClickLoginUseCaseProvider.get(), viewModelCImpl.provideCheckCaptchaUseCaseProvider.get(), viewModelCImpl.provideSendSmsUseCaseProvider.get(), singletonCImpl.rongCloudManagerProvider.get());

          case 21: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideLoginUseCaseFactory 
          return (T) UseCaseModule_ProvideLoginUseCaseFactory.provideLoginUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 22: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetRegionsUseCaseFactory 
          // Uses configRepositoryProvider2, the core.model ConfigRepository. That repository wraps
          // only ConfigApiService, unlike the Context, API and Gson one used by AppConfigManager.
          return (T) UseCaseModule_ProvideGetRegionsUseCaseFactory.provideGetRegionsUseCase(singletonCImpl.configRepositoryProvider2.get(), singletonCImpl.globalEventBusProvider.get());

          case 23: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideOneClickLoginUseCaseFactory 
          // Also pulls the root OneClickLoginManager, which is built from the application Context
          // on its first request.
          return (T) UseCaseModule_ProvideOneClickLoginUseCaseFactory.provideOneClickLoginUseCase(singletonCImpl.oneClickLoginManagerProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 24: // com.syvolix.sharescreen.ui.model.MainViewModel 
          // Combines a fresh GetAppConfigUseCase with the cached GetRegionsUseCase from id 22.
          return (T) new MainViewModel(viewModelCImpl.getAppConfigUseCase(), viewModelCImpl.provideGetRegionsUseCaseProvider.get());

          case 25: // com.syvolix.sharescreen.ui.model.MoreSettingsViewModel 
          // Gets the GlobalEventBus directly as well as through the delete-account use case, and
          // both references point to the same singleton.
          return (T) new MoreSettingsViewModel(viewModelCImpl.provideDeleteAccountUseCaseProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 26: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideDeleteAccountUseCaseFactory 
          return (T) UseCaseModule_ProvideDeleteAccountUseCaseFactory.provideDeleteAccountUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 27: // com.syvolix.sharescreen.ui.model.MyProfileViewModel 
          // A new GetProfileUseCase per ViewModel, paired with the shared preferences repository.
          return (T) new MyProfileViewModel(viewModelCImpl.getProfileUseCase(), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 28: // com.syvolix.sharescreen.ui.model.PasswordLoginViewModel 
          // The password-login use case is cached at id 29, and both managers passed in are root
          // singletons.
          return (T) new PasswordLoginViewModel(viewModelCImpl.providePasswordLoginUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), singletonCImpl.rongCloudManagerProvider.get());

          case 29: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvidePasswordLoginUseCaseFactory 
          return (T) UseCaseModule_ProvidePasswordLoginUseCaseFactory.providePasswordLoginUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 30: // com.syvolix.sharescreen.ui.model.QrScannerViewModel 
          // ConnectDeviceUseCase (id 31) is cached, so repeated QrScannerViewModel builds in this
          // component share it.
          return (T) new QrScannerViewModel(viewModelCImpl.provideConnectDeviceUseCaseProvider.get());

          case 31: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideConnectDeviceUseCaseFactory 
          return (T) UseCaseModule_ProvideConnectDeviceUseCaseFactory.provideConnectDeviceUseCase(singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 32: // com.syvolix.sharescreen.ui.model.RegisterViewModel 
          // Shares the captcha and SMS use case instances with Login and ForgotPassword ViewModels
          // created from the same component.
          return (T) new RegisterViewModel(viewModelCImpl.provideRegisterUseCaseProvider.get(), viewModelCImpl.provideCheckCaptchaUseCaseProvider.get(), viewModelCImpl.provideSendSmsUseCaseProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get(), singletonCImpl.rongCloudManagerProvider.get());

          case 33: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideRegisterUseCaseFactory 
          return (T) UseCaseModule_ProvideRegisterUseCaseFactory.provideRegisterUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 34: // com.syvolix.sharescreen.ui.model.RemoteViewModel 
          // Pairs the cached GetDeviceInfoUseCase (id 35) with the application Context.
          return (T) new RemoteViewModel(viewModelCImpl.provideGetDeviceInfoUseCaseProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 35: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetDeviceInfoUseCaseFactory 
          return (T) UseCaseModule_ProvideGetDeviceInfoUseCaseFactory.provideGetDeviceInfoUseCase(singletonCImpl.deviceRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 36: // com.syvolix.sharescreen.ui.model.RongCloudViewModel 
          // Both arguments are root singletons, so every RongCloudViewModel sees the same manager
          // and preferences.
          return (T) new RongCloudViewModel(singletonCImpl.rongCloudManagerProvider.get(), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 37: // com.syvolix.sharescreen.ui.model.SplashViewModel 
          // The only ViewModel here that receives the Application object. PangleAdManager's first
          // build also forces AppConfigManager, because root id 12 depends on id 0.
          return (T) new SplashViewModel(singletonCImpl.userPreferencesRepositoryProvider.get(), viewModelCImpl.getAppConfigUseCase(), singletonCImpl.rongCloudManagerProvider.get(), singletonCImpl.pangleAdManagerProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 38: // com.syvolix.sharescreen.ui.model.VipViewModel 
          // Uses the data.remote.response ConfigRepository, the same instance AppConfigManager
          // wraps. CreateOrderUseCase is built new each time.
          return (T) new VipViewModel(viewModelCImpl.provideGetVipListUseCaseProvider.get(), viewModelCImpl.createOrderUseCase(), singletonCImpl.configRepositoryProvider.get());

          case 39: // com.syvolix.sharescreen.core.di.UseCaseModule_ProvideGetVipListUseCaseFactory 
          return (T) UseCaseModule_ProvideGetVipListUseCaseFactory.provideGetVipListUseCase(singletonCImpl.authRepositoryProvider.get(), singletonCImpl.globalEventBusProvider.get());

          case 40: // com.syvolix.sharescreen.ui.model.WebViewViewModel 
          return (T) new WebViewViewModel(singletonCImpl.userPreferencesRepositoryProvider.get());

          // Reached only for ids other than 0 to 40, which initialize never passes. The
          // AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component that outlives activity recreation. It holds one cached ActivityRetainedLifecycle and
  // is the parent of every ActivityCImpl and ViewModelCImpl created beneath it.
  private static final class ActivityRetainedCImpl extends MyApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Stays null until initialize runs in the constructor.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes getActivityRetainedLifecycle return one lifecycle object for the whole
      // life of this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call, and all activities built from it share this retained
      // component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call builds the lifecycle through SwitchingProvider id 0, and later calls return
      // the cached object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case dispatcher for this component. Only id 0 is valid.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtained from the lifecycle module's static factory. It has no dependencies on the
          // rest of the graph.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Component for a Service. It keeps only the root reference, so anything a service resolves
  // comes from SingletonCImpl.
  private static final class ServiceCImpl extends MyApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Builder that creates service components. The Service itself is required.
  private static final class ServiceCBuilder implements MyApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null services are refused here, before build() is ever called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ServiceC build() {
      // Fails if service() was not called first.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Builder that creates retained components from the root. It requires a SavedStateHandleHolder
  // before build().
  private static final class ActivityRetainedCBuilder implements MyApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects a null holder immediately. A later call replaces the stored one.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityRetainedC build() {
      // Without this check, a retained component could be created with a null holder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builder for activity components. It is created with a fixed root and retained parent.
  private static final class ActivityCBuilder implements MyApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null; a null Activity never reaches ActivityCImpl.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MyApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each activity gets its own component, all sharing the retained parent this builder was
      // made with.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Root component holding the app-wide singletons. The networking, database, repository and
  // manager providers are all DoubleCheck-wrapped, so each is created once on first use and shared
  // by every child component.
  private static final class SingletonCImpl extends MyApplication_HiltComponents.SingletonC {
    /**
     * Kept so SwitchingProvider cases can ask it for the Context or the Application each time they
     * need one.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Assigned in initialize. Until then each field is null, so no provider may be called before
     * the constructor finishes.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<AppInfoProviderImpl> appInfoProviderImplProvider;

    private Provider<EncryptionInterceptor> encryptionInterceptorProvider;

    /**
     * Two OkHttpClient and two Retrofit providers coexist, an encrypted pair and an unencrypted
     * pair. They are told apart by field, not by type.
     */
    private Provider<OkHttpClient> provideEncryptedOkHttpClientProvider;

    private Provider<Retrofit> provideEncryptedRetrofitProvider;

    private Provider<ConfigApiService> provideConfigApiServiceProvider;

    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<AppConfigManager> appConfigManagerProvider;

    private Provider<RongCloudManager> rongCloudManagerProvider;

    private Provider<PangleAdManager> pangleAdManagerProvider;

    private Provider<AuthApiService> provideAuthApiServiceProvider;

    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<UserProfileDao> provideUserProfileDaoProvider;

    private Provider<UserProfileRepository> userProfileRepositoryProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    /**
     * A different class from configRepositoryProvider's ConfigRepository. It lives in core.model
     * and is used only by GetRegionsUseCase.
     */
    private Provider<com.syvolix.sharescreen.core.model.ConfigRepository> configRepositoryProvider2;

    private Provider<UserPreferencesRepository> userPreferencesRepositoryProvider;

    private Provider<OneClickLoginManager> oneClickLoginManagerProvider;

    private Provider<DeviceApiService> provideDeviceApiServiceProvider;

    private Provider<DeviceHistoryDao> provideDeviceHistoryDaoProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<FeedbackApiService> provideFeedbackApiServiceProvider;

    private Provider<FeedbackListRepository> feedbackListRepositoryProvider;

    private Provider<DecryptionInterceptor> decryptionInterceptorProvider;

    private Provider<GlobalEventBus> globalEventBusProvider;

    private Provider<ErrorInterceptor> errorInterceptorProvider;

    private Provider<FileUploadInterceptor> fileUploadInterceptorProvider;

    private Provider<OkHttpClient> provideUnencryptedOkHttpClientProvider;

    private Provider<Retrofit> provideUnencryptedRetrofitProvider;

    private Provider<AttachmentApiService> provideAttachmentApiServiceProvider;

    private Provider<AttachmentRepository> attachmentRepositoryProvider;

    private Provider<FeedbackRepository> feedbackRepositoryProvider;

    /**
     * The module is stored before initialize, because providers read applicationContextModule
     * lazily whenever they build something.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Only wraps SwitchingProviders without calling get(), so none of the 32 objects exists yet,
      // and the order of these assignments does not affect which object a binding resolves to.
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 6));
      this.userPreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferencesRepository>(singletonCImpl, 8));
      this.appInfoProviderImplProvider = DoubleCheck.provider(new SwitchingProvider<AppInfoProviderImpl>(singletonCImpl, 7));
      this.encryptionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<EncryptionInterceptor>(singletonCImpl, 5));
      this.decryptionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<DecryptionInterceptor>(singletonCImpl, 9));
      this.globalEventBusProvider = DoubleCheck.provider(new SwitchingProvider<GlobalEventBus>(singletonCImpl, 11));
      this.errorInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ErrorInterceptor>(singletonCImpl, 10));
      this.provideEncryptedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
      this.provideEncryptedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.provideConfigApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigApiService>(singletonCImpl, 2));
      this.configRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConfigRepository>(singletonCImpl, 1));
      // AppConfigManager's first get() runs the chain through ids 1 to 11: ConfigRepository,
      // ConfigApiService, the encrypted Retrofit and OkHttpClient, the three interceptors, Gson,
      // AppInfoProviderImpl, UserPreferencesRepository and GlobalEventBus.
      this.appConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigManager>(singletonCImpl, 0));
      // RongCloudManager has no dependencies. It is still cached, so login, register, splash and
      // RongCloud ViewModels all share one instance.
      this.rongCloudManagerProvider = DoubleCheck.provider(new SwitchingProvider<RongCloudManager>(singletonCImpl, 28));
      this.pangleAdManagerProvider = DoubleCheck.provider(new SwitchingProvider<PangleAdManager>(singletonCImpl, 12));
      this.provideAuthApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AuthApiService>(singletonCImpl, 14));
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 16));
      this.provideUserProfileDaoProvider = DoubleCheck.provider(new SwitchingProvider<UserProfileDao>(singletonCImpl, 15));
      this.userProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserProfileRepository>(singletonCImpl, 13));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 17));
      this.configRepositoryProvider2 = DoubleCheck.provider(new SwitchingProvider<com.syvolix.sharescreen.core.model.ConfigRepository>(singletonCImpl, 29));
      this.oneClickLoginManagerProvider = DoubleCheck.provider(new SwitchingProvider<OneClickLoginManager>(singletonCImpl, 30));
      this.provideDeviceApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceApiService>(singletonCImpl, 19));
      this.provideDeviceHistoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<DeviceHistoryDao>(singletonCImpl, 20));
      this.deviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepository>(singletonCImpl, 18));
      this.provideFeedbackApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackApiService>(singletonCImpl, 22));
      this.feedbackListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackListRepository>(singletonCImpl, 21));
      this.fileUploadInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<FileUploadInterceptor>(singletonCImpl, 31));
      // The unencrypted client shares ErrorInterceptor, and through it GlobalEventBus, with the
      // encrypted client, but swaps the encryption and decryption interceptors for
      // FileUploadInterceptor.
      this.provideUnencryptedOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 26));
      this.provideUnencryptedRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 25));
      this.provideAttachmentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<AttachmentApiService>(singletonCImpl, 24));
      this.attachmentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AttachmentRepository>(singletonCImpl, 23));
      this.feedbackRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedbackRepository>(singletonCImpl, 27));
    }

    @Override
    public void injectMyApplication(MyApplication myApplication) {
      // Entry used to inject MyApplication. It forwards to the private helper that sets its two
      // fields.
      injectMyApplication2(myApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set, meaning no binding contributes a value for this fragment context fix flag.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call, so each retained scope gets its own ActivityRetainedCImpl under
      // this single root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each service gets a builder tied to this root.
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public AppConfigManager getConfigManager() {
      // Returns the cached AppConfigManager, the same instance injected into MyApplication and
      // passed to PangleAdManager.
      return appConfigManagerProvider.get();
    }

    private MyApplication injectMyApplication2(MyApplication instance) {
      // AppConfigManager is set first. Because PangleAdManager depends on it, the next line would
      // create it anyway, and both fields end up holding the same manager.
      MyApplication_MembersInjector.injectAppConfigManager(instance, appConfigManagerProvider.get());
      MyApplication_MembersInjector.injectPangleAdManager(instance, pangleAdManagerProvider.get());
      return instance;
    }

    /**
     * Provider for every singleton binding, dispatched on id. Ids 0 to 31 must each be used
     * exactly once in initialize.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects one of the cases below. Each id is tied to one provider field in initialize.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case reads its dependencies through other DoubleCheck fields, so shared objects
        // such as Gson or GlobalEventBus are built once regardless of which case reaches them
        // first.
        switch (id) {
          case 0: // com.syvolix.sharescreen.data.remote.response.AppConfigManager 
          // The manager wraps the data.remote.response ConfigRepository from id 1.
          return (T) new AppConfigManager(singletonCImpl.configRepositoryProvider.get());

          case 1: // com.syvolix.sharescreen.data.remote.response.ConfigRepository 
          // Needs the application Context, the config API built on the encrypted Retrofit, and the
          // shared Gson.
          return (T) new ConfigRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideConfigApiServiceProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 2: // com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideConfigApiServiceFactory 
          // Built on the encrypted Retrofit, so config calls pass through the encryption,
          // decryption and error interceptors.
          return (T) AppModule_Companion_ProvideConfigApiServiceFactory.provideConfigApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 3: // com.syvolix.sharescreen.core.network.NetworkModule_ProvideEncryptedRetrofitFactory 
          // The encrypted Retrofit is assembled from the encrypted client (id 4) and the single
          // Gson from id 6.
          return (T) NetworkModule_ProvideEncryptedRetrofitFactory.provideEncryptedRetrofit(singletonCImpl.provideEncryptedOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 4: // com.syvolix.sharescreen.core.network.NetworkModule_ProvideEncryptedOkHttpClientFactory 
          // Interceptor order in the argument list is encryption, decryption, then error. How the
          // module installs them into the client is decided inside the factory.
          return (T) NetworkModule_ProvideEncryptedOkHttpClientFactory.provideEncryptedOkHttpClient(singletonCImpl.encryptionInterceptorProvider.get(), singletonCImpl.decryptionInterceptorProvider.get(), singletonCImpl.errorInterceptorProvider.get());

          case 5: // com.syvolix.sharescreen.core.network.interceptor.EncryptionInterceptor 
          // Shares the single Gson and an AppInfoProviderImpl, which itself reads the preferences
          // repository.
          return (T) new EncryptionInterceptor(singletonCImpl.provideGsonProvider.get(), singletonCImpl.appInfoProviderImplProvider.get());

          case 6: // com.google.gson.Gson 
          // Produced by the module factory with no inputs. DoubleCheck then makes it the one Gson
          // for the encrypted and unencrypted stacks, both interceptors that parse JSON, and the
          // two repositories that take Gson.
          return (T) NetworkModule_ProvideGsonFactory.provideGson();

          case 7: // com.syvolix.sharescreen.core.network.data.AppInfoProviderImpl 
          // Needs the Context and the singleton UserPreferencesRepository. It is shared by the
          // encryption and file-upload interceptors.
          return (T) new AppInfoProviderImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.userPreferencesRepositoryProvider.get());

          case 8: // com.syvolix.sharescreen.data.UserPreferencesRepository 
          // Built from the Context alone. It is injected into MainActivity and into most
          // ViewModels that read preferences.
          return (T) new UserPreferencesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.syvolix.sharescreen.core.network.interceptor.DecryptionInterceptor 
          // Depends only on the shared Gson.
          return (T) new DecryptionInterceptor(singletonCImpl.provideGsonProvider.get());

          case 10: // com.syvolix.sharescreen.core.network.interceptor.ErrorInterceptor 
          // Receives the GlobalEventBus, which is the same instance use cases and MainActivity
          // hold, so network errors and app events meet on one bus.
          return (T) new ErrorInterceptor(singletonCImpl.globalEventBusProvider.get());

          case 11: // com.syvolix.sharescreen.core.common.GlobalEventBus 
          // No dependencies. The DoubleCheck at id 11 makes this the one bus for the whole root.
          return (T) new GlobalEventBus();

          case 12: // com.syvolix.sharescreen.utils.PangleAdManager 
          // Depends on AppConfigManager, so building it first would also build the config chain
          // from id 0.
          return (T) new PangleAdManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.appConfigManagerProvider.get());

          case 13: // com.syvolix.sharescreen.model.UserProfileRepository 
          // Combines the auth API on the encrypted Retrofit with the UserProfileDao taken from the
          // shared AppDatabase.
          return (T) new UserProfileRepository(singletonCImpl.provideAuthApiServiceProvider.get(), singletonCImpl.provideUserProfileDaoProvider.get());

          case 14: // com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideAuthApiServiceFactory 
          // Shares the encrypted Retrofit with the config, device and feedback APIs.
          return (T) AppModule_Companion_ProvideAuthApiServiceFactory.provideAuthApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 15: // com.syvolix.sharescreen.core.database.local.UserProfileDao 
          // The DAO comes from the single AppDatabase (id 16), so it and DeviceHistoryDao use one
          // database instance.
          return (T) DatabaseModule_ProvideUserProfileDaoFactory.provideUserProfileDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 16: // com.syvolix.sharescreen.core.database.AppDatabase 
          // Created from the application Context on first request and reused for every DAO and for
          // FeedbackListRepository.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.syvolix.sharescreen.model.AuthRepository 
          // Wraps only the auth API. It backs most auth-related use cases and CreateOrderUseCase.
          return (T) new AuthRepository(singletonCImpl.provideAuthApiServiceProvider.get());

          case 18: // com.syvolix.sharescreen.model.DeviceRepository 
          // Pairs the device API with the device history DAO. One repository instance serves every
          // device use case and DevicesViewModel.
          return (T) new DeviceRepository(singletonCImpl.provideDeviceApiServiceProvider.get(), singletonCImpl.provideDeviceHistoryDaoProvider.get());

          case 19: // com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideDeviceApiServiceFactory 
          // Device API on the encrypted Retrofit.
          return (T) AppModule_Companion_ProvideDeviceApiServiceFactory.provideDeviceApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 20: // com.syvolix.sharescreen.core.database.local.DeviceHistoryDao 
          // Pulled from the same AppDatabase as UserProfileDao.
          return (T) DatabaseModule_ProvideDeviceHistoryDaoFactory.provideDeviceHistoryDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 21: // com.syvolix.sharescreen.model.FeedbackListRepository 
          // Takes the whole AppDatabase rather than a DAO, along with the feedback API and Gson.
          return (T) new FeedbackListRepository(singletonCImpl.provideFeedbackApiServiceProvider.get(), singletonCImpl.provideAppDatabaseProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 22: // com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideFeedbackApiServiceFactory 
          // The feedback API is built once and shared by FeedbackListRepository and
          // FeedbackRepository.
          return (T) AppModule_Companion_ProvideFeedbackApiServiceFactory.provideFeedbackApiService(singletonCImpl.provideEncryptedRetrofitProvider.get());

          case 23: // com.syvolix.sharescreen.model.AttachmentRepository 
          // Uses the attachment API and the Context. It is reached through UploadImageUseCase.
          return (T) new AttachmentRepository(singletonCImpl.provideAttachmentApiServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.syvolix.sharescreen.core.di.AppModule_Companion_ProvideAttachmentApiServiceFactory 
          // The only API service built on the unencrypted Retrofit.
          return (T) AppModule_Companion_ProvideAttachmentApiServiceFactory.provideAttachmentApiService(singletonCImpl.provideUnencryptedRetrofitProvider.get());

          case 25: // com.syvolix.sharescreen.core.network.NetworkModule_ProvideUnencryptedRetrofitFactory 
          // Uses the unencrypted client with the same shared Gson as the encrypted Retrofit.
          return (T) NetworkModule_ProvideUnencryptedRetrofitFactory.provideUnencryptedRetrofit(singletonCImpl.provideUnencryptedOkHttpClientProvider.get(), singletonCImpl.provideGsonProvider.get());

          case 26: // com.syvolix.sharescreen.core.network.NetworkModule_ProvideUnencryptedOkHttpClientFactory 
          // The unencrypted client receives FileUploadInterceptor, which signs uploads, and
          // ErrorInterceptor, so attachment calls still report errors on the shared GlobalEventBus.
          return (T) NetworkModule_ProvideUnencryptedOkHttpClientFactory.provideUnencryptedOkHttpClient(singletonCImpl.fileUploadInterceptorProvider.get(), singletonCImpl.errorInterceptorProvider.get());

          case 27: // com.syvolix.sharescreen.model.FeedbackRepository 
          // Shares the feedback API instance with case 21.
          return (T) new FeedbackRepository(singletonCImpl.provideFeedbackApiServiceProvider.get());

          case 28: // com.syvolix.sharescreen.data.RongCloudManager 
          // No constructor arguments, and it is cached by the DoubleCheck at id 28.
          return (T) new RongCloudManager();

          case 29: // com.syvolix.sharescreen.core.model.ConfigRepository 
          // Fully qualified to avoid clashing with the imported data.remote.response
          // ConfigRepository. It takes only the config API.
          return (T) new com.syvolix.sharescreen.core.model.ConfigRepository(singletonCImpl.provideConfigApiServiceProvider.get());

          case 30: // com.syvolix.sharescreen.utils.OneClickLoginManager 
          // Built from the Context. Only the one-click login use case (ViewModel id 23) requests
          // it.
          return (T) new OneClickLoginManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // com.syvolix.sharescreen.core.network.interceptor.FileUploadInterceptor 
          // Same inputs as EncryptionInterceptor (the shared Gson and AppInfoProviderImpl), but it
          // goes into the unencrypted client.
          return (T) new FileUploadInterceptor(singletonCImpl.provideGsonProvider.get(), singletonCImpl.appInfoProviderImplProvider.get());

          // Fires for any id outside 0 to 31. initialize never passes such an id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
