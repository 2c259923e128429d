/*
 * Holds the state of a news article detail screen as LiveData for a view to observe.
 * loadNewsArticleById fetches the article in viewModelScope using the channel slug. A found
 * article goes through setNewsArticle, which also builds request headers from the access token,
 * while a null result sets EMPTY. The state starts as LOADING and becomes SUCCESS or ERROR only
 * through setLoadResult. The URL, title and tracking calls read whichever article is held at that
 * moment.
 */
package nl.obleria.npo.presentation.newsarticle.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import usecase.GetBuildFlavorChannelSlug

import kotlinx.coroutines.launch

import app.news.usecase.FetchNewsUseCase
import app.fullscreen.ConnectivityMonitor
import auth2.AccessTokenProvider
import analytics.PageTracking
import analytics.tracking.PageViewTracker

import nl.obleria.npo.domain.model.DataState
import nl.obleria.npo.domain.model.NewsArticle

class NewsArticleViewModel(
    private val getNewsArticleByIdUseCase: FetchNewsUseCase,
    private val getBasicAuth: AccessTokenProvider,
    private val getBuildFlavorChannelSlug: GetBuildFlavorChannelSlug,
    private val connectivityHelper: ConnectivityMonitor,
    private val trackPageLoad: PageViewTracker,
) : ViewModel() {

    val dataState: MutableLiveData<DataState> = MutableLiveData(DataState.LOADING)

    /**
     * Read from the monitor on each access.
     */
    val isConnected get() = connectivityHelper.isConnected()

    val newsArticle: MutableLiveData<NewsArticle> = MutableLiveData()
    /**
     * Stays null until setNewsArticle sees a non-null token, and keeps its earlier value when a
     * later token is null.
     */
    var headers: Map<String, String>? = null
        private set

    fun loadNewsArticleById(id: String) {
        viewModelScope.launch {
            val detailArticle =
                getNewsArticleByIdUseCase.fetchNews(getBuildFlavorChannelSlug(), id)
            // A found article leaves dataState unchanged, so it stays LOADING until setLoadResult
            // is called.
            detailArticle?.let { setNewsArticle(it) }
            if (detailArticle == null) {
                dataState.value = DataState.EMPTY
            }
        }
    }

    fun getNewsArticleUrl(): String? {
        return newsArticle.value?.url
    }

    fun getNewsArticleTitle(): String? {
        return newsArticle.value?.title
    }

    fun setLoadResult(success: Boolean) {
        dataState.value = if (success) DataState.SUCCESS else DataState.ERROR
    }

    fun setNewsArticle(newsArticle: NewsArticle) {
        val accessToken = getBasicAuth.accessToken
        if (accessToken != null) {
            headers = mapOf("Authorization" to accessToken)
        }
        this.newsArticle.value = newsArticle
    }

    /**
     * A missing title is sent as an empty string. Broadcaster names are joined with "_|_", so the
     * names A and B give "A_|_B". The other fields are null when absent.
     */
    fun trackPage() {
        trackPageLoad.trackPageView(
            PageTracking.NewsPage(
                newsArticle.value?.title ?: "",
                newsArticle.value?.radioProgrammes?.coreBroadcasters?.map { it.name }
                    ?.joinToString("_|_"),
                newsArticle.value?.radioProgrammes?.name,
                newsArticle.value?.id,
                newsArticle.value?.categories?.name
            )
        )
    }
}
