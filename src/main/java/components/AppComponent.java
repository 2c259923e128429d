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

import mappers.BroadcastItemMapper;
import mappers.BroadcastItemPageMapper;
import mappers.BroadcastItemSummaryMapper;
import mappers.BroadcastScheduleMapper;
import mappers.BroadcastSummaryMapper;
import app.mapper.ChannelMapper;
import app.mapper.PlayedTrackMapper;
import app.mapper.PodcastEpisodeMapper;
import app.mapper.PodcastMapper;
import mappers.PodcastPageMapper;
import app.mapper.ProgramMapper;
import mappers.ProgramPageMapper;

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

import player.PlayerViewModelKeyProvider;

import app.base.ActivityComponentBase;
import app.base.AppComponentBase;
import app.base.FragmentComponentBase;
import app.base.MultiComponentBase;
import app.base.ServiceComponentBase;
import app.base.ViewComponentBase;

public abstract class AppComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule appModule;

    private app.di.DatabaseModule databaseModule;

    private app.di.NetworkModule networkModule;

    private modules.AnalyticsModule analyticsModule;

    private ServiceModule serviceModule;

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
     * The four other modules have no setters, so build() always fills them with new default
     * instances. Calling build() twice yields two separate AppComponentImpl graphs that share
     * those module objects, because the fields stay set after the first call.
     */
    public ViewComponentBase build() {
      Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
      if (this.databaseModule == null) {
        this.databaseModule = new app.di.DatabaseModule();
      }
      if (this.networkModule == null) {
        this.networkModule = new app.di.NetworkModule();
      }
      if (this.analyticsModule == null) {
        this.analyticsModule = new modules.AnalyticsModule();
      }
      if (this.serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      return new AppComponentImpl(appModule, databaseModule, networkModule, analyticsModule, serviceModule);
    }
  }

  /**
   * Collects the SavedStateHandleHolder and builds an activity-retained component. Each build() call
   * creates a new ActivityRetainedCImpl over the same app component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SavedStateHandleHolder holder;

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
   * Each ActivityCImpl built here shares this builder's retained component and app component.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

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
   * The chain is app, then activity-retained, then activity, then fragment. Each FragmentCImpl
   * keeps references to all three parents.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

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
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components are built straight from the app component, with no activity-retained
   * parent.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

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
   * This is the service-scope injector. Use cases are created per injection, while the managers
   * and repositories they wrap come from the app component's provider fields.
   */
  private static final class ServiceCImpl extends ServiceComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(AppComponentImpl appComponentImpl, Service service) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Built the same way as the copy in ViewModelCImpl. Both wrap the app-level offlineManager.
     */
    private offlineusecases.GetOfflineItemUseCase createGetOfflineItemUseCase() {
      return new offlineusecases.GetOfflineItemUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private playereventusecases.ObservePlayerEventsUseCase createObservePlayerEventsUseCase() {
      return new playereventusecases.ObservePlayerEventsUseCase((managers.PlayerEventManager) appComponentImpl.playerEventManager.get());
    }

    /**
     * Only the notifications manager is injected into the push service.
     */
    private FirebasePushNotificationService injectMembers(FirebasePushNotificationService instance) {
      notification.FirebasePushNotificationServiceInjector.injectNotificationsManager(instance, (NotificationsManager) appComponentImpl.notificationsManager.get());
      return instance;
    }

    /**
     * Seven members are set on each PlayerService injection. The offline, player-event and
     * sleep-timer use cases are new objects each time. The notification helper, progress
     * repository and timer manager come from app-level provider fields, so the service and the
     * rest of the app read the same providers.
     */
    private PlayerService injectMembers(PlayerService instance) {
      player.PlayerServiceInjector.injectPlaybackNotificationHelper(instance, (playback.PlaybackNotificationHelper) appComponentImpl.playbackNotificationHelper.get());
      player.PlayerServiceInjector.injectGetOfflineItemUseCase(instance, createGetOfflineItemUseCase());
      player.PlayerServiceInjector.injectObservePlayerEventsUseCase(instance, createObservePlayerEventsUseCase());
      // SendPlayerEventUseCase is built by the app component, through the same method used for
      // UnloadPlayerWorker and TimerAlarmReceiver. All of them wrap playerEventManager.
      player.PlayerServiceInjector.injectSendPlayerEventUseCase(instance, appComponentImpl.createSendPlayerEventUseCase());
      player.PlayerServiceInjector.injectPlayerItemProgressRepository(instance, (repositories.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
      player.PlayerServiceInjector.injectFinishSleepTimerUseCase(instance, createFinishSleepTimerUseCase());
      player.PlayerServiceInjector.injectTimerManager(instance, (TimerManager) appComponentImpl.timerManager.get());
      return instance;
    }

    private sleeptimerusecases.FinishSleepTimerUseCase createFinishSleepTimerUseCase() {
      return new sleeptimerusecases.FinishSleepTimerUseCase((repositories.SleepTimerRepository) appComponentImpl.sleepTimerRepository.get());
    }

    @Override
    public void injectPlayerService(PlayerService service) {
      injectMembers(service);
    }

    @Override
    public void injectFirebasePushNotificationService(FirebasePushNotificationService service) {
      injectMembers(service);
    }
  }

  /**
   * Holds the retained lifecycle provider, and each activityComponentBuilder() call creates a new ActivityCBuilder.
   */
  private static final class ActivityRetainedCImpl extends ActivityComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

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
      return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
    }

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
        // This provider has a single case. Any id other than 0 throws an AssertionError with the
        // id.
        if (id != 0) {
          throw new AssertionError(id);
        }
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

    private ViewModelCImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    private homeusecases.GetHomeUseCase createGetHomeUseCase() {
      return new homeusecases.GetHomeUseCase(appComponentImpl.createHomeRepositoryImpl());
    }

    private profileusecases.UpdateProfileUseCase createUpdateProfileUseCase() {
      return new profileusecases.UpdateProfileUseCase(appComponentImpl.createProfileRepositoryImpl());
    }

    private GetHomeEventBannersUseCase createGetHomeEventBannersUseCase() {
      return new GetHomeEventBannersUseCase(appComponentImpl.createEventBannerRepositoryImpl());
    }

    private offlineusecases.ObserveDownloadsUseCase createObserveDownloadsUseCase() {
      return new offlineusecases.ObserveDownloadsUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private offlineusecases.DeleteDownloadUseCase createDeleteDownloadUseCase() {
      return new offlineusecases.DeleteDownloadUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private queueusecases.RemoveQueueItemsUseCase createRemoveQueueItemsUseCase() {
      return new queueusecases.RemoveQueueItemsUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase createGetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase() {
      return new GetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase(appComponentImpl.createMaintenanceMessageRepositoryImpl(), appComponentImpl.createMaintenanceMessageManagerImpl());
    }

    private queueusecases.RemoveFirstQueuedItemUseCase createRemoveFirstQueuedItemUseCase() {
      return new queueusecases.RemoveFirstQueuedItemUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private radionewsusecases.GetNorvaRexUseCase createGetNorvaRexUseCase() {
      return new radionewsusecases.GetNorvaRexUseCase(appComponentImpl.createNorvaRexRepositoryImpl());
    }

    private queueusecases.ReorderQueueUseCase createReorderQueueUseCase() {
      return new queueusecases.ReorderQueueUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private tokenusecases.GetStreamTokenUseCase createGetStreamTokenUseCase() {
      return new tokenusecases.GetStreamTokenUseCase(appComponentImpl.createTokenRepositoryImpl());
    }

    private configusecases.GetNotificationConfigUseCase createGetNotificationConfigUseCase() {
      return new configusecases.GetNotificationConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    /**
     * The queue use case also takes a GetAutoplaySettingUseCase, which creates its own
     * SettingsManagerImpl.
     */
    private AddItemsToQueueUseCase createAddItemsToQueueUseCase() {
      return new AddItemsToQueueUseCase((managers.QueueManager) appComponentImpl.queueManager.get(), createGetAutoplaySettingUseCase());
    }

    private tokenusecases.GetDownloadTokenUseCase createGetDownloadTokenUseCase() {
      return new tokenusecases.GetDownloadTokenUseCase(appComponentImpl.createTokenRepositoryImpl());
    }

    private favoriteusecases.GetFavoritesUseCase createGetFavoritesUseCase() {
      return new favoriteusecases.GetFavoritesUseCase((managers.FavoritesManager) appComponentImpl.favoritesManager.get());
    }

    private queueusecases.AddToQueueUseCase createAddToQueueUseCase() {
      return new queueusecases.AddToQueueUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private queueusecases.MoveQueueItemUseCase createMoveQueueItemUseCase() {
      return new queueusecases.MoveQueueItemUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private itemprogressusecases.UpdateItemProgressUseCase createUpdateItemProgressUseCase() {
      return new itemprogressusecases.UpdateItemProgressUseCase((repositories.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private favoriteusecases.ToggleFavoriteUseCase createToggleFavoriteUseCase() {
      return new favoriteusecases.ToggleFavoriteUseCase((managers.FavoritesManager) appComponentImpl.favoritesManager.get());
    }

    private messengerusecases.GetMessagesUseCase createGetMessagesUseCase() {
      return new messengerusecases.GetMessagesUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private mediausecases.AddReactionUseCase createAddReactionUseCase() {
      return new mediausecases.AddReactionUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private queueusecases.GetNextQueuedItemUseCase createGetNextQueuedItemUseCase() {
      return new queueusecases.GetNextQueuedItemUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private messengerusecases.SendMessageUseCase createSendMessageUseCase() {
      return new messengerusecases.SendMessageUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private mediausecases.GetGalleryImagesUseCase createGetGalleryImagesUseCase() {
      return new mediausecases.GetGalleryImagesUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private notificationusecases.GetNotificationTopicsUseCase createGetNotificationTopicsUseCase() {
      return new notificationusecases.GetNotificationTopicsUseCase((managers.NotificationTopicSubscriptionManager) appComponentImpl.notificationTopicSubscriptionManager.get());
    }

    private messengersettingsusecases.AcceptHouseRulesUseCase createAcceptHouseRulesUseCase() {
      return new messengersettingsusecases.AcceptHouseRulesUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private mediausecases.RemoveReactionUseCase createRemoveReactionUseCase() {
      return new mediausecases.RemoveReactionUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private settingsusecases.GetAutoplaySettingUseCase createGetAutoplaySettingUseCase() {
      return new settingsusecases.GetAutoplaySettingUseCase(appComponentImpl.createSettingsManagerImpl());
    }

    private GetMoreMenuEventBannerUseCase createGetMoreMenuEventBannerUseCase() {
      return new GetMoreMenuEventBannerUseCase(appComponentImpl.createEventBannerRepositoryImpl());
    }

    private mediausecases.GetReactionsUseCase createGetReactionsUseCase() {
      return new mediausecases.GetReactionsUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private sleeptimerusecases.GetSleepTimerUseCase createGetSleepTimerUseCase() {
      return new sleeptimerusecases.GetSleepTimerUseCase((repositories.SleepTimerRepository) appComponentImpl.sleepTimerRepository.get());
    }

    private newsusecases.GetNewsArticleUseCase createGetNewsArticleUseCase() {
      return new newsusecases.GetNewsArticleUseCase(appComponentImpl.createNewsRepositoryImpl());
    }

    private updateusecases.StartUpdateUseCase createStartUpdateUseCase() {
      return new updateusecases.StartUpdateUseCase((managers.UpdateManager) appComponentImpl.updateManager.get());
    }

    private channelusecases.GetPlayerChannelUseCase createGetPlayerChannelUseCase() {
      return new channelusecases.GetPlayerChannelUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private newsusecases.GetNewsArticlesUseCase createGetNewsArticlesUseCase() {
      return new newsusecases.GetNewsArticlesUseCase(appComponentImpl.createNewsRepositoryImpl());
    }

    private configusecases.GetInAppReviewConfigUseCase createGetInAppReviewConfigUseCase() {
      return new configusecases.GetInAppReviewConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private maintenanceusecases.GetDismissedMaintenanceMessageUseCase createGetDismissedMaintenanceMessageUseCase() {
      return new maintenanceusecases.GetDismissedMaintenanceMessageUseCase(appComponentImpl.createMaintenanceMessageManagerImpl());
    }

    private nowplayingusecases.GetNowPlayingUseCase createGetNowPlayingUseCase() {
      return new nowplayingusecases.GetNowPlayingUseCase(appComponentImpl.createNowPlayingRepositoryImpl());
    }

    private configusecases.GetMainConfigUseCase createGetMainConfigUseCase() {
      return new configusecases.GetMainConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private messengersettingsusecases.GetProfileSettingsUseCase createGetProfileSettingsUseCase() {
      return new messengersettingsusecases.GetProfileSettingsUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private channelusecases.SelectChannelUseCase createSelectChannelUseCase() {
      return new channelusecases.SelectChannelUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private sleeptimerusecases.ExtendSleepTimerUseCase createExtendSleepTimerUseCase() {
      return new sleeptimerusecases.ExtendSleepTimerUseCase((repositories.SleepTimerRepository) appComponentImpl.sleepTimerRepository.get());
    }

    private queueusecases.ClearQueueUseCase createClearQueueUseCase() {
      return new queueusecases.ClearQueueUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private favoriteusecases.IsFavoriteUseCase createIsFavoriteUseCase() {
      return new favoriteusecases.IsFavoriteUseCase((managers.FavoritesManager) appComponentImpl.favoritesManager.get());
    }

    private configusecases.GetHomeLayoutConfigUseCase createGetHomeLayoutConfigUseCase() {
      return new configusecases.GetHomeLayoutConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private updateusecases.DismissUpdateUseCase createDismissUpdateUseCase() {
      return new updateusecases.DismissUpdateUseCase((managers.UpdateManager) appComponentImpl.updateManager.get());
    }

    private offlineusecases.GetDownloadsUseCase createGetDownloadsUseCase() {
      return new offlineusecases.GetDownloadsUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private configusecases.GetFeatureConfigUseCase createGetFeatureConfigUseCase() {
      return new configusecases.GetFeatureConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private chatusecases.UploadImageUseCase createUploadImageUseCase() {
      return new chatusecases.UploadImageUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private channelusecases.ObserveSelectedChannelUseCase createObserveSelectedChannelUseCase() {
      return new channelusecases.ObserveSelectedChannelUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private configusecases.GetAppConfigUseCase createGetAppConfigUseCase() {
      return new configusecases.GetAppConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private searchusecases.SearchUseCase createSearchUseCase() {
      return new searchusecases.SearchUseCase(appComponentImpl.createSearchRepositoryImpl());
    }

    private offlineusecases.GetOfflineItemUseCase createGetOfflineItemUseCase() {
      return new offlineusecases.GetOfflineItemUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private ShouldShowUpdateMessageUseCase createShouldShowUpdateMessageUseCase() {
      return new ShouldShowUpdateMessageUseCase((managers.UpdateManager) appComponentImpl.updateManager.get());
    }

    private profileusecases.GetProfileUseCase createGetProfileUseCase() {
      return new profileusecases.GetProfileUseCase(appComponentImpl.createProfileRepositoryImpl());
    }

    private offlineusecases.IsDownloadedUseCase createIsDownloadedUseCase() {
      return new offlineusecases.IsDownloadedUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private offlineusecases.CanDownloadUseCase createCanDownloadUseCase() {
      return new offlineusecases.CanDownloadUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private offlineusecases.DownloadItemUseCase createDownloadItemUseCase() {
      return new offlineusecases.DownloadItemUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private playedtrackusecases.GetPlayedTracksUseCase createGetPlayedTracksUseCase() {
      return new playedtrackusecases.GetPlayedTracksUseCase(appComponentImpl.createPlayedTracksRepositoryImpl());
    }

    private settingsusecases.UpdateSettingUseCase createUpdateSettingUseCase() {
      return new settingsusecases.UpdateSettingUseCase(appComponentImpl.createSettingsManagerImpl());
    }

    private offlineusecases.DeleteDownloadsUseCase createDeleteDownloadsUseCase() {
      return new offlineusecases.DeleteDownloadsUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private playereventusecases.ObservePlayerEventsUseCase createObservePlayerEventsUseCase() {
      return new playereventusecases.ObservePlayerEventsUseCase((managers.PlayerEventManager) appComponentImpl.playerEventManager.get());
    }

    private chartusecases.GetChartTracksUseCase createGetChartTracksUseCase() {
      return new chartusecases.GetChartTracksUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private searchusecases.GetRecentSearchesUseCase createGetRecentSearchesUseCase() {
      return new searchusecases.GetRecentSearchesUseCase(appComponentImpl.createSearchRepositoryImpl());
    }

    private podcastusecases.GetPodcastsUseCase createGetPodcastsUseCase() {
      return new podcastusecases.GetPodcastsUseCase(appComponentImpl.createPodcastRepositoryImpl());
    }

    private notificationusecases.GetPushProfileUseCase createGetPushProfileUseCase() {
      return new notificationusecases.GetPushProfileUseCase(appComponentImpl.createProfileRepositoryImpl());
    }

    private chatusecases.DeleteMessageUseCase createDeleteMessageUseCase() {
      return new chatusecases.DeleteMessageUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private podcastusecases.GetPodcastUseCase createGetPodcastUseCase() {
      return new podcastusecases.GetPodcastUseCase(appComponentImpl.createPodcastRepositoryImpl());
    }

    private notificationusecases.SubscribeToMessengerTopicUseCase createSubscribeToMessengerTopicUseCase() {
      return new notificationusecases.SubscribeToMessengerTopicUseCase((managers.NotificationTopicSubscriptionManager) appComponentImpl.notificationTopicSubscriptionManager.get());
    }

    private maintenanceusecases.DismissMaintenanceMessageUseCase createDismissMaintenanceMessageUseCase() {
      return new maintenanceusecases.DismissMaintenanceMessageUseCase(appComponentImpl.createMaintenanceMessageManagerImpl());
    }

    private podcastusecases.GetPodcastCategoriesUseCase createGetPodcastCategoriesUseCase() {
      return new podcastusecases.GetPodcastCategoriesUseCase(appComponentImpl.createPodcastRepositoryImpl());
    }

    private analyticsusecases.TrackScreenViewUseCase createTrackScreenViewUseCase() {
      return new analyticsusecases.TrackScreenViewUseCase((managers.AnalyticsManager) appComponentImpl.analyticsManager.get());
    }

    private settingsusecases.GetDownloadSettingUseCase createGetDownloadSettingUseCase() {
      return new settingsusecases.GetDownloadSettingUseCase(appComponentImpl.createSettingsManagerImpl());
    }

    private broadcastitemusecases.GetBroadcastItemFiltersUseCase createGetBroadcastItemFiltersUseCase() {
      return new broadcastitemusecases.GetBroadcastItemFiltersUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private analyticsusecases.TrackEventUseCase createTrackEventUseCase() {
      return new analyticsusecases.TrackEventUseCase((managers.AnalyticsManager) appComponentImpl.analyticsManager.get());
    }

    /**
     * Each view model gets its own DownloadHelper, built from a new download-setting use case, a
     * new can-download use case and the shared DeviceStateProvider.
     */
    private DownloadHelper createDownloadHelper() {
      return new DownloadHelper(createGetDownloadSettingUseCase(), createCanDownloadUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get());
    }

    private programusecases.GetProgramUseCase createGetProgramUseCase() {
      return new programusecases.GetProgramUseCase(appComponentImpl.createProgramRepositoryImpl());
    }

    private updateusecases.CompleteUpdateUseCase createCompleteUpdateUseCase() {
      return new updateusecases.CompleteUpdateUseCase((managers.UpdateManager) appComponentImpl.updateManager.get());
    }

    private configusecases.GetHomeConfigUseCase createGetHomeConfigUseCase() {
      return new configusecases.GetHomeConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private domain.program.GetProgramsUseCase createGetProgramsUseCase() {
      return new domain.program.GetProgramsUseCase(appComponentImpl.createProgramRepositoryImpl());
    }

    private chartusecases.GetChartVotingUseCase createGetChartVotingUseCase() {
      return new chartusecases.GetChartVotingUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private channelusecases.GetChannelStreamUseCase createGetChannelStreamUseCase() {
      return new channelusecases.GetChannelStreamUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private itemprogressusecases.ObserveItemProgressUseCase createObserveItemProgressUseCase() {
      return new itemprogressusecases.ObserveItemProgressUseCase((repositories.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private configusecases.FetchConfigUseCase createFetchConfigUseCase() {
      return new configusecases.FetchConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private channelusecases.GetOtherChannelsUseCase createGetOtherChannelsUseCase() {
      return new channelusecases.GetOtherChannelsUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private queueusecases.PlayNextUseCase createPlayNextUseCase() {
      return new queueusecases.PlayNextUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private channelusecases.GetChannelLogoUseCase createGetChannelLogoUseCase() {
      return new channelusecases.GetChannelLogoUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private searchusecases.SaveRecentSearchUseCase createSaveRecentSearchUseCase() {
      return new searchusecases.SaveRecentSearchUseCase(appComponentImpl.createSearchRepositoryImpl());
    }

    private searchusecases.DeleteRecentSearchUseCase createDeleteRecentSearchUseCase() {
      return new searchusecases.DeleteRecentSearchUseCase(appComponentImpl.createSearchRepositoryImpl());
    }

    private configusecases.GetReviewPromptConfigUseCase createGetReviewPromptConfigUseCase() {
      return new configusecases.GetReviewPromptConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private queueusecases.GetQueueUseCase createGetQueueUseCase() {
      return new queueusecases.GetQueueUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private sleeptimerusecases.StartSleepTimerUseCase createStartSleepTimerUseCase() {
      return new sleeptimerusecases.StartSleepTimerUseCase((repositories.SleepTimerRepository) appComponentImpl.sleepTimerRepository.get());
    }

    private messengerusecases.GetMessengerProfileUseCase createGetMessengerProfileUseCase() {
      return new messengerusecases.GetMessengerProfileUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private queueusecases.ObserveQueueUseCase createObserveQueueUseCase() {
      return new queueusecases.ObserveQueueUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private chartusecases.GetChartUseCase createGetChartUseCase() {
      return new chartusecases.GetChartUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private messengerusecases.ObserveMessagesUseCase createObserveMessagesUseCase() {
      return new messengerusecases.ObserveMessagesUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private broadcastitemusecases.GetBroadcastDetailItemsUseCase createGetBroadcastDetailItemsUseCase() {
      return new broadcastitemusecases.GetBroadcastDetailItemsUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private channelusecases.GetThemeChannelsUseCase createGetThemeChannelsUseCase() {
      return new channelusecases.GetThemeChannelsUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private offlineusecases.GetDownloadSizeUseCase createGetDownloadSizeUseCase() {
      return new offlineusecases.GetDownloadSizeUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private broadcastitemusecases.GetBroadcastItemsUseCase createGetBroadcastItemsUseCase() {
      return new broadcastitemusecases.GetBroadcastItemsUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private sleeptimerusecases.StopSleepTimerUseCase createStopSleepTimerUseCase() {
      return new sleeptimerusecases.StopSleepTimerUseCase((repositories.SleepTimerRepository) appComponentImpl.sleepTimerRepository.get());
    }

    private profileusecases.DeleteProfileUseCase createDeleteProfileUseCase() {
      return new profileusecases.DeleteProfileUseCase(appComponentImpl.createProfileRepositoryImpl());
    }

    private broadcastitemusecases.GetProgramBroadcastItemsUseCase createGetProgramBroadcastItemsUseCase() {
      return new broadcastitemusecases.GetProgramBroadcastItemsUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private updateusecases.GetAvailableUpdateUseCase createGetAvailableUpdateUseCase() {
      return new updateusecases.GetAvailableUpdateUseCase((managers.UpdateManager) appComponentImpl.updateManager.get());
    }

    private configusecases.GetPlayerConfigUseCase createGetPlayerConfigUseCase() {
      return new configusecases.GetPlayerConfigUseCase((managers.ConfigManager) appComponentImpl.configManager.get());
    }

    private broadcastusecases.GetGuideBroadcastsUseCase createGetGuideBroadcastsUseCase() {
      return new broadcastusecases.GetGuideBroadcastsUseCase(appComponentImpl.createBroadcastRepositoryImpl());
    }

    private broadcastitemusecases.GetLatestBroadcastItemsUseCase createGetLatestBroadcastItemsUseCase() {
      return new broadcastitemusecases.GetLatestBroadcastItemsUseCase(appComponentImpl.createBroadcastItemRepositoryImpl());
    }

    private progressusecases.SaveItemProgressUseCase createSaveItemProgressUseCase() {
      return new progressusecases.SaveItemProgressUseCase((repositories.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private broadcastusecases.GetProgramBroadcastsUseCase createGetProgramBroadcastsUseCase() {
      return new broadcastusecases.GetProgramBroadcastsUseCase(appComponentImpl.createBroadcastRepositoryImpl());
    }

    private broadcastusecases.GetLatestBroadcastUseCase createGetLatestBroadcastUseCase() {
      return new broadcastusecases.GetLatestBroadcastUseCase(appComponentImpl.createBroadcastRepositoryImpl());
    }

    private channelusecases.GetChannelSettingsUseCase createGetChannelSettingsUseCase() {
      return new channelusecases.GetChannelSettingsUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private sleeptimerusecases.ObserveSleepTimerUseCase createObserveSleepTimerUseCase() {
      return new sleeptimerusecases.ObserveSleepTimerUseCase((repositories.SleepTimerRepository) appComponentImpl.sleepTimerRepository.get());
    }

    private channelusecases.GetChannelScheduleUseCase createGetChannelScheduleUseCase() {
      return new channelusecases.GetChannelScheduleUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private GetChartEventBannerUseCase createGetChartEventBannerUseCase() {
      return new GetChartEventBannerUseCase(appComponentImpl.createEventBannerRepositoryImpl());
    }

    private searchusecases.ClearRecentSearchesUseCase createClearRecentSearchesUseCase() {
      return new searchusecases.ClearRecentSearchesUseCase(appComponentImpl.createSearchRepositoryImpl());
    }

    private chartusecases.GetChartsUseCase createGetChartsUseCase() {
      return new chartusecases.GetChartsUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private offlineusecases.ObserveDownloadStateUseCase createObserveDownloadStateUseCase() {
      return new offlineusecases.ObserveDownloadStateUseCase((managers.OfflineManager) appComponentImpl.offlineManager.get());
    }

    private classicalusecases.GetClassicalConcertUseCase createGetClassicalConcertUseCase() {
      return new classicalusecases.GetClassicalConcertUseCase(appComponentImpl.createClassicalRepositoryImpl());
    }

    private queueusecases.IsQueuedUseCase createIsQueuedUseCase() {
      return new queueusecases.IsQueuedUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private classicalusecases.GetClassicalConcertsUseCase createGetClassicalConcertsUseCase() {
      return new classicalusecases.GetClassicalConcertsUseCase(appComponentImpl.createClassicalRepositoryImpl());
    }

    private progressusecases.GetItemProgressUseCase createGetItemProgressUseCase() {
      return new progressusecases.GetItemProgressUseCase((repositories.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private classicalusecases.GetClassicalFiltersUseCase createGetClassicalFiltersUseCase() {
      return new classicalusecases.GetClassicalFiltersUseCase(appComponentImpl.createClassicalRepositoryImpl());
    }

    private sleeptimerusecases.GetSleepTimerOptionsUseCase createGetSleepTimerOptionsUseCase() {
      return new sleeptimerusecases.GetSleepTimerOptionsUseCase((repositories.SleepTimerRepository) appComponentImpl.sleepTimerRepository.get());
    }

    private classicalusecases.GetClassicalPlaylistUseCase createGetClassicalPlaylistUseCase() {
      return new classicalusecases.GetClassicalPlaylistUseCase(appComponentImpl.createClassicalRepositoryImpl());
    }

    private chartusecases.GetChartEditionsUseCase createGetChartEditionsUseCase() {
      return new chartusecases.GetChartEditionsUseCase(appComponentImpl.createChartRepositoryImpl());
    }

    private classicalusecases.GetClassicalPlaylistsUseCase createGetClassicalPlaylistsUseCase() {
      return new classicalusecases.GetClassicalPlaylistsUseCase(appComponentImpl.createClassicalRepositoryImpl());
    }

    private profileusecases.GetProfileMessagesUseCase createGetProfileMessagesUseCase() {
      return new profileusecases.GetProfileMessagesUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    private progressusecases.GetContinueListeningUseCase createGetContinueListeningUseCase() {
      return new progressusecases.GetContinueListeningUseCase((repositories.PlayerItemProgressRepository) appComponentImpl.playerItemProgressRepository.get());
    }

    private queueusecases.RemoveFromQueueUseCase createRemoveFromQueueUseCase() {
      return new queueusecases.RemoveFromQueueUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private channelusecases.GetChannelsUseCase createGetChannelsUseCase() {
      return new channelusecases.GetChannelsUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private notificationusecases.IsSubscribedToTopicUseCase createIsSubscribedToTopicUseCase() {
      return new notificationusecases.IsSubscribedToTopicUseCase((managers.NotificationTopicSubscriptionManager) appComponentImpl.notificationTopicSubscriptionManager.get());
    }

    private episodeusecases.GetPodcastEpisodesUseCase createGetPodcastEpisodesUseCase() {
      return new episodeusecases.GetPodcastEpisodesUseCase(appComponentImpl.createPodcastRepositoryImpl());
    }

    private notificationusecases.ToggleTopicSubscriptionUseCase createToggleTopicSubscriptionUseCase() {
      return new notificationusecases.ToggleTopicSubscriptionUseCase((managers.NotificationTopicSubscriptionManager) appComponentImpl.notificationTopicSubscriptionManager.get());
    }

    private GetFirstQueuedItemUseCase createGetFirstQueuedItemUseCase() {
      return new GetFirstQueuedItemUseCase((managers.QueueManager) appComponentImpl.queueManager.get());
    }

    private chatusecases.ReportMessageUseCase createReportMessageUseCase() {
      return new chatusecases.ReportMessageUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    /**
     * These are forty providers with ids 0 to 39, one per view model field. An id is tied to a
     * switch case in SwitchingProvider.get(), not to the field name. Adding a view model therefore
     * takes a new field, a new id here, a matching case, an entry in getHiltViewModelMap() and in ActivityCImpl.getViewModelKeys(),
     * and its key string in both ViewModelNames tables.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // These providers are not wrapped the way the app-level ones are. Every get() constructs a
      // new view model together with new use cases.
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
      return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize(40)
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
     * Always returns an empty map.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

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

      /**
       * There is one case per id assigned in initialize(), and the default case throws an
       * AssertionError carrying the unknown id. Each case calls the create methods afresh. A view
       * model that takes several use cases over one manager therefore gets distinct use case
       * objects over that one provider.
       */
      @Override
      public Object get() {
        switch (id) {
          case 0:
            // DeviceStateProvider and the managers come from app-level fields shared by all view
            // models, while every use case and the DownloadHelper are built new for this view
            // model.
            return new BroadcastDetailViewModel(viewModelCImpl.createGetFeatureConfigUseCase(), viewModelCImpl.createGetPlayerConfigUseCase(), viewModelCImpl.createGetBroadcastDetailItemsUseCase(), viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createDeleteDownloadUseCase(),
                viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createObserveDownloadsUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddToQueueUseCase(), viewModelCImpl.createIsQueuedUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(),
                viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 1:
            // BroadcastItemsViewModel, GuideViewModel, NotificationViewModel,
            // PlayedTrackOverviewViewModel and PlayerViewModel also take ApplicationContextModule_ProvideContextFactory.provideContext(appModule) from
            // the app component.
            return new BroadcastItemsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), viewModelCImpl.createGetBroadcastItemsUseCase(), viewModelCImpl.createGetBroadcastItemFiltersUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 2:
            // The browserViewModel key is served by IDownloadViewModel, built with only a
            // GetAuthHeaderUseCase. That use case creates a new AuthHeaderProvider for this view
            // model.
            return new browsing.IDownloadViewModel(appComponentImpl.createGetAuthHeaderUseCase());
          case 3:
            return new ChartViewModel(viewModelCImpl.createGetChartUseCase(), viewModelCImpl.createGetChartsUseCase(), viewModelCImpl.createGetChartEditionsUseCase(), viewModelCImpl.createGetChartTracksUseCase(), viewModelCImpl.createGetChartVotingUseCase(),
                (TimerManager) appComponentImpl.timerManager.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 4:
            return new ClassicalConcertDetailViewModel(viewModelCImpl.createIsFavoriteUseCase(), viewModelCImpl.createObserveDownloadsUseCase(), viewModelCImpl.createGetClassicalConcertUseCase(), viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createToggleFavoriteUseCase(),
                viewModelCImpl.createDeleteDownloadUseCase(), viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddToQueueUseCase(), viewModelCImpl.createAddItemsToQueueUseCase(), viewModelCImpl.createIsQueuedUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 5:
            return new ClassicalConcertOverviewViewModel(viewModelCImpl.createGetClassicalConcertsUseCase(), viewModelCImpl.createGetClassicalFiltersUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(),
                viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 6:
            // Both classical performance use cases come from the app component, and each builds
            // them over its own new ClassicalRepositoryImpl with seven new mappers.
            return new ClassicalPerformanceViewModel(viewModelCImpl.createObserveDownloadsUseCase(), appComponentImpl.createGetClassicalPerformanceTracksUseCase(), appComponentImpl.createGetClassicalPerformanceUseCase(), viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createGetItemProgressUseCase(),
                viewModelCImpl.createSaveItemProgressUseCase(), viewModelCImpl.createDeleteDownloadUseCase(), viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createPlayNextUseCase(), viewModelCImpl.createIsQueuedUseCase(), viewModelCImpl.createAddToQueueUseCase(),
                viewModelCImpl.createTrackScreenViewUseCase());
          case 7:
            return new ClassicalPlaylistDetailViewModel(viewModelCImpl.createIsFavoriteUseCase(), viewModelCImpl.createObserveDownloadsUseCase(), viewModelCImpl.createGetClassicalPlaylistUseCase(), viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createToggleFavoriteUseCase(),
                viewModelCImpl.createDeleteDownloadUseCase(), viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddToQueueUseCase(), viewModelCImpl.createAddItemsToQueueUseCase(), viewModelCImpl.createIsQueuedUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 8:
            return new ClassicalPlaylistOverviewViewModel(viewModelCImpl.createGetClassicalPlaylistsUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(),
                viewModelCImpl.createTrackEventUseCase());
          case 9:
            return new DownloadListViewModel(viewModelCImpl.createObserveDownloadsUseCase(), viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createGetDownloadsUseCase(), viewModelCImpl.createGetDownloadSizeUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createDeleteDownloadsUseCase(),
                viewModelCImpl.createAddToQueueUseCase(), viewModelCImpl.createIsQueuedUseCase(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 10:
            // The podcast episode, broadcast item and broadcast lookups come from the same
            // app-level create methods that PlayerItemProgressRepositoryImpl is built with, but
            // these are separate instances.
            return new EpisodeViewModel(viewModelCImpl.createObserveDownloadsUseCase(), appComponentImpl.createGetPodcastEpisodeUseCase(), appComponentImpl.createGetBroadcastItemUseCase(), appComponentImpl.createGetBroadcastUseCase(), viewModelCImpl.createGetItemProgressUseCase(), viewModelCImpl.createUpdateItemProgressUseCase(),
                viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createSaveItemProgressUseCase(), viewModelCImpl.createDeleteDownloadUseCase(), viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddToQueueUseCase(), viewModelCImpl.createPlayNextUseCase(),
                viewModelCImpl.createIsQueuedUseCase(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 11:
            return new EventBannerViewModel(viewModelCImpl.createGetHomeEventBannersUseCase(), viewModelCImpl.createGetMoreMenuEventBannerUseCase(), viewModelCImpl.createGetChartEventBannerUseCase());
          case 12:
            return new FavoriteListViewModel(viewModelCImpl.createGetPodcastUseCase(), viewModelCImpl.createGetProgramUseCase(), viewModelCImpl.createGetClassicalPlaylistUseCase(), viewModelCImpl.createGetClassicalConcertUseCase(), viewModelCImpl.createIsFavoriteUseCase(), viewModelCImpl.createGetFavoritesUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackEventUseCase());
          case 13:
            return new GuideViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), viewModelCImpl.createGetFeatureConfigUseCase(), viewModelCImpl.createGetPlayerConfigUseCase(), viewModelCImpl.createGetGuideBroadcastsUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 14:
            // FetchChannelsUseCase and GetCurrentChannelUseCase come from app-level create
            // methods. The first builds its own ChannelRepositoryImpl over database.
            return new HomeViewModel(viewModelCImpl.createGetContinueListeningUseCase(), viewModelCImpl.createGetFeatureConfigUseCase(), viewModelCImpl.createGetPlayerConfigUseCase(), viewModelCImpl.createGetHomeLayoutConfigUseCase(), viewModelCImpl.createGetReviewPromptConfigUseCase(), viewModelCImpl.createGetHomeUseCase(),
                viewModelCImpl.createGetClassicalFiltersUseCase(), appComponentImpl.createFetchChannelsUseCase(), viewModelCImpl.createGetClassicalPlaylistsUseCase(), appComponentImpl.createGetCurrentChannelUseCase(), viewModelCImpl.createGetNowPlayingUseCase(), viewModelCImpl.createGetHomeConfigUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(),
                viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 15:
            return new InAppReviewViewModel(viewModelCImpl.createGetChannelSettingsUseCase(), modules.CoroutineScopeFactory.provide(), viewModelCImpl.createGetReviewPromptConfigUseCase(), viewModelCImpl.createGetInAppReviewConfigUseCase(), viewModelCImpl.createTrackScreenViewUseCase(),
                viewModelCImpl.createTrackEventUseCase());
          case 16:
            return new MainViewModel(viewModelCImpl.createSelectChannelUseCase(), viewModelCImpl.createGetDismissedMaintenanceMessageUseCase(), viewModelCImpl.createObserveSelectedChannelUseCase(), viewModelCImpl.createObservePlayerEventsUseCase(), viewModelCImpl.createFetchConfigUseCase(), viewModelCImpl.createGetAppConfigUseCase(),
                viewModelCImpl.createGetMainConfigUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 17:
            return new MaintenanceMessageViewModel(viewModelCImpl.createGetLatestMaintenanceMessageWhenAvailableAndNotDismissedUseCase(), viewModelCImpl.createDismissMaintenanceMessageUseCase(), viewModelCImpl.createTrackScreenViewUseCase());
          case 18:
            // Besides the shared voicePlayer and DeviceStateProvider, this takes sixteen use
            // cases. Eleven of them wrap messengerRepository. Building GetPushProfileUseCase
            // creates a ProfileRepositoryImpl, so constructing this view model also calls
            // retrofit.get().
            return new MessengerViewModel((playback.VoicePlayer) appComponentImpl.voicePlayer.get(), viewModelCImpl.createGetMessagesUseCase(), viewModelCImpl.createSendMessageUseCase(), viewModelCImpl.createAcceptHouseRulesUseCase(),
                viewModelCImpl.createObserveMessagesUseCase(), viewModelCImpl.createUploadImageUseCase(), viewModelCImpl.createReportMessageUseCase(), viewModelCImpl.createDeleteMessageUseCase(), viewModelCImpl.createRemoveReactionUseCase(), viewModelCImpl.createGetGalleryImagesUseCase(), viewModelCImpl.createAddReactionUseCase(), viewModelCImpl.createGetReactionsUseCase(),
                viewModelCImpl.createGetPushProfileUseCase(), viewModelCImpl.createSubscribeToMessengerTopicUseCase(), viewModelCImpl.createIsSubscribedToTopicUseCase(), viewModelCImpl.createToggleTopicSubscriptionUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackEventUseCase());
          case 19:
            return new NewsArticleOverviewViewModel(viewModelCImpl.createGetNewsArticlesUseCase(), appComponentImpl.createGetCurrentChannelUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackEventUseCase());
          case 20:
            return new NewsArticleViewModel(viewModelCImpl.createGetNewsArticleUseCase(), appComponentImpl.createGetAuthHeaderUseCase(), appComponentImpl.createGetCurrentChannelUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(),
                viewModelCImpl.createTrackEventUseCase());
          case 21:
            return new NotificationViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), (NotificationsManager) appComponentImpl.notificationsManager.get(),
                viewModelCImpl.createGetNotificationTopicsUseCase(), viewModelCImpl.createGetNotificationConfigUseCase(), viewModelCImpl.createTrackScreenViewUseCase());
          case 22:
            return new OtherChannelsViewModel(appComponentImpl.createGetCurrentChannelUseCase(), viewModelCImpl.createGetChannelsUseCase(), viewModelCImpl.createGetOtherChannelsUseCase(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 23:
            return new PlayedTrackOverviewViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), viewModelCImpl.createGetPlayedTracksUseCase(), viewModelCImpl.createGetNowPlayingUseCase(), appComponentImpl.createGetCurrentChannelUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 24:
            // The playerControlViewModel key is served by TrackViewModel, which takes only a
            // TrackEventUseCase.
            return new app.tracks.TrackViewModel(viewModelCImpl.createTrackEventUseCase());
          case 25:
            return new PlayerQueueViewModel(viewModelCImpl.createGetQueueUseCase(), viewModelCImpl.createObserveQueueUseCase(), viewModelCImpl.createMoveQueueItemUseCase(), viewModelCImpl.createAddToQueueUseCase(), viewModelCImpl.createReorderQueueUseCase(), viewModelCImpl.createRemoveQueueItemsUseCase(),
                viewModelCImpl.createClearQueueUseCase(), viewModelCImpl.createRemoveFromQueueUseCase(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 26:
            return new PlayerSpeedSelectorViewModel(viewModelCImpl.createTrackScreenViewUseCase());
          case 27:
            // PlayerViewModel takes 31 constructor arguments in constructor order. Eight of them
            // wrap channelManager and four wrap queueManager, each a separate object over the same
            // provider. Both token use cases build their own TokenRepositoryImpl over
            // remoteDatabase and okHttpClient.
            return new PlayerViewModel(viewModelCImpl.createIsFavoriteUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), viewModelCImpl.createObserveDownloadsUseCase(), viewModelCImpl.createGetNowPlayingUseCase(), viewModelCImpl.createUpdateItemProgressUseCase(),
                viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createObserveSleepTimerUseCase(), viewModelCImpl.createGetNorvaRexUseCase(), viewModelCImpl.createGetStreamTokenUseCase(), viewModelCImpl.createGetDownloadTokenUseCase(), viewModelCImpl.createIsDownloadedUseCase(), viewModelCImpl.createGetOfflineItemUseCase(), viewModelCImpl.createDeleteDownloadUseCase(),
                viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createToggleFavoriteUseCase(), viewModelCImpl.createGetChannelsUseCase(), viewModelCImpl.createSelectChannelUseCase(), viewModelCImpl.createGetChannelLogoUseCase(), viewModelCImpl.createGetChannelScheduleUseCase(), viewModelCImpl.createObserveSelectedChannelUseCase(),
                viewModelCImpl.createGetChannelStreamUseCase(), appComponentImpl.createGetCurrentChannelUseCase(), viewModelCImpl.createGetPlayerChannelUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createPlayNextUseCase(), viewModelCImpl.createGetFirstQueuedItemUseCase(), viewModelCImpl.createGetNextQueuedItemUseCase(), viewModelCImpl.createRemoveFirstQueuedItemUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase());
          case 28:
            return new PodcastDetailViewModel(viewModelCImpl.createIsFavoriteUseCase(), viewModelCImpl.createObserveDownloadsUseCase(), viewModelCImpl.createGetFeatureConfigUseCase(), viewModelCImpl.createGetPlayerConfigUseCase(), viewModelCImpl.createGetPodcastEpisodesUseCase(),
                viewModelCImpl.createGetPodcastUseCase(), viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createToggleFavoriteUseCase(), viewModelCImpl.createDeleteDownloadUseCase(), viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddToQueueUseCase(),
                viewModelCImpl.createAddItemsToQueueUseCase(), viewModelCImpl.createIsQueuedUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 29:
            return new PodcastOverviewViewModel(viewModelCImpl.createGetPodcastCategoriesUseCase(), viewModelCImpl.createGetPodcastsUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(),
                viewModelCImpl.createTrackEventUseCase());
          case 30:
            // The update, delete and get profile use cases each build their own
            // ProfileRepositoryImpl. Each of those creates further save and stored-profile use
            // cases over gatewayService.
            return new ProfileViewModel(viewModelCImpl.createUpdateProfileUseCase(), viewModelCImpl.createDeleteProfileUseCase(), viewModelCImpl.createGetProfileMessagesUseCase(), viewModelCImpl.createGetMessengerProfileUseCase(), viewModelCImpl.createGetProfileUseCase(), viewModelCImpl.createGetProfileSettingsUseCase(),
                appComponentImpl.createObserveUserUseCase(), appComponentImpl.createGetStoredProfileUseCase(), appComponentImpl.createGetMessengerUserIdUseCase(), appComponentImpl.createSaveProfileUseCase(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 31:
            // Cases 31 and 32 take the same argument types. The queue pair is ordered AddToQueue
            // then IsQueued here, and the reverse in case 32, so each follows its own constructor.
            return new ProgramBroadcastItemsViewModel(viewModelCImpl.createIsFavoriteUseCase(), viewModelCImpl.createObserveDownloadsUseCase(), viewModelCImpl.createGetFeatureConfigUseCase(), viewModelCImpl.createGetPlayerConfigUseCase(), viewModelCImpl.createGetProgramBroadcastsUseCase(),
                viewModelCImpl.createGetProgramBroadcastItemsUseCase(), viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createDeleteDownloadUseCase(), viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createAddToQueueUseCase(), viewModelCImpl.createIsQueuedUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase());
          case 32:
            return new ProgramBroadcastsViewModel(viewModelCImpl.createIsFavoriteUseCase(), viewModelCImpl.createObserveDownloadsUseCase(), viewModelCImpl.createGetFeatureConfigUseCase(), viewModelCImpl.createGetPlayerConfigUseCase(), viewModelCImpl.createGetProgramBroadcastsUseCase(),
                viewModelCImpl.createGetProgramBroadcastItemsUseCase(), viewModelCImpl.createObserveItemProgressUseCase(), viewModelCImpl.createDeleteDownloadUseCase(), viewModelCImpl.createObserveDownloadStateUseCase(), viewModelCImpl.createDownloadItemUseCase(), viewModelCImpl.createDownloadHelper(), viewModelCImpl.createIsQueuedUseCase(), viewModelCImpl.createAddToQueueUseCase(),
                (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase());
          case 33:
            return new ProgramDetailViewModel(viewModelCImpl.createIsFavoriteUseCase(), viewModelCImpl.createGetProgramUseCase(), viewModelCImpl.createGetLatestBroadcastUseCase(), viewModelCImpl.createGetLatestBroadcastItemsUseCase(), viewModelCImpl.createToggleFavoriteUseCase(),
                viewModelCImpl.createObserveDownloadsUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 34:
            return new ProgramOverviewViewModel(viewModelCImpl.createGetProgramsUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 35:
            return new SearchResultOverviewViewModel(viewModelCImpl.createGetPodcastCategoriesUseCase(), viewModelCImpl.createSaveRecentSearchUseCase(), viewModelCImpl.createDeleteRecentSearchUseCase(), viewModelCImpl.createSearchUseCase(), viewModelCImpl.createGetRecentSearchesUseCase(),
                viewModelCImpl.createClearRecentSearchesUseCase(), (device.DeviceStateProvider) appComponentImpl.deviceStateProvider.get(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 36:
            // This shares the app-level notificationsManager with NotificationViewModel and the
            // push service. Its four settings use cases (download, update, autoplay, theme) each
            // create their own SettingsManagerImpl over dataStore.
            return new SettingOverviewViewModel((NotificationsManager) appComponentImpl.notificationsManager.get(), viewModelCImpl.createGetChannelSettingsUseCase(), viewModelCImpl.createGetDownloadSettingUseCase(),
                viewModelCImpl.createUpdateSettingUseCase(), viewModelCImpl.createGetAutoplaySettingUseCase(), appComponentImpl.createGetThemeSettingUseCase(), viewModelCImpl.createTrackScreenViewUseCase(), viewModelCImpl.createTrackEventUseCase());
          case 37:
            return new SleepTimerViewModel(viewModelCImpl.createStopSleepTimerUseCase(), viewModelCImpl.createGetSleepTimerOptionsUseCase(), viewModelCImpl.createStartSleepTimerUseCase(), viewModelCImpl.createExtendSleepTimerUseCase(), viewModelCImpl.createGetSleepTimerUseCase(), viewModelCImpl.createTrackScreenViewUseCase(),
                viewModelCImpl.createTrackEventUseCase());
          case 38:
            return new ThemeChannelsViewModel(viewModelCImpl.createGetThemeChannelsUseCase());
          case 39:
            // createAppUpdateManager() is called again here, separately from the call made for
            // UpdateManagerImpl in the app component.
            return new UpdateViewModel(appComponentImpl.createAppUpdateManager(), viewModelCImpl.createGetAvailableUpdateUseCase(), viewModelCImpl.createShouldShowUpdateMessageUseCase(), viewModelCImpl.createStartUpdateUseCase(), viewModelCImpl.createCompleteUpdateUseCase(), viewModelCImpl.createDismissUpdateUseCase(),
                viewModelCImpl.createTrackScreenViewUseCase());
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
   * This is the activity-scope injector. Only BrowserActivity and GalleryActivity get members
   * here, and the other inject methods leave their activity untouched.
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

    private BrowserActivity injectMembers(BrowserActivity instance) {
      app.browser.BrowserActivityInjector.injectLinkOpener(instance, (app.browser.LinkOpener) appComponentImpl.linkOpener.get());
      return instance;
    }

    private GalleryActivity injectMembers(GalleryActivity instance) {
      gallery.GalleryActivityInjector.injectGetGalleryImagesUseCase(instance, createGetGalleryImagesUseCase());
      return instance;
    }

    /**
     * Built the same way as the view-model-scope copy, over the app-level messengerRepository.
     */
    private mediausecases.GetGalleryImagesUseCase createGetGalleryImagesUseCase() {
      return new mediausecases.GetGalleryImagesUseCase((repositories.MessengerRepository) appComponentImpl.messengerRepository.get());
    }

    /**
     * Hands the key map from getViewModelKeys() to DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance together with a ViewModelCBuilder that is new on
     * every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
    }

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
      return LazyClassKeyMap.of(ImmutableMap.builderWithExpectedSize(40)
          .put(ViewModelNames.broadcastDetailViewModel, broadcastdetail.BroadcastDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.broadcastItemsViewModel, broadcastitems.BroadcastItemsViewModelKeyProvider.provide())
          .put(ViewModelNames.browserViewModel, app.browser.BrowserViewModelKeyProvider.provide())
          .put(ViewModelNames.chartViewModel, chart.ChartViewModelKeyProvider.provide())
          .put(ViewModelNames.classicalConcertDetailViewModel, concertdetail.ClassicalConcertDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.classicalConcertOverviewViewModel, concertoverview.ClassicalConcertOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.classicalPerformanceViewModel, performance.ClassicalPerformanceViewModelKeyProvider.provide())
          .put(ViewModelNames.classicalPlaylistDetailViewModel, playlistdetail.ClassicalPlaylistDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.classicalPlaylistOverviewViewModel, playlistoverview.ClassicalPlaylistOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.downloadListViewModel, downloadlist.DownloadListViewModelKeyProvider.provide())
          .put(ViewModelNames.episodeViewModel, episode.EpisodeViewModelKeyProvider.provide())
          .put(ViewModelNames.eventBannerViewModel, eventbanner.EventBannerViewModelKeyProvider.provide())
          .put(ViewModelNames.favoriteListViewModel, favoritelist.FavoriteListViewModelKeyProvider.provide())
          .put(ViewModelNames.guideViewModel, guide.GuideViewModelKeyProvider.provide())
          .put(ViewModelNames.homeViewModel, home.HomeViewModelKeyProvider.provide())
          .put(ViewModelNames.inAppReviewViewModel, inappreview.InAppReviewViewModelKeyProvider.provide())
          .put(ViewModelNames.mainViewModel, mainscreen.MainViewModelKeyProvider.provide())
          .put(ViewModelNames.maintenanceMessageViewModel, maintenancemessage.MaintenanceMessageViewModelKeyProvider.provide())
          .put(ViewModelNames.messengerViewModel, messenger.MessengerViewModelKeyProvider.provide())
          .put(ViewModelNames.newsArticleOverviewViewModel, newsoverview.NewsArticleOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.newsArticleViewModel, newsarticle.NewsArticleViewModelKeyProvider.provide())
          .put(ViewModelNames.notificationViewModel, notification.NotificationViewModelKeyProvider.provide())
          .put(ViewModelNames.otherChannelsViewModel, otherchannels.OtherChannelsViewModelKeyProvider.provide())
          .put(ViewModelNames.playedTrackOverviewViewModel, playedtracks.PlayedTrackOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.playerControlViewModel, app.tracks.ViewModelKeyProvider.provide())
          .put(ViewModelNames.playerQueueViewModel, playerqueue.PlayerQueueViewModelKeyProvider.provide())
          .put(ViewModelNames.playerSpeedSelectorViewModel, speedselector.PlayerSpeedSelectorViewModelKeyProvider.provide())
          .put(ViewModelNames.playerViewModel, PlayerViewModelKeyProvider.provide())
          .put(ViewModelNames.podcastDetailViewModel, podcastdetail.PodcastDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.podcastOverviewViewModel, podcastoverview.PodcastOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.profileViewModel, profile.ProfileViewModelKeyProvider.provide())
          .put(ViewModelNames.programBroadcastItemsViewModel, programbroadcastitems.ProgramBroadcastItemsViewModelKeyProvider.provide())
          .put(ViewModelNames.programBroadcastsViewModel, programbroadcasts.ProgramBroadcastsViewModelKeyProvider.provide())
          .put(ViewModelNames.programDetailViewModel, programdetail.ProgramDetailViewModelKeyProvider.provide())
          .put(ViewModelNames.programOverviewViewModel, programoverview.ProgramOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.searchResultOverviewViewModel, searchresults.SearchResultOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.settingOverviewViewModel, settingoverview.SettingOverviewViewModelKeyProvider.provide())
          .put(ViewModelNames.sleepTimerViewModel, sleeptimer.SleepTimerViewModelKeyProvider.provide())
          .put(ViewModelNames.themeChannelsViewModel, themechannels.ThemeChannelsViewModelKeyProvider.provide())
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

    /**
     * Fragment builders carry this activity component, so fragments resolve through it.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
    }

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
   * This is the fragment-scope injector. Eight fragment and sheet types get members, and all
   * others are left untouched. Use cases are created per injection.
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

    private channelusecases.GetChannelsUseCase createGetChannelsUseCase() {
      return new channelusecases.GetChannelsUseCase((managers.ChannelManager) appComponentImpl.channelManager.get());
    }

    private ChartTelroRoBottomSheet injectMembers(ChartTelroRoBottomSheet instance) {
      telroro.ChartTelroRoBottomSheetInjector.injectTrackEventUseCase(instance, createTrackEventUseCase());
      return instance;
    }

    private MoreFragment injectMembers(MoreFragment instance) {
      more.MoreFragmentInjector.injectTrackEventUseCase(instance, createTrackEventUseCase());
      return instance;
    }

    private NewsArticleFragment injectMembers(NewsArticleFragment instance) {
      newsarticle.NewsArticleFragmentInjector.injectLinkOpener(instance, (app.browser.LinkOpener) appComponentImpl.linkOpener.get());
      return instance;
    }

    private PlayerControlFragment injectMembers(PlayerControlFragment instance) {
      // Both player control fragments get their own GetChannelsUseCase over channelManager.
      player.PlayerControlFragmentInjector.injectGetChannelsUseCase(instance, createGetChannelsUseCase());
      return instance;
    }

    private PlayerControlSheetFragment injectMembers(PlayerControlSheetFragment instance) {
      player.PlayerControlSheetFragmentInjector.injectGetChannelsUseCase(instance, createGetChannelsUseCase());
      return instance;
    }

    private SettingOverviewFragment injectMembers(SettingOverviewFragment instance) {
      settingoverview.SettingOverviewFragmentInjector.injectCoroutineScope(instance, modules.CoroutineScopeFactory.provide());
      return instance;
    }

    private SleepTimerBottomSheetFragment injectMembers(SleepTimerBottomSheetFragment instance) {
      // Both sleep timer fragments get a GetUserUseCase from the app component over the shared
      // userDataSource.
      app.sleeptimer.di.SleepTimerBottomSheetFragmentInjector.injectGetUserUseCase(instance, appComponentImpl.createGetUserUseCase());
      return instance;
    }

    private SleepTimerFragment injectMembers(SleepTimerFragment instance) {
      app.sleeptimer.di.SleepTimerFragmentInjector.injectGetUserUseCase(instance, appComponentImpl.createGetUserUseCase());
      return instance;
    }

    private analyticsusecases.TrackEventUseCase createTrackEventUseCase() {
      return new analyticsusecases.TrackEventUseCase((managers.AnalyticsManager) appComponentImpl.analyticsManager.get());
    }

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
    private final ServiceModule serviceModule;

    private final ApplicationContextModule appModule;

    private final modules.AnalyticsModule analyticsModule;

    private final app.di.NetworkModule networkModule;

    private final app.di.DatabaseModule databaseModule;

    private final AppComponentImpl appComponentImpl = this;

    private Provider dataStore;

    private Provider npoTag;

    private Provider installationDataSource;

    private Provider userDataSource;

    private Provider playerEventManager;

    private Provider workerFactories;

    private Provider timerManager;

    private Provider database;

    private Provider channelManager;

    private Provider chartService;

    private Provider linkOpener;

    private Provider gatewayService;

    private Provider messengerRepository;

    private Provider analyticsManager;

    private Provider configManager;

    private Provider playerItemProgressDao;

    private Provider playerItemProgressRepository;

    private Provider offlineStorage;

    private Provider offlinePlayerItemDao;

    private Provider offlineManager;

    private Provider deviceStateProvider;

    private Provider queueManager;

    private Provider favoritesManager;

    private Provider remoteDatabase;

    private Provider voicePlayer;

    private Provider httpLoggingInterceptor;

    private Provider okHttpClient;

    private Provider retrofit;

    private Provider notificationTopicSubscriptionManager;

    private Provider notificationsManager;

    private Provider sleepTimerRepository;

    private Provider searchDao;

    private Provider updateManager;

    private Provider playbackNotificationHelper;

    private AppComponentImpl(ApplicationContextModule appModuleParam, app.di.DatabaseModule databaseModuleParam, app.di.NetworkModule networkModuleParam,
        modules.AnalyticsModule analyticsModuleParam, ServiceModule serviceModuleParam) {
      this.serviceModule = serviceModuleParam;
      this.appModule = appModuleParam;
      this.analyticsModule = analyticsModuleParam;
      this.networkModule = networkModuleParam;
      this.databaseModule = databaseModuleParam;

      initialize(appModuleParam, databaseModuleParam, networkModuleParam, analyticsModuleParam, serviceModuleParam);
    }

    /**
     * This reads remoteDatabase, as do the token, maintenance message, now playing and played
     * tracks repositories. Every other repository here reads database.
     */
    private NorvaRexRepositoryImpl createNorvaRexRepositoryImpl() {
      return new NorvaRexRepositoryImpl((ApolloClient) remoteDatabase.get());
    }

    private profileusecases.SaveProfileUseCase createSaveProfileUseCase() {
      return new profileusecases.SaveProfileUseCase((managers.MessengerManager) gatewayService.get());
    }

    /**
     * The search repository takes the searchDao provider besides database and a new
     * GetCurrentChannelUseCase.
     */
    private SearchRepositoryImpl createSearchRepositoryImpl() {
      return new SearchRepositoryImpl((ApolloClient) database.get(), createGetCurrentChannelUseCase(), (app.data.dao.SearchHistoryDao) searchDao.get(), modules.DispatcherFactory.provide());
    }

    private playereventusecases.SendPlayerEventUseCase createSendPlayerEventUseCase() {
      return new playereventusecases.SendPlayerEventUseCase((managers.PlayerEventManager) playerEventManager.get());
    }

    private messengersettingsusecases.GetMessengerUserIdUseCase createGetMessengerUserIdUseCase() {
      return new messengersettingsusecases.GetMessengerUserIdUseCase((managers.MessengerManager) gatewayService.get());
    }

    /**
     * This creates a new SettingsManagerImpl on every call. The instances have only the dataStore
     * provider in common.
     */
    private SettingsManagerImpl createSettingsManagerImpl() {
      return new SettingsManagerImpl((DataStore<Preferences>) dataStore.get(), modules.DispatcherFactory.provide());
    }

    private AppUpdateManager createAppUpdateManager() {
      return modules.AppUpdateManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    private notificationusecases.GetPushProfileUseCase createGetPushProfileUseCase() {
      return new notificationusecases.GetPushProfileUseCase(createProfileRepositoryImpl());
    }

    /**
     * Each call builds a new AuthHeaderProvider, so GetAuthHeaderUseCase and GetAuthTokenUseCase
     * never receive the same one.
     */
    private providers.AuthHeaderProvider createAuthHeaderProvider() {
      return new providers.AuthHeaderProvider(createGetUserUseCase(), modules.CoroutineScopeFactory.provide());
    }

    private notificationusecases.GetSubscribedTopicsUseCase createGetSubscribedTopicsUseCase() {
      return new notificationusecases.GetSubscribedTopicsUseCase((managers.NotificationTopicSubscriptionManager) notificationTopicSubscriptionManager.get());
    }

    private BroadcastItemRepositoryImpl createBroadcastItemRepositoryImpl() {
      // Six new mappers are created for every repository instance, so each view model asking for
      // broadcast items gets its own set.
      return new BroadcastItemRepositoryImpl((ApolloClient) database.get(), createGetCurrentChannelUseCase(), new BroadcastItemMapper(), new BroadcastItemPageMapper(), new BroadcastItemSummaryMapper(),
          new mappers.BroadcastItemProgramMapper(), new mappers.BroadcastItemBroadcastMapper(), new mappers.BroadcastItemImageMapper());
    }

    private favoriteusecases.ObserveFavoritesUseCase createObserveFavoritesUseCase() {
      return new favoriteusecases.ObserveFavoritesUseCase((managers.FavoritesManager) favoritesManager.get());
    }

    private BroadcastRepositoryImpl createBroadcastRepositoryImpl() {
      return new BroadcastRepositoryImpl((ApolloClient) database.get(), createGetCurrentChannelUseCase(), new mappers.BroadcastMapper(), new mappers.BroadcastPageMapper(), new BroadcastSummaryMapper(),
          new BroadcastScheduleMapper());
    }

    private settingsusecases.GetThemeSettingUseCase createGetThemeSettingUseCase() {
      return new settingsusecases.GetThemeSettingUseCase(createSettingsManagerImpl());
    }

    private ChannelRepositoryImpl createChannelRepositoryImpl() {
      return new ChannelRepositoryImpl((ApolloClient) database.get(), new ChannelMapper());
    }

    private TokenRepositoryImpl createTokenRepositoryImpl() {
      return new TokenRepositoryImpl((ApolloClient) remoteDatabase.get(), (OkHttpClient) okHttpClient.get());
    }

    private ChartRepositoryImpl createChartRepositoryImpl() {
      return new ChartRepositoryImpl((ApolloClient) database.get(), createGetCurrentChannelUseCase(), (daos.ChartDao) chartService.get(), new mappers.ChartMapper(), new mappers.ChartEditionMapper(),
          new mappers.ChartTrackMapper(), modules.DispatcherFactory.provide());
    }

    private ClassicalRepositoryImpl createClassicalRepositoryImpl() {
      // Seven new mappers are created for every ClassicalRepositoryImpl.
      return new ClassicalRepositoryImpl((ApolloClient) database.get(), new app.mapper.ClassicalConcertMapper(), new mappers.ClassicalConcertPageMapper(), new app.mapper.ClassicalPerformanceMapper(), new mappers.ClassicalComposerMapper(),
          new app.mapper.ClassicalPlaylistMapper(), new mappers.ClassicalPlaylistPageMapper(), new mappers.ClassicalFilterMapper());
    }

    private downloadusecases.GetDownloadManagerUseCase createGetDownloadManagerUseCase() {
      return new downloadusecases.GetDownloadManagerUseCase((uj.a_2) offlineStorage.get());
    }

    private EventBannerRepositoryImpl createEventBannerRepositoryImpl() {
      return new EventBannerRepositoryImpl((ApolloClient) database.get(), new app.mapper.EventBannerMapper(), createGetCurrentChannelUseCase());
    }

    private notificationusecases.SubscribeToTopicUseCase createSubscribeToTopicUseCase() {
      return new notificationusecases.SubscribeToTopicUseCase((managers.NotificationTopicSubscriptionManager) notificationTopicSubscriptionManager.get());
    }

    private authusecases.GetAuthHeaderUseCase createGetAuthHeaderUseCase() {
      return new authusecases.GetAuthHeaderUseCase(createAuthHeaderProvider());
    }

    private broadcastusecases.GetBroadcastUseCase createGetBroadcastUseCase() {
      return new broadcastusecases.GetBroadcastUseCase(createBroadcastRepositoryImpl());
    }

    private domain.broadcast.GetBroadcastItemUseCase createGetBroadcastItemUseCase() {
      return new domain.broadcast.GetBroadcastItemUseCase(createBroadcastItemRepositoryImpl());
    }

    private channelusecases.GetAnalyticsChannelUseCase createGetAnalyticsChannelUseCase() {
      return new channelusecases.GetAnalyticsChannelUseCase((managers.ChannelManager) channelManager.get());
    }

    /**
     * This is handed to nine repositories, each call producing a new use case over channelManager.
     * ChannelRepositoryImpl must not receive it, since channelManager is built from that
     * repository.
     */
    private channelusecases.GetCurrentChannelUseCase createGetCurrentChannelUseCase() {
      return new channelusecases.GetCurrentChannelUseCase((managers.ChannelManager) channelManager.get());
    }

    private profileusecases.GetStoredProfileUseCase createGetStoredProfileUseCase() {
      return new profileusecases.GetStoredProfileUseCase((managers.MessengerManager) gatewayService.get());
    }

    private classicalusecases.GetClassicalPerformanceUseCase createGetClassicalPerformanceUseCase() {
      return new classicalusecases.GetClassicalPerformanceUseCase(createClassicalRepositoryImpl());
    }

    private classicalusecases.GetClassicalPerformanceTracksUseCase createGetClassicalPerformanceTracksUseCase() {
      return new classicalusecases.GetClassicalPerformanceTracksUseCase(createClassicalRepositoryImpl());
    }

    /**
     * Each call is a new use case over userDataSource. NpoApplication, both sleep timer fragments,
     * each AuthHeaderProvider, the messenger repository and the network factories all get separate
     * instances.
     */
    private messengerusecases.GetUserUseCase createGetUserUseCase() {
      return new messengerusecases.GetUserUseCase((datasources.UserDataSource) userDataSource.get());
    }

    private messengerusecases.ObserveUserUseCase createObserveUserUseCase() {
      return new messengerusecases.ObserveUserUseCase((datasources.UserDataSource) userDataSource.get());
    }

    private episodeusecases.GetPodcastEpisodeUseCase createGetPodcastEpisodeUseCase() {
      return new episodeusecases.GetPodcastEpisodeUseCase(createPodcastRepositoryImpl());
    }

    private messengersettingsusecases.GetMessengerTokenUseCase createGetMessengerTokenUseCase() {
      return new messengersettingsusecases.GetMessengerTokenUseCase((managers.MessengerManager) gatewayService.get());
    }

    private downloadusecases.GetDownloadCacheUseCase createGetDownloadCacheUseCase() {
      return new downloadusecases.GetDownloadCacheUseCase((uj.a_2) offlineStorage.get());
    }

    private authusecases.GetAuthTokenUseCase createGetAuthTokenUseCase() {
      return new authusecases.GetAuthTokenUseCase(createAuthHeaderProvider());
    }

    private channelusecases.FetchChannelsUseCase createFetchChannelsUseCase() {
      return new channelusecases.FetchChannelsUseCase(createChannelRepositoryImpl());
    }

    /**
     * Passes the one-entry worker map to WorkerFactoryModule_ProvideFactoryFactory.provideFactory. It is called once per NpoApplication injection.
     */
    private HiltWorkerFactory createWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(createWorkerMap());
    }

    private HomeRepositoryImpl createHomeRepositoryImpl() {
      return new HomeRepositoryImpl((ApolloClient) database.get(), createGetCurrentChannelUseCase());
    }

    private providers.StorageProvider createStorageProvider() {
      return new providers.StorageProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appModule));
    }

    private localusecases.GetInstallationIdUseCase createGetInstallationIdUseCase() {
      return new localusecases.GetInstallationIdUseCase((datasources.InstallationDataSource) installationDataSource.get());
    }

    private MaintenanceMessageManagerImpl createMaintenanceMessageManagerImpl() {
      return new MaintenanceMessageManagerImpl((DataStore<Preferences>) dataStore.get(), modules.DispatcherFactory.provide());
    }

    private MaintenanceMessageRepositoryImpl createMaintenanceMessageRepositoryImpl() {
      return new MaintenanceMessageRepositoryImpl((ApolloClient) remoteDatabase.get(), createGetCurrentChannelUseCase(), new app.mapper.MaintenanceMessageMapper());
    }

    /**
     * This key must equal the fully qualified name of UnloadPlayerWorker. If the class is renamed
     * without this string, the worker loses its factory entry. This worker is the only one with an
     * entry.
     */
    private Map createWorkerMap() {
      return ImmutableMap.of("nl.obleria.npo.presentation.workmanager.UnloadPlayerWorker", workerFactories);
    }

    private notificationusecases.UnsubscribeFromTopicUseCase createUnsubscribeFromTopicUseCase() {
      return new notificationusecases.UnsubscribeFromTopicUseCase((managers.NotificationTopicSubscriptionManager) notificationTopicSubscriptionManager.get());
    }

    private NewsRepositoryImpl createNewsRepositoryImpl() {
      return new NewsRepositoryImpl((ApolloClient) database.get(), new app.mapper.NewsArticleMapper(), new mappers.NewsArticlePageMapper());
    }

    private notificationusecases.IsSubscribedToTopicUseCase createIsSubscribedToTopicUseCase() {
      return new notificationusecases.IsSubscribedToTopicUseCase((managers.NotificationTopicSubscriptionManager) notificationTopicSubscriptionManager.get());
    }

    private NowPlayingRepositoryImpl createNowPlayingRepositoryImpl() {
      return new NowPlayingRepositoryImpl((ApolloClient) remoteDatabase.get(), new mappers.NowPlayingMapper());
    }

    private PlayedTracksRepositoryImpl createPlayedTracksRepositoryImpl() {
      return new PlayedTracksRepositoryImpl((ApolloClient) remoteDatabase.get(), new PlayedTrackMapper());
    }

    private PodcastRepositoryImpl createPodcastRepositoryImpl() {
      return new PodcastRepositoryImpl((ApolloClient) database.get(), createGetCurrentChannelUseCase(), new PodcastMapper(), new PodcastPageMapper(), new PodcastEpisodeMapper(), new app.mapper.PodcastCategoryMapper(),
          new mappers.PodcastEpisodePageMapper());
    }

    private notificationusecases.ToggleTopicSubscriptionUseCase createToggleTopicSubscriptionUseCase() {
      return new notificationusecases.ToggleTopicSubscriptionUseCase((managers.NotificationTopicSubscriptionManager) notificationTopicSubscriptionManager.get());
    }

    private ProfileRepositoryImpl createProfileRepositoryImpl() {
      // ProfileRepositoryImpl reads retrofit, cast to Retrofit, rather than database. It also takes
      // two use cases over gatewayService.
      return new ProfileRepositoryImpl((Retrofit) retrofit.get(), createSaveProfileUseCase(), createGetStoredProfileUseCase());
    }

    private ProgramRepositoryImpl createProgramRepositoryImpl() {
      return new ProgramRepositoryImpl((ApolloClient) database.get(), createGetCurrentChannelUseCase(), new ProgramMapper(), new ProgramPageMapper());
    }

    /**
     * This method only creates the provider objects and builds nothing itself. The id given to
     * each SwitchingProvider picks the switch case in get() that builds the value, and ids do not
     * follow field order. installationDataSource uses 3 while userDataSource uses 2, and retrofit,
     * okHttpClient and httpLoggingInterceptor use 25, 26 and 27, the reverse of their assignment
     * order. If a field and its switch case are renumbered separately, the field yields another
     * object, which then fails at the cast where it is read.
     */
    private void initialize(final ApplicationContextModule appModuleParam, final app.di.DatabaseModule databaseModuleParam,
        final app.di.NetworkModule networkModuleParam, final modules.AnalyticsModule analyticsModuleParam, final ServiceModule serviceModuleParam) {
      // The order of these assignments is free. A case reads other fields only when its get()
      // runs, and that happens only after initialize has returned. Case 12, for example, reads
      // dataStore when called, not here.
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
     * NpoApplication gets four members. The worker factory handed over here is the only route to
     * workerFactories, reached through the UnloadPlayerWorker key.
     */
    private NpoApplication injectMembers(NpoApplication instance) {
      NpoApplicationInjector.injectGetThemeSettingUseCase(instance, createGetThemeSettingUseCase());
      NpoApplicationInjector.injectNpoTag(instance, (NpoTag) npoTag.get());
      NpoApplicationInjector.injectGetUserUseCase(instance, createGetUserUseCase());
      NpoApplicationInjector.injectWorkerFactory(instance, createWorkerFactory());
      return instance;
    }

    /**
     * The alarm receiver gets a new ChartRepositoryImpl on every injection. That repository builds
     * a GetCurrentChannelUseCase and so calls channelManager.get().
     */
    private TimerAlarmReceiver injectMembers(TimerAlarmReceiver instance) {
      app.sleeptimer.di.TimerAlarmReceiverInjector.injectTimerManager(instance, (TimerManager) timerManager.get());
      app.sleeptimer.di.TimerAlarmReceiverInjector.injectChartRepository(instance, createChartRepositoryImpl());
      app.sleeptimer.di.TimerAlarmReceiverInjector.injectSendPlayerEventUseCase(instance, createSendPlayerEventUseCase());
      return instance;
    }

    /**
     * The update and boot receivers share the timerManager provider with the alarm receiver,
     * PlayerService and ChartViewModel.
     */
    private TimerAppUpdatedReceiver injectMembers(TimerAppUpdatedReceiver instance) {
      app.sleeptimer.di.TimerAppUpdatedReceiverInjector.injectTimerManager(instance, (TimerManager) timerManager.get());
      return instance;
    }

    private TimerBootReceiver injectMembers(TimerBootReceiver instance) {
      app.sleeptimer.di.TimerBootReceiverInjector.injectTimerManager(instance, (TimerManager) timerManager.get());
      return instance;
    }

    /**
     * Returns a new ServiceCBuilder per call.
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
     * Always returns an empty ImmutableSet.
     */
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Returns a new builder per call, each building its own ActivityRetainedCImpl.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appComponentImpl);
    }

    private static final class SwitchingProvider implements Provider {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      /**
       * This builds the value for one id. Ids 0 to 33 are valid, and any other id throws an
       * AssertionError that carries the id. Dependencies are pulled through other fields' get() or
       * through the create methods at call time, so chains run on first use. For example, retrofit
       * (25) asks okHttpClient (26), which asks httpLoggingInterceptor (27).
       */
      @Override
      public Object get() {
        switch (id) {
          case 0:
            return modules.DataStoreFactory.provide(appComponentImpl.serviceModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 1:
            return modules.NpoTagFactory.provide(appComponentImpl.analyticsModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 2:
            // The user data source depends on installationDataSource through
            // GetInstallationIdUseCase, so building it calls installationDataSource.get().
            return new providers.UserDataSourceImpl(appComponentImpl.createGetInstallationIdUseCase(), modules.CoroutineScopeFactory.provide());
          case 3:
            return new providers.InstallationDataSourceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), modules.CoroutineScopeFactory.provide());
          case 4:
            // This returns a factory, not a worker. Each call to create() creates a new
            // UnloadPlayerWorker with its own SendPlayerEventUseCase over the shared
            // playerEventManager provider.
            return new WorkerAssistedFactory<UnloadPlayerWorker>() {
              @Override
              public UnloadPlayerWorker create(Context context, WorkerParameters parameters) {
                return new UnloadPlayerWorker(context, parameters, appComponentImpl.createSendPlayerEventUseCase());
              }
            };
          case 5:
            return new PlayerEventManagerImpl(modules.DispatcherFactory.provide());
          case 6:
            return new TimerManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 7:
            // The field named database holds what modules.ApiClientFactory provides, and the
            // repositories cast it to ApolloClient. Building it creates a GetUserUseCase and two
            // separate AuthHeaderProvider instances, one behind the auth-header use case and one
            // behind the auth-token use case, because each create call constructs its own
            // provider.
            return modules.ApiClientFactory.provide(appComponentImpl.networkModule, appComponentImpl.createGetAuthHeaderUseCase(), appComponentImpl.createGetAuthTokenUseCase(), appComponentImpl.createGetUserUseCase());
          case 8:
            // Building the channel manager builds a FetchChannelsUseCase over a new
            // ChannelRepositoryImpl, which calls database.get(). ChannelRepositoryImpl takes no
            // GetCurrentChannelUseCase. Giving it one would make channelManager ask for itself
            // while it is still being built.
            return new ChannelManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.createFetchChannelsUseCase(), modules.CoroutineScopeFactory.provide(), modules.DispatcherFactory.provide());
          case 9:
            return modules.ChartDaoFactory.provide(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 10:
            return new app.browser.LinkOpener(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 11:
            // The messenger repository receives six use cases. Four of them call
            // gatewayService.get() (stored profile, user id, token, save profile), and two call
            // userDataSource.get() (get user, observe user). Asking for it therefore reaches both
            // of those providers and, through case 12, dataStore.
            return new MessengerRepositoryImpl(appComponentImpl.createGetUserUseCase(), appComponentImpl.createGetStoredProfileUseCase(), appComponentImpl.createGetMessengerUserIdUseCase(), appComponentImpl.createGetMessengerTokenUseCase(), appComponentImpl.createSaveProfileUseCase(),
                appComponentImpl.createObserveUserUseCase(), modules.CoroutineScopeFactory.provide(), ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), modules.DispatcherFactory.provide());
          case 12:
            // The field gatewayService holds this MessengerManagerImpl, and every reader casts it
            // to managers.MessengerManager.
            return new MessengerManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          case 13:
            // Building the analytics manager calls npoTag.get() and, through
            // GetAnalyticsChannelUseCase, channelManager.get(). The first request for analytics
            // can therefore reach the channel manager and the database client behind it.
            return new AnalyticsManagerImpl(appComponentImpl.createGetAnalyticsChannelUseCase(), (NpoTag) appComponentImpl.npoTag.get(), modules.CoroutineScopeFactory.provide());
          case 14:
            return new ConfigManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          case 15:
            // Building the progress repository creates five use cases over new podcast, broadcast,
            // broadcast-item and classical repositories. Through them it calls database.get() and
            // channelManager.get(), besides playerItemProgressDao from case 16.
            return new PlayerItemProgressRepositoryImpl((app.data.dao.PlayerItemProgressDao) appComponentImpl.playerItemProgressDao.get(), appComponentImpl.createGetPodcastEpisodeUseCase(), appComponentImpl.createGetBroadcastUseCase(),
                appComponentImpl.createGetBroadcastItemUseCase(), appComponentImpl.createGetClassicalPerformanceUseCase(), appComponentImpl.createGetClassicalPerformanceTracksUseCase(), modules.DispatcherFactory.provide());
          case 16:
            return modules.PlayerItemProgressDaoFactory.provide(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 17:
            // OfflineManagerImpl takes two use cases over offlineStorage (18), the DAO from case
            // 19, and a StorageProvider built fresh for it.
            return new OfflineManagerImpl(appComponentImpl.createGetDownloadCacheUseCase(), appComponentImpl.createGetDownloadManagerUseCase(), (OfflinePlayerItemDao) appComponentImpl.offlinePlayerItemDao.get(),
                appComponentImpl.createStorageProvider(), modules.DispatcherFactory.provide());
          case 18:
            return modules.OfflineStorageFactory.provide();
          case 19:
            return modules.OfflinePlayerItemDaoFactory.provide(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 20:
            return new device.DeviceStateProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 21:
            return new QueueManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          case 22:
            return new FavoritesManagerImpl((DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          case 23:
            return modules.RemoteApiClientFactory.provide(appComponentImpl.networkModule, appComponentImpl.createGetAuthHeaderUseCase(), appComponentImpl.createGetAuthTokenUseCase(), appComponentImpl.createGetUserUseCase());
          case 24:
            return new playback.VoicePlayer(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 25:
            // Retrofit is built over the OkHttpClient from case 26, which takes the interceptor
            // from case 27. GetUserUseCase is created new for this call.
            return modules.RetrofitFactory.provide(appComponentImpl.networkModule, (OkHttpClient) appComponentImpl.okHttpClient.get(), appComponentImpl.createGetUserUseCase());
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
            // ObserveFavoritesUseCase. The push-profile use case builds a ProfileRepositoryImpl,
            // so this case also calls retrofit.get() and, through it, the HTTP client chain.
            return new NotificationsManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule), appComponentImpl.createIsSubscribedToTopicUseCase(), appComponentImpl.createSubscribeToTopicUseCase(), appComponentImpl.createUnsubscribeFromTopicUseCase(), appComponentImpl.createToggleTopicSubscriptionUseCase(),
                appComponentImpl.createGetSubscribedTopicsUseCase(), appComponentImpl.createGetPushProfileUseCase(), appComponentImpl.createObserveFavoritesUseCase(), modules.CoroutineScopeFactory.provide(), modules.DispatcherFactory.provide());
          case 30:
            return modules.SleepTimerRepositoryFactory.provide(appComponentImpl.serviceModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 31:
            return modules.SearchHistoryDaoFactory.provide(appComponentImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          case 32:
            // UpdateManagerImpl gets its own result of createAppUpdateManager(). No field holds
            // that result, and UpdateViewModel asks for another one.
            return new UpdateManagerImpl(appComponentImpl.createAppUpdateManager(), (DataStore<Preferences>) appComponentImpl.dataStore.get(), modules.DispatcherFactory.provide());
          case 33:
            return new playback.PlaybackNotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.appModule));
          default:
            throw new AssertionError(id);
        }
      }
    }
  }
}
