/*
 * Wires the app's object graph through nested component classes: a Builder takes the application
 * context module and creates the root component, which hands out builders for retained, activity,
 * fragment, view, service and ViewModel components, each child keeping references to every
 * ancestor it was built from. Application-level objects (preferences, Gson, the HTTP client and
 * its interceptors, the API service, the repositories and the billing service) are created lazily
 * on first request and then reused, because each of their providers is wrapped in DoubleCheck.
 * ViewModels are built fresh on every request from those shared objects and are looked up by
 * class-name string through the map and key set that the ViewModel and activity components expose.
 * Every provider here is a SwitchingProvider whose integer id selects one branch of a switch, so
 * the id passed in initialize() and the matching case label must agree.
 */
package ir.melrivia.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetBuilder;

import app.network.NetworkModule;

import domain.AuthRepository;
import domain.ChannelRepository;
import domain.NotificationRepository;
import domain.PaymentRepository;
import domain.PostRepository;
import domain.ProfileRepository;
import domain.ReferralRepository;
import domain.TicketRepository;

import ir.melrivia.app.data.api.ApiService;
import ir.melrivia.app.data.api.interceptor.AuthInterceptor;
import ir.melrivia.app.data.api.interceptor.DynamicBaseUrlInterceptor;
import ir.melrivia.app.data.api.interceptor.ErrorInterceptor;
import ir.melrivia.app.data.preferences.UserPreferences;
import ir.melrivia.app.data.repository.AuthRepositoryImpl;
import ir.melrivia.app.data.repository.ChannelRepositoryImpl;
import ir.melrivia.app.data.repository.NotificationRepositoryImpl;
import ir.melrivia.app.data.repository.PaymentRepositoryImpl;
import ir.melrivia.app.data.repository.PostRepositoryImpl;
import ir.melrivia.app.data.repository.ProfileRepositoryImpl;
import ir.melrivia.app.data.repository.ReferralRepositoryImpl;
import ir.melrivia.app.data.repository.TicketRepositoryImpl;
import ir.melrivia.app.payment.StoreBillingModule_ProvideStoreBillingServiceFactory;
import ir.melrivia.app.payment.StoreBillingService;
import ir.melrivia.app.ui.screens.auth.AuthViewModel;
import ir.melrivia.app.ui.screens.auth.AuthViewModelResolver;
import ir.melrivia.app.ui.screens.auth.RegisterProfileViewModel;
import ir.melrivia.app.ui.screens.auth.RegisterProfileViewModelResolver;
import ir.melrivia.app.ui.screens.autoforward.AutoForwardViewModel;
import ir.melrivia.app.ui.screens.autoforward.AutoForwardViewModelResolver;
import ir.melrivia.app.ui.screens.channels.ChannelsViewModel;
import ir.melrivia.app.ui.screens.channels.ChannelsViewModelResolver;
import ir.melrivia.app.ui.screens.chatrooms.ChatRoomsViewModel;
import ir.melrivia.app.ui.screens.chatrooms.ChatRoomsViewModelResolver;
import ir.melrivia.app.ui.screens.composer.ComposerViewModel;
import ir.melrivia.app.ui.screens.composer.ComposerViewModelResolver;
import ir.melrivia.app.ui.screens.dashboard.DashboardViewModel;
import ir.melrivia.app.ui.screens.dashboard.DashboardViewModelResolver;
import ir.melrivia.app.ui.screens.history.HistoryViewModel;
import ir.melrivia.app.ui.screens.history.HistoryViewModelResolver;
import ir.melrivia.app.ui.screens.notifications.NotificationsViewModel;
import ir.melrivia.app.ui.screens.notifications.NotificationsViewModelResolver;
import ir.melrivia.app.ui.screens.profile.ProfileViewModel;
import ir.melrivia.app.ui.screens.profile.ProfileViewModelResolver;
import ir.melrivia.app.ui.screens.referral.ReferralViewModel;
import ir.melrivia.app.ui.screens.referral.ReferralViewModelResolver;
import ir.melrivia.app.ui.screens.schedule.ScheduleViewModel;
import ir.melrivia.app.ui.screens.schedule.ScheduleViewModelResolver;
import ir.melrivia.app.ui.screens.stats.StatsViewModel;
import ir.melrivia.app.ui.screens.stats.StatsViewModelResolver;
import ir.melrivia.app.ui.screens.subscription.SubscriptionViewModel;
import ir.melrivia.app.ui.screens.subscription.SubscriptionViewModelResolver;
import ir.melrivia.app.ui.screens.tickets.TicketsViewModel;
import ir.melrivia.app.ui.screens.tickets.TicketsViewModelResolver;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Entry point to the graph; only builder() is reachable from outside, and everything it builds
 * lives in the private nested classes below.
 */
public abstract class DaggerAppComponent {
  /**
   * Returns a new Builder on each call; two separate builds would give two independent root
   * components, each with its own set of singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the root component needs; build() refuses to proceed until it has been
   * supplied.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called, and build() treats null as missing.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * A null argument fails here with a NullPointerException from Preconditions.checkNotNull, at
     * the call site rather than later at build time; calling it twice keeps the last module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Building the root component only wires providers; no application object is created until
     * something calls get() on one of them.
     */
    public MelriViaApplication_HiltComponents.SingletonComponent build() {
      // Throws IllegalStateException when applicationContextModule() was never called, since
      // UserPreferences and StoreBillingService both need the context that module supplies.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new ApplicationComponentImpl(applicationContextModule);
    }
  }

  /**
   * Builder for the retained component, which sits under the root component and is the parent of
   * activity and ViewModel components; a new one comes from each retainedComponentBuilder() call.
   */
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Null until savedStateHandleHolder() is called; build() rejects the missing value.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected with a NullPointerException before it can be stored.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MelriViaApplication_HiltComponents.ActivityRetainedComponent build() {
      // Fails with IllegalStateException when the holder was never set, so a retained component is
      // never built without one.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(applicationComponentImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder handed out by ActivityRetainedComponentImpl.activityComponentBuilder(); it carries
   * both ancestors so the activity component can reach singletons and create ViewModel builders
   * tied to the same retained component.
   */
  private static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Set through activity(); build() treats a null value as missing.
     */
    private Activity activity;

    private ActivityComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
      // Null is rejected here with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MelriViaApplication_HiltComponents.ActivityComponent build() {
      // Fails with IllegalStateException when activity() was not called before build().
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Builder for a view attached directly to an activity; obtained from
   * ActivityComponentImpl.viewComponentBuilder() with all three ancestors already filled in.
   */
  private static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * The only value the caller must supply; null until view() is called.
     */
    private View view;

    private ViewComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewComponentBuilderImpl view(View view) {
      // Null is rejected here, so build() only sees a missing view when view() was never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MelriViaApplication_HiltComponents.ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Passes the three ancestors along unchanged, so the view component shares the activity's
      // retained and root components.
      return new ViewComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  /**
   * Same shape as ViewComponentBuilderImpl, but created from a fragment component, so the view
   * component it builds also carries that fragment component in its chain.
   */
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private View view;

    private ViewWithFragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      // A null view fails here with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MelriViaApplication_HiltComponents.ViewWithFragmentComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // The fragment component passed in comes from
      // FragmentComponentImpl.viewWithFragmentComponentBuilder(), which supplies itself.
      return new ViewWithFragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
    }
  }

  /**
   * Builder obtained from ActivityComponentImpl.fragmentComponentBuilder(); the fragment component
   * it builds shares the activity's ancestors and hands ViewModel factory creation back to that
   * activity.
   */
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      // Null is rejected here with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MelriViaApplication_HiltComponents.FragmentComponent build() {
      // Fails with IllegalStateException when fragment() was not called before build().
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Builder for service components; services hang directly off the root component, with no
   * retained or activity component between them.
   */
  private static final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private Service service;

    private ServiceComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
    }

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
      // A null service fails here with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MelriViaApplication_HiltComponents.ServiceComponent build() {
      // Fails with IllegalStateException when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(applicationComponentImpl, service);
    }
  }

  /**
   * Builder for ViewModelComponentImpl; both a SavedStateHandle and a ViewModelLifecycle must be
   * supplied before build(), and it keeps the root and retained components so every ViewModel
   * shares their singletons.
   */
  private static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Null until savedStateHandle() is called.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Null until viewModelLifecycle() is called.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilderImpl savedStateHandle(SavedStateHandle handle) {
      // The parameter is named handle, but the rule matches the other setters: null throws a
      // NullPointerException here.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilderImpl viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Null is rejected here with a NullPointerException.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MelriViaApplication_HiltComponents.ViewModelComponent build() {
      // The two checks run in order, so a builder missing both values reports the SavedStateHandle
      // first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Holds the providers for all 15 ViewModels and exposes them by class-name string; a new
   * instance is created through ViewModelComponentBuilderImpl each time a builder from
   * ActivityComponentImpl is used.
   */
  private static final class ViewModelComponentImpl extends MelriViaApplication_HiltComponents.ViewModelComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Self reference passed into each SwitchingProvider so they all point back to this component
     * instance.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    /**
     * This field and the 14 below are plain SwitchingProviders with no DoubleCheck wrapper, so
     * each get() constructs a new ViewModel, while the repositories passed in are shared
     * singletons from the root component.
     */
    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<AutoForwardViewModel> autoForwardViewModelProvider;

    private Provider<ChannelsViewModel> channelsViewModelProvider;

    private Provider<ChatRoomsViewModel> chatRoomsViewModelProvider;

    private Provider<ComposerViewModel> composerViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<HistoryViewModel> historyViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ReferralViewModel> referralViewModelProvider;

    private Provider<RegisterProfileViewModel> registerProfileViewModelProvider;

    private Provider<ScheduleViewModel> scheduleViewModelProvider;

    private Provider<StatsViewModel> statsViewModelProvider;

    private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    private Provider<TicketsViewModel> ticketsViewModelProvider;

    private ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      // Providers are assigned before the constructor returns, so getHiltViewModelMap() never sees
      // a null provider.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 14 assigned here must match the case labels in SwitchingProvider.get(); an id
      // with no case only fails when get() is called, with an AssertionError.
      this.authViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.autoForwardViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
      this.channelsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
      this.chatRoomsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 3);
      this.composerViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 4);
      this.dashboardViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 5);
      this.historyViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 6);
      this.notificationsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 7);
      this.profileViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 8);
      this.referralViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 9);
      this.registerProfileViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 10);
      this.scheduleViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 11);
      this.statsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 12);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 13);
      this.ticketsViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 14);
    }

    @SuppressWarnings("KotlinInternal")
    @Override
    public Map getHiltViewModelMap() {
      // Keys are fully qualified ViewModel class names, each mapped to the provider for that
      // class; 15 is the size hint and equals the number of put calls. The raw Provider casts let
      // typed providers sit in a map of Provider<ViewModel>. A ViewModel added to the switch also
      // needs an entry here and in ActivityComponentImpl.getViewModelKeys(), so the two lookups
      // stay in step.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(15).put("ir.melrivia.app.ui.screens.auth.AuthViewModel", ((Provider) authViewModelProvider)).put("ir.melrivia.app.ui.screens.autoforward.AutoForwardViewModel", ((Provider) autoForwardViewModelProvider)).put("ir.melrivia.app.ui.screens.channels.ChannelsViewModel", ((Provider) channelsViewModelProvider)).put("ir.melrivia.app.ui.screens.chatrooms.ChatRoomsViewModel", ((Provider) chatRoomsViewModelProvider)).put("ir.melrivia.app.ui.screens.composer.ComposerViewModel", ((Provider) composerViewModelProvider)).put("ir.melrivia.app.ui.screens.dashboard.DashboardViewModel", ((Provider) dashboardViewModelProvider)).put("ir.melrivia.app.ui.screens.history.HistoryViewModel", ((Provider) historyViewModelProvider)).put("ir.melrivia.app.ui.screens.notifications.NotificationsViewModel", ((Provider) notificationsViewModelProvider)).put("ir.melrivia.app.ui.screens.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("ir.melrivia.app.ui.screens.referral.ReferralViewModel", ((Provider) referralViewModelProvider)).put("ir.melrivia.app.ui.screens.auth.RegisterProfileViewModel", ((Provider) registerProfileViewModelProvider)).put("ir.melrivia.app.ui.screens.schedule.ScheduleViewModel", ((Provider) scheduleViewModelProvider)).put("ir.melrivia.app.ui.screens.stats.StatsViewModel", ((Provider) statsViewModelProvider)).put("ir.melrivia.app.ui.screens.subscription.SubscriptionViewModel", ((Provider) subscriptionViewModelProvider)).put("ir.melrivia.app.ui.screens.tickets.TicketsViewModel", ((Provider) ticketsViewModelProvider)).build();
    }

    @SuppressWarnings("KotlinInternal")
    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // Returns an immutable empty map, so no ViewModel is looked up through the assisted path;
      // all 15 come from getHiltViewModelMap().
      return Collections.<String, Object>emptyMap();
    }

    /**
     * A single Provider class serving all 15 ViewModels; the id fixed at construction decides
     * which constructor get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      /**
       * Case label used by get(); it never changes after construction.
       */
      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch reads its dependencies from the root component when get() runs, so shared
        // objects are created by the first ViewModel that needs them. Example: if
        // DashboardViewModel (id 5) is the first request, its get() causes AuthRepository,
        // ProfileRepository, ChannelRepository, PostRepository, NotificationRepository and
        // UserPreferences to be created, and later ViewModels receive those same instances.
        switch (id) {
          case 0: // ir.melrivia.app.ui.screens.auth.AuthViewModel 
          return (T) new AuthViewModel(applicationComponentImpl.authRepositoryProvider.get());

          case 1: // ir.melrivia.app.ui.screens.autoforward.AutoForwardViewModel 
          return (T) new AutoForwardViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.channelRepositoryProvider.get());

          case 2: // ir.melrivia.app.ui.screens.channels.ChannelsViewModel 
          return (T) new ChannelsViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.channelRepositoryProvider.get());

          case 3: // ir.melrivia.app.ui.screens.chatrooms.ChatRoomsViewModel 
          // ChatRoomsViewModel takes no constructor arguments, so this branch touches no shared
          // object.
          return (T) new ChatRoomsViewModel();

          case 4: // ir.melrivia.app.ui.screens.composer.ComposerViewModel 
          return (T) new ComposerViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.channelRepositoryProvider.get(), applicationComponentImpl.postRepositoryProvider.get(), applicationComponentImpl.userPreferencesProvider.get());

          case 5: // ir.melrivia.app.ui.screens.dashboard.DashboardViewModel 
          // DashboardViewModel takes the most arguments here, six shared objects in this order;
          // the order must match its constructor's parameter list.
          return (T) new DashboardViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.profileRepositoryProvider.get(), applicationComponentImpl.channelRepositoryProvider.get(), applicationComponentImpl.postRepositoryProvider.get(), applicationComponentImpl.notificationRepositoryProvider.get(), applicationComponentImpl.userPreferencesProvider.get());

          case 6: // ir.melrivia.app.ui.screens.history.HistoryViewModel 
          return (T) new HistoryViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.postRepositoryProvider.get());

          case 7: // ir.melrivia.app.ui.screens.notifications.NotificationsViewModel 
          return (T) new NotificationsViewModel(applicationComponentImpl.notificationRepositoryProvider.get(), applicationComponentImpl.userPreferencesProvider.get());

          case 8: // ir.melrivia.app.ui.screens.profile.ProfileViewModel 
          return (T) new ProfileViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.profileRepositoryProvider.get());

          case 9: // ir.melrivia.app.ui.screens.referral.ReferralViewModel 
          return (T) new ReferralViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.referralRepositoryProvider.get());

          case 10: // ir.melrivia.app.ui.screens.auth.RegisterProfileViewModel 
          return (T) new RegisterProfileViewModel(applicationComponentImpl.profileRepositoryProvider.get(), applicationComponentImpl.userPreferencesProvider.get());

          case 11: // ir.melrivia.app.ui.screens.schedule.ScheduleViewModel 
          return (T) new ScheduleViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.postRepositoryProvider.get());

          case 12: // ir.melrivia.app.ui.screens.stats.StatsViewModel 
          return (T) new StatsViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.postRepositoryProvider.get(), applicationComponentImpl.channelRepositoryProvider.get());

          case 13: // ir.melrivia.app.ui.screens.subscription.SubscriptionViewModel 
          // The only ViewModel given the StoreBillingService; the first call here creates that
          // service from the application context if nothing has done so before.
          return (T) new SubscriptionViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.paymentRepositoryProvider.get(), applicationComponentImpl.profileRepositoryProvider.get(), applicationComponentImpl.userPreferencesProvider.get(), applicationComponentImpl.provideStoreBillingServiceProvider.get());

          case 14: // ir.melrivia.app.ui.screens.tickets.TicketsViewModel 
          return (T) new TicketsViewModel(applicationComponentImpl.authRepositoryProvider.get(), applicationComponentImpl.ticketRepositoryProvider.get());

          // Reached only for an id not assigned in initialize(); the id is carried in the error so
          // the bad value shows in the stack trace.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component: parent of the activity and ViewModel components, and holder of a single
   * ActivityRetainedLifecycle for its lifetime.
   */
  private static final class ActivityRetainedComponentImpl extends MelriViaApplication_HiltComponents.ActivityRetainedComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Self reference handed to child builders and to the lifecycle provider.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so this provider creates the lifecycle object once and then keeps
     * returning it.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.applicationComponentImpl = applicationComponentImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The holder parameter is received here but not passed on; only the lifecycle provider is
      // wired.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, but every activity component built from it shares this
      // retained component and therefore the same lifecycle object.
      return new ActivityComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached instance after the first call, so all callers within one retained
      // component see the same lifecycle.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Provider used only for the lifecycle object; id 0 is its sole case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The factory method takes no arguments; the DoubleCheck in initialize() supplies the
          // caching.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails here with the id in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component; it keeps only the root component reference, so any service-scoped
   * lookup resolves against application singletons.
   */
  private static final class ServiceComponentImpl extends MelriViaApplication_HiltComponents.ServiceComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    /**
     * Self reference, in the same style as the other component classes.
     */
    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        Service serviceParam) {
      this.applicationComponentImpl = applicationComponentImpl;


    }
  }

  /**
   * Per-activity component: it injects MainActivity and supplies the ViewModel factory inputs plus
   * the builders for fragment and view components.
   */
  private static final class ActivityComponentImpl extends MelriViaApplication_HiltComponents.ActivityComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Self reference passed to fragment and view builders so their components can reach this
     * activity component.
     */
    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public void inject(MainActivity mainActivity) {
      // Hands off to injectMainActivity, which returns the same instance it received; the returned
      // value is not needed here.
      injectMainActivity(mainActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds the factory from the key set and a new ViewModelComponentBuilderImpl bound to this
      // activity's retained component, so every ViewModel component built later shares the same
      // root singletons. Each call yields a new factory object.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Lists the same 15 ViewModels as ViewModelComponentImpl.getHiltViewModelMap(), with each
      // name taken from its resolver class; 15 is the expected size. The two lists must be kept in
      // step when a ViewModel is added or removed.
      return SetBuilder.<String>newSetBuilder(15).add(AuthViewModelResolver.resolveClassName()).add(AutoForwardViewModelResolver.resolveClassName()).add(ChannelsViewModelResolver.resolveClassName()).add(ChatRoomsViewModelResolver.resolveClassName()).add(ComposerViewModelResolver.resolveClassName()).add(DashboardViewModelResolver.resolveClassName()).add(HistoryViewModelResolver.resolveClassName()).add(NotificationsViewModelResolver.resolveClassName()).add(ProfileViewModelResolver.resolveClassName()).add(ReferralViewModelResolver.resolveClassName()).add(RegisterProfileViewModelResolver.resolveClassName()).add(ScheduleViewModelResolver.resolveClassName()).add(StatsViewModelResolver.resolveClassName()).add(SubscriptionViewModelResolver.resolveClassName()).add(TicketsViewModelResolver.resolveClassName()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Separate from the builder built inside getHiltInternalFactoryFactory(); each call returns
      // a new one bound to the same ancestors.
      return new ViewModelComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component as the fragment's parent, so fragment-built view components can
      // reach it too.
      return new FragmentComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // New builder per call; the views it builds share this activity component.
      return new ViewComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    /**
     * MainActivity's userPreferences field receives the application-wide UserPreferences
     * singleton, the same instance the repositories hold.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // The first call here creates UserPreferences, and Gson with it, if no other object has
      // requested them yet.
      ActivityPreferenceSetter.setPreferences(instance, applicationComponentImpl.userPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * Per-fragment component; it reaches singletons and the activity through the ancestors stored
   * below.
   */
  private static final class FragmentComponentImpl extends MelriViaApplication_HiltComponents.FragmentComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Self reference passed to the view-with-fragment builder.
     */
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory, so a fragment can resolve the same 15 ViewModels
      // under the same keys; each call still yields a new factory object because the activity
      // method creates one per call.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this component so the view component records which fragment it belongs to.
      return new ViewWithFragmentComponentBuilderImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
    }
  }

  /**
   * Component for a view attached directly to an activity; it keeps its three ancestors.
   */
  private static final class ViewComponentImpl extends MelriViaApplication_HiltComponents.ViewComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final ViewComponentImpl viewComponentImpl = this;

    private ViewComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, View viewParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }
  }

  /**
   * Component for a view inside a fragment; like ViewComponentImpl plus the fragment component in
   * its chain.
   */
  private static final class ViewWithFragmentComponentImpl extends MelriViaApplication_HiltComponents.ViewWithFragmentComponent {
    private final ApplicationComponentImpl applicationComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private final ViewWithFragmentComponentImpl viewWithFragmentComponentImpl = this;

    private ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
        View viewParam) {
      this.applicationComponentImpl = applicationComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;


    }
  }

  /**
   * Root component holding every application-wide provider; each is wrapped in DoubleCheck, so the
   * whole app shares one UserPreferences, one OkHttpClient, one ApiService, one
   * StoreBillingService and one of each repository.
   */
  private static final class ApplicationComponentImpl extends MelriViaApplication_HiltComponents.SingletonComponent {
    /**
     * Kept so cases 0 and 14 of SwitchingProvider can obtain the application Context through it.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self reference passed into SwitchingProviders and into child builders.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Fields are assigned in initialize() in an order different from both their declaration and
     * their ids; this is harmless because a SwitchingProvider reads these fields only when get()
     * runs, which is after the constructor has finished.
     */
    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<AuthInterceptor> authInterceptorProvider;

    private Provider<Gson> gsonProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<ChannelRepository> channelRepositoryProvider;

    private Provider<PostRepository> postRepositoryProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<ReferralRepository> referralRepositoryProvider;

    private Provider<PaymentRepository> paymentRepositoryProvider;

    private Provider<StoreBillingService> provideStoreBillingServiceProvider;

    private Provider<TicketRepository> ticketRepositoryProvider;

    private Provider<DynamicBaseUrlInterceptor> dynamicBaseUrlInterceptorProvider;

    private Provider<ErrorInterceptor> errorInterceptorProvider;

    private ApplicationComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Only wires providers; no application object is created here.
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Lazy chain example: the first authRepositoryProvider.get() runs case 2, which asks for
      // ApiService (case 3), which asks for OkHttpClient (case 4), which asks for the three
      // interceptors (cases 5, 6, 7); case 5 asks for UserPreferences (case 0), which asks for
      // Gson (case 1). Every object is then cached, so case 6 and case 2 reuse that
      // UserPreferences and case 3 reuses that Gson.
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(applicationComponentImpl, 1));
      this.userPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<UserPreferences>(applicationComponentImpl, 0));
      this.dynamicBaseUrlInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<DynamicBaseUrlInterceptor>(applicationComponentImpl, 5));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(applicationComponentImpl, 6));
      this.errorInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ErrorInterceptor>(applicationComponentImpl, 7));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(applicationComponentImpl, 4));
      this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(applicationComponentImpl, 3));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(applicationComponentImpl, 2));
      this.channelRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChannelRepository>(applicationComponentImpl, 8));
      this.postRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PostRepository>(applicationComponentImpl, 9));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfileRepository>(applicationComponentImpl, 10));
      this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(applicationComponentImpl, 11));
      this.referralRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ReferralRepository>(applicationComponentImpl, 12));
      this.paymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(applicationComponentImpl, 13));
      this.provideStoreBillingServiceProvider = DoubleCheck.provider(new SwitchingProvider<StoreBillingService>(applicationComponentImpl, 14));
      this.ticketRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TicketRepository>(applicationComponentImpl, 15));
    }

    /**
     * MelriViaApplication receives no injected members from this graph, so this body is empty.
     */
    @Override
    public void inject(MelriViaApplication application) {
    }

    /**
     * Returns an empty set, contributing no value to that setting.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // New builder per call; each retained component built from it gets its own lifecycle object
      // but shares this component's singletons.
      return new ActivityRetainedComponentBuilderImpl(applicationComponentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New builder per call, bound to this root component.
      return new ServiceComponentBuilderImpl(applicationComponentImpl);
    }

    /**
     * One provider class for all 16 application-level objects; get() builds a new object whenever
     * it runs, and the DoubleCheck wrapper around each instance is what makes it run only once.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ApplicationComponentImpl applicationComponentImpl;

      private final int id;

      SwitchingProvider(ApplicationComponentImpl applicationComponentImpl, int id) {
        this.applicationComponentImpl = applicationComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are pulled through the cached providers rather than built directly, so
        // nested requests reuse any object already created.
        switch (id) {
          case 0: // ir.melrivia.app.data.preferences.UserPreferences 
          // UserPreferences is built from the application Context and the shared Gson instance.
          return (T) NetworkModule.INSTANCE.provideUserPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule), applicationComponentImpl.gsonProvider.get());

          case 1: // com.google.gson.Gson 
          return (T) NetworkModule.INSTANCE.provideGson();

          case 2: // ir.melrivia.app.data.repository.AuthRepositoryImpl 
          // AuthRepository receives both the API service and UserPreferences, the same instances
          // the interceptors and other repositories get.
          return (T) new AuthRepositoryImpl(applicationComponentImpl.apiServiceProvider.get(), applicationComponentImpl.userPreferencesProvider.get());

          case 3: // ir.melrivia.app.data.api.ApiService 
          // ApiService is built on top of the shared OkHttpClient and Gson, so every repository
          // using it goes through the same interceptors.
          return (T) NetworkModule.INSTANCE.provideApiService(applicationComponentImpl.okHttpClientProvider.get(), applicationComponentImpl.gsonProvider.get());

          case 4: // okhttp3.OkHttpClient 
          // The three interceptors go to provideOkHttpClient as separate arguments in this order:
          // dynamic base URL, auth, error.
          return (T) NetworkModule.INSTANCE.provideOkHttpClient(applicationComponentImpl.dynamicBaseUrlInterceptorProvider.get(), applicationComponentImpl.authInterceptorProvider.get(), applicationComponentImpl.errorInterceptorProvider.get());

          case 5: // ir.melrivia.app.data.api.interceptor.DynamicBaseUrlInterceptor 
          // This interceptor and AuthInterceptor are constructed with the same UserPreferences
          // instance that the repositories use, since that provider is cached.
          return (T) new DynamicBaseUrlInterceptor(applicationComponentImpl.userPreferencesProvider.get());

          case 6: // ir.melrivia.app.data.api.interceptor.AuthInterceptor 
          return (T) new AuthInterceptor(applicationComponentImpl.userPreferencesProvider.get());

          case 7: // ir.melrivia.app.data.api.interceptor.ErrorInterceptor 
          // ErrorInterceptor takes no constructor arguments, so it does not force UserPreferences
          // to be created.
          return (T) new ErrorInterceptor();

          case 8: // ir.melrivia.app.data.repository.ChannelRepositoryImpl 
          // Channel, post, referral, payment and ticket repositories take only ApiService; auth,
          // profile and notification repositories also take UserPreferences.
          return (T) new ChannelRepositoryImpl(applicationComponentImpl.apiServiceProvider.get());

          case 9: // ir.melrivia.app.data.repository.PostRepositoryImpl 
          return (T) new PostRepositoryImpl(applicationComponentImpl.apiServiceProvider.get());

          case 10: // ir.melrivia.app.data.repository.ProfileRepositoryImpl 
          return (T) new ProfileRepositoryImpl(applicationComponentImpl.apiServiceProvider.get(), applicationComponentImpl.userPreferencesProvider.get());

          case 11: // ir.melrivia.app.data.repository.NotificationRepositoryImpl 
          return (T) new NotificationRepositoryImpl(applicationComponentImpl.apiServiceProvider.get(), applicationComponentImpl.userPreferencesProvider.get());

          case 12: // ir.melrivia.app.data.repository.ReferralRepositoryImpl 
          return (T) new ReferralRepositoryImpl(applicationComponentImpl.apiServiceProvider.get());

          case 13: // ir.melrivia.app.data.repository.PaymentRepositoryImpl 
          return (T) new PaymentRepositoryImpl(applicationComponentImpl.apiServiceProvider.get());

          case 14: // ir.melrivia.app.payment.StoreBillingService 
          // StoreBillingService needs only the application Context, so creating it does not build
          // OkHttpClient or ApiService.
          return (T) StoreBillingModule_ProvideStoreBillingServiceFactory.provideStoreBillingService(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule));

          case 15: // ir.melrivia.app.data.repository.TicketRepositoryImpl 
          return (T) new TicketRepositoryImpl(applicationComponentImpl.apiServiceProvider.get());

          // Only reachable with an id outside 0 to 15; the id is carried in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
