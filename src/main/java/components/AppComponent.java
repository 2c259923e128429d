/*
 * Wires the app's object graph by hand, in nested component classes for the app root, the
 * activity-retained, activity, fragment, view-model and service levels. Builder produces
 * AppComponentImpl. Its Provider fields hold the long-lived shared objects, each built on its
 * first get(), while create methods at every level build short-lived repositories and use cases
 * anew on each call. Child components come from builders handed out by their parent: root to
 * retained to activity, then to fragment or view model, with services built straight from the
 * root. Each child keeps a reference to the root and reads its providers. View models are found by
 * key string: the view-model component maps each key to a provider, and the activity component
 * gives a map with the same keys to the factory-factory.
 */
package components;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import com.apollographql.apollo3.ApolloClient;
import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import nl.telmelia.tag.sdk.NpoTag;
import nl.obleria.npo.NpoApplication;
import nl.obleria.npo.data.database.OfflinePlayerItemDao;
import nl.obleria.npo.data.manager.AnalyticsManagerImpl;
import nl.obleria.npo.data.manager.ChannelManagerImpl;
import nl.obleria.npo.data.manager.ConfigManagerImpl;
import nl.obleria.npo.data.manager.FavoritesManagerImpl;
import nl.obleria.npo.data.manager.MaintenanceMessageManagerImpl;
import nl.obleria.npo.data.manager.MessengerManagerImpl;
import nl.obleria.npo.data.manager.NotificationTopicSubscriptionManagerImpl;
import nl.obleria.npo.data.manager.OfflineManagerImpl;
import nl.obleria.npo.data.manager.PlayerEventManagerImpl;
import nl.obleria.npo.data.manager.QueueManagerImpl;
import nl.obleria.npo.data.manager.SettingsManagerImpl;
import nl.obleria.npo.data.manager.UpdateManagerImpl;
import nl.obleria.npo.data.repository.BroadcastItemRepositoryImpl;
import nl.obleria.npo.data.repository.BroadcastRepositoryImpl;
import nl.obleria.npo.data.repository.ChannelRepositoryImpl;
import nl.obleria.npo.data.repository.ChartRepositoryImpl;
import nl.obleria.npo.data.repository.ClassicalRepositoryImpl;
import nl.obleria.npo.data.repository.EventBannerRepositoryImpl;
import nl.obleria.npo.data.repository.HomeRepositoryImpl;
import nl.obleria.npo.data.repository.MaintenanceMessageRepositoryImpl;
import nl.obleria.npo.data.repository.MessengerRepositoryImpl;
import nl.obleria.npo.data.repository.NewsRepositoryImpl;
import nl.obleria.npo.data.repository.NowPlayingRepositoryImpl;
import nl.obleria.npo.data.repository.PlayedTracksRepositoryImpl;
import nl.obleria.npo.data.repository.PlayerItemProgressRepositoryImpl;
import nl.obleria.npo.data.repository.PodcastRepositoryImpl;
import nl.obleria.npo.data.repository.ProfileRepositoryImpl;
import nl.obleria.npo.data.repository.ProgramRepositoryImpl;
import nl.obleria.npo.data.repository.NorvaRexRepositoryImpl;
import nl.obleria.npo.data.repository.SearchRepositoryImpl;
import nl.obleria.npo.data.repository.TokenRepositoryImpl;
import nl.obleria.npo.di.ServiceModule;
import nl.obleria.npo.domain.usecase.eventbanner.GetChartEventBannerUseCase;
import nl.obleria.npo.domain.usecase.eventbanner.GetHomeEventBannersUseCase;
import nl.obleria.npo.domain.usecase.eventbanner.GetMoreMenuEventBannerUseCase;
import nl.obleria.npo.domain.usecase.maintenancemessage.GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase;
import nl.obleria.npo.domain.usecase.queue.AddItemsToQueueUseCase;
import nl.obleria.npo.domain.usecase.queue.GetFirstQueuedItemUseCase;
import nl.obleria.npo.domain.usecase.update.ShouldShowUpdateMessageUseCase;
import nl.obleria.npo.presentation.MainActivity;
import nl.obleria.npo.presentation.MainViewModel;
import nl.obleria.npo.presentation.SplashActivity;
import nl.obleria.npo.presentation.browser.BrowserActivity;
import nl.obleria.npo.presentation.channel.ThemeChannelsFragment;
import nl.obleria.npo.presentation.channel.ThemeChannelsViewModel;
import nl.obleria.npo.presentation.chart.ChartFragment;
import nl.obleria.npo.presentation.chart.ChartViewModel;
import nl.obleria.npo.presentation.chart.telroro.ChartTelroRoBottomSheet;
import nl.obleria.npo.presentation.classical.concert.detail.ClassicalConcertDetailFragment;
import nl.obleria.npo.presentation.classical.concert.detail.ClassicalConcertDetailViewModel;
import nl.obleria.npo.presentation.classical.concert.overview.ClassicalConcertOverviewFragment;
import nl.obleria.npo.presentation.classical.concert.overview.ClassicalConcertOverviewViewModel;
import nl.obleria.npo.presentation.classical.concert.overview.filter.ClassicalConcertOverviewFilterFragment;
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceBottomSheet;
import nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceViewModel;
import nl.obleria.npo.presentation.classical.playlist.detail.ClassicalPlaylistDetailFragment;
import nl.obleria.npo.presentation.classical.playlist.detail.ClassicalPlaylistDetailViewModel;
import nl.obleria.npo.presentation.classical.playlist.overview.ClassicalPlaylistOverviewFragment;
import nl.obleria.npo.presentation.classical.playlist.overview.ClassicalPlaylistOverviewViewModel;
import nl.obleria.npo.presentation.episode.EpisodeViewModel;
import nl.obleria.npo.presentation.eventbanner.EventBannerViewModel;
import nl.obleria.npo.presentation.favorite.edit.FavoriteListEditFragment;
import nl.obleria.npo.presentation.favorite.list.FavoriteListFragment;
import nl.obleria.npo.presentation.favorite.list.FavoriteListViewModel;
import nl.obleria.npo.presentation.guide.GuideFragment;
import nl.obleria.npo.presentation.guide.GuideViewModel;
import nl.obleria.npo.presentation.home.HomeFragment;
import nl.obleria.npo.presentation.home.HomeViewModel;
import nl.obleria.npo.presentation.inappreview.InAppReviewViewModel;
import nl.obleria.npo.presentation.maintenancemessage.MaintenanceMessageViewModel;
import nl.obleria.npo.presentation.messenger.MessageInputOptionsBottomSheet;
import nl.obleria.npo.presentation.messenger.MessengerFragment;
import nl.obleria.npo.presentation.messenger.MessengerHouseRulesBottomSheet;
import nl.obleria.npo.presentation.messenger.MessengerReactionsBottomSheet;
import nl.obleria.npo.presentation.messenger.MessengerViewModel;
import nl.obleria.npo.presentation.messenger.gallery.GalleryActivity;
import nl.obleria.npo.presentation.messenger.profile.ProfileBottomSheetDialog;
import nl.obleria.npo.presentation.messenger.profile.ProfileViewModel;
import nl.obleria.npo.presentation.more.MoreFragment;
import nl.obleria.npo.presentation.newsarticle.detail.NewsArticleFragment;
import nl.obleria.npo.presentation.newsarticle.detail.NewsArticleViewModel;
import nl.obleria.npo.presentation.newsarticle.overview.NewsArticleOverviewFragment;
import nl.obleria.npo.presentation.newsarticle.overview.NewsArticleOverviewViewModel;
import nl.obleria.npo.presentation.notification.FirebasePushNotificationService;
import nl.obleria.npo.presentation.notification.NotificationViewModel;
import nl.obleria.npo.presentation.notification.NotificationsManager;
import nl.obleria.npo.presentation.otherchannels.OtherChannelsFragment;
import nl.obleria.npo.presentation.otherchannels.OtherChannelsViewModel;
import nl.obleria.npo.presentation.playedtrack.overview.PlayedTrackOverviewFragment;
import nl.obleria.npo.presentation.playedtrack.overview.PlayedTrackOverviewViewModel;
import nl.obleria.npo.presentation.player.PlayerControlFragment;
import nl.obleria.npo.presentation.player.PlayerControlSheetFragment;
import nl.obleria.npo.presentation.player.PlayerService;
import nl.obleria.npo.presentation.player.PlayerViewModel;
import nl.obleria.npo.presentation.player.download.DownloadHelper;
import nl.obleria.npo.presentation.player.download.edit.DownloadListEditFragment;
import nl.obleria.npo.presentation.player.download.list.DownloadListFragment;
import nl.obleria.npo.presentation.player.download.list.DownloadListViewModel;
import nl.obleria.npo.presentation.player.more.MoreOptionsFragment;
import nl.obleria.npo.presentation.player.programinfo.PlayerProgramInfoFragment;
import nl.obleria.npo.presentation.player.queue.PlayerQueueFragment;
import nl.obleria.npo.presentation.player.queue.PlayerQueueViewModel;
import nl.obleria.npo.presentation.player.queue.QueueFragment;
import nl.obleria.npo.presentation.player.speedselector.PlayerSpeedSelectorFragment;
import nl.obleria.npo.presentation.player.speedselector.PlayerSpeedSelectorViewModel;
import nl.obleria.npo.presentation.player.visualradio.VisualRadioActivity;
import nl.obleria.npo.presentation.podcast.detail.PodcastDetailFragment;
import nl.obleria.npo.presentation.podcast.detail.PodcastDetailViewModel;
import nl.obleria.npo.presentation.podcast.overview.PodcastOverviewFragment;
import nl.obleria.npo.presentation.podcast.overview.PodcastOverviewViewModel;
import nl.obleria.npo.presentation.podcast.overview.filter.PodcastCategoriesFilterFragment;
import nl.obleria.npo.presentation.program.broadcast.BroadcastDetailFragment;
import nl.obleria.npo.presentation.program.broadcast.BroadcastDetailViewModel;
import nl.obleria.npo.presentation.program.broadcastitem.overview.BroadcastItemsFragment;
import nl.obleria.npo.presentation.program.broadcastitem.overview.BroadcastItemsViewModel;
import nl.obleria.npo.presentation.program.broadcastitem.overview.filter.BroadcastItemsDrasaRiaFragment;
import nl.obleria.npo.presentation.program.detail.ProgramDetailFragment;
import nl.obleria.npo.presentation.program.detail.ProgramDetailViewModel;
import nl.obleria.npo.presentation.program.detail.broadcastItems.ProgramBroadcastItemsFragment;
import nl.obleria.npo.presentation.program.detail.broadcastItems.ProgramBroadcastItemsViewModel;
import nl.obleria.npo.presentation.program.detail.broadcasts.ProgramBroadcastsFragment;
import nl.obleria.npo.presentation.program.detail.broadcasts.ProgramBroadcastsViewModel;
import nl.obleria.npo.presentation.program.overview.ProgramOverviewFragment;
import nl.obleria.npo.presentation.program.overview.ProgramOverviewViewModel;
import nl.obleria.npo.presentation.search.overview.SearchResultOverviewFragment;
import nl.obleria.npo.presentation.search.overview.SearchResultOverviewViewModel;
import nl.obleria.npo.presentation.setting.detail.SettingDetailFragment;
import nl.obleria.npo.presentation.setting.overview.SettingOverviewFragment;
import nl.obleria.npo.presentation.setting.overview.SettingOverviewViewModel;
import nl.obleria.npo.presentation.sleeptimer.SleepTimerBottomSheetFragment;
import nl.obleria.npo.presentation.sleeptimer.SleepTimerFragment;
import nl.obleria.npo.presentation.sleeptimer.SleepTimerViewModel;
import nl.obleria.npo.presentation.sleeptimer.TimerAlarmReceiver;
import nl.obleria.npo.presentation.sleeptimer.TimerAppUpdatedReceiver;
import nl.obleria.npo.presentation.sleeptimer.TimerBootReceiver;
import nl.obleria.npo.presentation.sleeptimer.TimerManager;
import nl.obleria.npo.presentation.update.UpdateViewModel;
import nl.obleria.npo.presentation.util.FullscreenImageActivity;
import nl.obleria.npo.presentation.workmanager.UnloadPlayerWorker;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import app.base.ActivityComponentBase;
import app.base.AppComponentBase;
import app.base.FragmentComponentBase;
import app.base.MultiComponentBase;
import app.base.ServiceComponentBase;
import app.base.ViewComponentBase;

/**
 * Holds no state itself. builder() is its only member, and the graph lives in the private nested
 * classes, which reach one another only through the references passed down from AppComponentImpl.
 */
public abstract class AppComponent {
  /**
   * Each call returns a separate Builder. Two builders that both reach build() give two graphs
   * whose DoubleCheck providers are independent, so an object such as the DataStore is shared only
   * within one AppComponentImpl.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules for the root component. Only appModule has a setter, so the database,
   * network, analytics and service module fields are filled only by build(), each with a new
   * default instance.
   */
  public static final class Builder {
    /**
     * Stays null until appModule() is called. build() rejects the builder while it is null, before
     * it touches any other field.
     */
    private ApplicationContextModule appModule;

    /**
     * Starts null and gets a new default module in build(). The object then stays in the field, so
     * a second build() on this builder passes the same module again.
     */
    private app.di.DatabaseModule databaseModule;

    /**
     * Filled by build() like databaseModule. Root cases 7, 23, 25, 26 and 27 pass it to their
     * network factories.
     */
    private app.di.NetworkModule networkModule;

    /**
     * Filled by build(). Only root case 1, which provides the NpoTag, reads it.
     */
    private app.di.NpoTagModule analyticsModule;

    /**
     * Filled by build(). Root cases 0 (the DataStore) and 30 (the sleep timer repository) pass it
     * to their factories.
     */
    private ServiceModule serviceModule;

    /**
     * Private, so instances come only from AppComponent.builder().
     */
    private Builder() {
    }

    /**
     * The value passes through Preconditions.checkNotNull before it is stored. build() checks this field with
     * ApplicationContextModule.class through Preconditions.checkBuilderRequirement before using it.
     */
    public Builder appModule(ApplicationContextModule appModule) {
      this.appModule = (ApplicationContextModule) Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Returns the AppComponentImpl itself, typed as ViewComponentBase. checkBuilderRequirement
     * runs first, so a builder without appModule throws IllegalStateException before any default
     * module is created.
     */
    public ViewComponentBase build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      // Each null check creates a default module at most once per builder. After the first build()
      // the fields keep those instances for later calls.
      if (this.databaseModule == null) {
        this.databaseModule = new app.di.DatabaseModule();
      }
      if (this.networkModule == null) {
        this.networkModule = new app.di.NetworkModule();
      }
      if (this.analyticsModule == null) {
        this.analyticsModule = new app.di.NpoTagModule();
      }
      if (this.serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // AppComponentImpl calls initialize() from its constructor, so on return every root provider
      // field is set but no SwitchingProvider case has run yet. The first get() on a field is what
      // constructs its object.
      return new AppComponentImpl(appModule, databaseModule, networkModule, analyticsModule, serviceModule);
    }
  }

  /**
   * Collects the SavedStateHandleHolder and builds an activity-retained component. Each build() call
   * creates a new ActivityRetainedCImpl over the same app component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    /**
     * Required. savedStateHandleHolder(null) throws at once, and build() throws if the setter was
     * never called.
     */
    private SavedStateHandleHolder holder;

    /**
     * Created by AppComponentImpl.retainedComponentBuilder(), one builder per call, each bound to
     * that single root.
     */
    private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      this.holder = (SavedStateHandleHolder) Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(appComponentImpl, holder);
    }
  }

  /**
   * Made by ActivityRetainedCImpl.activityComponentBuilder(). It carries the root and the retained
   * component it came from, so every ActivityCImpl it builds points at the same retained level
   * and, through it, the same ActivityRetainedLifecycle.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required before build(). activity(null) throws at the setter, and a builder with no activity
     * throws at build() naming Activity.class.
     */
    private Activity activity;

    private ActivityCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Made by ActivityCImpl.fragmentComponentBuilder(), which passes itself as activityCImpl. That
   * reference is how FragmentCImpl forwards getHiltInternalFactoryFactory() to its activity.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Required. build() will not run until fragment() has stored a non-null value.
     */
    private Fragment fragment;

    private FragmentCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MultiComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Needs both a lifecycle object through viewModelLifecycle() and a SavedStateHandle through
   * savedStateHandle(), and build() checks each against its class before building. Each build()
   * call yields a new ViewModelCImpl, so its
   * providers and the view models they build belong to that call only.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This and viewModelLifecycle may be set in either order, but both are needed before build().
     * Each setter rejects null at once.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      // savedStateHandle is checked first. A builder with neither value set reports
      // SavedStateHandle, and only a builder that lacks just the lifecycle reports
      // ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Made by AppComponentImpl.serviceComponentBuilder(). Services skip the retained and activity
   * levels, so a ServiceCImpl reaches only app-level providers and its own create methods.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    /**
     * Required before build(). service(null) throws at once.
     */
    private Service service;

    private ServiceCBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = (Service) Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(appComponentImpl, service);
    }
  }

  /**
   * Service-level component for PlayerService and FirebasePushNotificationService. Its helpers
   * build a new wrapper on each call around an app-level provider, so each injection gets its own
   * small objects while the managers underneath are shared with the rest of the graph.
   */
  private static final class ServiceCImpl extends ServiceComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(AppComponentImpl appComponentImpl, Service service) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Same body as ViewModelCImpl.createOfflineFileLookup(). The offlineManager cast to
     * OfflineStore is the one DoubleCheck instance from root case 17, so the service and the
     * player view model look up offline files through the same manager object.
     */
    private offline.usecases.OfflineFileLookup createOfflineFileLookup() {
      return new offline.usecases.OfflineFileLookup((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    /**
     * Same body as ViewModelCImpl.createPlayerEventEmitterHolder(): a new holder over the shared
     * playerEventManager from root case 5, cast to PlayerStore.
     */
    private app.player.events.PlayerEventEmitterHolder createPlayerEventEmitterHolder() {
      return new app.player.events.PlayerEventEmitterHolder((app.prefs.PlayerStore) appComponentImpl.playerEventManager.get());
    }

    /**
     * The NotificationsManager is the shared instance from root case 29. If nothing has asked for
     * it yet, this get() builds it, and that also builds the topic toggles and a
     * ProfileRepositoryImpl, which reaches retrofit.get() and the HTTP client chain.
     */
    private FirebasePushNotificationService injectMembers(FirebasePushNotificationService instance) {
      notification.FirebasePushNotificationServiceInjector.injectNotificationsManager(instance, (NotificationsManager) appComponentImpl.notificationsManager.get());
      return instance;
    }

    /**
     * Sets seven fields in a fixed order. The audio focus controller is the shared
     * playbackNotificationHelper from root case 33, and the progress repository and TimerManager
     * are shared as well. The other four values are new objects built for this one injection.
     */
    private PlayerService injectMembers(PlayerService instance) {
      player.PlayerServiceFieldInjector.injectAudioFocusManager(instance, (app.audiofocus.AudioFocusController) appComponentImpl.playbackNotificationHelper.get());
      player.PlayerServiceFieldInjector.injectGetOfflineItem(instance, createOfflineFileLookup());
      player.PlayerServiceFieldInjector.injectEventSender(instance, createPlayerEventEmitterHolder());
      // PlayerEventSender is built by the app component, through the same method used for
      // UnloadPlayerWorker and TimerAlarmReceiver. All of them wrap playerEventManager.
      player.PlayerServiceFieldInjector.injectSendPlayerEvent(instance, appComponentImpl.createPlayerEventSender());
      // This is the DoubleCheck instance from root case 15, so the service holds the same
      // repository object that every ItemProgressLoader, ItemProgressSaver, ProgressFetcher and
      // ProgressSaver in the view models wraps.
      player.PlayerServiceFieldInjector.injectPlayerItemProgressRepository(instance, (repository.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
      player.PlayerServiceFieldInjector.injectSetSleepTimerActive(instance, createSleepTimerState());
      // TimerManager comes from root case 6. The three timer receivers and ChartViewModel receive
      // this same object.
      player.PlayerServiceFieldInjector.injectTimerManager(instance, (TimerManager) appComponentImpl.timerManager.get());
      return instance;
    }

    /**
     * Wraps the shared sleepTimerRepository from root case 30, which SleepTimerRepositoryFactory
     * builds from serviceModule and the application context. Every sleep timer use case in
     * ViewModelCImpl wraps the same object.
     */
    private sleeptimer.SleepTimerState createSleepTimerState() {
      return new sleeptimer.SleepTimerState((timer.SleepTimer) appComponentImpl.sleepTimerRepository.get());
    }

    @Override
    public void injectPlayerService(PlayerService service) {
      // The return value of injectMembers is dropped. The fields are set on the service object
      // passed in, so the caller keeps working with its own reference.
      injectMembers(service);
    }

    @Override
    public void injectFirebasePushNotificationService(FirebasePushNotificationService service) {
      // Same pattern as injectPlayerService: injectMembers sets one field on the instance and its
      // return value is dropped.
      injectMembers(service);
    }
  }

  /**
   * Holds the retained lifecycle provider, and each activityComponentBuilder() call creates a new ActivityCBuilder.
   */
  private static final class ActivityRetainedCImpl extends ActivityComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Raw Provider field. Because of the DoubleCheck wrapper, repeated
     * getActivityRetainedLifecycle() calls return one lifecycle object for as long as this
     * retained component lives.
     */
    private Provider activityRetainedLifecycle;

    private ActivityRetainedCImpl(AppComponentImpl appComponentImpl,
        SavedStateHandleHolder holderParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(holderParam);
    }

    private void initialize(final SavedStateHandleHolder holderParam) {
      // This provider is wrapped by DoubleCheck.provider, unlike the view-model providers, which are used
      // bare.
      this.activityRetainedLifecycle = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
    }

    /**
     * Casts whatever id 0 yields to ActivityRetainedLifecycle.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) activityRetainedLifecycle.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call builds a new ActivityCBuilder. All builders from one retained component pass the
      // same activityRetainedCImpl, so every ActivityCImpl made through this method references
      // this one retained component.
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    /**
     * Supports only id 0. The id is checked in get(), not in the constructor, so a wrong id goes
     * unnoticed until the first call, which then throws AssertionError.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        // The library factory takes no arguments. Caching comes from the DoubleCheck wrapper
        // around this provider, not from this call.
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * There is one instance per ViewModelCBuilder.build() call. Its create methods build a fresh use
   * case on each call, so two view models never share a use case object, although the managers and
   * repositories behind them come from the same app-level providers.
   */
  private static final class ViewModelCImpl extends FragmentComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Forty raw Provider fields follow, one per view model, all filled by initialize(). They are
     * plain SwitchingProviders with no DoubleCheck or SingleCheck wrapper, so two get() calls on
     * the same field return two distinct view model objects, each with freshly built use cases.
     */
    private Provider broadcastDetailViewModel;

    private Provider broadcastItemsViewModel;

    private Provider browserViewModel;

    private Provider chartViewModel;

    private Provider classicalConcertDetailViewModel;

    private Provider classicalConcertOverviewViewModel;

    private Provider classicalPerformanceViewModel;

    private Provider classicalPlaylistDetailViewModel;

    private Provider classicalPlaylistOverviewViewModel;

    private Provider downloadListViewModel;

    private Provider episodeViewModel;

    private Provider eventBannerViewModel;

    private Provider favoriteListViewModel;

    private Provider guideViewModel;

    private Provider homeViewModel;

    private Provider inAppReviewViewModel;

    private Provider mainViewModel;

    private Provider maintenanceMessageViewModel;

    private Provider messengerViewModel;

    private Provider newsArticleOverviewViewModel;

    private Provider newsArticleViewModel;

    private Provider notificationViewModel;

    private Provider otherChannelsViewModel;

    private Provider playedTrackOverviewViewModel;

    private Provider playerControlViewModel;

    private Provider playerQueueViewModel;

    private Provider playerSpeedSelectorViewModel;

    private Provider playerViewModel;

    private Provider podcastDetailViewModel;

    private Provider podcastOverviewViewModel;

    private Provider profileViewModel;

    private Provider programBroadcastItemsViewModel;

    private Provider programBroadcastsViewModel;

    private Provider programDetailViewModel;

    private Provider programOverviewViewModel;

    private Provider searchResultOverviewViewModel;

    private Provider settingOverviewViewModel;

    private Provider sleepTimerViewModel;

    private Provider themeChannelsViewModel;

    private Provider updateViewModel;

    /**
     * Providers are set up inside the constructor, so getHiltViewModelMap() can be called as soon
     * as the builder returns. No view model is constructed until a provider's get() runs.
     */
    private ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Every call builds a new HomeRepositoryImpl, which reads the shared database client and
     * builds a GetBuildFlavorChannelSlug over channelManager. The first use can therefore start
     * the root case 8 chain as well.
     */
    private homecontent.GetHomeContentUseCase createGetHomeContentUseCase() {
      return new homecontent.GetHomeContentUseCase(appComponentImpl.createHomeRepositoryImpl());
    }

    /**
     * ProfileRepositoryImpl is new on each call and reads retrofit. If root case 25 has not run
     * yet, this call builds Retrofit, which in turn builds the OkHttpClient of case 26 and the
     * interceptor of case 27.
     */
    private app.usecases.ProfileRegistrationUseCase createProfileRegistrationUseCase() {
      return new app.usecases.ProfileRegistrationUseCase(appComponentImpl.createProfileRepositoryImpl());
    }

    /**
     * Each event banner use case gets its own EventBannerRepositoryImpl with a new
     * EventBannerMapper. EventBannerViewModel (case 11) therefore holds three repositories over
     * the same database client.
     */
    private GetHomeEventBannersUseCase createGetHomeEventBannersUseCase() {
      return new GetHomeEventBannersUseCase(appComponentImpl.createEventBannerRepositoryImpl());
    }

    /**
     * Like every offline.usecases creator in this class, this wraps the one offlineManager cast to
     * OfflineStore. Its first get() runs root case 17, which fetches offlineStorage (case 18) and
     * offlinePlayerItemDao (case 19).
     */
    private offline.usecases.OfflineSyncStarter createOfflineSyncStarter() {
      return new offline.usecases.OfflineSyncStarter((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    private offline.usecases.OfflineItemStatusQuery createOfflineItemStatusQuery() {
      return new offline.usecases.OfflineItemStatusQuery((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    /**
     * Queue creators cast queueManager to QueueStore. That is the single QueueManagerImpl from
     * root case 21 over the shared DataStore, so every queue use case, in any view model, wraps
     * that same manager object.
     */
    private usecase.RemoveFromQueueByIndex createRemoveFromQueueByIndex() {
      return new usecase.RemoveFromQueueByIndex((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    /**
     * Takes two new objects: a repository over remoteDatabase from root case 23, not the database
     * client, and a MaintenanceMessageManagerImpl over the DataStore. The manager is made per
     * call, so DismissMessage and ClearDismissedMaintenanceMessageUseCase each hold a different
     * manager object over the same DataStore.
     */
    private GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase createGetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase() {
      return new GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase(appComponentImpl.createMaintenanceMessageRepositoryImpl(), appComponentImpl.createMaintenanceMessageManagerImpl());
    }

    private queue.RemoveFromQueueUseCase createRemoveFromQueueUseCase() {
      return new queue.RemoveFromQueueUseCase((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    /**
     * NorvaRexRepositoryImpl is new on each call and reads remoteDatabase (root case 23). Only
     * PlayerViewModel, case 27, takes this use case.
     */
    private norvarex.NorvaRexUseCase createNorvaRexUseCase() {
      return new norvarex.NorvaRexUseCase(appComponentImpl.createNorvaRexRepositoryImpl());
    }

    private usecase.RemoveItemsFromQueue createRemoveItemsFromQueue() {
      return new usecase.RemoveItemsFromQueue((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    /**
     * AccessTokenFetcher and RefreshTokenFetcher each build their own TokenRepositoryImpl over
     * remoteDatabase and okHttpClient. PlayerViewModel therefore holds two token repositories that
     * share one client pair.
     */
    private auth.AccessTokenFetcher createAccessTokenFetcher() {
      return new auth.AccessTokenFetcher(appComponentImpl.createTokenRepositoryImpl());
    }

    /**
     * Every config bridge and accessor in this class casts configManager to LoginStore. The object
     * is the single ConfigManagerImpl from root case 14, which reads the shared DataStore.
     */
    private app.config.bridge.ConfigPlaybackAccessor createConfigPlaybackAccessor() {
      return new app.config.bridge.ConfigPlaybackAccessor((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    /**
     * The queue use case also takes a SettingsToggleBridge, which creates its own
     * SettingsManagerImpl.
     */
    private AddItemsToQueueUseCase createAddItemsToQueueUseCase() {
      return new AddItemsToQueueUseCase((app.prefs.QueueStore) appComponentImpl.queueManager.get(), createSettingsToggleBridge());
    }

    private auth.RefreshTokenFetcher createRefreshTokenFetcher() {
      return new auth.RefreshTokenFetcher(appComponentImpl.createTokenRepositoryImpl());
    }

    /**
     * Favorites creators cast favoritesManager (root case 22, a FavoritesManagerImpl over the
     * DataStore) to FavoriteStore. Saves through this use case and reads through
     * GetObservableFavorites go to one manager object.
     */
    private domain.favorite.SaveFavoritesUseCase createSaveFavoritesUseCase() {
      return new domain.favorite.SaveFavoritesUseCase((app.prefs.FavoriteStore) appComponentImpl.favoritesManager.get());
    }

    private queue.AddOrRemoveFromQueue createAddOrRemoveFromQueue() {
      return new queue.AddOrRemoveFromQueue((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    private usecase.GetManuallyQueuedItems createGetManuallyQueuedItems() {
      return new usecase.GetManuallyQueuedItems((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    /**
     * Progress creators wrap the shared playerItemProgressRepository. Its first get() runs root
     * case 15, which fetches the progress DAO from case 16 and builds five use cases, each over
     * its own new repository.
     */
    private progress.ItemProgressSaver createItemProgressSaver() {
      return new progress.ItemProgressSaver((repository.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private favorites.AddOrRemoveItemFromFavorites createAddOrRemoveItemFromFavorites() {
      return new favorites.AddOrRemoveItemFromFavorites((app.prefs.FavoriteStore) appComponentImpl.favoritesManager.get());
    }

    /**
     * Messenger creators cast messengerRepository to MessengerRepository. It is the
     * MessengerRepositoryImpl from root case 11, whose first construction builds an
     * EnvironmentTypeProvider, an EnvironmentNameProvider and four wrappers over gatewayService.
     */
    private app.providers.MessengerMessagesProvider createMessengerMessagesProvider() {
      return new app.providers.MessengerMessagesProvider((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private messenger.MessengerAudioSender createMessengerAudioSender() {
      return new messenger.MessengerAudioSender((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private queue.AddToQueueUseCase createAddToQueueUseCase() {
      return new queue.AddToQueueUseCase((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    private app.providers.MessengerChatsProvider createMessengerChatsProvider() {
      return new app.providers.MessengerChatsProvider((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private messenger.MessengerPhotoSender createMessengerPhotoSender() {
      return new messenger.MessengerPhotoSender((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    /**
     * Notification toggles in this class cast notificationTopicSubscriptionManager (root case 28)
     * to SettingsStore. The toggles inside NotificationsManager wrap that same manager object.
     */
    private app.notifications.AskedForNotificationPermissionToggle createAskedForNotificationPermissionToggle() {
      return new app.notifications.AskedForNotificationPermissionToggle((app.prefs.SettingsStore) appComponentImpl.notificationTopicSubscriptionManager.get());
    }

    private app.messenger.MessengerRepositoryProvider createMessengerRepositoryProvider() {
      return new app.messenger.MessengerRepositoryProvider((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private messenger.TextMessageSender createTextMessageSender() {
      return new messenger.TextMessageSender((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    /**
     * Each call builds a new SettingsManagerImpl over the shared DataStore, so
     * SettingsToggleBridge, SettingsFlagBridge and AudioQualitySettingsBridge each hold a
     * different manager object.
     */
    private app.settings.bridge.SettingsToggleBridge createSettingsToggleBridge() {
      return new app.settings.bridge.SettingsToggleBridge(appComponentImpl.createSettingsManagerImpl());
    }

    private GetMoreMenuEventBannerUseCase createGetMoreMenuEventBannerUseCase() {
      return new GetMoreMenuEventBannerUseCase(appComponentImpl.createEventBannerRepositoryImpl());
    }

    private messenger.MessengerVoteSender createMessengerVoteSender() {
      return new messenger.MessengerVoteSender((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    /**
     * Sleep timer use cases cast sleepTimerRepository to timer.SleepTimer. All of them, and the
     * service's SleepTimerState, wrap the single repository from root case 30.
     */
    private usecase.CancelSleepTimerUseCase createCancelSleepTimerUseCase() {
      return new usecase.CancelSleepTimerUseCase((timer.SleepTimer) appComponentImpl.sleepTimerRepository.get());
    }

    /**
     * FetchNewsUseCase and FetchNewsPageUseCase each build their own NewsRepositoryImpl, with two
     * new mappers, over the database client.
     */
    private app.news.usecase.FetchNewsUseCase createFetchNewsUseCase() {
      return new app.news.usecase.FetchNewsUseCase(appComponentImpl.createNewsRepositoryImpl());
    }

    /**
     * Update use cases cast updateManager to AccountStore. Root case 32 builds that manager once,
     * with an AppUpdateManager of its own that is a different object from the one UpdateViewModel
     * receives directly.
     */
    private usecases.SetHasShownUpdateMessageUseCase createSetHasShownUpdateMessageUseCase() {
      return new usecases.SetHasShownUpdateMessageUseCase((app.prefs.AccountStore) appComponentImpl.updateManager.get());
    }

    /**
     * Channel use cases cast channelManager to ChannelStore. The first get() runs root case 8 and,
     * through it, the database client chain.
     */
    private channel.BuildFlavorChannelActiveUseCase createBuildFlavorChannelActiveUseCase() {
      return new channel.BuildFlavorChannelActiveUseCase((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private app.news.usecase.FetchNewsPageUseCase createFetchNewsPageUseCase() {
      return new app.news.usecase.FetchNewsPageUseCase(appComponentImpl.createNewsRepositoryImpl());
    }

    private app.config.bridge.ConfigRefreshBridge createConfigRefreshBridge() {
      return new app.config.bridge.ConfigRefreshBridge((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    private app.maintenance.ClearDismissedMaintenanceMessageUseCase createClearDismissedMaintenanceMessageUseCase() {
      return new app.maintenance.ClearDismissedMaintenanceMessageUseCase(appComponentImpl.createMaintenanceMessageManagerImpl());
    }

    /**
     * NowPlayingRepositoryImpl reads remoteDatabase. HomeViewModel, PlayerViewModel and
     * PlayedTrackOverviewViewModel each get their own repository over that client.
     */
    private app.nowplaying.NowPlayingUseCase createNowPlayingUseCase() {
      return new app.nowplaying.NowPlayingUseCase(appComponentImpl.createNowPlayingRepositoryImpl());
    }

    private app.config.bridge.ConfigSuspendUpdater createConfigSuspendUpdater() {
      return new app.config.bridge.ConfigSuspendUpdater((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    private app.messenger.MessengerRepositoryClearer createMessengerRepositoryClearer() {
      return new app.messenger.MessengerRepositoryClearer((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private channel.ObservableCurrentChannelUseCase createObservableCurrentChannelUseCase() {
      return new channel.ObservableCurrentChannelUseCase((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private usecase.SetSleepTimerUseCase createSetSleepTimerUseCase() {
      return new usecase.SetSleepTimerUseCase((timer.SleepTimer) appComponentImpl.sleepTimerRepository.get());
    }

    private usecase.ClearQueue createClearQueue() {
      return new usecase.ClearQueue((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    private favorites.GetObservableFavorites createGetObservableFavorites() {
      return new favorites.GetObservableFavorites((app.prefs.FavoriteStore) appComponentImpl.favoritesManager.get());
    }

    private app.config.bridge.ConfigSuspendFetcher createConfigSuspendFetcher() {
      return new app.config.bridge.ConfigSuspendFetcher((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    private usecases.CompleteInstallationUseCase createCompleteInstallationUseCase() {
      return new usecases.CompleteInstallationUseCase((app.prefs.AccountStore) appComponentImpl.updateManager.get());
    }

    private offline.usecases.OfflineStatusQuery createOfflineStatusQuery() {
      return new offline.usecases.OfflineStatusQuery((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    private app.config.bridge.ConfigStateBridge createConfigStateBridge() {
      return new app.config.bridge.ConfigStateBridge((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    private messenger.actions.ConnectMessengerAction createConnectMessengerAction() {
      return new messenger.actions.ConnectMessengerAction((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private channel.ObservableThemeChannelsUseCase createObservableThemeChannelsUseCase() {
      return new channel.ObservableThemeChannelsUseCase((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private app.config.bridge.ConfigFlowBridge createConfigFlowBridge() {
      return new app.config.bridge.ConfigFlowBridge((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    /**
     * Each search use case gets a new SearchRepositoryImpl, which reads database and searchDao
     * (root case 31) and builds a GetBuildFlavorChannelSlug over channelManager.
     * SearchResultOverviewViewModel therefore builds five such repositories.
     */
    private app.search.ClearSearchHistoryUseCase createClearSearchHistoryUseCase() {
      return new app.search.ClearSearchHistoryUseCase(appComponentImpl.createSearchRepositoryImpl());
    }

    /**
     * Same body as ServiceCImpl.createOfflineFileLookup(), kept in each component. In this class
     * only PlayerViewModel takes it.
     */
    private offline.usecases.OfflineFileLookup createOfflineFileLookup() {
      return new offline.usecases.OfflineFileLookup((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    private ShouldShowUpdateMessageUseCase createShouldShowUpdateMessageUseCase() {
      return new ShouldShowUpdateMessageUseCase((app.prefs.AccountStore) appComponentImpl.updateManager.get());
    }

    private app.usecases.ProfileFetchUseCase createProfileFetchUseCase() {
      return new app.usecases.ProfileFetchUseCase(appComponentImpl.createProfileRepositoryImpl());
    }

    private offline.usecases.OfflineSourceConfigProvider createOfflineSourceConfigProvider() {
      return new offline.usecases.OfflineSourceConfigProvider((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    private offline.usecases.OfflineItemDownloader createOfflineItemDownloader() {
      return new offline.usecases.OfflineItemDownloader((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    private offline.usecases.OfflineItemRemover createOfflineItemRemover() {
      return new offline.usecases.OfflineItemRemover((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    /**
     * PlayedTracksRepositoryImpl reads remoteDatabase, not database, with a new PlayedTrackMapper.
     */
    private app.playedtracks.PlayedTracksLoader createPlayedTracksLoader() {
      return new app.playedtracks.PlayedTracksLoader(appComponentImpl.createPlayedTracksRepositoryImpl());
    }

    private app.settings.bridge.AudioQualitySettingsBridge createAudioQualitySettingsBridge() {
      return new app.settings.bridge.AudioQualitySettingsBridge(appComponentImpl.createSettingsManagerImpl());
    }

    private offline.usecases.OfflineBatchDeleter createOfflineBatchDeleter() {
      return new offline.usecases.OfflineBatchDeleter((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    /**
     * A new holder over the shared playerEventManager. MainViewModel, case 16, is the only view
     * model that takes one.
     */
    private app.player.events.PlayerEventEmitterHolder createPlayerEventEmitterHolder() {
      return new app.player.events.PlayerEventEmitterHolder((app.prefs.PlayerStore) appComponentImpl.playerEventManager.get());
    }

    /**
     * Chart use cases each build a ChartRepositoryImpl, which reads database, channelManager
     * (through GetBuildFlavorChannelSlug) and the chart DAO from root case 9. ChartViewModel ends
     * up with five repositories.
     */
    private chart.ChartItemRemoveUseCase createChartItemRemoveUseCase() {
      return new chart.ChartItemRemoveUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private app.search.DeleteSearchedQuery createDeleteSearchedQuery() {
      return new app.search.DeleteSearchedQuery(appComponentImpl.createSearchRepositoryImpl());
    }

    /**
     * Podcast use cases each build a PodcastRepositoryImpl with five new mappers and a
     * GetBuildFlavorChannelSlug over channelManager.
     */
    private usecase.GetPodcastCategoriesUseCase createGetPodcastCategoriesUseCase() {
      return new usecase.GetPodcastCategoriesUseCase(appComponentImpl.createPodcastRepositoryImpl());
    }

    /**
     * Unlike the other notification toggles in this class, this wraps a new ProfileRepositoryImpl
     * rather than the topic manager. AppComponentImpl has an identical method, which
     * NotificationsManager uses.
     */
    private app.notifications.ProfileNotificationToggle createProfileNotificationToggle() {
      return new app.notifications.ProfileNotificationToggle(appComponentImpl.createProfileRepositoryImpl());
    }

    private messenger.actions.DisconnectMessengerAction createDisconnectMessengerAction() {
      return new messenger.actions.DisconnectMessengerAction((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private domain.podcast.GetPodcastsByIds createGetPodcastsByIds() {
      return new domain.podcast.GetPodcastsByIds(appComponentImpl.createPodcastRepositoryImpl());
    }

    private app.notifications.LocationNotificationToggle createLocationNotificationToggle() {
      return new app.notifications.LocationNotificationToggle((app.prefs.SettingsStore) appComponentImpl.notificationTopicSubscriptionManager.get());
    }

    private usecase.DismissMessage createDismissMessage() {
      return new usecase.DismissMessage(appComponentImpl.createMaintenanceMessageManagerImpl());
    }

    private usecase.GetPodcastsForCategoryUseCase createGetPodcastsForCategoryUseCase() {
      return new usecase.GetPodcastsForCategoryUseCase(appComponentImpl.createPodcastRepositoryImpl());
    }

    /**
     * PageClickTracker and PageViewTracker cast analyticsManager to SettingsListener. The first
     * get() runs root case 13, which reads npoTag and channelManager, so even a view model with no
     * channel use case can start the channel and database chain.
     */
    private analytics.tracking.PageClickTracker createPageClickTracker() {
      return new analytics.tracking.PageClickTracker((app.prefs.SettingsListener) appComponentImpl.analyticsManager.get());
    }

    private app.settings.bridge.SettingsFlagBridge createSettingsFlagBridge() {
      return new app.settings.bridge.SettingsFlagBridge(appComponentImpl.createSettingsManagerImpl());
    }

    /**
     * Broadcast item use cases each build a BroadcastItemRepositoryImpl with six new mappers.
     * BroadcastItemsViewModel, case 1, therefore holds two of them.
     */
    private domain.broadcast.GetBroadcastItemIdsUseCase createGetBroadcastItemIdsUseCase() {
      return new domain.broadcast.GetBroadcastItemIdsUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private analytics.tracking.PageViewTracker createPageViewTracker() {
      return new analytics.tracking.PageViewTracker((app.prefs.SettingsListener) appComponentImpl.analyticsManager.get());
    }

    /**
     * Each view model gets its own DownloadHelper, built from a new download-setting use case, a
     * new can-download use case and the shared ConnectivityMonitor.
     */
    private DownloadHelper createDownloadHelper() {
      return new DownloadHelper(createSettingsFlagBridge(), createOfflineItemDownloader(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get());
    }

    /**
     * Program use cases each build a ProgramRepositoryImpl over database, with two new mappers and
     * a GetBuildFlavorChannelSlug.
     */
    private domain.program.GetProgramsUseCase createGetProgramsUseCase() {
      return new domain.program.GetProgramsUseCase(appComponentImpl.createProgramRepositoryImpl());
    }

    private usecases.UnregisterUpdateListenerUseCase createUnregisterUpdateListenerUseCase() {
      return new usecases.UnregisterUpdateListenerUseCase((app.prefs.AccountStore) appComponentImpl.updateManager.get());
    }

    private app.config.bridge.ConfigFlagAccessor createConfigFlagAccessor() {
      return new app.config.bridge.ConfigFlagAccessor((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    private domain.program.GetProgramsForRangeUseCase createGetProgramsForRangeUseCase() {
      return new domain.program.GetProgramsForRangeUseCase(appComponentImpl.createProgramRepositoryImpl());
    }

    private chart.ChartItemDeleteUseCase createChartItemDeleteUseCase() {
      return new chart.ChartItemDeleteUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private channel.ActiveThemeChannelUseCase createActiveThemeChannelUseCase() {
      return new channel.ActiveThemeChannelUseCase((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private progress.ItemProgressLoader createItemProgressLoader() {
      return new progress.ItemProgressLoader((repository.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private app.config.bridge.ConfigTimeBridge createConfigTimeBridge() {
      return new app.config.bridge.ConfigTimeBridge((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    private usecases.GetAllChannels createGetAllChannels() {
      return new usecases.GetAllChannels((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private queue.GetQueuedItems createGetQueuedItems() {
      return new queue.GetQueuedItems((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    private channel.UpdateCurrentChannel createUpdateCurrentChannel() {
      return new channel.UpdateCurrentChannel((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private app.search.GetSearchHistory createGetSearchHistory() {
      return new app.search.GetSearchHistory(appComponentImpl.createSearchRepositoryImpl());
    }

    private app.search.SearchPagedResults createSearchPagedResults() {
      return new app.search.SearchPagedResults(appComponentImpl.createSearchRepositoryImpl());
    }

    private app.config.bridge.ConfigResetBridge createConfigResetBridge() {
      return new app.config.bridge.ConfigResetBridge((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    private usecase.GetAutoQueueTitle createGetAutoQueueTitle() {
      return new usecase.GetAutoQueueTitle((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    private usecase.GetSleepTimerUseCase createGetSleepTimerUseCase() {
      return new usecase.GetSleepTimerUseCase((timer.SleepTimer) appComponentImpl.sleepTimerRepository.get());
    }

    private app.providers.MessengerAuthenticationSetter createMessengerAuthenticationSetter() {
      return new app.providers.MessengerAuthenticationSetter((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private usecase.GetAutoQueuedItems createGetAutoQueuedItems() {
      return new usecase.GetAutoQueuedItems((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    private chart.ChartCurrentUseCase createChartCurrentUseCase() {
      return new chart.ChartCurrentUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private app.providers.MessengerConnectionSetter createMessengerConnectionSetter() {
      return new app.providers.MessengerConnectionSetter((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private domain.broadcast.GetBroadcastItemListUseCase createGetBroadcastItemListUseCase() {
      return new domain.broadcast.GetBroadcastItemListUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private usecase.GetThemeChannelsWithActiveState createGetThemeChannelsWithActiveState() {
      return new usecase.GetThemeChannelsWithActiveState((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private offline.usecases.OfflineQueueUpdater createOfflineQueueUpdater() {
      return new offline.usecases.OfflineQueueUpdater((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    private domain.broadcast.GetBroadcastItemByTimeUseCase createGetBroadcastItemByTimeUseCase() {
      return new domain.broadcast.GetBroadcastItemByTimeUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private usecase.GetTimeLeftToSleepUseCase createGetTimeLeftToSleepUseCase() {
      return new usecase.GetTimeLeftToSleepUseCase((timer.SleepTimer) appComponentImpl.sleepTimerRepository.get());
    }

    private app.usecases.ProfileUpdateUseCase createProfileUpdateUseCase() {
      return new app.usecases.ProfileUpdateUseCase(appComponentImpl.createProfileRepositoryImpl());
    }

    private domain.broadcast.GetBroadcastItemByChannelUseCase createGetBroadcastItemByChannelUseCase() {
      return new domain.broadcast.GetBroadcastItemByChannelUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private usecases.GetUpdateStateUseCase createGetUpdateStateUseCase() {
      return new usecases.GetUpdateStateUseCase((app.prefs.AccountStore) appComponentImpl.updateManager.get());
    }

    private app.config.bridge.ConfigEnableBridge createConfigEnableBridge() {
      return new app.config.bridge.ConfigEnableBridge((app.prefs.LoginStore) appComponentImpl.configManager.get());
    }

    /**
     * GetBroadcastsByDateUseCase, HasBroadcastsUseCase and ProgramEpisodeRepository each build
     * their own BroadcastRepositoryImpl over database.
     */
    private broadcasts.GetBroadcastsByDateUseCase createGetBroadcastsByDateUseCase() {
      return new broadcasts.GetBroadcastsByDateUseCase(appComponentImpl.createBroadcastRepositoryImpl());
    }

    private domain.broadcast.GetBroadcastItemCountUseCase createGetBroadcastItemCountUseCase() {
      return new domain.broadcast.GetBroadcastItemCountUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private app.player.progress.ProgressSaver createProgressSaver() {
      return new app.player.progress.ProgressSaver((repository.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    /**
     * Named like a repository, but made per call like the use cases, around a new
     * BroadcastRepositoryImpl. Cases 31 and 32 take it.
     */
    private broadcasts.ProgramEpisodeRepository createProgramEpisodeRepository() {
      return new broadcasts.ProgramEpisodeRepository(appComponentImpl.createBroadcastRepositoryImpl());
    }

    private broadcasts.HasBroadcastsUseCase createHasBroadcastsUseCase() {
      return new broadcasts.HasBroadcastsUseCase(appComponentImpl.createBroadcastRepositoryImpl());
    }

    private usecase.GetBuildFlavorChannel createGetBuildFlavorChannel() {
      return new usecase.GetBuildFlavorChannel((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    /**
     * Wraps the shared sleep timer repository. Only PlayerViewModel takes it.
     */
    private sleeptimer.HasSleepTimerFlow createHasSleepTimerFlow() {
      return new sleeptimer.HasSleepTimerFlow((timer.SleepTimer) appComponentImpl.sleepTimerRepository.get());
    }

    private channel.ChannelBySlugUseCase createChannelBySlugUseCase() {
      return new channel.ChannelBySlugUseCase((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private GetChartEventBannerUseCase createGetChartEventBannerUseCase() {
      return new GetChartEventBannerUseCase(appComponentImpl.createEventBannerRepositoryImpl());
    }

    private app.search.SaveSearchedQuery createSaveSearchedQuery() {
      return new app.search.SaveSearchedQuery(appComponentImpl.createSearchRepositoryImpl());
    }

    private chart.ChartListUseCase createChartListUseCase() {
      return new chart.ChartListUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private offline.usecases.OfflineItemFetcher createOfflineItemFetcher() {
      return new offline.usecases.OfflineItemFetcher((app.prefs.OfflineStore) appComponentImpl.offlineManager.get());
    }

    /**
     * Classical use cases each build a ClassicalRepositoryImpl with seven new mappers. Unlike most
     * repositories here it takes no GetBuildFlavorChannelSlug, so it reads database but not
     * channelManager.
     */
    private app.classical.GetClassicalItem createGetClassicalItem() {
      return new app.classical.GetClassicalItem(appComponentImpl.createClassicalRepositoryImpl());
    }

    private queue.IsItemQueued createIsItemQueued() {
      return new queue.IsItemQueued((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    private app.classical.GetClassicalHighlights createGetClassicalHighlights() {
      return new app.classical.GetClassicalHighlights(appComponentImpl.createClassicalRepositoryImpl());
    }

    private app.player.progress.ProgressFetcher createProgressFetcher() {
      return new app.player.progress.ProgressFetcher((repository.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private app.classical.SearchClassical createSearchClassical() {
      return new app.classical.SearchClassical(appComponentImpl.createClassicalRepositoryImpl());
    }

    private usecase.IsSleepTimerActiveUseCase createIsSleepTimerActiveUseCase() {
      return new usecase.IsSleepTimerActiveUseCase((timer.SleepTimer) appComponentImpl.sleepTimerRepository.get());
    }

    private app.classical.GetClassicalPlaylist createGetClassicalPlaylist() {
      return new app.classical.GetClassicalPlaylist(appComponentImpl.createClassicalRepositoryImpl());
    }

    private chart.ChartItemAddUseCase createChartItemAddUseCase() {
      return new chart.ChartItemAddUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private app.classical.GetClassicalArtist createGetClassicalArtist() {
      return new app.classical.GetClassicalArtist(appComponentImpl.createClassicalRepositoryImpl());
    }

    private app.usecases.MessengerRemoveUseCase createMessengerRemoveUseCase() {
      return new app.usecases.MessengerRemoveUseCase((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private app.player.progress.ProgressSource createProgressSource() {
      return new app.player.progress.ProgressSource((repository.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private usecase.MoveInQueue createMoveInQueue() {
      return new usecase.MoveInQueue((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    /**
     * Same body as FragmentCImpl.createChannelSlug(). OtherChannelsViewModel and PlayerViewModel
     * each get one over the shared channelManager.
     */
    private channels.ChannelSlug createChannelSlug() {
      return new channels.ChannelSlug((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    /**
     * Same body as AppComponentImpl.createNotificationsPermissionToggle(), repeated here so that
     * MessengerViewModel's toggle is built by this component.
     */
    private app.notifications.NotificationsPermissionToggle createNotificationsPermissionToggle() {
      return new app.notifications.NotificationsPermissionToggle((app.prefs.SettingsStore) appComponentImpl.notificationTopicSubscriptionManager.get());
    }

    private app.podcast.domain.PodcastPageFetcher createPodcastPageFetcher() {
      return new app.podcast.domain.PodcastPageFetcher(appComponentImpl.createPodcastRepositoryImpl());
    }

    private app.notifications.PollNotificationsPermissionToggle createPollNotificationsPermissionToggle() {
      return new app.notifications.PollNotificationsPermissionToggle((app.prefs.SettingsStore) appComponentImpl.notificationTopicSubscriptionManager.get());
    }

    private GetFirstQueuedItemUseCase createGetFirstQueuedItemUseCase() {
      return new GetFirstQueuedItemUseCase((app.prefs.QueueStore) appComponentImpl.queueManager.get());
    }

    private messenger.actions.ReconnectMessengerAction createReconnectMessengerAction() {
      return new messenger.actions.ReconnectMessengerAction((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    /**
     * These are forty providers with ids 0 to 39, one per view model field. An id is tied to a
     * switch case in SwitchingProvider.get(), not to the field name. Adding a view model therefore
     * takes a new field, a new id here, a matching case, an entry in getHiltViewModelMap() and in ActivityCImpl.getViewModelKeys(),
     * and its key string in both ViewModelNames tables.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // viewModelCImpl is passed so that each case calls this component's create methods. The use
      // cases inside a view model therefore come from the same ViewModelCImpl that owns its
      // provider.
      this.broadcastDetailViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.broadcastItemsViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.browserViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chartViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.classicalConcertDetailViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.classicalConcertOverviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.classicalPerformanceViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.classicalPlaylistDetailViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.classicalPlaylistOverviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.downloadListViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.episodeViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.eventBannerViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.favoriteListViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.guideViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.homeViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.inAppReviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.mainViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.maintenanceMessageViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.messengerViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.newsArticleOverviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.newsArticleViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.notificationViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.otherChannelsViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.playedTrackOverviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.playerControlViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.playerQueueViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.playerSpeedSelectorViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.playerViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.podcastDetailViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.podcastOverviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.profileViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.programBroadcastItemsViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.programBroadcastsViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.programDetailViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.programOverviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.searchResultOverviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.settingOverviewViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.sleepTimerViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.themeChannelsViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.updateViewModel = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 39);
    }

    /**
     * This maps each key string to its provider, not to a built view model, so nothing is
     * constructed until a provider's get() runs. The 40 given to ImmutableMap.builderWithExpectedSize equals the number
     * of entries below, ids 0 to 39. Two entries with the same key string make the Guava builder
     * fail when the map is built.
     */
    @Override
    public Map getHiltViewModelMap() {
      // Example: a lookup for the key app.tracks.TrackViewModel matches
      // ViewModelNames.playerControlViewModel and returns the provider with id 24, whose get()
      // builds a TrackViewModel. The Java field name plays no part in the lookup; only the string
      // matters.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(40)
          .put(ViewModelNames.broadcastDetailViewModel, this.broadcastDetailViewModel)
          .put(ViewModelNames.broadcastItemsViewModel, this.broadcastItemsViewModel)
          .put(ViewModelNames.browserViewModel, this.browserViewModel)
          .put(ViewModelNames.chartViewModel, this.chartViewModel)
          .put(ViewModelNames.classicalConcertDetailViewModel, this.classicalConcertDetailViewModel)
          .put(ViewModelNames.classicalConcertOverviewViewModel, this.classicalConcertOverviewViewModel)
          .put(ViewModelNames.classicalPerformanceViewModel, this.classicalPerformanceViewModel)
          .put(ViewModelNames.classicalPlaylistDetailViewModel, this.classicalPlaylistDetailViewModel)
          .put(ViewModelNames.classicalPlaylistOverviewViewModel, this.classicalPlaylistOverviewViewModel)
          .put(ViewModelNames.downloadListViewModel, this.downloadListViewModel)
          .put(ViewModelNames.episodeViewModel, this.episodeViewModel)
          .put(ViewModelNames.eventBannerViewModel, this.eventBannerViewModel)
          .put(ViewModelNames.favoriteListViewModel, this.favoriteListViewModel)
          .put(ViewModelNames.guideViewModel, this.guideViewModel)
          .put(ViewModelNames.homeViewModel, this.homeViewModel)
          .put(ViewModelNames.inAppReviewViewModel, this.inAppReviewViewModel)
          .put(ViewModelNames.mainViewModel, this.mainViewModel)
          .put(ViewModelNames.maintenanceMessageViewModel, this.maintenanceMessageViewModel)
          .put(ViewModelNames.messengerViewModel, this.messengerViewModel)
          .put(ViewModelNames.newsArticleOverviewViewModel, this.newsArticleOverviewViewModel)
          .put(ViewModelNames.newsArticleViewModel, this.newsArticleViewModel)
          .put(ViewModelNames.notificationViewModel, this.notificationViewModel)
          .put(ViewModelNames.otherChannelsViewModel, this.otherChannelsViewModel)
          .put(ViewModelNames.playedTrackOverviewViewModel, this.playedTrackOverviewViewModel)
          .put(ViewModelNames.playerControlViewModel, this.playerControlViewModel)
          .put(ViewModelNames.playerQueueViewModel, this.playerQueueViewModel)
          .put(ViewModelNames.playerSpeedSelectorViewModel, this.playerSpeedSelectorViewModel)
          .put(ViewModelNames.playerViewModel, this.playerViewModel)
          .put(ViewModelNames.podcastDetailViewModel, this.podcastDetailViewModel)
          .put(ViewModelNames.podcastOverviewViewModel, this.podcastOverviewViewModel)
          .put(ViewModelNames.profileViewModel, this.profileViewModel)
          .put(ViewModelNames.programBroadcastItemsViewModel, this.programBroadcastItemsViewModel)
          .put(ViewModelNames.programBroadcastsViewModel, this.programBroadcastsViewModel)
          .put(ViewModelNames.programDetailViewModel, this.programDetailViewModel)
          .put(ViewModelNames.programOverviewViewModel, this.programOverviewViewModel)
          .put(ViewModelNames.searchResultOverviewViewModel, this.searchResultOverviewViewModel)
          .put(ViewModelNames.settingOverviewViewModel, this.settingOverviewViewModel)
          .put(ViewModelNames.sleepTimerViewModel, this.sleepTimerViewModel)
          .put(ViewModelNames.themeChannelsViewModel, this.themeChannelsViewModel)
          .put(ViewModelNames.updateViewModel, this.updateViewModel)
          .build());
    }

    /**
     * Returns an empty immutable map on each call, so this component registers no assisted view
     * model factories.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Dispatches on id at each get(). The three references captured at construction let a case
     * reach the root and this view model component. Nothing wraps these providers, so every get()
     * runs its case again.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Example: the provider built with id 14 enters case 14, constructs a fresh HomeViewModel
        // and returns it typed as Object, so the caller's cast has to match the class named by the
        // key. An id outside 0 to 39 falls to default and throws AssertionError.
        switch (id) {
          case 0:
            // ConnectivityMonitor and the managers come from app-level fields shared by all view
            // models, while every use case and the DownloadHelper are built new for this view
            // model.
            return new BroadcastDetailViewModel(viewModelCImpl.createConfigStateBridge(), viewModelCImpl.createConfigEnableBridge(), viewModelCImpl.createGetBroadcastItemListUseCase(), viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createOfflineItemStatusQuery(),
                viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createOfflineSyncStarter(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddOrRemoveFromQueue(), viewModelCImpl.createIsItemQueued(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(),
                viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 1:
            // BroadcastItemsViewModel, GuideViewModel, NotificationViewModel,
            // PlayedTrackOverviewViewModel and PlayerViewModel also take ApplicationContextModule_ProvideContextFactory.provideContext(appModule) from
            // the app component.
            return new BroadcastItemsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), viewModelCImpl.createGetBroadcastItemByTimeUseCase(), viewModelCImpl.createGetBroadcastItemIdsUseCase(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 2:
            // The browserViewModel key is served by IDownloadViewModel, built with only a
            // AccessTokenProvider. That use case creates a new EnvironmentProvider for this view
            // model.
            return new browsing.IDownloadViewModel(appComponentImpl.createAccessTokenProvider());
          // ChartViewModel is the only view model in this switch that takes the shared
          // TimerManager from root case 6.
          case 3:
            return new ChartViewModel(viewModelCImpl.createChartCurrentUseCase(), viewModelCImpl.createChartListUseCase(), viewModelCImpl.createChartItemAddUseCase(), viewModelCImpl.createChartItemRemoveUseCase(), viewModelCImpl.createChartItemDeleteUseCase(),
                (TimerManager) appComponentImpl.timerManager.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Cases 4 and 7 take the same fifteen arguments in the same order, except the third,
          // which is GetClassicalItem here and GetClassicalPlaylist there.
          case 4:
            return new ClassicalConcertDetailViewModel(viewModelCImpl.createGetObservableFavorites(), viewModelCImpl.createOfflineSyncStarter(), viewModelCImpl.createGetClassicalItem(), viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createAddOrRemoveItemFromFavorites(),
                viewModelCImpl.createOfflineItemStatusQuery(), viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddOrRemoveFromQueue(), viewModelCImpl.createAddItemsToQueueUseCase(), viewModelCImpl.createIsItemQueued(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 5:
            return new ClassicalConcertOverviewViewModel(viewModelCImpl.createGetClassicalHighlights(), viewModelCImpl.createSearchClassical(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(),
                viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Two use cases come from AppComponentImpl, each with its own ClassicalRepositoryImpl.
          // This view model takes a PageClickTracker but no ConnectivityMonitor and no
          // PageViewTracker.
          case 6:
            return new ClassicalPerformanceViewModel(viewModelCImpl.createOfflineSyncStarter(), appComponentImpl.createGetClassicalAlbum(), appComponentImpl.createGetClassicalRelated(), viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createProgressFetcher(),
                viewModelCImpl.createProgressSaver(), viewModelCImpl.createOfflineItemStatusQuery(), viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createGetQueuedItems(), viewModelCImpl.createIsItemQueued(), viewModelCImpl.createAddOrRemoveFromQueue(),
                viewModelCImpl.createPageClickTracker());
          case 7:
            return new ClassicalPlaylistDetailViewModel(viewModelCImpl.createGetObservableFavorites(), viewModelCImpl.createOfflineSyncStarter(), viewModelCImpl.createGetClassicalPlaylist(), viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createAddOrRemoveItemFromFavorites(),
                viewModelCImpl.createOfflineItemStatusQuery(), viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddOrRemoveFromQueue(), viewModelCImpl.createAddItemsToQueueUseCase(), viewModelCImpl.createIsItemQueued(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 8:
            return new ClassicalPlaylistOverviewViewModel(viewModelCImpl.createGetClassicalArtist(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(),
                viewModelCImpl.createPageViewTracker());
          // Takes offline, progress and queue use cases but no ConnectivityMonitor and no
          // DownloadHelper, unlike the detail view models around it.
          case 9:
            return new DownloadListViewModel(viewModelCImpl.createOfflineSyncStarter(), viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createOfflineStatusQuery(), viewModelCImpl.createOfflineQueueUpdater(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createOfflineBatchDeleter(),
                viewModelCImpl.createAddOrRemoveFromQueue(), viewModelCImpl.createIsItemQueued(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Three arguments come from AppComponentImpl create methods: PodcastFetcher,
          // GetBroadcastItemUseCase and GetBroadcastByIdUseCase. Root case 15 gives the progress
          // repository objects of these same types, but the ones here are new.
          case 10:
            return new EpisodeViewModel(viewModelCImpl.createOfflineSyncStarter(), appComponentImpl.createPodcastFetcher(), appComponentImpl.createGetBroadcastItemUseCase(), appComponentImpl.createGetBroadcastByIdUseCase(), viewModelCImpl.createProgressFetcher(), viewModelCImpl.createItemProgressSaver(),
                viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createProgressSaver(), viewModelCImpl.createOfflineItemStatusQuery(), viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddOrRemoveFromQueue(), viewModelCImpl.createGetQueuedItems(),
                viewModelCImpl.createIsItemQueued(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Only three use cases and no trackers. Each use case builds its own
          // EventBannerRepositoryImpl.
          case 11:
            return new EventBannerViewModel(viewModelCImpl.createGetHomeEventBannersUseCase(), viewModelCImpl.createGetMoreMenuEventBannerUseCase(), viewModelCImpl.createGetChartEventBannerUseCase());
          // Takes a PageViewTracker but no PageClickTracker, with lookup use cases for podcasts,
          // programs and classical items.
          case 12:
            return new FavoriteListViewModel(viewModelCImpl.createGetPodcastsByIds(), viewModelCImpl.createGetProgramsUseCase(), viewModelCImpl.createGetClassicalPlaylist(), viewModelCImpl.createGetClassicalItem(), viewModelCImpl.createGetObservableFavorites(), viewModelCImpl.createSaveFavoritesUseCase(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageViewTracker());
          case 13:
            return new GuideViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), viewModelCImpl.createConfigStateBridge(), viewModelCImpl.createConfigEnableBridge(), viewModelCImpl.createGetBroadcastsByDateUseCase(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 14:
            // GetThemeChannelsUseCase and GetBuildFlavorChannelSlug come from app-level create
            // methods. The first builds its own ChannelRepositoryImpl over database.
            return new HomeViewModel(viewModelCImpl.createProgressSource(), viewModelCImpl.createConfigStateBridge(), viewModelCImpl.createConfigEnableBridge(), viewModelCImpl.createConfigSuspendFetcher(), viewModelCImpl.createConfigResetBridge(), viewModelCImpl.createGetHomeContentUseCase(),
                viewModelCImpl.createSearchClassical(), appComponentImpl.createGetThemeChannelsUseCase(), viewModelCImpl.createGetClassicalArtist(), appComponentImpl.createGetBuildFlavorChannelSlug(), viewModelCImpl.createNowPlayingUseCase(), viewModelCImpl.createConfigFlagAccessor(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(),
                viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // modules.CoroutineScopeFactory.provide() is called directly here, so this view model
          // gets whatever that factory returns on this call rather than a value held by a root
          // provider.
          case 15:
            return new InAppReviewViewModel(viewModelCImpl.createGetBuildFlavorChannel(), modules.CoroutineScopeFactory.provide(), viewModelCImpl.createConfigResetBridge(), viewModelCImpl.createConfigRefreshBridge(), viewModelCImpl.createPageClickTracker(),
                viewModelCImpl.createPageViewTracker());
          // The time, flow and suspend-updater config bridges wrap the same ConfigManagerImpl as
          // the config bridges of other view models.
          case 16:
            return new MainViewModel(viewModelCImpl.createObservableCurrentChannelUseCase(), viewModelCImpl.createClearDismissedMaintenanceMessageUseCase(), viewModelCImpl.createObservableThemeChannelsUseCase(), viewModelCImpl.createPlayerEventEmitterHolder(), viewModelCImpl.createConfigTimeBridge(), viewModelCImpl.createConfigFlowBridge(),
                viewModelCImpl.createConfigSuspendUpdater(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Takes a PageClickTracker but no PageViewTracker. Both use cases build their own
          // MaintenanceMessageManagerImpl.
          case 17:
            return new MaintenanceMessageViewModel(viewModelCImpl.createGetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase(), viewModelCImpl.createDismissMessage(), viewModelCImpl.createPageClickTracker());
          case 18:
            // Besides the shared voicePlayer and ConnectivityMonitor, this takes sixteen use
            // cases. Eleven of them wrap messengerRepository. Building ProfileNotificationToggle
            // creates a ProfileRepositoryImpl, so constructing this view model also calls
            // retrofit.get().
            return new MessengerViewModel((app.audiofocus.MediaPlayerAudioFocusController) appComponentImpl.voicePlayer.get(), viewModelCImpl.createMessengerMessagesProvider(), viewModelCImpl.createMessengerChatsProvider(), viewModelCImpl.createMessengerRepositoryProvider(),
                viewModelCImpl.createMessengerConnectionSetter(), viewModelCImpl.createConnectMessengerAction(), viewModelCImpl.createReconnectMessengerAction(), viewModelCImpl.createDisconnectMessengerAction(), viewModelCImpl.createTextMessageSender(), viewModelCImpl.createMessengerPhotoSender(), viewModelCImpl.createMessengerAudioSender(), viewModelCImpl.createMessengerVoteSender(),
                viewModelCImpl.createProfileNotificationToggle(), viewModelCImpl.createLocationNotificationToggle(), viewModelCImpl.createNotificationsPermissionToggle(), viewModelCImpl.createPollNotificationsPermissionToggle(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageViewTracker());
          // GetBuildFlavorChannelSlug is built by AppComponentImpl, not by this component. Cases
          // 14, 20, 22, 23 and 27 use the same app-level method.
          case 19:
            return new NewsArticleOverviewViewModel(viewModelCImpl.createFetchNewsPageUseCase(), appComponentImpl.createGetBuildFlavorChannelSlug(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageViewTracker());
          // AccessTokenProvider comes from AppComponentImpl and builds a new EnvironmentProvider
          // and EnvironmentTypeProvider, the same construction that IDownloadViewModel gets in
          // case 2.
          case 20:
            return new NewsArticleViewModel(viewModelCImpl.createFetchNewsUseCase(), appComponentImpl.createAccessTokenProvider(), appComponentImpl.createGetBuildFlavorChannelSlug(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(),
                viewModelCImpl.createPageViewTracker());
          // NotificationViewModel and SettingOverviewViewModel (case 36) share the
          // NotificationsManager from root case 29 with FirebasePushNotificationService.
          case 21:
            return new NotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (NotificationsManager) appComponentImpl.notificationsManager.get(),
                viewModelCImpl.createAskedForNotificationPermissionToggle(), viewModelCImpl.createConfigPlaybackAccessor(), viewModelCImpl.createPageClickTracker());
          case 22:
            return new OtherChannelsViewModel(appComponentImpl.createGetBuildFlavorChannelSlug(), viewModelCImpl.createChannelSlug(), viewModelCImpl.createGetAllChannels(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 23:
            return new PlayedTrackOverviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), viewModelCImpl.createPlayedTracksLoader(), viewModelCImpl.createNowPlayingUseCase(), appComponentImpl.createGetBuildFlavorChannelSlug(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 24:
            // The playerControlViewModel key is served by TrackViewModel, which takes only a
            // PageViewTracker.
            return new app.tracks.TrackViewModel(viewModelCImpl.createPageViewTracker());
          // Eight queue use cases, all over the same QueueManagerImpl from root case 21, plus both
          // trackers.
          case 25:
            return new PlayerQueueViewModel(viewModelCImpl.createGetAutoQueueTitle(), viewModelCImpl.createGetAutoQueuedItems(), viewModelCImpl.createGetManuallyQueuedItems(), viewModelCImpl.createAddOrRemoveFromQueue(), viewModelCImpl.createRemoveItemsFromQueue(), viewModelCImpl.createRemoveFromQueueByIndex(),
                viewModelCImpl.createClearQueue(), viewModelCImpl.createMoveInQueue(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Takes only a PageClickTracker, so building it reads analyticsManager and nothing else
          // from the root.
          case 26:
            return new PlayerSpeedSelectorViewModel(viewModelCImpl.createPageClickTracker());
          // The largest constructor here, with thirty-one arguments. It takes a PageClickTracker
          // but no PageViewTracker, and it takes both token fetchers, so building it creates two
          // TokenRepositoryImpl objects.
          case 27:
            return new PlayerViewModel(viewModelCImpl.createGetObservableFavorites(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), viewModelCImpl.createOfflineSyncStarter(), viewModelCImpl.createNowPlayingUseCase(), viewModelCImpl.createItemProgressSaver(),
                viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createHasSleepTimerFlow(), viewModelCImpl.createNorvaRexUseCase(), viewModelCImpl.createAccessTokenFetcher(), viewModelCImpl.createRefreshTokenFetcher(), viewModelCImpl.createOfflineSourceConfigProvider(), viewModelCImpl.createOfflineFileLookup(), viewModelCImpl.createOfflineItemStatusQuery(),
                viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createAddOrRemoveItemFromFavorites(), viewModelCImpl.createChannelSlug(), viewModelCImpl.createObservableCurrentChannelUseCase(), viewModelCImpl.createUpdateCurrentChannel(), viewModelCImpl.createChannelBySlugUseCase(), viewModelCImpl.createObservableThemeChannelsUseCase(),
                viewModelCImpl.createActiveThemeChannelUseCase(), appComponentImpl.createGetBuildFlavorChannelSlug(), viewModelCImpl.createBuildFlavorChannelActiveUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createGetQueuedItems(), viewModelCImpl.createGetFirstQueuedItemUseCase(), viewModelCImpl.createAddToQueueUseCase(), viewModelCImpl.createRemoveFromQueueUseCase(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker());
          case 28:
            return new PodcastDetailViewModel(viewModelCImpl.createGetObservableFavorites(), viewModelCImpl.createOfflineSyncStarter(), viewModelCImpl.createConfigStateBridge(), viewModelCImpl.createConfigEnableBridge(), viewModelCImpl.createPodcastPageFetcher(),
                viewModelCImpl.createGetPodcastsByIds(), viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createAddOrRemoveItemFromFavorites(), viewModelCImpl.createOfflineItemStatusQuery(), viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddOrRemoveFromQueue(),
                viewModelCImpl.createAddItemsToQueueUseCase(), viewModelCImpl.createIsItemQueued(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 29:
            return new PodcastOverviewViewModel(viewModelCImpl.createGetPodcastsForCategoryUseCase(), viewModelCImpl.createGetPodcastCategoriesUseCase(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(),
                viewModelCImpl.createPageViewTracker());
          // Draws on both levels: six arguments from this component, four from AppComponentImpl,
          // then the two trackers. Registration, update and fetch each build their own
          // ProfileRepositoryImpl over retrofit.
          case 30:
            return new ProfileViewModel(viewModelCImpl.createProfileRegistrationUseCase(), viewModelCImpl.createProfileUpdateUseCase(), viewModelCImpl.createMessengerRemoveUseCase(), viewModelCImpl.createMessengerAuthenticationSetter(), viewModelCImpl.createProfileFetchUseCase(), viewModelCImpl.createMessengerRepositoryClearer(),
                appComponentImpl.createEnvironmentNameProvider(), appComponentImpl.createMessengerStateUseCase(), appComponentImpl.createMessengerManagerSender(), appComponentImpl.createProfileMessengerUseCase(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Cases 31 and 32 share most arguments but pass IsItemQueued and AddOrRemoveFromQueue in
          // opposite orders. Follow each constructor's own order when editing either case.
          case 31:
            return new ProgramBroadcastItemsViewModel(viewModelCImpl.createGetObservableFavorites(), viewModelCImpl.createOfflineSyncStarter(), viewModelCImpl.createConfigStateBridge(), viewModelCImpl.createConfigEnableBridge(), viewModelCImpl.createProgramEpisodeRepository(),
                viewModelCImpl.createGetBroadcastItemByChannelUseCase(), viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createOfflineItemStatusQuery(), viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddOrRemoveFromQueue(), viewModelCImpl.createIsItemQueued(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker());
          case 32:
            return new ProgramBroadcastsViewModel(viewModelCImpl.createGetObservableFavorites(), viewModelCImpl.createOfflineSyncStarter(), viewModelCImpl.createConfigStateBridge(), viewModelCImpl.createConfigEnableBridge(), viewModelCImpl.createProgramEpisodeRepository(),
                viewModelCImpl.createGetBroadcastItemByChannelUseCase(), viewModelCImpl.createItemProgressLoader(), viewModelCImpl.createOfflineItemStatusQuery(), viewModelCImpl.createOfflineItemFetcher(), viewModelCImpl.createOfflineItemRemover(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createIsItemQueued(), viewModelCImpl.createAddOrRemoveFromQueue(),
                (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker());
          case 33:
            return new ProgramDetailViewModel(viewModelCImpl.createGetObservableFavorites(), viewModelCImpl.createGetProgramsUseCase(), viewModelCImpl.createHasBroadcastsUseCase(), viewModelCImpl.createGetBroadcastItemCountUseCase(), viewModelCImpl.createAddOrRemoveItemFromFavorites(),
                viewModelCImpl.createOfflineSyncStarter(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 34:
            return new ProgramOverviewViewModel(viewModelCImpl.createGetProgramsForRangeUseCase(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Takes GetPodcastsForCategoryUseCase, as PodcastOverviewViewModel does, and five search
          // use cases, each with its own SearchRepositoryImpl.
          case 35:
            return new SearchResultOverviewViewModel(viewModelCImpl.createGetPodcastsForCategoryUseCase(), viewModelCImpl.createGetSearchHistory(), viewModelCImpl.createSearchPagedResults(), viewModelCImpl.createClearSearchHistoryUseCase(), viewModelCImpl.createDeleteSearchedQuery(),
                viewModelCImpl.createSaveSearchedQuery(), (app.fullscreen.ConnectivityMonitor) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          // Four settings bridges reach this constructor: three from this component and
          // DarkThemeSettingsBridge from the root. Each builds its own SettingsManagerImpl, so
          // four manager objects share the one DataStore.
          case 36:
            return new SettingOverviewViewModel((NotificationsManager) appComponentImpl.notificationsManager.get(), viewModelCImpl.createGetBuildFlavorChannel(), viewModelCImpl.createSettingsFlagBridge(),
                viewModelCImpl.createAudioQualitySettingsBridge(), viewModelCImpl.createSettingsToggleBridge(), appComponentImpl.createDarkThemeSettingsBridge(), viewModelCImpl.createPageClickTracker(), viewModelCImpl.createPageViewTracker());
          case 37:
            return new SleepTimerViewModel(viewModelCImpl.createGetTimeLeftToSleepUseCase(), viewModelCImpl.createIsSleepTimerActiveUseCase(), viewModelCImpl.createGetSleepTimerUseCase(), viewModelCImpl.createSetSleepTimerUseCase(), viewModelCImpl.createCancelSleepTimerUseCase(), viewModelCImpl.createPageClickTracker(),
                viewModelCImpl.createPageViewTracker());
          // ThemeChannelsViewModel takes a single use case and no trackers.
          case 38:
            return new ThemeChannelsViewModel(viewModelCImpl.createGetThemeChannelsWithActiveState());
          // createAppUpdateManager() runs on each call, so this AppUpdateManager is a different
          // object from the one held by the UpdateManagerImpl behind the five update use cases.
          case 39:
            return new UpdateViewModel(appComponentImpl.createAppUpdateManager(), viewModelCImpl.createGetUpdateStateUseCase(), viewModelCImpl.createShouldShowUpdateMessageUseCase(), viewModelCImpl.createSetHasShownUpdateMessageUseCase(), viewModelCImpl.createUnregisterUpdateListenerUseCase(), viewModelCImpl.createCompleteInstallationUseCase(),
                viewModelCImpl.createPageClickTracker());
          // Reached only for an id outside 0 to 39. initialize() assigns just that range.
          default:
            throw new AssertionError(id);
        }
      }
    }

    /**
     * These are the key strings for the view model map. The same forty strings appear in
     * ActivityCImpl.ViewModelNames. A key changed in one table and not the other makes
     * ActivityCImpl.getViewModelKeys() and getHiltViewModelMap() disagree. The order of fields here is irrelevant, because map
     * order comes from the builder calls.
     */
    private static abstract class ViewModelNames {
      static String sleepTimerViewModel = "nl.obleria.npo.presentation.sleeptimer.SleepTimerViewModel";

      static String episodeViewModel = "nl.obleria.npo.presentation.episode.EpisodeViewModel";

      static String playerQueueViewModel = "nl.obleria.npo.presentation.player.queue.PlayerQueueViewModel";

      static String broadcastDetailViewModel = "nl.obleria.npo.presentation.program.broadcast.BroadcastDetailViewModel";

      static String classicalConcertDetailViewModel = "nl.obleria.npo.presentation.classical.concert.detail.ClassicalConcertDetailViewModel";

      static String eventBannerViewModel = "nl.obleria.npo.presentation.eventbanner.EventBannerViewModel";

      static String mainViewModel = "nl.obleria.npo.presentation.MainViewModel";

      static String guideViewModel = "nl.obleria.npo.presentation.guide.GuideViewModel";

      static String notificationViewModel = "nl.obleria.npo.presentation.notification.NotificationViewModel";

      static String profileViewModel = "nl.obleria.npo.presentation.messenger.profile.ProfileViewModel";

      static String classicalConcertOverviewViewModel = "nl.obleria.npo.presentation.classical.concert.overview.ClassicalConcertOverviewViewModel";

      static String chartViewModel = "nl.obleria.npo.presentation.chart.ChartViewModel";

      static String classicalPerformanceViewModel = "nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceViewModel";

      static String otherChannelsViewModel = "nl.obleria.npo.presentation.otherchannels.OtherChannelsViewModel";

      static String themeChannelsViewModel = "nl.obleria.npo.presentation.channel.ThemeChannelsViewModel";

      static String newsArticleOverviewViewModel = "nl.obleria.npo.presentation.newsarticle.overview.NewsArticleOverviewViewModel";

      static String programBroadcastsViewModel = "nl.obleria.npo.presentation.program.detail.broadcasts.ProgramBroadcastsViewModel";

      static String searchResultOverviewViewModel = "nl.obleria.npo.presentation.search.overview.SearchResultOverviewViewModel";

      static String downloadListViewModel = "nl.obleria.npo.presentation.player.download.list.DownloadListViewModel";

      static String podcastDetailViewModel = "nl.obleria.npo.presentation.podcast.detail.PodcastDetailViewModel";

      static String programDetailViewModel = "nl.obleria.npo.presentation.program.detail.ProgramDetailViewModel";

      static String settingOverviewViewModel = "nl.obleria.npo.presentation.setting.overview.SettingOverviewViewModel";

      static String playerViewModel = "nl.obleria.npo.presentation.player.PlayerViewModel";

      static String playedTrackOverviewViewModel = "nl.obleria.npo.presentation.playedtrack.overview.PlayedTrackOverviewViewModel";

      static String programOverviewViewModel = "nl.obleria.npo.presentation.program.overview.ProgramOverviewViewModel";

      static String maintenanceMessageViewModel = "nl.obleria.npo.presentation.maintenancemessage.MaintenanceMessageViewModel";

      /**
       * This key, like browserViewModel, names a class outside the presentation packages. The view
       * model built under it is the TrackViewModel from case 24.
       */
      static String playerControlViewModel = "app.tracks.TrackViewModel";

      static String programBroadcastItemsViewModel = "nl.obleria.npo.presentation.program.detail.broadcastItems.ProgramBroadcastItemsViewModel";

      static String updateViewModel = "nl.obleria.npo.presentation.update.UpdateViewModel";

      /**
       * The view model built under this key is the IDownloadViewModel from case 2. Keep the string identical
       * to the one in ActivityCImpl.ViewModelNames.
       */
      static String browserViewModel = "browsing.IDownloadViewModel";

      static String broadcastItemsViewModel = "nl.obleria.npo.presentation.program.broadcastitem.overview.BroadcastItemsViewModel";

      static String classicalPlaylistDetailViewModel = "nl.obleria.npo.presentation.classical.playlist.detail.ClassicalPlaylistDetailViewModel";

      static String favoriteListViewModel = "nl.obleria.npo.presentation.favorite.list.FavoriteListViewModel";

      static String newsArticleViewModel = "nl.obleria.npo.presentation.newsarticle.detail.NewsArticleViewModel";

      static String playerSpeedSelectorViewModel = "nl.obleria.npo.presentation.player.speedselector.PlayerSpeedSelectorViewModel";

      static String classicalPlaylistOverviewViewModel = "nl.obleria.npo.presentation.classical.playlist.overview.ClassicalPlaylistOverviewViewModel";

      static String inAppReviewViewModel = "nl.obleria.npo.presentation.inappreview.InAppReviewViewModel";

      static String messengerViewModel = "nl.obleria.npo.presentation.messenger.MessengerViewModel";

      static String podcastOverviewViewModel = "nl.obleria.npo.presentation.podcast.overview.PodcastOverviewViewModel";

      static String homeViewModel = "nl.obleria.npo.presentation.home.HomeViewModel";
    }
  }

  /**
   * Activity-level component. Only BrowserActivity and GalleryActivity receive fields; the other
   * activity injectors have empty bodies. It also supplies the view model key map and the builders
   * for fragment and view model components, all tied to its retained parent.
   */
  private static final class ActivityCImpl extends AppComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * BrowserActivity gets the shared DownloadNotifier held in linkOpener (root case 10).
     * NewsArticleFragment receives the same object.
     */
    private BrowserActivity injectMembers(BrowserActivity instance) {
      app.browser.BrowserInjectionHelper.injectPresenter(instance, (app.browser.DownloadNotifier) appComponentImpl.linkOpener.get());
      return instance;
    }

    /**
     * GalleryActivity gets a new MessengerPhotoSender, built by this component's own copy of the
     * creator over the shared messenger repository.
     */
    private GalleryActivity injectMembers(GalleryActivity instance) {
      gallery.GalleryActivityInjector.injectSendPhotoMessageToMessenger(instance, createMessengerPhotoSender());
      return instance;
    }

    /**
     * Same body as ViewModelCImpl.createMessengerPhotoSender(), repeated so this component can
     * build one without a view model component.
     */
    private messenger.MessengerPhotoSender createMessengerPhotoSender() {
      return new messenger.MessengerPhotoSender((repository.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    /**
     * Hands the key map from getViewModelKeys() to DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance together with a ViewModelCBuilder that is new on
     * every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

    /**
     * Empty body: this component sets no fields on MainActivity. FullscreenImageActivity,
     * SplashActivity and VisualRadioActivity are handled the same way below.
     */
    @Override
    public void inject(MainActivity activity) {
    }

    @Override
    public void injectGalleryActivity(GalleryActivity activity) {
      injectMembers(activity);
    }

    /**
     * This uses the same forty key strings as ViewModelCImpl.getHiltViewModelMap(), each mapped to the value
     * returned by that view model's key provider. Both maps read their keys from their own
     * ViewModelNames table, so the two key sets have to stay identical, entry for entry. The 40
     * here likewise equals the entry count.
     */
    @Override
    public Map getViewModelKeys() {
      // Each value is computed by calling its provider or flag method while the map is built, once
      // per call of this method. Only the key set has to agree with getHiltViewModelMap(); no view
      // model constructor in this class receives these values.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(40)
          .put(ViewModelNames.broadcastDetailViewModel, broadcastdetail.BroadcastDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.broadcastItemsViewModel, broadcastitems.BroadcastItemsViewModelKeyProvider.provide())
          .put(ViewModelNames.browserViewModel, app.browser.BrowserModuleFlag.isEnabled())
          .put(ViewModelNames.chartViewModel, chart2.ChartFeatures.isEnabled())
          .put(ViewModelNames.classicalConcertDetailViewModel, concertdetail.ClassicalConcertDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.classicalConcertOverviewViewModel, concertoverview.ClassicalConcertOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.classicalPerformanceViewModel, classical.ClassicalFeatureEnabled.isEnabled())
          .put(ViewModelNames.classicalPlaylistDetailViewModel, app.classical3.FeatureFlagsA.isEnabled())
          .put(ViewModelNames.classicalPlaylistOverviewViewModel, app.classical4.FeatureFlags.isEnabled())
          .put(ViewModelNames.downloadListViewModel, downloadlist.DownloadListViewModelKeyProvider.provide())
          .put(ViewModelNames.episodeViewModel, episode.EpisodeViewModelKeyProvider.provide())
          .put(ViewModelNames.eventBannerViewModel, eventbanner.EventBannerViewModelKeyProvider.provide())
          .put(ViewModelNames.favoriteListViewModel, favorite.ui.FavoriteFeatures.isEnabled())
          .put(ViewModelNames.guideViewModel, guide.GuideViewModelKeyProvider.provide())
          .put(ViewModelNames.homeViewModel, home.HomeViewModelKeyProvider.provide())
          .put(ViewModelNames.inAppReviewViewModel, inappreview.InAppReviewViewModelKeyProvider.provide())
          .put(ViewModelNames.mainViewModel, app.resources.FeatureToggle.isEnabled())
          .put(ViewModelNames.maintenanceMessageViewModel, maintenancemessage.MaintenanceMessageViewModelKeyProvider.provide())
          .put(ViewModelNames.messengerViewModel, app.messages.ui.FeatureFlags.isEnabled())
          .put(ViewModelNames.newsArticleOverviewViewModel, app.news2.FeatureToggle.isEnabled())
          .put(ViewModelNames.newsArticleViewModel, newsarticle.NewsArticleViewModelKeyProvider.provide())
          .put(ViewModelNames.notificationViewModel, notification.NotificationViewModelKeyProvider.provide())
          .put(ViewModelNames.otherChannelsViewModel, otherchannels.OtherChannelsViewModelKeyProvider.provide())
          .put(ViewModelNames.playedTrackOverviewViewModel, app.playedtrack.di.PlayedTrackFeatureFlags.isEnabled())
          .put(ViewModelNames.playerControlViewModel, app.tracks.ViewModelKeyProvider.provide())
          .put(ViewModelNames.playerQueueViewModel, playerqueue.PlayerQueueViewModelKeyProvider.provide())
          .put(ViewModelNames.playerSpeedSelectorViewModel, speedselector.PlayerSpeedSelectorViewModelKeyProvider.provide())
          .put(ViewModelNames.playerViewModel, player.PlayerFeatureEnabled.isEnabled())
          .put(ViewModelNames.podcastDetailViewModel, podcastdetail.PodcastDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.podcastOverviewViewModel, podcastoverview.PodcastOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.profileViewModel, app.profile.ProfileModuleFlag.isEnabled())
          .put(ViewModelNames.programBroadcastItemsViewModel, app.program.FragmentModuleFlag.isEnabled())
          .put(ViewModelNames.programBroadcastsViewModel, app.sydatix.programbroadcasts.ProgramBroadcastsFlags.isEnabled())
          .put(ViewModelNames.programDetailViewModel, programdetail.ProgramDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.programOverviewViewModel, programoverview.ProgramOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.searchResultOverviewViewModel, searchresults.SearchResultOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.settingOverviewViewModel, settingoverview.SettingOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.sleepTimerViewModel, app.sleeptimer.di.SleepTimerFeatureFlags.isEnabled())
          .put(ViewModelNames.themeChannelsViewModel, app.sydatix.themechannels.ThemeChannelsFlags.isEnabled())
          .put(ViewModelNames.updateViewModel, update.UpdateViewModelKeyProvider.provide())
          .build());
    }

    @Override
    public void injectFullscreenImageActivity(FullscreenImageActivity activity) {
    }

    @Override
    public void inject(SplashActivity activity) {
    }

    @Override
    public void inject(BrowserActivity activity) {
      injectMembers(activity);
    }

    @Override
    public void injectVisualRadioActivity(VisualRadioActivity activity) {
    }

    /**
     * Returns a new builder per call. Unlike getHiltInternalFactoryFactory(), it returns the builder without the key map.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new FragmentCBuilder that carries this activity component, so every
      // FragmentCImpl it builds forwards its view model factory request here.
      return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The same forty key strings as ViewModelCImpl.ViewModelNames, in another field order. Each
     * value has to equal its counterpart there; the order does not matter.
     */
    private static abstract class ViewModelNames {
      static String inAppReviewViewModel = "nl.obleria.npo.presentation.inappreview.InAppReviewViewModel";

      static String chartViewModel = "nl.obleria.npo.presentation.chart.ChartViewModel";

      static String playerControlViewModel = "app.tracks.TrackViewModel";

      static String homeViewModel = "nl.obleria.npo.presentation.home.HomeViewModel";

      static String broadcastDetailViewModel = "nl.obleria.npo.presentation.program.broadcast.BroadcastDetailViewModel";

      static String episodeViewModel = "nl.obleria.npo.presentation.episode.EpisodeViewModel";

      static String notificationViewModel = "nl.obleria.npo.presentation.notification.NotificationViewModel";

      static String favoriteListViewModel = "nl.obleria.npo.presentation.favorite.list.FavoriteListViewModel";

      static String maintenanceMessageViewModel = "nl.obleria.npo.presentation.maintenancemessage.MaintenanceMessageViewModel";

      static String playerQueueViewModel = "nl.obleria.npo.presentation.player.queue.PlayerQueueViewModel";

      static String classicalPlaylistOverviewViewModel = "nl.obleria.npo.presentation.classical.playlist.overview.ClassicalPlaylistOverviewViewModel";

      static String updateViewModel = "nl.obleria.npo.presentation.update.UpdateViewModel";

      static String playedTrackOverviewViewModel = "nl.obleria.npo.presentation.playedtrack.overview.PlayedTrackOverviewViewModel";

      static String programOverviewViewModel = "nl.obleria.npo.presentation.program.overview.ProgramOverviewViewModel";

      static String broadcastItemsViewModel = "nl.obleria.npo.presentation.program.broadcastitem.overview.BroadcastItemsViewModel";

      static String downloadListViewModel = "nl.obleria.npo.presentation.player.download.list.DownloadListViewModel";

      static String browserViewModel = "browsing.IDownloadViewModel";

      static String classicalConcertOverviewViewModel = "nl.obleria.npo.presentation.classical.concert.overview.ClassicalConcertOverviewViewModel";

      static String podcastOverviewViewModel = "nl.obleria.npo.presentation.podcast.overview.PodcastOverviewViewModel";

      static String programDetailViewModel = "nl.obleria.npo.presentation.program.detail.ProgramDetailViewModel";

      static String classicalPerformanceViewModel = "nl.obleria.npo.presentation.classical.performance.ClassicalPerformanceViewModel";

      static String playerSpeedSelectorViewModel = "nl.obleria.npo.presentation.player.speedselector.PlayerSpeedSelectorViewModel";

      static String guideViewModel = "nl.obleria.npo.presentation.guide.GuideViewModel";

      static String newsArticleOverviewViewModel = "nl.obleria.npo.presentation.newsarticle.overview.NewsArticleOverviewViewModel";

      static String programBroadcastsViewModel = "nl.obleria.npo.presentation.program.detail.broadcasts.ProgramBroadcastsViewModel";

      static String settingOverviewViewModel = "nl.obleria.npo.presentation.setting.overview.SettingOverviewViewModel";

      static String mainViewModel = "nl.obleria.npo.presentation.MainViewModel";

      static String themeChannelsViewModel = "nl.obleria.npo.presentation.channel.ThemeChannelsViewModel";

      static String classicalPlaylistDetailViewModel = "nl.obleria.npo.presentation.classical.playlist.detail.ClassicalPlaylistDetailViewModel";

      static String eventBannerViewModel = "nl.obleria.npo.presentation.eventbanner.EventBannerViewModel";

      static String messengerViewModel = "nl.obleria.npo.presentation.messenger.MessengerViewModel";

      static String otherChannelsViewModel = "nl.obleria.npo.presentation.otherchannels.OtherChannelsViewModel";

      static String podcastDetailViewModel = "nl.obleria.npo.presentation.podcast.detail.PodcastDetailViewModel";

      static String searchResultOverviewViewModel = "nl.obleria.npo.presentation.search.overview.SearchResultOverviewViewModel";

      static String playerViewModel = "nl.obleria.npo.presentation.player.PlayerViewModel";

      static String sleepTimerViewModel = "nl.obleria.npo.presentation.sleeptimer.SleepTimerViewModel";

      static String programBroadcastItemsViewModel = "nl.obleria.npo.presentation.program.detail.broadcastItems.ProgramBroadcastItemsViewModel";

      static String profileViewModel = "nl.obleria.npo.presentation.messenger.profile.ProfileViewModel";

      static String newsArticleViewModel = "nl.obleria.npo.presentation.newsarticle.detail.NewsArticleViewModel";

      static String classicalConcertDetailViewModel = "nl.obleria.npo.presentation.classical.concert.detail.ClassicalConcertDetailViewModel";
    }
  }

  /**
   * Fragment-level component. Eight injectors forward to an injectMembers overload that sets one
   * field each, and the rest have empty bodies. Its helpers create new trackers and channel slugs
   * per injection over shared root providers.
   */
  private static final class FragmentCImpl extends MultiComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Same body as ViewModelCImpl.createChannelSlug(). Both player control fragments get one, each
     * over the shared channelManager.
     */
    private channels.ChannelSlug createChannelSlug() {
      return new channels.ChannelSlug((app.prefs.ChannelStore) appComponentImpl.channelManager.get());
    }

    private ChartTelroRoBottomSheet injectMembers(ChartTelroRoBottomSheet instance) {
      // The sheet gets a new PageViewTracker over the shared analyticsManager. MoreFragment gets
      // another one through the same helper.
      app.telroro.SheetFieldSetter.setSheetField(instance, createPageViewTracker());
      return instance;
    }

    private MoreFragment injectMembers(MoreFragment instance) {
      more.MoreFieldInjector.inject(instance, createPageViewTracker());
      return instance;
    }

    private NewsArticleFragment injectMembers(NewsArticleFragment instance) {
      // The same DownloadNotifier object that BrowserActivity receives, taken from linkOpener.
      newsarticle.NewsArticleFragmentInjector.injectBrowserManager(instance, (app.browser.DownloadNotifier) appComponentImpl.linkOpener.get());
      return instance;
    }

    private PlayerControlFragment injectMembers(PlayerControlFragment instance) {
      // Both player control fragments get their own ChannelSlug over channelManager.
      player.PlayerControlFieldInjector.injectGetCurrentChannelSlug(instance, createChannelSlug());
      return instance;
    }

    private PlayerControlSheetFragment injectMembers(PlayerControlSheetFragment instance) {
      player.PlayerControlSheetFieldInjector.injectCurrentChannelSlug(instance, createChannelSlug());
      return instance;
    }

    private SettingOverviewFragment injectMembers(SettingOverviewFragment instance) {
      // Passes the value of modules.CoroutineScopeFactory.provide(), called once per injection,
      // into injectBuildConfigProvider.
      settingoverview.SettingOverviewFragmentInjector.injectBuildConfigProvider(instance, modules.CoroutineScopeFactory.provide());
      return instance;
    }

    private SleepTimerBottomSheetFragment injectMembers(SleepTimerBottomSheetFragment instance) {
      // Both sleep timer fragments get an EnvironmentTypeProvider from the app component over the
      // shared userDataSource.
      app.sleeptimer.di.SleepTimerBottomSheetFragmentMembersInjector.injectPresenter(instance, appComponentImpl.createEnvironmentTypeProvider());
      return instance;
    }

    private SleepTimerFragment injectMembers(SleepTimerFragment instance) {
      app.sleeptimer.di.SleepTimerFragmentMembersInjector.injectPresenter(instance, appComponentImpl.createEnvironmentTypeProvider());
      return instance;
    }

    /**
     * Same body as ViewModelCImpl.createPageViewTracker(). Here only ChartTelroRoBottomSheet and
     * MoreFragment use it.
     */
    private analytics.tracking.PageViewTracker createPageViewTracker() {
      return new analytics.tracking.PageViewTracker((app.prefs.SettingsListener) appComponentImpl.analyticsManager.get());
    }

    /**
     * Empty body: QueueFragment gets nothing from this component, and the same holds for every
     * empty injector below. A field added to one of these fragments would need an injectMembers
     * overload like those above and a call from its injector.
     */
    @Override
    public void injectQueueFragment(QueueFragment fragment) {
    }

    @Override
    public void injectThemeChannelsFragment(ThemeChannelsFragment fragment) {
    }

    @Override
    public void injectClassicalConcertOverviewFragment(ClassicalConcertOverviewFragment fragment) {
    }

    @Override
    public void injectSettingDetailFragment(SettingDetailFragment fragment) {
    }

    @Override
    public void injectProgramBroadcastsFragment(ProgramBroadcastsFragment fragment) {
    }

    @Override
    public void injectBroadcastItemsDrasaRiaFragment(BroadcastItemsDrasaRiaFragment fragment) {
    }

    @Override
    public void injectBroadcastItems(ProgramBroadcastItemsFragment fragment) {
    }

    @Override
    public void injectFavoriteListFragment(FavoriteListFragment fragment) {
    }

    @Override
    public void injectMoreOptions(MoreOptionsFragment fragment) {
    }

    @Override
    public void inject(ChartTelroRoBottomSheet sheet) {
      injectMembers(sheet);
    }

    @Override
    public void injectSleepTimerBottomSheetFragment(SleepTimerBottomSheetFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectOtherChannelsFragment(OtherChannelsFragment fragment) {
    }

    @Override
    public void injectProgramDetailFragment(ProgramDetailFragment fragment) {
    }

    @Override
    public void injectDownloadListFragment(DownloadListFragment fragment) {
    }

    @Override
    public void injectClassicalPlaylistOverviewFragment(ClassicalPlaylistOverviewFragment fragment) {
    }

    /**
     * Despite the show prefix, this is an injector with an empty body, as are showReactions,
     * showMessenger and showInputOptions.
     */
    @Override
    public void showHouseRules(MessengerHouseRulesBottomSheet sheet) {
    }

    @Override
    public void injectProfileBottomSheet(ProfileBottomSheetDialog dialog) {
    }

    @Override
    public void injectGuideFragment(GuideFragment fragment) {
    }

    @Override
    public void injectSleepTimerFragment(SleepTimerFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void inject(ChartFragment fragment) {
    }

    @Override
    public void showReactions(MessengerReactionsBottomSheet sheet) {
    }

    @Override
    public void injectSearchResultOverviewFragment(SearchResultOverviewFragment fragment) {
    }

    /**
     * Returns the enclosing activity's result, so a fragment sees the same key map as its
     * activity. ActivityCImpl.getHiltInternalFactoryFactory() still builds a new ViewModelCBuilder on each call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectClassicalPlaylistDetailFragment(ClassicalPlaylistDetailFragment fragment) {
    }

    @Override
    public void showMessenger(MessengerFragment fragment) {
    }

    @Override
    public void injectNewsArticleFragment(NewsArticleFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void inject(MoreFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectBroadcastDetailFragment(BroadcastDetailFragment fragment) {
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
    }

    @Override
    public void injectPlayedTrackOverviewFragment(PlayedTrackOverviewFragment fragment) {
    }

    @Override
    public void inject(NewsArticleOverviewFragment fragment) {
    }

    @Override
    public void injectDownloadListEditFragment(DownloadListEditFragment fragment) {
    }

    @Override
    public void injectProgramOverviewFragment(ProgramOverviewFragment fragment) {
    }

    @Override
    public void injectPlayerQueueFragment(PlayerQueueFragment fragment) {
    }

    @Override
    public void injectPlayerSpeedSelectorFragment(PlayerSpeedSelectorFragment fragment) {
    }

    @Override
    public void injectPlayerControl(PlayerControlFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void injectClassicalConcertDetailFragment(ClassicalConcertDetailFragment fragment) {
    }

    @Override
    public void injectPodcastCategoriesFilterFragment(PodcastCategoriesFilterFragment fragment) {
    }

    @Override
    public void injectClassicalConcertOverviewFilterFragment(ClassicalConcertOverviewFilterFragment fragment) {
    }

    @Override
    public void showInputOptions(MessageInputOptionsBottomSheet sheet) {
    }

    @Override
    public void injectFavoriteListEditFragment(FavoriteListEditFragment fragment) {
    }

    @Override
    public void injectPodcastOverviewFragment(PodcastOverviewFragment fragment) {
    }

    @Override
    public void injectPlayerProgramInfoFragment(PlayerProgramInfoFragment fragment) {
    }

    @Override
    public void injectPlayerControlSheet(PlayerControlSheetFragment fragment) {
      injectMembers(fragment);
    }

    @Override
    public void inject(ClassicalPerformanceBottomSheet sheet) {
    }

    @Override
    public void injectPodcastDetailFragment(PodcastDetailFragment fragment) {
    }

    @Override
    public void injectBroadcastItemsFragment(BroadcastItemsFragment fragment) {
    }

    @Override
    public void injectSettingOverviewFragment(SettingOverviewFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * This is the root of the graph. Long-lived objects sit in the Provider fields filled in
   * initialize(). The create methods build repositories, mappers and use cases anew on every call,
   * so only the provider fields are shared. Builders for services and activity-retained components
   * are created from this instance.
   */
  private static final class AppComponentImpl extends ViewComponentBase {
    /**
     * Passed to root cases 0 and 30 only.
     */
    private final ServiceModule serviceModule;

    /**
     * Read by every provideContext call in the root cases, and by ViewModelCImpl cases 1, 13, 21,
     * 23 and 27.
     */
    private final ApplicationContextModule appModule;

    /**
     * Only root case 1 reads it.
     */
    private final app.di.NpoTagModule analyticsModule;

    /**
     * Read by root cases 7, 23, 25, 26 and 27.
     */
    private final app.di.NetworkModule networkModule;

    /**
     * Read by root cases 9, 16, 19 and 31, the DAO factories.
     */
    private final app.di.DatabaseModule databaseModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Each provider field is bound to a root SwitchingProvider id in initialize(). Declaration
     * order is not id order; for example userDataSource is id 2 and installationDataSource is id
     * 3. This field is id 0, the DataStore that root cases 12, 14, 21, 22, 28 and 32 and the
     * per-call settings and maintenance managers read.
     */
    private Provider dataStore;

    /**
     * Id 1. Read by AnalyticsManagerImpl (case 13) and by the NpoApplication injection.
     */
    private Provider npoTag;

    /**
     * Id 3. Read only by createFeatureGate(), which casts it to app.config2.FeatureCheck.
     */
    private Provider installationDataSource;

    /**
     * Id 2. Holds an app.settings.EnvironmentTypeProvider, a different class from the
     * app.providers.EnvironmentTypeProvider that createEnvironmentTypeProvider() builds around it.
     */
    private Provider userDataSource;

    /**
     * Id 5, a PlayerEventManagerImpl. Every PlayerEventSender and PlayerEventEmitterHolder wraps
     * it.
     */
    private Provider playerEventManager;

    /**
     * Id 4, the UnloadPlayerWorker factory. createWorkerMap() stores this provider itself as a map
     * value.
     */
    private Provider workerFactories;

    /**
     * Id 6, the TimerManager shared by PlayerService, ChartViewModel and the three timer
     * receivers.
     */
    private Provider timerManager;

    /**
     * Id 7. Read by most repositories, including ChannelRepositoryImpl, so the channel manager
     * depends on it.
     */
    private Provider database;

    /**
     * Id 8. Read by every GetBuildFlavorChannelSlug, BuildFlavorSlugProvider and channel use case.
     */
    private Provider channelManager;

    /**
     * Id 9. Holds the chart DAO, which ChartRepositoryImpl casts to ChartItemDao.
     */
    private Provider chartService;

    /**
     * Id 10. One DownloadNotifier, shared by BrowserActivity and NewsArticleFragment.
     */
    private Provider linkOpener;

    /**
     * Id 12. Declared before messengerRepository (id 11), which reads it through four create
     * methods.
     */
    private Provider gatewayService;

    /**
     * Id 11. Its first get() also calls gatewayService.get() and userDataSource.get().
     */
    private Provider messengerRepository;

    /**
     * Id 13. Read by every page click and page view tracker.
     */
    private Provider analyticsManager;

    /**
     * Id 14, the ConfigManagerImpl behind every config bridge.
     */
    private Provider configManager;

    /**
     * Id 16. Read only by root case 15.
     */
    private Provider playerItemProgressDao;

    /**
     * Id 15. Shared by PlayerService and every progress use case.
     */
    private Provider playerItemProgressRepository;

    /**
     * Id 18. Read by the two offline gateways that root case 17 builds.
     */
    private Provider offlineStorage;

    /**
     * Id 19. Read only by root case 17.
     */
    private Provider offlinePlayerItemDao;

    /**
     * Id 17, the OfflineManagerImpl that every offline use case casts to OfflineStore.
     */
    private Provider offlineManager;

    /**
     * Id 20, the ConnectivityMonitor that most view models and every DownloadHelper receive.
     */
    private Provider deviceStateProvider;

    /**
     * Id 21, one QueueManagerImpl over the DataStore.
     */
    private Provider queueManager;

    /**
     * Id 22, one FavoritesManagerImpl over the DataStore. SubscribeToFavoritesNotifications also
     * wraps it.
     */
    private Provider favoritesManager;

    /**
     * Id 23, the second API client. It is read by the token, maintenance message, now-playing,
     * played-tracks and NorvaRex repositories.
     */
    private Provider remoteDatabase;

    /**
     * Id 24. Read only by MessengerViewModel.
     */
    private Provider voicePlayer;

    /**
     * Id 27. Read only by root case 26.
     */
    private Provider httpLoggingInterceptor;

    /**
     * Id 26. Read by root case 25 and by every TokenRepositoryImpl.
     */
    private Provider okHttpClient;

    /**
     * Id 25. Read only by ProfileRepositoryImpl.
     */
    private Provider retrofit;

    /**
     * Id 28. Every notification topic toggle casts it to SettingsStore.
     */
    private Provider notificationTopicSubscriptionManager;

    /**
     * Id 29. Shared by FirebasePushNotificationService, NotificationViewModel and
     * SettingOverviewViewModel.
     */
    private Provider notificationsManager;

    /**
     * Id 30. Every sleep timer use case casts it to timer.SleepTimer.
     */
    private Provider sleepTimerRepository;

    /**
     * Id 31. Read only by SearchRepositoryImpl.
     */
    private Provider searchDao;

    /**
     * Id 32. Every update use case casts it to AccountStore.
     */
    private Provider updateManager;

    /**
     * Id 33. Holds an app.audiofocus.AudioFocusController, which PlayerService receives.
     */
    private Provider playbackNotificationHelper;

    /**
     * The module fields are assigned before initialize(), and SwitchingProvider cases read them
     * through appComponentImpl when they run. Since initialize() only wraps providers, no case
     * runs during construction.
     */
    private AppComponentImpl(ApplicationContextModule appModuleParam, app.di.DatabaseModule databaseModuleParam, app.di.NetworkModule networkModuleParam,
        app.di.NpoTagModule analyticsModuleParam, ServiceModule serviceModuleParam) {
      this.serviceModule = serviceModuleParam;
      this.appModule = appModuleParam;
      this.analyticsModule = analyticsModuleParam;
      this.networkModule = networkModuleParam;
      this.databaseModule = databaseModuleParam;

      initialize(appModuleParam, databaseModuleParam, networkModuleParam, analyticsModuleParam, serviceModuleParam);
    }

    /**
     * NorvaRexRepositoryImpl is new on each call and reads remoteDatabase, not database.
     */
    private NorvaRexRepositoryImpl createNorvaRexRepositoryImpl() {
      return new NorvaRexRepositoryImpl((ApolloClient) remoteDatabase.get());
    }

    private app.usecases.ProfileMessengerUseCase createProfileMessengerUseCase() {
      // Each call wraps gatewayService anew. ProfileRepositoryImpl, ProfileViewModel and
      // MessengerRepositoryImpl each get a separate instance.
      return new app.usecases.ProfileMessengerUseCase((app.prefs.ProfileStore) gatewayService.get());
    }

    /**
     * The search repository takes the searchDao provider besides database and a new
     * GetBuildFlavorChannelSlug.
     */
    private SearchRepositoryImpl createSearchRepositoryImpl() {
      return new SearchRepositoryImpl((ApolloClient) database.get(), createGetBuildFlavorChannelSlug(), (app.data.dao.SearchHistoryDao) searchDao.get(), modules.DispatcherFactory.provide());
    }

    /**
     * PlayerService, TimerAlarmReceiver and every UnloadPlayerWorker get separate senders, all
     * over the one playerEventManager.
     */
    private app.player.events.PlayerEventSender createPlayerEventSender() {
      return new app.player.events.PlayerEventSender((app.prefs.PlayerStore) playerEventManager.get());
    }

    /**
     * A new wrapper over gatewayService. Root case 11 and ProfileViewModel each take one.
     */
    private app.messenger.MessengerManagerSender createMessengerManagerSender() {
      return new app.messenger.MessengerManagerSender((app.prefs.ProfileStore) gatewayService.get());
    }

    /**
     * Callers are DarkThemeSettingsBridge here and three bridges in ViewModelCImpl. Each call
     * makes a new manager over the shared DataStore.
     */
    private SettingsManagerImpl createSettingsManagerImpl() {
      return new SettingsManagerImpl((DataStore<Preferences>) dataStore.get(), modules.DispatcherFactory.provide());
    }

    /**
     * New on each call. Root case 32 and UpdateViewModel therefore receive different
     * AppUpdateManager objects built from the same context.
     */
    private AppUpdateManager createAppUpdateManager() {
      return modules.AppUpdateManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Used by root case 29. It builds a ProfileRepositoryImpl, so NotificationsManager
     * construction reaches retrofit.
     */
    private app.notifications.ProfileNotificationToggle createProfileNotificationToggle() {
      return new app.notifications.ProfileNotificationToggle(createProfileRepositoryImpl());
    }

    /**
     * Each call builds a new EnvironmentProvider, so AccessTokenProvider and RefreshTokenProvider
     * never receive the same one.
     */
    private app.settings.EnvironmentProvider createEnvironmentProvider() {
      return new app.settings.EnvironmentProvider(createEnvironmentTypeProvider(), modules.CoroutineScopeFactory.provide());
    }

    private app.notifications.TopicSubscriptionToggle createTopicSubscriptionToggle() {
      return new app.notifications.TopicSubscriptionToggle((app.prefs.SettingsStore) notificationTopicSubscriptionManager.get());
    }

    /**
     * Callers are the broadcast item use cases in ViewModelCImpl and
     * createGetBroadcastItemUseCase, which root case 15 and EpisodeViewModel use.
     */
    private BroadcastItemRepositoryImpl createBroadcastItemRepositoryImpl() {
      return new BroadcastItemRepositoryImpl((ApolloClient) database.get(), createGetBuildFlavorChannelSlug(), new app.mapper.ProgramBroadcastItemMapper(), new app.mapper.PositiveIntChecker(), new app.mapper.FragmentMapper(),
          new app.mapper.FragmentEpisodeMapper(), new app.mapper.EpisodeFragmentMapper(), new app.mapper.DrasaRiaMapper());
    }

    private favorites.SubscribeToFavoritesNotifications createSubscribeToFavoritesNotifications() {
      return new favorites.SubscribeToFavoritesNotifications((app.prefs.FavoriteStore) favoritesManager.get());
    }

    /**
     * Uses PositiveIntCheckerAlt, where BroadcastItemRepositoryImpl uses PositiveIntChecker. Both
     * read database and build a GetBuildFlavorChannelSlug.
     */
    private BroadcastRepositoryImpl createBroadcastRepositoryImpl() {
      return new BroadcastRepositoryImpl((ApolloClient) database.get(), createGetBuildFlavorChannelSlug(), new app.mapper.DayBroadcastMapper(), new app.mapper.ProgramEpisodeMapper(), new app.mapper.ProgramBroadcastMapper(),
          new app.mapper.PositiveIntCheckerAlt());
    }

    /**
     * NpoApplication injection and SettingOverviewViewModel each get a separate bridge with its
     * own SettingsManagerImpl.
     */
    private app.settings.bridge.DarkThemeSettingsBridge createDarkThemeSettingsBridge() {
      return new app.settings.bridge.DarkThemeSettingsBridge(createSettingsManagerImpl());
    }

    /**
     * Only createGetThemeChannelsUseCase calls this, and root case 8 and HomeViewModel use that
     * method.
     */
    private ChannelRepositoryImpl createChannelRepositoryImpl() {
      return new ChannelRepositoryImpl((ApolloClient) database.get(), new app.mapper.ChannelMapper());
    }

    /**
     * Reads remoteDatabase and okHttpClient. Each token fetcher in ViewModelCImpl builds one.
     */
    private TokenRepositoryImpl createTokenRepositoryImpl() {
      return new TokenRepositoryImpl((ApolloClient) remoteDatabase.get(), (OkHttpClient) okHttpClient.get());
    }

    /**
     * Reads database, channelManager through GetBuildFlavorChannelSlug, and the chart DAO from
     * case 9, with three new mappers. TimerAlarmReceiver and the chart use cases call it.
     */
    private ChartRepositoryImpl createChartRepositoryImpl() {
      return new ChartRepositoryImpl((ApolloClient) database.get(), createGetBuildFlavorChannelSlug(), (app.data.dao.ChartItemDao) chartService.get(), new app.mapper.ChartEditionMapper(), new app.mapper.ChartItemEntityMapper(),
          new app.mapper.ChartItemMapper(), modules.DispatcherFactory.provide());
    }

    private ClassicalRepositoryImpl createClassicalRepositoryImpl() {
      return new ClassicalRepositoryImpl((ApolloClient) database.get(), new app.mapper.ClassicalPlaylistOverviewMapper(), new app.mapper.ClassicalPlaylistMapper(), new app.mapper.ClassicalPlaylistPerformanceMapper(), new app.mapper.ClassicalConcertExtractor(),
          new app.mapper.ClassicalConcertMapper(), new app.mapper.ClassicalPerformanceMapper(), new app.mapper.ProgramMapper());
    }

    /**
     * The download and status gateways each wrap offlineStorage. Only root case 17 builds them.
     */
    private offline2.OfflineDownloadGateway createOfflineDownloadGateway() {
      return new offline2.OfflineDownloadGateway((offline.OfflineContentRepository) offlineStorage.get());
    }

    private EventBannerRepositoryImpl createEventBannerRepositoryImpl() {
      return new EventBannerRepositoryImpl((ApolloClient) database.get(), new app.mapper.EventBannerMapper(), createGetBuildFlavorChannelSlug());
    }

    private app.notifications.GeneralNotificationsPermissionToggle createGeneralNotificationsPermissionToggle() {
      return new app.notifications.GeneralNotificationsPermissionToggle((app.prefs.SettingsStore) notificationTopicSubscriptionManager.get());
    }

    /**
     * New on each call, each with its own EnvironmentProvider. Root cases 7 and 23,
     * IDownloadViewModel and NewsArticleViewModel call it.
     */
    private auth2.AccessTokenProvider createAccessTokenProvider() {
      return new auth2.AccessTokenProvider(createEnvironmentProvider());
    }

    private broadcast.GetBroadcastByIdUseCase createGetBroadcastByIdUseCase() {
      return new broadcast.GetBroadcastByIdUseCase(createBroadcastRepositoryImpl());
    }

    private domain.broadcast.GetBroadcastItemUseCase createGetBroadcastItemUseCase() {
      return new domain.broadcast.GetBroadcastItemUseCase(createBroadcastItemRepositoryImpl());
    }

    /**
     * Wraps channelManager. Only root case 13 uses it.
     */
    private app.flavor.BuildFlavorSlugProvider createBuildFlavorSlugProvider() {
      return new app.flavor.BuildFlavorSlugProvider((app.prefs.ChannelStore) channelManager.get());
    }

    /**
     * Example of what a first call sets in motion: channelManager.get() runs root case 8, which
     * builds a ChannelRepositoryImpl and calls database.get(). Case 7 then builds token providers
     * whose EnvironmentTypeProvider calls userDataSource.get(), and case 2 builds a FeatureGate
     * that calls installationDataSource.get(), running case 3. Later calls reuse the cached
     * objects.
     */
    private usecase.GetBuildFlavorChannelSlug createGetBuildFlavorChannelSlug() {
      return new usecase.GetBuildFlavorChannelSlug((app.prefs.ChannelStore) channelManager.get());
    }

    /**
     * A new wrapper over gatewayService. ProfileRepositoryImpl, root case 11 and ProfileViewModel
     * each get their own.
     */
    private app.usecases.MessengerStateUseCase createMessengerStateUseCase() {
      return new app.usecases.MessengerStateUseCase((app.prefs.ProfileStore) gatewayService.get());
    }

    /**
     * Root case 15 and ClassicalPerformanceViewModel each get one, with a new
     * ClassicalRepositoryImpl.
     */
    private app.classical.GetClassicalRelated createGetClassicalRelated() {
      return new app.classical.GetClassicalRelated(createClassicalRepositoryImpl());
    }

    private app.classical.GetClassicalAlbum createGetClassicalAlbum() {
      return new app.classical.GetClassicalAlbum(createClassicalRepositoryImpl());
    }

    /**
     * Each call is a new use case over userDataSource. NpoApplication, both sleep timer fragments,
     * each EnvironmentProvider, the messenger repository and the network factories all get separate
     * instances.
     */
    private app.providers.EnvironmentTypeProvider createEnvironmentTypeProvider() {
      return new app.providers.EnvironmentTypeProvider((app.config2.EnvironmentInfo) userDataSource.get());
    }

    /**
     * A new wrapper over userDataSource. Root case 11 and ProfileViewModel use it.
     */
    private app.providers.EnvironmentNameProvider createEnvironmentNameProvider() {
      return new app.providers.EnvironmentNameProvider((app.config2.EnvironmentInfo) userDataSource.get());
    }

    /**
     * Builds its own PodcastRepositoryImpl. Root case 15 and EpisodeViewModel call it.
     */
    private app.podcast.domain.PodcastFetcher createPodcastFetcher() {
      return new app.podcast.domain.PodcastFetcher(createPodcastRepositoryImpl());
    }

    /**
     * Only root case 11 uses it.
     */
    private app.messenger.MessengerManagerProvider createMessengerManagerProvider() {
      return new app.messenger.MessengerManagerProvider((app.prefs.ProfileStore) gatewayService.get());
    }

    private offline2.OfflineStatusGateway createOfflineStatusGateway() {
      return new offline2.OfflineStatusGateway((offline.OfflineContentRepository) offlineStorage.get());
    }

    /**
     * New on each call, with its own EnvironmentProvider. Only root cases 7 and 23 call it.
     */
    private auth2.RefreshTokenProvider createRefreshTokenProvider() {
      return new auth2.RefreshTokenProvider(createEnvironmentProvider());
    }

    private usecase.GetThemeChannelsUseCase createGetThemeChannelsUseCase() {
      return new usecase.GetThemeChannelsUseCase(createChannelRepositoryImpl());
    }

    /**
     * Passes the one-entry worker map to WorkerFactoryModule_ProvideFactoryFactory.provideFactory. It is called once per NpoApplication injection.
     */
    private HiltWorkerFactory createWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
    }

    /**
     * Reads database and builds a GetBuildFlavorChannelSlug. Only GetHomeContentUseCase takes it.
     */
    private HomeRepositoryImpl createHomeRepositoryImpl() {
      return new HomeRepositoryImpl((ApolloClient) database.get(), createGetBuildFlavorChannelSlug());
    }

    /**
     * Built fresh from the application context. Only root case 17 uses it.
     */
    private app.settings.OfflineImageStorage createOfflineImageStorage() {
      return new app.settings.OfflineImageStorage(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Reads installationDataSource. Only root case 2 builds one.
     */
    private feature.gate.FeatureGate createFeatureGate() {
      return new feature.gate.FeatureGate((app.config2.FeatureCheck) installationDataSource.get());
    }

    /**
     * New on each call over the shared DataStore. The maintenance use cases each get their own.
     */
    private MaintenanceMessageManagerImpl createMaintenanceMessageManagerImpl() {
      return new MaintenanceMessageManagerImpl((DataStore<Preferences>) dataStore.get(), modules.DispatcherFactory.provide());
    }

    /**
     * Reads remoteDatabase and channelManager, with a new MaintenanceMessageMapper.
     */
    private MaintenanceMessageRepositoryImpl createMaintenanceMessageRepositoryImpl() {
      return new MaintenanceMessageRepositoryImpl((ApolloClient) remoteDatabase.get(), createGetBuildFlavorChannelSlug(), new app.mapper.MaintenanceMessageMapper());
    }

    /**
     * Keyed by the worker's class name string. The value is the workerFactories provider itself,
     * not the factory it yields, so the map holds one entry.
     */
    private Map createWorkerMap() {
      return ImmutableMap.of("nl.obleria.npo.presentation.workmanager.UnloadPlayerWorker", workerFactories);
    }

    /**
     * Casts the topic manager to SettingsStore. Only root case 29 uses it.
     */
    private app.notifications.NewEpisodeNotificationsPermissionToggle createNewEpisodeNotificationsPermissionToggle() {
      return new app.notifications.NewEpisodeNotificationsPermissionToggle((app.prefs.SettingsStore) notificationTopicSubscriptionManager.get());
    }

    /**
     * Reads database, with two new mappers. It takes no GetBuildFlavorChannelSlug.
     */
    private NewsRepositoryImpl createNewsRepositoryImpl() {
      return new NewsRepositoryImpl((ApolloClient) database.get(), new app.mapper.NewsArticlesPodcastMapper(), new app.mapper.NewsArticleMapper());
    }

    /**
     * Same body as the ViewModelCImpl method of the same name. Root case 29 uses this copy.
     */
    private app.notifications.NotificationsPermissionToggle createNotificationsPermissionToggle() {
      return new app.notifications.NotificationsPermissionToggle((app.prefs.SettingsStore) notificationTopicSubscriptionManager.get());
    }

    /**
     * Reads remoteDatabase, with a new NowPlayingMapper.
     */
    private NowPlayingRepositoryImpl createNowPlayingRepositoryImpl() {
      return new NowPlayingRepositoryImpl((ApolloClient) remoteDatabase.get(), new app.mapper.NowPlayingMapper());
    }

    /**
     * Reads remoteDatabase, with a new PlayedTrackMapper.
     */
    private PlayedTracksRepositoryImpl createPlayedTracksRepositoryImpl() {
      return new PlayedTracksRepositoryImpl((ApolloClient) remoteDatabase.get(), new app.mapper.PlayedTrackMapper());
    }

    /**
     * Reads database and channelManager, with five new mappers.
     */
    private PodcastRepositoryImpl createPodcastRepositoryImpl() {
      return new PodcastRepositoryImpl((ApolloClient) database.get(), createGetBuildFlavorChannelSlug(), new app.mapper.PodcastCategoryMapper(), new app.mapper.CategoryPodcastMapper(), new app.mapper.PodcastMapper(), new app.mapper.EpisodeMapper(),
          new app.mapper.PodcastEpisodeMapper());
    }

    /**
     * Same body as the ViewModelCImpl copy. Only root case 29 calls this one.
     */
    private app.notifications.PollNotificationsPermissionToggle createPollNotificationsPermissionToggle() {
      return new app.notifications.PollNotificationsPermissionToggle((app.prefs.SettingsStore) notificationTopicSubscriptionManager.get());
    }

    private ProfileRepositoryImpl createProfileRepositoryImpl() {
      // ProfileRepositoryImpl reads retrofit, cast to Retrofit, rather than database. It also takes
      // two use cases over gatewayService.
      return new ProfileRepositoryImpl((Retrofit) retrofit.get(), createProfileMessengerUseCase(), createMessengerStateUseCase());
    }

    /**
     * Reads database and channelManager, with two new mappers.
     */
    private ProgramRepositoryImpl createProgramRepositoryImpl() {
      return new ProgramRepositoryImpl((ApolloClient) database.get(), createGetBuildFlavorChannelSlug(), new app.mapper.ChannelProgramMapper(), new app.mapper.RadioProgramMapper());
    }

    /**
     * Only wraps SwitchingProviders; no case runs here. The statements follow neither id order nor
     * declaration order, but every case reads fields only when it runs, so each field just has to
     * be set before the first get(), which holds once the constructor returns.
     */
    private void initialize(final ApplicationContextModule appModuleParam, final app.di.DatabaseModule databaseModuleParam,
        final app.di.NetworkModule networkModuleParam, final app.di.NpoTagModule analyticsModuleParam, final ServiceModule serviceModuleParam) {
      this.dataStore = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
      this.npoTag = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
      this.installationDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
      this.userDataSource = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
      this.playerEventManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
      // workerFactories is the one field wrapped by SingleCheck.provider; every other field here goes through
      // DoubleCheck.provider. Keep that difference when moving or copying these lines.
      this.workerFactories = SingleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
      this.timerManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
      this.database = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
      this.channelManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
      this.chartService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
      this.linkOpener = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
      this.gatewayService = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
      this.messengerRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
      this.analyticsManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
      this.configManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
      this.playerItemProgressDao = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
      this.playerItemProgressRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
      this.offlineStorage = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
      this.offlinePlayerItemDao = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
      this.offlineManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
      this.deviceStateProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 20));
      this.queueManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
      this.favoritesManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
      this.remoteDatabase = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
      this.voicePlayer = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
      this.httpLoggingInterceptor = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
      this.okHttpClient = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
      this.retrofit = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
      this.notificationTopicSubscriptionManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
      this.notificationsManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
      this.sleepTimerRepository = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
      this.searchDao = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
      this.updateManager = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 32));
      this.playbackNotificationHelper = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 33));
    }

    /**
     * setHandler receives a DarkThemeSettingsBridge, setNpoTag the shared NpoTag, setPlayerFactory
     * a new EnvironmentTypeProvider and setAnalytics the HiltWorkerFactory. The bridge is built
     * first, so its SettingsManagerImpl runs root case 0 before npoTag.get() runs case 1.
     */
    private NpoApplication injectMembers(NpoApplication instance) {
      app.base.AppFieldSetter.setHandler(instance, createDarkThemeSettingsBridge());
      app.base.AppFieldSetter.setNpoTag(instance, (NpoTag) npoTag.get());
      app.base.AppFieldSetter.setPlayerFactory(instance, createEnvironmentTypeProvider());
      app.base.AppFieldSetter.setAnalytics(instance, createWorkerFactory());
      return instance;
    }

    /**
     * The alarm receiver gets a new ChartRepositoryImpl on every injection. That repository builds
     * a GetBuildFlavorChannelSlug and so calls channelManager.get().
     */
    private TimerAlarmReceiver injectMembers(TimerAlarmReceiver instance) {
      app.sleeptimer.di.TimerAlarmReceiverMembersInjector.injectTimerManager(instance, (TimerManager) timerManager.get());
      app.sleeptimer.di.TimerAlarmReceiverMembersInjector.injectChartRepository(instance, createChartRepositoryImpl());
      app.sleeptimer.di.TimerAlarmReceiverMembersInjector.injectSendPlayerEvent(instance, createPlayerEventSender());
      return instance;
    }

    /**
     * The boot and app-updated receivers get only the shared TimerManager. The alarm receiver also
     * gets chart and player-event objects.
     */
    private TimerAppUpdatedReceiver injectMembers(TimerAppUpdatedReceiver instance) {
      app.sleeptimer.di.TimerAppUpdatedReceiverMembersInjector.injectTimerManager(instance, (TimerManager) timerManager.get());
      return instance;
    }

    private TimerBootReceiver injectMembers(TimerBootReceiver instance) {
      app.sleeptimer.di.TimerBootReceiverMembersInjector.injectTimerManager(instance, (TimerManager) timerManager.get());
      return instance;
    }

    /**
     * A new builder on each call. Every ServiceCImpl it builds references this root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(appComponentImpl);
    }

    @Override
    public void injectTimerBootReceiver(TimerBootReceiver receiver) {
      injectMembers(receiver);
    }

    @Override
    public void injectApplication(NpoApplication application) {
      injectMembers(application);
    }

    @Override
    public void injectTimerAlarmReceiver(TimerAlarmReceiver receiver) {
      injectMembers(receiver);
    }

    @Override
    public void injectTimerAppUpdatedReceiver(TimerAppUpdatedReceiver receiver) {
      injectMembers(receiver);
    }

    /**
     * Returns a new empty immutable set on each call, so no entry is configured for this setting.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * A new builder on each call. Every retained component made from it shares this root's
     * providers.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    /**
     * Root-level dispatcher. Each instance is wrapped once in initialize(), with DoubleCheck for
     * every id except 4. DoubleCheck runs the case at most once and caches the result; SingleCheck
     * also caches, but may run its case more than once if threads race.
     */
    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Example: the first deviceStateProvider.get() makes DoubleCheck call get() with id 20,
        // which builds one ConnectivityMonitor over the application context. Later calls return
        // that object without entering this switch.
        switch (id) {
          // One DataStore for the whole graph, built from serviceModule and the application
          // context. Six root cases and the per-call settings and maintenance managers read it.
          case 0:
            return modules.DataStoreFactory.provide(appComponentImpl.serviceModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          // Needs only the analytics module and the context. Case 13 and the NpoApplication
          // injection read the result.
          case 1:
            return modules.NpoTagFactory.provide(appComponentImpl.analyticsModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 2:
            // The user data source depends on installationDataSource through
            // FeatureGate, so building it calls installationDataSource.get().
            return new app.settings.EnvironmentTypeProvider(appComponentImpl.createFeatureGate(), modules.CoroutineScopeFactory.provide());
          // FeatureToggles needs only the context and a coroutine scope, so it sits at the bottom
          // of the case 7, 2, 3 chain.
          case 3:
            return new app.settings.FeatureToggles(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), modules.CoroutineScopeFactory.provide());
          case 4:
            // This returns a factory, not a worker. Each call to create() creates a new
            // UnloadPlayerWorker with its own PlayerEventSender over the shared
            // playerEventManager provider.
            return new WorkerAssistedFactory<UnloadPlayerWorker>() {
              @Override
              public UnloadPlayerWorker create(Context context, WorkerParameters parameters) {
                return new UnloadPlayerWorker(context, parameters, appComponentImpl.createPlayerEventSender());
              }
            };
          case 5:
            return new PlayerEventManagerImpl(modules.DispatcherFactory.provide());
          // TimerManager needs only the application context.
          case 6:
            return new TimerManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 7:
            // The field named database holds what modules.ApiClientFactory provides, and the
            // repositories cast it to ApolloClient. Building it creates an EnvironmentTypeProvider and
            // two separate EnvironmentProvider instances, one behind the auth-header use case and one
            // behind the auth-token use case, because each create call constructs its own
            // provider.
            return modules.ApiClientFactory.provide(appComponentImpl.networkModule, appComponentImpl.createAccessTokenProvider(), appComponentImpl.createRefreshTokenProvider(), appComponentImpl.createEnvironmentTypeProvider());
          case 8:
            // Building the channel manager builds a GetThemeChannelsUseCase over a new
            // ChannelRepositoryImpl, which calls database.get(). ChannelRepositoryImpl takes no
            // GetBuildFlavorChannelSlug. Giving it one would make channelManager ask for itself
            // while it is still being built.
            return new ChannelManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.createGetThemeChannelsUseCase(), modules.CoroutineScopeFactory.provide(), modules.DispatcherFactory.provide());
          case 9:
            return modules.ChartDaoFactory.provide(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 10:
            return new app.browser.DownloadNotifier(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          // Nine constructor arguments, four of them wrappers over gatewayService. The first
          // messenger request therefore also builds the MessengerManagerImpl of case 12 and reads
          // the DataStore.
          case 11:
            return new MessengerRepositoryImpl(appComponentImpl.createEnvironmentTypeProvider(), appComponentImpl.createMessengerStateUseCase(), appComponentImpl.createMessengerManagerSender(), appComponentImpl.createMessengerManagerProvider(), appComponentImpl.createProfileMessengerUseCase(),
                appComponentImpl.createEnvironmentNameProvider(), modules.CoroutineScopeFactory.provide(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), modules.DispatcherFactory.provide());
          case 12:
            // The field gatewayService holds this MessengerManagerImpl, and every reader casts it
            // to ProfileStore.
            return new MessengerManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          case 13:
            // Building the analytics manager calls npoTag.get() and, through
            // BuildFlavorSlugProvider, channelManager.get(). The first request for analytics
            // can therefore reach the channel manager and the database client behind it.
            return new AnalyticsManagerImpl(appComponentImpl.createBuildFlavorSlugProvider(), (NpoTag) appComponentImpl.npoTag.get(), modules.CoroutineScopeFactory.provide());
          case 14:
            return new ConfigManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          // Besides the DAO from case 16, this builds five use cases over new repositories. The
          // podcast and broadcast repositories read database and channelManager, so the first
          // progress request can run cases 7 and 8.
          case 15:
            return new PlayerItemProgressRepositoryImpl((app.data.dao.PlayerItemProgressDao) appComponentImpl.playerItemProgressDao.get(), appComponentImpl.createPodcastFetcher(), appComponentImpl.createGetBroadcastByIdUseCase(),
                appComponentImpl.createGetBroadcastItemUseCase(), appComponentImpl.createGetClassicalRelated(), appComponentImpl.createGetClassicalAlbum(), modules.DispatcherFactory.provide());
          case 16:
            return modules.PlayerItemProgressDaoFactory.provide(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 17:
            // OfflineManagerImpl takes two use cases over offlineStorage (18), the DAO from case
            // 19, and an OfflineImageStorage built fresh for it.
            return new OfflineManagerImpl(appComponentImpl.createOfflineStatusGateway(), appComponentImpl.createOfflineDownloadGateway(), (OfflinePlayerItemDao) appComponentImpl.offlinePlayerItemDao.get(),
                appComponentImpl.createOfflineImageStorage(), modules.DispatcherFactory.provide());
          // OfflineStorageFactory.provide() takes no module and no context.
          case 18:
            return modules.OfflineStorageFactory.provide();
          case 19:
            return modules.OfflinePlayerItemDaoFactory.provide(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 20:
            return new app.fullscreen.ConnectivityMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          // The queue and favorites managers (cases 21 and 22) both take the shared DataStore and
          // a dispatcher.
          case 21:
            return new QueueManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          case 22:
            return new FavoritesManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          // Built like case 7, but by RemoteApiClientFactory and with its own new token and
          // environment providers, so the two API clients share none of those objects.
          case 23:
            return modules.RemoteApiClientFactory.provide(appComponentImpl.networkModule, appComponentImpl.createAccessTokenProvider(), appComponentImpl.createRefreshTokenProvider(), appComponentImpl.createEnvironmentTypeProvider());
          case 24:
            return new app.audiofocus.MediaPlayerAudioFocusController(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 25:
            // Retrofit is built over the OkHttpClient from case 26, which takes the interceptor
            // from case 27. EnvironmentTypeProvider is created new for this call.
            return modules.RetrofitFactory.provide(appComponentImpl.networkModule, (OkHttpClient) appComponentImpl.okHttpClient.get(), appComponentImpl.createEnvironmentTypeProvider());
          // The interceptor comes through its DoubleCheck field, so case 27 runs at most once even
          // though this case asks for its result.
          case 26:
            return modules.OkHttpClientFactory.provide(appComponentImpl.networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (HttpLoggingInterceptor) appComponentImpl.httpLoggingInterceptor.get());
          case 27:
            return modules.HttpLoggingInterceptorFactory.provide(appComponentImpl.networkModule);
          case 28:
            return new NotificationTopicSubscriptionManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.CoroutineScopeFactory.provide(),
                modules.DispatcherFactory.provide());
          case 29:
            // The notifications manager gets five topic use cases over
            // notificationTopicSubscriptionManager, a push-profile use case and
            // SubscribeToFavoritesNotifications. The push-profile use case builds a
            // ProfileRepositoryImpl, so this case also calls retrofit.get() and, through it, the HTTP client chain.
            return new NotificationsManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.createNotificationsPermissionToggle(), appComponentImpl.createGeneralNotificationsPermissionToggle(), appComponentImpl.createNewEpisodeNotificationsPermissionToggle(), appComponentImpl.createPollNotificationsPermissionToggle(),
                appComponentImpl.createTopicSubscriptionToggle(), appComponentImpl.createProfileNotificationToggle(), appComponentImpl.createSubscribeToFavoritesNotifications(), modules.CoroutineScopeFactory.provide(), modules.DispatcherFactory.provide());
          case 30:
            return modules.SleepTimerRepositoryFactory.provide(appComponentImpl.serviceModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 31:
            return modules.SearchHistoryDaoFactory.provide(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          // UpdateManagerImpl gets an AppUpdateManager created here, separate from the one that
          // ViewModelCImpl case 39 passes to UpdateViewModel.
          case 32:
            return new UpdateManagerImpl(appComponentImpl.createAppUpdateManager(), (DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          case 33:
            return new app.audiofocus.AudioFocusController(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          // initialize() assigns only ids 0 to 33, so this is reached only for an id outside that
          // range.
          default:
            throw new AssertionError(id);
        }
      }
    }
  }
}
