/*
 * Abstract fragment-scoped Hilt component type whose whole contract is its implements list. It
 * combines FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint (the entry point behind
 * the view-model factory that HiltFragment.getDefaultViewModelProviderFactory requests),
 * GeneratedComponent, and many app interfaces. Most of these are per-fragment injectors, some
 * hand-named in app packages and some named *_GeneratedInjector in presentation packages.
 * Alongside them are host and callback interfaces for the messenger screens. MoreOptionsInjector
 * is in the list; it is the type HiltFragment.injectFragment casts its fragment component to.
 */
package app.base;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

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
import app.classical3.ClassicalPlaylistDetailInjector;
import app.classical4.ClassicalPlaylistOverviewInjector;
import chart2.ChartInjector;
import classical.ClassicalPerformanceInjector;
import favorite.ui.FavoriteListInjector;
import more.MoreInjector;
import fragment.base.MoreOptionsInjector;
import player.PlayerControlInjector;
import player.PlayerControlSheetInjector;
import queue.QueueInjector;
import queue.QueueSheetInjector;
import broadcastdetailinjection.BroadcastDetailFragmentInjector;
import broadcastitemsinjection.BroadcastItemsFragmentInjector;
import downloadedit.DownloadListEditInjector;
import downloadlist.DownloadListInjector;
import favoriteeditinjection.InjectableFavoriteListEditFragment_GeneratedInjector;
import guideinjection.InjectableGuideFragment_GeneratedInjector;
import homeinjection.InjectableHomeFragment_GeneratedInjector;
import podcastoverviewinjection.PodcastOverviewFragmentInjector;
import programdetailinjection.ProgramDetailFragmentInjector;
import programoverview.ProgramOverviewInjector;
import searchoverview.SearchResultOverviewInjector;
import settingdetail.SettingDetailInjector;
import settingoverview.SettingOverviewInjector;
import nl.obleria.npo.presentation.classical.concert.detail.ClassicalConcertDetailFragment_GeneratedInjector;
import nl.obleria.npo.presentation.classical.concert.overview.ClassicalConcertOverviewFragment_GeneratedInjector;
import nl.obleria.npo.presentation.newsarticle.detail.NewsArticleFragment_GeneratedInjector;
import nl.obleria.npo.presentation.otherchannels.OtherChannelsFragment_GeneratedInjector;
import nl.obleria.npo.presentation.player.programinfo.PlayerProgramInfoFragment_GeneratedInjector;
import nl.obleria.npo.presentation.player.speedselector.PlayerSpeedSelectorFragment_GeneratedInjector;
import nl.obleria.npo.presentation.podcast.overview.filter.PodcastCategoriesFilterFragment_GeneratedInjector;
import nl.obleria.npo.presentation.program.broadcastitem.overview.filter.BroadcastItemsDrasaRiaFragment_GeneratedInjector;

/**
 * Being abstract, this class implements none of the inherited methods itself, so a concrete
 * subclass must supply every abstract method of every listed interface. If two listed interfaces
 * declare the same method with the same return type, one implementation serves both; conflicting
 * return types do not compile. Removing an interface makes any cast of the fragment component to
 * it throw ClassCastException, as HiltFragment's cast to MoreOptionsInjector would. Adding a
 * fragment injector means adding both its import and its entry here.
 */
public abstract class MultiComponentBase implements FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, ThemeChannelsInjector,
        ProgramBroadcastsInjector, ProfileBottomSheetInjector, BroadcastItemsInjector,
        PodcastDetailFragmentInjector, NewsArticleOverviewInjector,
        PlayedTrackOverviewFragmentInjector, SleepTimerBottomSheetFragmentInjector,
        SleepTimerFragmentInjector, MessengerFragmentCallback, HouseRulesSheetHost,
        ReactionsSheetHost, InputOptionsHost, SheetInjector, ClassicalConcertOverviewFilterInjector,
        ClassicalPlaylistDetailInjector, ClassicalPlaylistOverviewInjector, ChartInjector,
        ClassicalPerformanceInjector, FavoriteListInjector, MoreInjector, MoreOptionsInjector,
        PlayerControlInjector, PlayerControlSheetInjector, QueueInjector, QueueSheetInjector,
        BroadcastDetailFragmentInjector, BroadcastItemsFragmentInjector, DownloadListEditInjector,
        DownloadListInjector, InjectableFavoriteListEditFragment_GeneratedInjector,
        InjectableGuideFragment_GeneratedInjector, InjectableHomeFragment_GeneratedInjector,
        PodcastOverviewFragmentInjector, ProgramDetailFragmentInjector, ProgramOverviewInjector,
        SearchResultOverviewInjector, SettingDetailInjector, SettingOverviewInjector,
        ClassicalConcertDetailFragment_GeneratedInjector,
        ClassicalConcertOverviewFragment_GeneratedInjector, NewsArticleFragment_GeneratedInjector,
        OtherChannelsFragment_GeneratedInjector, PlayerProgramInfoFragment_GeneratedInjector,
        PlayerSpeedSelectorFragment_GeneratedInjector,
        PodcastCategoriesFilterFragment_GeneratedInjector,
        BroadcastItemsDrasaRiaFragment_GeneratedInjector {

}
