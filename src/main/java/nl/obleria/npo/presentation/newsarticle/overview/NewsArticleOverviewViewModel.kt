package nl.obleria.npo.presentation.newsarticle.overview

import analytics.PageTracking
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import usecase.GetBuildFlavorChannelSlug
import app.fullscreen.ConnectivityMonitor
import app.news.usecase.FetchNewsPageUseCase
import nl.obleria.npo.domain.model.ConnectivityState
import nl.obleria.npo.domain.model.NewsArticle
import analytics.tracking.PageViewTracker

class NewsArticleOverviewViewModel(
    private val getNewsArticlesUseCase: FetchNewsPageUseCase,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackPageLoad: PageViewTracker
) : ViewModel() {

    val connectivityState: LiveData<ConnectivityState> = connectivityHelper.state.asLiveData()
    /**
     * Read from the monitor on each access, so isConnectedNow returns the live state.
     */
    private val isConnected get() = connectivityHelper.isConnected()

    /**
     * Each new value here makes switchMap build a new Pager over that source factory.
     */
    private val pagingSource = MutableLiveData<() -> NewsArticleOverviewPagingSource> {
        NewsArticleOverviewPagingSource(
            getNewsArticlesUseCase = getNewsArticlesUseCase,
            getBuildFlavorChannelSlug = getBuildFlavorChannelSlug
        )
    }

    /**
     * The factory held in pagingSource makes a new source each time the Pager asks. reload supplies
     * a fresh Pager through the LiveData.
     */
    val newsArticles: LiveData<PagingData<NewsArticle>> =
        pagingSource.switchMap { pagingSource ->
            Pager(config = getPagingConfig(), pagingSourceFactory = pagingSource).liveData
                .cachedIn(viewModelScope)
        }

    /**
     * Replaces the source created by the initializer; observers only receive the latest value.
     */
    init {
        reload()
    }

    /**
     * The next page is requested when the list is within 2 items of the end. load() ignores
     * loadSize, so page length comes from the use case.
     */
    private fun getPagingConfig(): PagingConfig = PagingConfig(pageSize = 10, prefetchDistance = 2)

    private fun updatePagingSource() {
        pagingSource.value = { NewsArticleOverviewPagingSource(
            getNewsArticlesUseCase = getNewsArticlesUseCase,
            getBuildFlavorChannelSlug = getBuildFlavorChannelSlug
        ) }
    }

    fun reload() {
        updatePagingSource()
    }

    fun isConnectedNow() = isConnected
    fun trackPageView() { trackPageLoad(PageTracking.NewsIndex) }
}
