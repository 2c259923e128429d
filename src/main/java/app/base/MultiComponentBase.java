package app.base;

import app.sydatix.themechannels.ThemeChannelsInjector;
import app.sydatix.programbroadcasts.ProgramBroadcastsInjector;
import app.profile.ProfileBottomSheetInjector;
import app.program.BroadcastItemsInjector;
import app.podcast.PodcastDetailFragmentInjector;
import app.news2.NewsArticleOverviewInjector;
import app.playedtrack.di.PlayedTrackOverviewFragmentInjector;
import app.sleeptimer.di.SleepTimerBottomSheetFragmentInjector;
import app.sleeptimer.di.SleepTimerFragmentInjector;
import app.messages.ui.MessengerFragmentCallback;
import app.messages.ui.HouseRulesSheetHost;
import app.messages.ui.ReactionsSheetHost;
import app.messages.ui.InputOptionsHost;
import app.telroro.SheetInjector;
import app.drasaria.ClassicalConcertOverviewFilterInjector;
import app.classical3.ClassicalPlaylistBinder;
import app.classical4.ClassicalPlaylistOverviewListener;
import chart2.ChartInjector;
import classical.ClassicalPerformanceInjector;
import favorite.ui.FavoriteListPresenter;
import episodelist.GuideComponent;
import more.MoreInjector;
import fragment.base.MoreOptionsInjector;
import player.PlayerControlInjector;
import player.PlayerControlSheetInjector;
import queue.QueueInjector;
import queue.QueueSheetInjector;

import broadcast.BroadcastDetailFragmentInjector;
import broadcastitems.BroadcastItemsFragmentInjector;
import carousels.CarouselFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import details.DetailFragmentInjector;
import dialogs.DialogFragmentInjector;
import downloadedit.DownloadListEditInjector;
import downloads.DownloadListInjector;
import favoritelist.FavoriteListEditComponent;
import grids.GridFragmentInjector;
import headers.HeaderFragmentInjector;
import home.HomeFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;
import lists.ListFragmentInjector;
import overviews.OverviewFragmentInjector;
import pages.PageFragmentInjector;
import panels.PanelFragmentInjector;
import podcasts.PodcastOverviewFragmentInjector;
import programdetail.ProgramDetailFragmentInjector;
import searches.SearchFragmentInjector;
import settings.SettingsFragmentInjector;
import tabs.TabsFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * No members of its own; a concrete subclass must implement every method of every interface listed
 * here. HiltFragment casts its generated component to MoreOptionsInjector, so that interface must
 * stay in this list or the cast fails at runtime. A fragment injector added to the app has to be
 * added here too, since its fragment will look for it on the same component. Removing an interface
 * also removes every injection method it declared.
 */
public abstract class MultiComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, ThemeChannelsInjector, ChartInjector, SheetInjector, ListFragmentInjector, DetailFragmentInjector, ClassicalConcertOverviewFilterInjector, ClassicalPerformanceInjector, ClassicalPlaylistBinder, ClassicalPlaylistOverviewListener, FavoriteListEditComponent, FavoriteListPresenter, GuideComponent, HomeFragmentComponent, InputOptionsHost, MessengerFragmentCallback, HouseRulesSheetHost, ReactionsSheetHost, ProfileBottomSheetInjector, MoreInjector, DialogFragmentInjector, NewsArticleOverviewInjector, OverviewFragmentInjector, PlayedTrackOverviewFragmentInjector, PlayerControlInjector, PlayerControlSheetInjector, DownloadListEditInjector, DownloadListInjector, MoreOptionsInjector, PanelFragmentInjector, QueueSheetInjector, QueueInjector, TabsFragmentInjector, PodcastDetailFragmentInjector, PodcastOverviewFragmentInjector, PageFragmentInjector, BroadcastDetailFragmentInjector, BroadcastItemsFragmentInjector, HeaderFragmentInjector, ProgramDetailFragmentInjector, BroadcastItemsInjector, ProgramBroadcastsInjector, GridFragmentInjector, SettingsFragmentInjector, SearchFragmentInjector, CarouselFragmentInjector, SleepTimerBottomSheetFragmentInjector, SleepTimerFragmentInjector {

}
